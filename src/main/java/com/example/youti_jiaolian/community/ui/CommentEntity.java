package com.example.youti_jiaolian.community.ui;

final class CommentEntity {
	        int uid;
	        String userName;
	        String date;
	        String content;
	        String avatarUrl;
			final CommunityDiscussActivity activity;

			private CommentEntity(final CommunityDiscussActivity activity2) {
				super();
				this.activity = activity2;
			}

			CommentEntity(final CommunityDiscussActivity activity2, final byte ignored) {
				this(activity2);
			}
	    }
