/*
 * Removes one picture tile from the upload screen, along with the entry at the same index.
 */
package com.example.youti_jiaolian.course.ui;

import android.view.View;

import com.example.youti_jiaolian.community.ui.CommunityBitmapCheckbox;

final class UploadPicRemoveClickListener implements android.view.View.OnClickListener
{
    final CoachListUploadPicActivity activity;
    private final CommunityBitmapCheckbox checkbox;

    UploadPicRemoveClickListener(CoachListUploadPicActivity activity, CommunityBitmapCheckbox checkbox)
    {
        this.activity = activity;
        this.checkbox = checkbox;
    }

    public final void onClick(View view)
    {
        int index = -1;
        // The tile's position in picLayout is used as its index in picEntries, so both must hold
        // the same items in the same order.
        for(int j = 0; j < activity.picLayout.getChildCount(); j++)
        {
            if((CommunityBitmapCheckbox)activity.picLayout.getChildAt(j) != checkbox)
                continue;
            index = j;
            break;
        }

        activity.picLayout.removeView(checkbox);
        // If the tile is not found in the layout, no entry is removed.
        if(index >= 0)
            activity.picEntries.remove(index);
    }
}
