/*
 * Forward-button listener that OwnCardAdapter builds for each row with the row's index. A click
 * reads the card from the activity's list at click time, so it uses whatever sits at that index
 * then.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Intent;
import android.view.View;

import com.example.youti_jiaolian.community.CardEntity;

/**
 * Opens the send-card screen with the card at the captured position. putExtra needs CardEntity to
 * be Serializable or Parcelable.
 */
final class OwnCardForwardClickListener implements View.OnClickListener {

	private final int position;
	
	final OwnCardAdapter adapter;
	
	OwnCardForwardClickListener(OwnCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
    public final void onClick(View v) {
		// position is used as it is, without the one-row offset applied in
		// CommunityCardItemClickListener.
		CardEntity entity = (CardEntity) adapter.activity.cards.get(position);
		Intent intent = new Intent(adapter.activity, CommunitySendCardActivity.class);
		intent.putExtra("extra_target_entity", entity);
		adapter.activity.startActivity(intent);
	}

}
