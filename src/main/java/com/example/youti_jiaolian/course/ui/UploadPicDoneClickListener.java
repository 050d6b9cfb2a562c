package com.example.youti_jiaolian.course.ui;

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
        // Returns picEntries under the key "value" and closes the screen.
        intent.putExtra("value", activity.picEntries);
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, intent);
        activity.finish();
    }
}
