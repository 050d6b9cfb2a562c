/*
 * Returns the picture entries to the calling screen as the "value" extra with RESULT_OK, then
 * closes the upload screen.
 */
package com.example.youti_jiaolian.course.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class UploadPicDoneClickListener implements android.view.View.OnClickListener
{
    final CoachListUploadPicActivity activity;

    UploadPicDoneClickListener(CoachListUploadPicActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("value", activity.picEntries);
        // The result is set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
