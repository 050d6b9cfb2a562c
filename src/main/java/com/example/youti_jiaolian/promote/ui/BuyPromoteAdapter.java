package com.example.youti_jiaolian.promote.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.promote.PromoteItem;

/**
 * Lists activity.items. A row's description and arrow show only when its position equals
 * activity.selectedIndex.
 */
final class BuyPromoteAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  final BuyPromoteActivity activity;
  
  private BuyPromoteAdapter(BuyPromoteActivity paramMyPromteActivity) {
    this.activity = paramMyPromteActivity;
    this.inflater = LayoutInflater.from(this.activity);
  }

  /**
   * The byte argument is ignored. It only selects this package-visible constructor.
   */
  BuyPromoteAdapter(BuyPromoteActivity paramMyPromteActivity, byte paramByte) {
    this(paramMyPromteActivity);
  }
  
  @Override
  public final int getCount() {
    return this.activity.items.size();
  }
  
  @Override
  public final Object getItem(int paramInt) {
    return this.activity.items.get(paramInt);
  }
  
  @Override
  public final long getItemId(int paramInt) {
    // The position doubles as the id, so ids shift whenever items are inserted or removed.
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

	 BuyPromoteViewHolder localMyPromoteViewHolder;
    // New rows are inflated once and their views cached in a holder in the tag. Recycled rows
    // reuse that holder.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.promote_buy_promote_list_item, paramViewGroup, false);
      localMyPromoteViewHolder = new BuyPromoteViewHolder(this.activity);
      localMyPromoteViewHolder.titleView = ((TextView)paramView.findViewById(R.id.title));
      localMyPromoteViewHolder.buyButton = ((Button)paramView.findViewById(R.id.btn_buy));
      localMyPromoteViewHolder.arrowIcon = ((ImageView)paramView.findViewById(R.id.image_arrow));
      localMyPromoteViewHolder.messageView = ((TextView)paramView.findViewById(R.id.text_msg));
      paramView.setTag(localMyPromoteViewHolder);
    }
    else
    {
      localMyPromoteViewHolder = (BuyPromoteViewHolder)paramView.getTag();
    }
    PromoteItem localPromoteItem = (PromoteItem)getItem(paramInt);
    localMyPromoteViewHolder.titleView.setText(localPromoteItem.getTitle());
    localMyPromoteViewHolder.messageView.setText(localPromoteItem.getDescription());
    // Each bind sets a new listener, replacing whatever the recycled button held.
    localMyPromoteViewHolder.buyButton.setOnClickListener(new BuyItemButtonClickListener(this));
    // Both branches must set visibility, or a recycled row would keep the expanded state of its
    // previous position.
    if (this.activity.selectedIndex == paramInt)
    {
      localMyPromoteViewHolder.arrowIcon.setVisibility(View.VISIBLE);
      localMyPromoteViewHolder.messageView.setVisibility(View.VISIBLE);
    }
    else
    {
    	localMyPromoteViewHolder.arrowIcon.setVisibility(View.GONE);
    	localMyPromoteViewHolder.messageView.setVisibility(View.GONE);
    }
    return paramView;
  }
}
