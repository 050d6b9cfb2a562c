/*
 * Adds the user's own comment to CommunityAllCustomerRepeatActivity's list when send is tapped,
 * then closes the input area and hides the keyboard. It also raises the shown comment count before
 * it refreshes the adapter.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.youti_jiaolian.R;

final class CommentSendListener implements View.OnClickListener {
    final CommunityAllCustomerRepeatActivity activity;
    CommentSendListener(CommunityAllCustomerRepeatActivity allCustomerRepeatActivity) {
        this.activity = allCustomerRepeatActivity;
    }

    @Override
    public final void onClick(View view) {
        CustomerRepeatItem item = new CustomerRepeatItem(activity);
        item.avatar = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.navigation_head_default)).getBitmap();
        item.name = "自己";
        item.time = System.currentTimeMillis();
        // In reply mode 1 the text gets a prefix naming the reply target, so the entry reads as a
        // reply; any other mode keeps the raw text.
        if (activity.replyMode == 1) {
            item.content = "回复 " + activity.replyTarget + ": " + activity.sendEdit.getText().toString();
        } else {
            item.content = activity.sendEdit.getText().toString();
        }
        // The text is read before the field is cleared; clearing first would store an empty
        // comment.
        activity.sendEdit.setText("");
        activity.editLayout.setVisibility(View.GONE);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.sendEdit.getWindowToken(), 0);
        // The pre-increment changes the count before it is shown: a count of 4 displays 5.
        activity.discussCountView.setText("评论：" + ++activity.commentCount);
        activity.items.add(item);
        activity.adapter.notifyDataSetChanged();
    }
}
