/*
 * Keeps the dialog's price field from starting with 0 by restoring the text saved just before the
 * edit.
 */
package com.example.youti_jiaolian.course.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class PriceTextWatcher implements TextWatcher
{
    final CoachListDialogSelectPrice dialog;
    private String lastText;

    PriceTextWatcher(CoachListDialogSelectPrice dialog)
    {
        this.dialog = dialog;
        lastText = "";
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence cs, int start, int count, int after)
    {
        lastText = cs.toString();
    }

    /**
     * Typing 0 into an empty field reverts it to "", and inserting 0 before "5" reverts it to "5".
     */
    public final void onTextChanged(CharSequence cs, int start, int before, int count)
    {
        // a price may not start with "0"
        if(cs.toString().indexOf("0") == 0)
            dialog.priceEdit.setText(lastText);
    }
}
