/*
 * Opens CommunityDiscussActivity for the card at the list position captured when the listener was
 * built, passing that card as the "extra_target_entity" extra; the card is read from the
 * activity's list at click time.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.example.youti_jiaolian.community.CardEntity;

final class CommunityCardClickListener implements OnClickListener {
	final CardListAdapter host;
	private final int position;

	CommunityCardClickListener(CardListAdapter host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		CardEntity card = (CardEntity) host.activity.cards.get(this.position);

		Intent intent = new Intent(host.activity, CommunityDiscussActivity.class);
		intent.putExtra("extra_target_entity", card);
		host.activity.startActivity(intent);
	}
}
