/*
 * Screen listing promotions to buy. onCreate builds the views, binds BuyPromoteAdapter to the
 * shared items list, and starts BuyPromoteLoadTask, which fills that list and refreshes the
 * adapter. Tapping a row stores its position in selectedIndex, so the adapter expands only that
 * row.
 */
package com.example.youti_jiaolian.promote.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.my_activity.MyActivity;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.CommonLoadingAnim;

public class BuyPromoteActivity extends MyActivity {
  CommonLoadingAnim loadingView;
  private TextView emptyView;
  private ListView listView;
  List items;
  BuyPromoteAdapter adapter;
  /**
   * -1 means no row is expanded; BuyPromoteItemClickListener overwrites it on each tap.
   */
  int selectedIndex = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.initPage(savedInstanceState, "BuyPromoteActivity");
    setContentView(R.layout.promote_buy_promote_activity);
    this.loadingView = findViewById(R.id.loading);
    this.listView = findViewById(R.id.list);
    this.emptyView = findViewById(R.id.list_empty_view);
    this.items = new ArrayList();
    this.adapter = new BuyPromoteAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new BuyPromoteItemClickListener(this));
    new BuyPromoteLoadTask(this).execute(0);
  }
}
