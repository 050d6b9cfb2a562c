/*
 * Community feed that shows an XListView of CardEntity posts fetched from the server, with
 * pull-to-refresh and load-more. loadCards either clears the list and fetches from the start, or
 * sends the last card's id as lastid to continue after it, and CardListLoadHandler receives the
 * response. Refresh goes through a delayed CardListRefreshTask, while load-more calls loadCards
 * directly. onResume reloads from the start when another screen has set the application's
 * pendingSync flag.
 */
package com.example.youti_jiaolian.community.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.community.CardEntity;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import edu.hust.ui.base.XListView;
import edu.hust.ui.base.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityMainActivity extends MyActivity
  implements XListViewListener
{
  CardListAdapter adapter;
  List cards;
  Dialog dialog;
  DisplayImageOptions displayOptions;
  private Handler handler;
  ImageLoader imageLoader;
  XListView listView;
  CommunityMenuPanel menuPanel;
  private int pageSize = 100;
  private OwnCardTitleBar titleBar;

  // loadMore continues after the last loaded card; otherwise the list is reloaded from the start
  public final void loadCards(Boolean loadMore)
  {
    RequestParams params = new RequestParams();
    if (loadMore)
    {
      // With cards ending in id 57, the request carries lastid=57. With an empty list no lastid is
      // sent, so load-more asks for the same first page a reload would.
      if (this.cards.size() != 0)
        params.put("lastid", ((CardEntity)this.cards.get(this.cards.size() - 1)).getId());
    }
    else
    {
      // Clearing and notifying before the request leaves the list empty on screen until the
      // response arrives.
      this.cards.clear();
      this.adapter.notifyDataSetChanged();
    }
    HttpUtil.request("http://api.backend.example/bbs/posts", params, new CardListLoadHandler(this));
  }

  @Override
  public final void onRefresh()
  {
    // A refresh waits two seconds on the main-thread handler before CardListRefreshTask runs,
    // instead of loading at once.
    this.handler.postDelayed(new CardListRefreshTask(this), 2000L);
  }

  @Override
  public final void onLoadMore()
  {
    loadCards(true);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.initPage(savedInstanceState, "CommunityMainActivity");
    setContentView(R.layout.community_owncard_activity);
    this.titleBar = findViewById(R.id.titlebar);
    this.menuPanel = findViewById(R.id.community_menu_panel);
    this.listView = findViewById(R.id.listview);
    this.listView.setPullLoadEnable(true);
    this.listView.setPullRefreshEnable(true);
    this.handler = new Handler();
    this.cards = new ArrayList();
    this.adapter = new CardListAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setXListViewListener(this);
    this.titleBar.setTitle(getResources().getString(R.string.community_community));
    new ToggleVisibilityClickListener(this);
    OwnCardTitleBar.prepare();
    this.listView.setOnItemClickListener(new CommunityCardItemClickListener(this));
    this.displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    this.imageLoader = ImageLoader.getInstance();
    this.imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
    // The first load starts from an empty list, so it fetches the first page.
    loadCards(false);
  }

  public void onResume()
  {
    super.onResume();
    // The flag is cleared before reloading, so one pending change causes exactly one reload.
    if (((YoutiApplication)getApplication()).pendingSync)
    {
      ((YoutiApplication)getApplication()).pendingSync = false;
      loadCards(false);
    }
  }
}
