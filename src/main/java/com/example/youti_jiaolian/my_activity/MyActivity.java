/*
 * Base activity for the app's screens: it keeps a page name set by initPage and, on every pause
 * and resume, passes that name and the activity to g and logs a line under the TJ tag.
 */
package com.example.youti_jiaolian.my_activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.c.a.g;

public class MyActivity extends Activity {

	/**
	 * Stays empty if a subclass never calls initPage, so the lifecycle calls then pass an empty
	 * name.
	 */
	private String pageName = "";

	// Called by subclasses in place of super.onCreate; keeps the page name used in the lifecycle calls below.
	protected final void initPage(Bundle bundle, String pageName) {
		super.onCreate(bundle);
		g.a();
		this.pageName = pageName;
	}

	@Override
	public void onPause() {
		super.onPause();
		g.b(pageName);
		g.a(this);

		Log.e("TJ", pageName + " onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		g.a(pageName);
		g.b(this);

		Log.e("TJ", pageName + " onResume");
	}
}
