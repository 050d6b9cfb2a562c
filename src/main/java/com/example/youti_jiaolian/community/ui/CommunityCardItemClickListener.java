/*
 * Opens the discussion screen for a tapped community card and passes the card under the extra key
 * extra_target_entity.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.youti_jiaolian.community.CardEntity;

final class CommunityCardItemClickListener implements AdapterView.OnItemClickListener {
	    final CommunityMainActivity activity;

	    CommunityCardItemClickListener(final CommunityMainActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
        public final void onItemClick(final AdapterView<?> parent, final View view,
                                final int position, final long id) {
	        // List positions run one ahead of cards: a tap on row 1 opens cards.get(0).
	        final CardEntity card = (CardEntity) this.activity.cards.get(position - 1);
	        final Intent intent = new Intent(this.activity, CommunityDiscussActivity.class);
	        intent.putExtra("extra_target_entity", card);
	        this.activity.startActivity(intent);
	    }
	}
