/*
 * Removes the card at the position captured when the row was bound from the shared cards list,
 * then has the list redraw.
 */
package com.example.youti_jiaolian.community.ui;

import android.view.View;

final class DeleteCardClickListener implements View.OnClickListener {
        final CardListAdapter cardListAdapter;
        private final int position;

        DeleteCardClickListener(final CardListAdapter cardListAdapter, final int position) {
            super();
            this.cardListAdapter = cardListAdapter;
            this.position = position;
        }

        @Override
        public final void onClick(final View v) {
            // Redrawing rebinds every row, which gives each delete listener its new position.
            this.cardListAdapter.activity.cards.remove(this.position);
            this.cardListAdapter.activity.adapter.notifyDataSetChanged();
        }
    }
