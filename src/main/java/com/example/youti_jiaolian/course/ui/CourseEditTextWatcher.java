/*
 * Keeps the activity's content field to at most 120 characters and shows the current length in its
 * counter view. onTextChanged stores the new text, and afterTextChanged, which Android calls next,
 * reads that text to set the "n / 120" label and to trim an over-long edit.
 */
package com.example.youti_jiaolian.course.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class CourseEditTextWatcher implements TextWatcher
{
    final CourseInfoEditTextActivity activity;
    private CharSequence text;
    private int selectionStart;
    private int selectionEnd;

    CourseEditTextWatcher(CourseInfoEditTextActivity activity)
    {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable)
    {
        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();
        // The count is taken before any trim, so 121 characters briefly read "121 / 120".
        activity.countView.setText(text.length() + " / 120");
        // keep the text at no more than 120 characters
        if(text.length() > 120)
        {
            // Deletes from one before the selection start to the selection end, which drops the
            // last typed character when nothing is selected.
            editable.delete(selectionStart - 1, selectionEnd);
            int caret = selectionStart;
            // setText runs this watcher again with the shortened text, which then passes the
            // length check.
            activity.contentEdit.setText(editable);
            activity.contentEdit.setSelection(caret);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        text = s;
    }
}
