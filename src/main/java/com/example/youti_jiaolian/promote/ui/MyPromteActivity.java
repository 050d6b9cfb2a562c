/*
 * Screen listing the user's own promotions. onCreate inflates the layout, binds MyPromoteAdapter
 * to the shared items list and starts MyPromoteLoadTask to fill it. The bottom bar opens the buy
 * screen, and the list gets an item-click listener.
 */
package com.example.youti_jiaolian.promote.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.my_activity.MyActivity;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.numberpicker.CommonLoadingAnim;

public class MyPromteActivity extends MyActivity {
	CommonLoadingAnim loadingView;
	private TextView emptyView;
	private ListView listView;
	private Button bottomBar;
	List items;
	MyPromoteAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "MyPromteActivity");
		setContentView(R.layout.promote_my_promote_activity);
		this.loadingView = findViewById(R.id.loading);
		this.listView = findViewById(R.id.list);
		this.emptyView = findViewById(R.id.list_empty_view);
		this.bottomBar = findViewById(R.id.bottom_bar);
		// The list must exist before the adapter and the load task are created, since both read it
		// through this activity.
		this.items = new ArrayList();
		this.adapter = new MyPromoteAdapter(this);
		this.listView.setAdapter(this.adapter);
		new MyPromoteLoadTask(this).execute(0);
		this.bottomBar.setOnClickListener(new MyPromoteBuyClickListener(this));
		this.listView.setOnItemClickListener(new MyPromoteItemClickListener(this));
	}
}
