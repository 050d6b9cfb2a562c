package com.example.youti_jiaolian.community.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.community.CardEntity;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.example.youti_jiaolian.user.ui.Login;

import edu.hust.ui.base.XListView;

import java.util.ArrayList;
import java.util.List;

public class OwnCardActivity extends MyActivity implements
		edu.hust.ui.base.XListViewListener {
	XListView listView;
	CommunityMenuPanel menuPanel;
	List cards;
	OwnCardAdapter adapter;
	private Handler handler;
	private int pageSize = 100;
	private OwnCardTitleBar titleBar;
	Dialog dialog;

    com.b.a.b.f_2 imageLoader;
    com.b.a.b.d_2 displayOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "OwnCardActivity");
		setContentView(R.layout.community_owncard_activity);
		
		if (!((YoutiApplication) getApplication()).prefs.isLogin()) {
			Intent intent = new Intent(this, Login.class);
			startActivity(intent);
			finish();
			return;
		}
		
		titleBar = findViewById(R.id.titlebar);
		menuPanel = findViewById(R.id.community_menu_panel);
		listView = findViewById(R.id.listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		handler = new Handler();

		cards = new ArrayList();
		adapter = new OwnCardAdapter(this);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new CardItemClickListener(this));

		// the menu toggle listener is created but never attached
		new MenuToggleListener(this);
		OwnCardTitleBar.prepare();

        displayOptions = new com.b.a.b.e_2()
                .a()
                .b()
                .c()
                .a(Bitmap.Config.RGB_565)
                .e();
        imageLoader = com.b.a.b.f_2.a();
        imageLoader.a(com.b.a.b.h.a(getBaseContext()));

		loadCards(false);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		if (((YoutiApplication) getApplication()).pendingSync) {
			((YoutiApplication) getApplication()).pendingSync = false;
			this.loadCards(false);
		}
	}

	public final void deletePost(int id) {
		com.a.a.a.v requestParams = new com.a.a.a.v();
		requestParams.a("uid", ((YoutiApplication) getApplication()).prefs.getUid());
		requestParams.a("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
		requestParams.a("token", ((YoutiApplication) getApplication()).prefs.getToken());
		requestParams.a("postid", id);
		
		HttpUtil.request("http://api.community.example/bbs/del", requestParams, new DeleteResponseHandler(this));
	}

	public final void loadCards(final Boolean append) {
		com.a.a.a.v requestParams = new com.a.a.a.v();
		requestParams.a("uid", ((YoutiApplication) getApplication()).prefs.getUid());
		requestParams.a("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
		requestParams.a("token", ((YoutiApplication) getApplication()).prefs.getToken());
		
		if (append) {
			if (cards.size() != 0) {
				requestParams.a("lastid",
						((CardEntity) cards.get(cards.size() - 1)).getId());
			}
		} else {
			cards.clear();
			adapter.notifyDataSetChanged();
		}

		HttpUtil.request("http://api.community.example/bbs/myposts", requestParams, new LoadPostsResponseHandler(this));
	}
	
	// pull to refresh: reload the first page after a short delay
	@Override
	public void onRefresh() {
		handler.postDelayed(new TimeRefreshTask(this), 2000L);
	}

	// load the next page after the last card
	@Override
	public void onLoadMore() {
		loadCards(true);
	}
}
