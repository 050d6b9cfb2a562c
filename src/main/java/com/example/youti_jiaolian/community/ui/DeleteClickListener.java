/*
 * Deletes a post when its row's delete control is tapped: the activity deletes the post by id,
 * then the post is dropped from the shared cards list and the list is redrawn.
 */
package com.example.youti_jiaolian.community.ui;

import android.view.View;

import com.example.youti_jiaolian.community.CardEntity;

final class DeleteClickListener implements View.OnClickListener {

	private final int position;
	
	final OwnCardAdapter adapter;
	
	DeleteClickListener(OwnCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// 删除此项目
		adapter.activity.deletePost(((CardEntity)(adapter.activity.cards.get(position))).getId());
		// 在列表中移除
		adapter.activity.cards.remove(position);
		adapter.activity.adapter.notifyDataSetChanged();
	}

}
