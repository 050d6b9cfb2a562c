/*
 * Application subclass holding process-wide state: the static context, the PreferenceStore loaded
 * in onCreate, a pendingHeadBitmap that AvatarSaveHandler clears, and public counters and ratings
 * for the coach. getDeviceUuid creates a random ID lazily and keeps it only in memory, so each new
 * process gets a new one. clearLoginData disconnects an active SocketClient, then blanks the
 * stored login fields.
 */
package com.example.youti_jiaolian;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.example.youti_jiaolian.socket.SocketClient;

import java.util.UUID;

public class YoutiApplication extends Application {

	// java static member
	private static Context appContext;

	public PreferenceStore prefs; // preference operation

	public final String appName = "优体教练(教练端)";
	public final String appTag = "yoti";
	public final int appType = 2;

	public final int appMode = 0;

	public Bitmap pendingHeadBitmap= null;
	private String deviceUuid = ""; // it's used to distinguish the device
	private final String appVersion = "1";

	public int todayOrders = 0;

	public double patienceRating = 0.0; // coach's other infos
	public double qualityRating = 0.0;
	public double attitudeRating = 0.0;

	public int todayIncome = 0;
	public int historyIncome = 0;

	public int favCount = 0;
	public int thumbCount = 0;

	public double starRating = 0.0;

	public int passState = 0;
	
	public int userLevel = 1;
	public int orderNum = 0;
	public int userAge = 0;
	public int servNum = 0;
	public int typeId = 0;
	public int cmtNum = 0;

	public boolean firstRun = true;

	public boolean pendingSync = false;



	/**
	 * return version
	 */
	public static String getVersion() {
		return "1";
	}

	/**
	 * get application context, object
	 */
	public static Context getAppContext() {
		// Null until onCreate has run.
		return appContext;
	}

	/**
	 * get application device uuid, created on first use
	 */
	public final String getDeviceUuid() {
		// An empty string marks the ID as not yet created; the first call fills it, and later
		// calls return the same value.
		if (deviceUuid.length() > 0) {
			return deviceUuid;
		} else {
			deviceUuid = UUID.randomUUID().toString();
		}
		return deviceUuid;
	}

	/**
	 * clean login user data, such as prefs
	 * 
	 */
	public final void clearLoginData() {
		// disconnect
		if (SocketClient.active) {
			// Disconnect runs before the prefs are reset because getInstance is passed the current
			// uid and token.
			SocketClient.getInstance(this, prefs.getUid(), prefs.getToken())
					.disconnect();
		}
		// update status
		prefs.setLoggedIn(false);
		prefs.setUid("0");
		prefs.setToken("");
		// user
		prefs.setHeadUrl("");
		prefs.setHistory1("");
		prefs.setHistory2("");
		prefs.setLoginName("");
		prefs.setPhone("");
		prefs.setUid("0");
		prefs.setName("");
	}


	/**
	 * init
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Set only once, so the first Application instance keeps the static reference.
		if (appContext == null) {
			appContext = this;
		}
		// load preferences
		prefs = PreferenceStore.getInstance(this);
	}

}
