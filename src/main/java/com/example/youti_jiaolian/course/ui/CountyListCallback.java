/*
 * Handles the county list reply for CoachListDialogAdrSelecter. When "state" is "1", it replaces
 * the selecter's countyItems with one TownItem per entry of "msg", storing county_id and
 * county_name in townId and townName. It then attaches the adapter and a child click listener.
 * Other states, failures and parse errors leave the screen unchanged.
 */
package com.example.youti_jiaolian.course.ui;

import com.example.util.JsonResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

final class CountyListCallback extends JsonResponseHandler
{
  final CoachListDialogAdrSelecter selecter;

  CountyListCallback(CoachListDialogAdrSelecter selecter)
  {
    this.selecter = selecter;
  }

  @Override
  public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    // Any exception, such as a missing key, is swallowed; items added before the error stay in the
    // list, but the adapter is not attached.
    try { if (response.getString("state").equals("1")) {
        JSONArray countyArray = response.getJSONArray("msg");

        // Clearing first keeps a repeated reply from adding the counties twice.
        this.selecter.countyItems.clear();
        for (int i = 0; i < countyArray.length(); i++)
        {
          JSONObject countyObj = countyArray.getJSONObject(i);
          TownItem countyItem = new TownItem(this.selecter);
          countyItem.townId = countyObj.getString("county_id");
          countyItem.townName = countyObj.getString("county_name");

          this.selecter.countyItems.add(countyItem); }
        // The adapter is attached only after the list is filled, so its first layout already sees
        // every county.
        this.selecter.adrList.setAdapter(this.selecter.adapter);
        this.selecter.adrList.setOnChildClickListener(new CoachAdrChildClickListener(this));
      }
    } catch (Exception e) {
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
  }

  @Override
  public final void onFinish() {
  }

  @Override
  public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response)
  {
  }
}
