/*
 * Wraps one private SharedPreferences file, named from the package name plus "_preferences",
 * behind a lazily created process-wide singleton. Each setter opens an editor, writes one key and
 * commits it; each getter reads one key with a fixed default returned until that key is written.
 * YoutiApplication creates the instance in onCreate, and listeners reach it through the
 * application's prefs field.
 */
package com.example.youti_jiaolian;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * store data into xml file
 * 
 */
public final class PreferenceStore {

	/**
	 * Built once by getInstance and then reused; the Context of the first call decides which file
	 * is opened.
	 */
	private static PreferenceStore instance = null;

	private SharedPreferences prefs;
	/**
	 * The constructor always replaces this initial value, so it never names the file.
	 */
	private String prefsName = "jiaolian";

	/**
	 * constructor
	 * 
	 * @param context
	 */
	private PreferenceStore(Context context) {
		prefsName = context.getPackageName() + "_preferences";
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * get instance
	 * 
	 * @param context
	 */
	public static synchronized PreferenceStore getInstance(Context context) {
		// The class-level lock makes concurrent first calls build only one instance; contexts
		// passed on later calls are ignored.
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
		return instance;
	}



	// update & get methods
	public final void setSex(int value) {
		// commit blocks until the write finishes and returns a success flag, which every setter
		// here discards.
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putInt("sex_jl", value);
		prefsPrivateEditor.commit();
	}
	
	// update & get methods
	public final void setLoggedIn(Boolean value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putBoolean("hasLogin_jl", value);
		prefsPrivateEditor.commit();
	}

	public final void setLoginName(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("loginName_jl", value);
		prefsPrivateEditor.commit();
	}

	public final boolean isLogin() {
		// Defaults to false, so a store with no login written reads as logged out.
		return prefs.getBoolean("hasLogin_jl", false);
	}

	public final String getHeadUrl() {
		// An empty string means no head image is stored; clearLoginData resets it to this value.
		return prefs.getString("headImgPath_jl", "");
	}

	public final void setHeadUrl(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("headImgPath_jl", value);
		prefsPrivateEditor.commit();
	}

	public final String getUid() {
		// An unwritten user ID reads as "15", while clearLoginData stores "0".
		return prefs.getString("userId_jl", "15");
	}

	public final void setUid(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("userId_jl", value);
		prefsPrivateEditor.commit();
	}

	public final String getName() {
		return prefs.getString("userName_jl", "小马奔腾");
	}

	public final void setName(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("userName_jl", value);
		prefsPrivateEditor.commit();
	}

	public final String getToken() {
		// "123" is returned until setToken runs; after clearLoginData the stored value is empty.
		return prefs.getString("token_jl", "123");
	}

	public final void setToken(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("token_jl", value);
		prefsPrivateEditor.commit();
	}

	public final String getPhone() {
		// Returns the fixed default number until setPhone writes one.
		return prefs.getString("tel_number_jl", "13000000000");
	}

	public final void setPhone(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("tel_number_jl", value);
		prefsPrivateEditor.commit();
	}

	public final String getCity() {
		// Empty until CityLocationListener stores a located city.
		return prefs.getString("city_jl", "");
	}

	/**
	 * clearLoginData blanks both history keys along with the other login fields.
	 */
	public final void setHistory1(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("history_1_jl", value);
		prefsPrivateEditor.commit();
	}

	public final String getLatitude() {
		// Latitude is kept as text under location_w_jl and is written by CityLocationListener.
		return prefs.getString("location_w_jl", "");
	}

	public final void setHistory2(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("history_2_jl", value);
		prefsPrivateEditor.commit();
	}

	public final String getLongitude() {
		// Longitude is kept under location_j_jl; like latitude, it reads empty before the first
		// saved fix.
		return prefs.getString("location_j_jl", "");
	}

	public final void setCity(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("city_jl", value);
		prefsPrivateEditor.commit();
	}
	
	public final int getSex() {
		// Sex reads as 0 when never set.
		return prefs.getInt("sex_jl", 0);
	}

	public final void setLatitude(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("location_w_jl", value);
		prefsPrivateEditor.commit();
	}

	public final void setLongitude(String value) {
		SharedPreferences.Editor prefsPrivateEditor = this.prefs.edit();
		prefsPrivateEditor.putString("location_j_jl", value);
		prefsPrivateEditor.commit();
	}



}
