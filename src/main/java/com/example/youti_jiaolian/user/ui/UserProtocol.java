/*
 * Shows the agreement page reached from RegisterTel's link. It hides the title bar's search, add
 * and more buttons and loads a fixed page into the WebView. ProtocolWebViewClient is attached
 * before loading.
 */
package com.example.youti_jiaolian.user.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.my_activity.MyActivity;

public class UserProtocol extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "UserProtocol");
		setContentView(R.layout.user_protocol);

		RelativeLayout searchButton = findViewById(R.id.searchBtn);
		searchButton.setVisibility(View.INVISIBLE);

		RelativeLayout addButton = findViewById(R.id.addBtn);
		addButton.setVisibility(View.INVISIBLE);

		RelativeLayout moreButton = findViewById(R.id.moreBtn);
		moreButton.setVisibility(View.INVISIBLE);

		WebView webView = findViewById(R.id.webView);

		// Set before loadUrl so the client's callbacks already apply to the very first page load.
		webView.setWebViewClient(new ProtocolWebViewClient(this));

		String url = "http://api.coach.example/html/coach/sjxy.html";
		webView.loadUrl(url);
	}
}
