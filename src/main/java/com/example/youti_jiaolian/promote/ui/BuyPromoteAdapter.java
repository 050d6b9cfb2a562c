/*
 * Adapter that draws the activity's items list as rows of the buy screen, reading the list through
 * the activity on every call rather than keeping its own copy. Row views are recycled through a
 * BuyPromoteViewHolder stored as the view tag. The row whose position equals selectedIndex shows
 * its arrow and description, and every other row hides them.
 */
package com.example.youti_jiaolian.promote.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.promote.PromoteItem;

final class BuyPromoteAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  final BuyPromoteActivity activity;
  
  BuyPromoteAdapter(BuyPromoteActivity activity) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(this.activity);
  }
  
  @Override
  public final int getCount() {
    // The size is read live, so after the load task appends items, notifyDataSetChanged alone is
    // enough to show them.
    return this.activity.items.size();
  }
  
  @Override
  public final Object getItem(int position) {
    return this.activity.items.get(position);
  }
  
  @Override
  public final long getItemId(int position) {
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {

	 BuyPromoteViewHolder holder;
    // A fresh row is inflated and its child views are looked up once; a recycled row reuses the
    // holder from its tag.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.promote_buy_promote_list_item, parent, false);
      holder = new BuyPromoteViewHolder(this.activity);
      holder.titleView = convertView.findViewById(R.id.title);
      holder.buyButton = convertView.findViewById(R.id.btn_buy);
      holder.arrowIcon = convertView.findViewById(R.id.image_arrow);
      holder.messageView = convertView.findViewById(R.id.text_msg);
      convertView.setTag(holder);
    }
    else
    {
      holder = (BuyPromoteViewHolder)convertView.getTag();
    }
    PromoteItem item = (PromoteItem)getItem(position);
    holder.titleView.setText(item.getTitle());
    holder.messageView.setText(item.getDescription());
    holder.buyButton.setOnClickListener(new BuyItemButtonClickListener(this));
    if (this.activity.selectedIndex == position)
    {
      holder.arrowIcon.setVisibility(View.VISIBLE);
      holder.messageView.setVisibility(View.VISIBLE);
    }
    else
    {
    	holder.arrowIcon.setVisibility(View.GONE);
    	holder.messageView.setVisibility(View.GONE);
    }
    return convertView;
  }
}
