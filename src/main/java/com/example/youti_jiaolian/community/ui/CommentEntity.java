/*
 * Holder for one parsed comment: user id, name, date, text and avatar URL, filled field by field
 * by the comments handler.
 */
package com.example.youti_jiaolian.community.ui;

final class CommentEntity {
	        int uid;
	        String userName;
	        String date;
	        String content;
	        String avatarUrl;
			final CommunityDiscussActivity activity;

			CommentEntity(final CommunityDiscussActivity activity) {
				super();
				this.activity = activity;
			}
	    }
