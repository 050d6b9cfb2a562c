/*
 * Turns the text typed in the activity's reply box into a new reply on the coach entry held in the
 * clicked view's tag. It then clears and hides the input, refreshes the list, and finally sends
 * the reply through the activity's static sendReply. The local list changes before the request
 * goes out.
 */
package com.example.youti_jiaolian.setting.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.coach.CoachBadge;
import com.example.youti_jiaolian.coach.CoachProfile;

import java.util.Calendar;

// 评论提交
final class CommentSubmitListener implements android.view.View.OnClickListener {
	final MyYoutiCustomerReoeatActivity activity;

	CommentSubmitListener(MyYoutiCustomerReoeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The tag must hold a CoachProfile set when the listener was bound; any other tag fails
		// this cast.
		CoachProfile coach = (CoachProfile) v.getTag();
		CoachBadge comment = new CoachBadge();
		comment.name = ((YoutiApplication) activity.getApplication()).prefs
				.getName();

		long curTime = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(curTime);
		// Calendar.MONTH counts from 0, so January comes back as 0 and is written as 1 before "月".
		comment.date = calendar.get(Calendar.YEAR)
				+ "年"
				+ (calendar.get(Calendar.MONTH) + 1)
				+ "月"
				+ calendar.get(Calendar.DAY_OF_MONTH)
				+ "日";
		comment.content = activity.sendEdit.getText().toString();

		coach.replies.add(comment);

		activity.sendEdit.setText("");
		activity.editLayout.setVisibility(View.GONE);
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.sendEdit.getWindowToken(), 0);

		activity.adapter.notifyDataSetChanged();

		// Uses the content captured before the box was cleared, together with the order and
		// comment ids taken from the tagged entry.
		MyYoutiCustomerReoeatActivity.sendReply(activity, comment.content, coach.orderId, coach.commentId);
	}
}
