/*
 * Handles the send button on the discussion screen. It first adds the new comment to discussLayout
 * as a local row, built from the stored profile and the current time. It then collects the request
 * parameters, clears and hides the editor, shows the bottom buttons again, hides the keyboard,
 * resets the reply state and raises the shown count. Only after all that is the comment posted.
 * replyMode, replyTo and replyToUid are all read before resetReplyState is called.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.example.util.DateUtil;
import com.example.util.HttpUtil;
import com.example.util.JsonResponseHandler;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.loopj.android.http.RequestParams;

final class DiscussSendClickListener implements View.OnClickListener {
	final CommunityDiscussActivity activity;

	DiscussSendClickListener(final CommunityDiscussActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public final void onClick(final View v) {
	    final View commentLayout = this.activity.inflater.inflate(
	            R.layout.community_discuss_information_item, null);
	    final String headUrl = ((YoutiApplication) this.activity.getApplication()).prefs.getHeadUrl();
	    // The avatar is loaded synchronously and set as the head view's background.
	    final Bitmap headBitmap = this.activity.imageLoader.loadImageSync(headUrl);
	    commentLayout.findViewById(R.id.head)
	            .setBackgroundDrawable(new BitmapDrawable(headBitmap));
	    ((TextView) commentLayout.findViewById(R.id.name)).setText(((YoutiApplication) this.activity
	            .getApplication()).prefs.getName());
	    // The local row has no feedback button, so it offers no reply.
	    commentLayout.findViewById(R.id.feedback).setVisibility(View.GONE);
	    ((TextView) commentLayout.findViewById(R.id.time)).setText(DateUtil.formatTime(System
	            .currentTimeMillis()));
	    // Reply mode 1 prefixes the shown text with 回复, the target name and a colon, e.g. 回复 A:
	    // hi. The text sent to the server stays the bare input.
	    if (this.activity.replyMode == 1) {
	    	((TextView) commentLayout.findViewById(R.id.main_body))
	                .setText("回复 " + this.activity.replyTo + ": "
	                        + this.activity.sendEdit.getText().toString());
	    } else {
	    	((TextView) commentLayout.findViewById(R.id.main_body))
	                .setText(this.activity.sendEdit.getText().toString());
	    }
	    this.activity.discussLayout.addView(commentLayout);
	    final RequestParams params = new RequestParams();
	    params.put("token", ((YoutiApplication) this.activity.getApplication()).prefs.getToken());
	    params.put("uid", ((YoutiApplication) this.activity.getApplication()).prefs.getUid());
	    params.put("phone", ((YoutiApplication) this.activity.getApplication()).prefs.getPhone());
	    params.put("uname", ((YoutiApplication) this.activity.getApplication()).prefs.getName());
	    // Read before sendEdit is cleared a few lines below.
	    params.put("text", this.activity.sendEdit.getText().toString());
	    params.put("postid", this.activity.card.getId());
	    // type is 2 for a reply and 1 for a plain comment; cmtid is sent in both cases.
	    params.put("type", this.activity.replyMode == 1 ? 2 : 1);
	    params.put("cmtid", this.activity.replyToUid);
	    this.activity.sendEdit.setText("");
	    this.activity.editLayout.setVisibility(View.GONE);
	    this.activity.findViewById(R.id.btn_bottom_layout).setVisibility(
	            View.VISIBLE);
	    final InputMethodManager inputManager = (InputMethodManager) this.activity
	            .getSystemService(Context.INPUT_METHOD_SERVICE);
	    inputManager.hideSoftInputFromWindow(this.activity.sendEdit.getWindowToken(), 0);
	    CommunityDiscussActivity.resetReplyState(this.activity);
	    // Pre-increment, so the label shows the new total: 3 becomes 4 and the label reads 评论：4.
	    this.activity.discussCountView.setText("评论："
	            + (++this.activity.commentCount));
	    // Posted last with a bare JsonResponseHandler, so the local row and count are already
	    // shown whatever the server answers.
	    HttpUtil.request(
	    		"http://" + "api.coachapp.example" + "/bbs/cmt",
	            params, new JsonResponseHandler());
    }
}
