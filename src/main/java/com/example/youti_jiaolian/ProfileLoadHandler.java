/*
 * Consumes the reply to the profile request sent by MainScreenActivity.refreshData and fills the
 * figures and profile prefs that the home screen shows. onSuccess writes into YoutiApplication and
 * its prefs first, then calls back into the activity to redraw, so the activity must still hold
 * its views. The handler is created on the UI thread, so loopj delivers its callbacks there and
 * onSuccess can touch views directly.
 */
package com.example.youti_jiaolian;

import com.example.util.JsonResponseHandler;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

/**
 * asyn request processor
 * 
 */
final class ProfileLoadHandler extends JsonResponseHandler {

	/**
	 * Applies the profile response to the application fields and preferences.
	 */
	final MainScreenActivity activity;

	ProfileLoadHandler(MainScreenActivity activity) {
		this.activity = activity;
	}

	/**
	 * when start
	 */
	@Override
	public final void onStart() {
		// Only the base start handling. refreshData has already shown the loading view.
		super.onStart();
	}

	/**
	 * when failed
	 */
	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
	}

	/**
	 * when finish
	 */
	@Override
	public final void onFinish() {
	}

	/**
	 * Only state "1" applies the profile. Any other state clears the login flag and calls onResume
	 * directly.
	 */
	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			//get result
			// A missing "state" or "msg" key throws and ends in the catch below.
			if(response.getString("state").equals("1")){
				// success
				JSONObject msg = response.getJSONObject("msg");
				// Each field is copied only when present and not the text "null" or empty. Skipped
				// fields keep their previous values.
				if(msg.has("ispass") && !msg.getString("ispass").equals("null") && !msg.getString("ispass").equals("")){
					((YoutiApplication) activity.getApplication()).passState = msg
							.getInt("ispass");
				}
				// getString turns a JSON null into the text "null", which is why that text counts
				// as absent. A new head URL is loaded by refreshHeadImage when updateUserInfo runs
				// below.
				if(msg.has("tx") && !msg.getString("tx").equals("null") && !msg.getString("tx").equals("")){
					((YoutiApplication) activity.getApplication()).prefs
							.setHeadUrl(msg.getString("tx"));
				}
				// Name and phone go to prefs, where updateUserInfo reads them back.
				if(msg.has("rname") && !msg.getString("rname").equals("null") && !msg.getString("rname").equals("")){
					((YoutiApplication) activity.getApplication()).prefs
							.setName(msg.getString("rname"));
				}
				// sex is read as an int, so non-numeric text throws here and stops the remaining
				// fields.
				if(msg.has("sex") && !msg.getString("sex").equals("null") && !msg.getString("sex").equals("")){
					((YoutiApplication) activity.getApplication()).prefs
							.setSex(msg.getInt("sex"));
				}
				if(msg.has("phone") && !msg.getString("phone").equals("null") && !msg.getString("phone").equals("")){
					((YoutiApplication) activity.getApplication()).prefs
							.setPhone(msg.getString("phone"));
				}
				// getInt and getDouble also accept numbers sent as strings, so "12" is applied as
				// 12.
				if(msg.has("today_orders") && !msg.getString("today_orders").equals("null") && !msg.getString("today_orders").equals("")){
					((YoutiApplication) activity.getApplication()).todayOrders = msg
							.getInt("today_orders");
				}
				// Income is stored as an int, so a reply of 99.5 is truncated to 99 and shows as
				// 99元.
				if(msg.has("today_in") && !msg.getString("today_in").equals("null") && !msg.getString("today_in").equals("")){
					((YoutiApplication) activity.getApplication()).todayIncome = msg
							.getInt("today_in");
				}
				if(msg.has("his_in") && !msg.getString("his_in").equals("null") && !msg.getString("his_in").equals("")){
					((YoutiApplication) activity.getApplication()).historyIncome = msg
							.getInt("his_in");
				}
				// favCount and the counts after level are stored on the application only.
				// MainScreenActivity does not draw them.
				if(msg.has("fav") && !msg.getString("fav").equals("null") && !msg.getString("fav").equals("")){
					((YoutiApplication) activity.getApplication()).favCount = msg
							.getInt("fav");
				}
				// star, td, zl and nr are read as doubles. The other numeric fields are read as
				// ints.
				if(msg.has("star") && !msg.getString("star").equals("null") && !msg.getString("star").equals("")){
					((YoutiApplication) activity.getApplication()).starRating = msg
							.getDouble("star");
				}
				// The three sub-ratings feed InfoPanel's text line, and star feeds its RatingBar.
				if(msg.has("td") && !msg.getString("td").equals("null") && !msg.getString("td").equals("")){
					((YoutiApplication) activity.getApplication()).attitudeRating = msg
							.getDouble("td");
				}
				if(msg.has("zl") && !msg.getString("zl").equals("null") && !msg.getString("zl").equals("")){
					((YoutiApplication) activity.getApplication()).qualityRating = msg
							.getDouble("zl");
				}
				if(msg.has("nr") && !msg.getString("nr").equals("null") && !msg.getString("nr").equals("")){
					((YoutiApplication) activity.getApplication()).patienceRating = msg
							.getDouble("nr");
				}
				if(msg.has("level") && !msg.getString("level").equals("null") && !msg.getString("level").equals("")){
					((YoutiApplication) activity.getApplication()).userLevel = msg
							.getInt("level");
				}
				if(msg.has("order_num") && !msg.getString("order_num").equals("null") && !msg.getString("order_num").equals("")){
					((YoutiApplication) activity.getApplication()).orderNum = msg
							.getInt("order_num");
				}
				if(msg.has("age") && !msg.getString("age").equals("null") && !msg.getString("age").equals("")){
					((YoutiApplication) activity.getApplication()).userAge = msg
							.getInt("age");
				}
				if(msg.has("serv_num") && !msg.getString("serv_num").equals("null") && !msg.getString("serv_num").equals("")){
					((YoutiApplication) activity.getApplication()).servNum = msg
							.getInt("serv_num");
				}
				if(msg.has("thumb") && !msg.getString("thumb").equals("null") && !msg.getString("thumb").equals("")){
					((YoutiApplication) activity.getApplication()).thumbCount = msg
							.getInt("thumb");
				}
				// typeid chooses which SportCategories entry updateUserInfo shows as the coach
				// type.
				if(msg.has("typeid") && !msg.getString("typeid").equals("null") && !msg.getString("typeid").equals("")){
					((YoutiApplication) activity.getApplication()).typeId = msg
							.getInt("typeid");
				}
				if(msg.has("cmt_num") && !msg.getString("cmt_num").equals("null") && !msg.getString("cmt_num").equals("")){
					((YoutiApplication) activity.getApplication()).cmtNum = msg
							.getInt("cmt_num");
				}
				// The UI is updated only after every field has been applied.
				activity.hideLoading();
				// updateUserInfo must come after the prefs writes above, and refresh reads the
				// application fields set above.
				activity.updateUserInfo();
				activity.infoPanel.refresh();
			}else{
				((YoutiApplication) activity.getApplication()).prefs.setLoggedIn(false);
				// The login flag is already false in prefs when onResume runs.
				activity.onResume();
			}
			
		} catch (Exception ex) {
			// On any exception, fields set before it stay set and updateUserInfo and refresh are
			// skipped.
			activity.hideLoading();
		}
	}

}
