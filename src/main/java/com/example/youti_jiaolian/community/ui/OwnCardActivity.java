/*
 * Lists the signed-in user's own community posts in a paged XListView and opens a post's
 * discussion on tap. loadCards sends the stored credentials, and LoadPostsResponseHandler fills
 * cards and updates the adapter. Load-more appends after the last card's id, while a refresh or a
 * return after a new post reloads from the first page. deletePost sends a delete request whose
 * result DeleteResponseHandler shows.
 */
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
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import edu.hust.ui.base.XListView;

import java.util.ArrayList;
import java.util.List;

public class OwnCardActivity extends MyActivity implements
		edu.hust.ui.base.XListViewListener {
	XListView listView;
	CommunityMenuPanel menuPanel;
	/**
	 * Holds CardEntity objects in display order; list position n maps to index n - 1.
	 */
	List cards;
	OwnCardAdapter adapter;
	private Handler handler;
	private int pageSize = 100;
	private OwnCardTitleBar titleBar;
	Dialog dialog;

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "OwnCardActivity");
		setContentView(R.layout.community_owncard_activity);
		
		// Without a login the user is sent to Login and this screen closes. Returning early skips
		// the view setup and the first load, which need the stored uid and token.
		if (!((YoutiApplication) getApplication()).prefs.isLogin()) {
			Intent intent = new Intent(this, Login.class);
			startActivity(intent);
			finish();
			return;
		}
		
		titleBar = findViewById(R.id.titlebar);
		menuPanel = findViewById(R.id.community_menu_panel);
		listView = findViewById(R.id.listview);
		// Load-more is on and pull-refresh is off, so new pages come from onLoadMore.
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

        // Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
        // pixel instead of four.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));

		loadCards(false);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// SendCardResponseHandler sets pendingSync after a successful post. It is cleared before
		// reloading, so one post causes one reload.
		if (((YoutiApplication) getApplication()).pendingSync) {
			((YoutiApplication) getApplication()).pendingSync = false;
			this.loadCards(false);
		}
	}

	public final void deletePost(int id) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
		requestParams.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
		requestParams.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
		requestParams.put("postid", id);
		
		// The list is not changed here; only the toast from DeleteResponseHandler reports the
		// result.
		HttpUtil.request("http://api.community.example/bbs/del", requestParams, new DeleteResponseHandler(this));
	}

	public final void loadCards(final Boolean append) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("uid", ((YoutiApplication) getApplication()).prefs.getUid());
		requestParams.put("phone", ((YoutiApplication) getApplication()).prefs.getPhone());
		requestParams.put("token", ((YoutiApplication) getApplication()).prefs.getToken());
		
		// For an append, lastid is the id of the current last card. With an empty list no lastid
		// is sent, so the request matches a first-page load.
		if (append) {
			if (cards.size() != 0) {
				requestParams.put("lastid",
						((CardEntity) cards.get(cards.size() - 1)).getId());
			}
		} else {
			// A fresh load empties the list at once, so old cards are not shown while the request
			// runs.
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
