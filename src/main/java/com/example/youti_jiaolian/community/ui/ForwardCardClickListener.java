/*
 * Opens CommunitySendCardActivity for the card at the bound position, passing the CardEntity under
 * the extra key extra_target_entity.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Intent;
import android.view.View;

import com.example.youti_jiaolian.community.CardEntity;

final class ForwardCardClickListener implements View.OnClickListener {
        private final int position;
        final CardListAdapter cardListAdapter;

        ForwardCardClickListener(final CardListAdapter cardListAdapter, final int position) {
            super();
            this.cardListAdapter = cardListAdapter;
            this.position = position;
        }

        @Override
        public final void onClick(final View v) {
            final CardEntity card = (CardEntity) this.cardListAdapter.activity.cards.get(this.position);
            final Intent intent = new Intent(this.cardListAdapter.activity, CommunitySendCardActivity.class);
            // putExtra with an object requires CardEntity to be Serializable or Parcelable, and
            // the receiving activity must read it under the same key.
            intent.putExtra("extra_target_entity", card);
            this.cardListAdapter.activity.startActivity(intent);
        }
    }
