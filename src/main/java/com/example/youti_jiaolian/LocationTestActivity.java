/*
 * Test screen for a single location request. onCreate binds the layout and gives the button to
 * LocationTestClickListener. initLocation must run before any request, so that the client exists
 * and has its listener registered.
 */
package com.example.youti_jiaolian;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.example.youti_jiaolian.my_activity.MyActivity;

/**
 * Location test: the button asks for one location and the report of the answer is shown.
 */
public class LocationTestActivity extends MyActivity {

	/**
	 * Built during construction on the main thread, so anything posted to it runs on the UI
	 * thread.
	 */
	Handler handler = new Handler();
	LocationClient locationClient;
	TextView locationText;

	// Sets up the client and its listener; runs on LocationTestWorker's thread before the request
	final void initLocation() {
		// Uses the application context, so the client does not hold a reference to this activity.
		locationClient = new LocationClient(getApplicationContext());
		locationClient.a(new BaiduLocationListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "LocationTestActivity");
		setContentView(R.layout.location_test_activity);
		locationText = findViewById(R.id.location_text);
		findViewById(R.id.location_test_btn).setOnClickListener(new LocationTestClickListener(this));
	}
}
