/*
 * Opens the discussion screen for a tapped card in OwnCardActivity's list, passing the chosen
 * CardEntity to CommunityDiscussActivity as the "extra_target_entity" extra.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Intent;
import android.view.View;

import com.example.youti_jiaolian.community.CardEntity;

final class CardItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final OwnCardActivity activity;

    CardItemClickListener(OwnCardActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
        // position 0 is the list header
        CardEntity entity = (CardEntity) activity.cards.get(position - 1);
        Intent intent = new Intent(activity, CommunityDiscussActivity.class);
        intent.putExtra("extra_target_entity", entity);
        activity.startActivity(intent);
    }
}
