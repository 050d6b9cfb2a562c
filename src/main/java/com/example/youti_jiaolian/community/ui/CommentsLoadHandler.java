/*
 * Turns the JSON reply to a comment request into rows on the discussion screen. On state "1" it
 * parses msg.cmts into CommentEntity objects, records the count on the activity, and switches the
 * screen between its list look and its no-comments look. It then inflates one row per comment into
 * discussLayout and updates the count label. Any other state, or any exception while parsing or
 * building rows, shows a failure toast.
 */
package com.example.youti_jiaolian.community.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.R;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommentsLoadHandler extends JsonResponseHandler {
		final CommunityDiscussActivity activity;

		CommentsLoadHandler(final CommunityDiscussActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
        public final void onStart() {
	        super.onStart();
        }

		@Override
        public final void onFinish() {
        }

		@Override
        public final void onFailure(int statusCode, Header[] headers, Throwable throwable, final JSONObject response) {
        }

		@Override
        public final void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
	        try {
	            // Logs the whole reply at error level under the tag cc.
	            Log.e( "cc","response.toString() : " + response.toString());
	            if (response.getString("state").equals("1"))
	            {
	                final JSONArray comments = response.getJSONObject("msg")
	                .getJSONArray("cmts");
	                // All comments are parsed before any view is built, so a bad field in any
	                // entry aborts the reply with no rows added.
	                final List<CommentEntity> entityList = new ArrayList<CommentEntity>();
	                for (int i = 0; i < comments.length(); i++) {
	                    final JSONObject comment = comments.getJSONObject(i);
	                    final CommentEntity entity = new CommentEntity(activity);
	                    entity.uid = comment.getInt("uid");
	                    entity.userName = comment.getString("uname");
	                    entity.date = comment.getString("date");
	                    entity.content = comment.getString("comment");
	                    entity.avatarUrl = comment.getString("tx");
	                    entityList.add(entity);
	                }
	                // Set to the number parsed here; DiscussSendClickListener later adds one for
	                // each comment sent.
	                this.activity.commentCount = entityList.size();
	                if (entityList.size() > 0) {
	                    CommunityDiscussActivity.showCommentList(this.activity);
	                } else {
	                    CommunityDiscussActivity.showNoComments();
	                }
	                for (final CommentEntity comment : entityList) {
	                    final View commentLayout = this.activity.inflater.inflate(
	                            R.layout.community_discuss_information_item, null);
	                    this.activity.imageLoader.displayImage(comment.avatarUrl, (ImageView) commentLayout
	                            .findViewById(R.id.head));
	                    ((TextView) commentLayout.findViewById(R.id.name))
	                            .setText(comment.userName);
	                    // The feedback button carries the commenter's name as its plain tag and
	                    // the uid under the R.id.feedback key. The activity itself is its click
	                    // listener, so the click handler gets both values from the view.
	                    commentLayout.findViewById(R.id.feedback)
	                            .setTag(comment.userName);
	                    commentLayout.findViewById(R.id.feedback)
	                            .setTag(R.id.feedback, comment.uid);
	                    commentLayout.findViewById(R.id.feedback)
	                            .setOnClickListener(this.activity);
	                    ((TextView) commentLayout.findViewById(R.id.time))
	                            .setText(comment.date);
	                    ((TextView) commentLayout.findViewById(R.id.main_body))
	                            .setText(comment.content);
	                    // Rows are only appended here, so a second load adds its rows after those
	                    // already shown.
	                    this.activity.discussLayout.addView(commentLayout);
	                }
	                // The label is the fixed prefix followed by commentCount, e.g. 评论：3 for three
	                // comments.
	                this.activity.discussCountView.setText("评论："
	                        + this.activity.commentCount);
	            } else {
	                ToastUtil.show(this.activity, "获取内容失败");
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	            ToastUtil.show(this.activity, "获取内容失败");
	        }
        }
	}
