package com.example.youti_jiaolian.community.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.community.CardEntity;
import com.example.youti_jiaolian.my_activity.MyActivity;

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
  d_2 displayOptions;
  private Handler handler;
  f_2 imageLoader;
  XListView listView;
  CommunityMenuPanel menuPanel;
  private int pageSize = 100;
  private OwnCardTitleBar titleBar;

  // loadMore continues after the last loaded card; otherwise the list is reloaded from the start
  public final void loadCards(Boolean loadMore)
  {
    com.a.a.a.v params = new com.a.a.a.v();
    if (loadMore)
    {
      if (this.cards.size() != 0)
        params.a("lastid", ((CardEntity)this.cards.get(this.cards.size() - 1)).getId());
    }
    else
    {
      this.cards.clear();
      this.adapter.notifyDataSetChanged();
    }
    HttpUtil.request("http://api.backend.example/bbs/posts", params, new CardListLoadHandler(this));
  }

  @Override
  public final void onRefresh()
  {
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
    this.displayOptions = new e_2().a().b().c().a(Bitmap.Config.RGB_565).e();
    this.imageLoader = f_2.a();
    this.imageLoader.a(com.b.a.b.h.a(getBaseContext()));
    loadCards(false);
  }

  public void onResume()
  {
    super.onResume();
    if (((YoutiApplication)getApplication()).pendingSync)
    {
      ((YoutiApplication)getApplication()).pendingSync = false;
      loadCards(false);
    }
  }
}
