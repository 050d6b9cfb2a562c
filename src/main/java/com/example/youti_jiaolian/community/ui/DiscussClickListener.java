/*
 * Opens the discussion screen for the post at the row's position and passes the whole CardEntity
 * under the "extra_target_entity" key, so CardEntity must be Serializable or Parcelable for this
 * putExtra to compile.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Intent;
import android.view.View;

import com.example.youti_jiaolian.community.CardEntity;

final class DiscussClickListener implements View.OnClickListener {

	private final int position;
	
	final OwnCardAdapter adapter;
	
	DiscussClickListener(OwnCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
    public final void onClick(View v) {
		CardEntity entity = (CardEntity)adapter.activity.cards.get(position);
		Intent intent = new Intent(adapter.activity, CommunityDiscussActivity.class);
		intent.putExtra("extra_target_entity", entity);
		adapter.activity.startActivity(intent);
	}

}
