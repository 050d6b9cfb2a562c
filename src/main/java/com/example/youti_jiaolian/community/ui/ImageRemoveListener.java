/*
 * Removes a picked image from CommunitySendCardActivity: its checkbox view leaves the image group
 * and its path leaves imagePaths. SendCardClickListener uploads from imagePaths, so the image is
 * no longer sent.
 */
package com.example.youti_jiaolian.community.ui;

import android.view.View;

final class ImageRemoveListener
    implements android.view.View.OnClickListener
{

    ImageRemoveListener(CommunitySendCardActivity activity, CommunityBitmapCheckbox checkbox, String path)
    {
        this.activity = activity;
        this.checkbox = checkbox;
        imagePath = path;
    }

    public final void onClick(View view)
    {
        activity.imageGroup.removeView(checkbox);
        activity.imagePaths.remove(imagePath);
    }

    final CommunitySendCardActivity activity;
    private final CommunityBitmapCheckbox checkbox;
    private final String imagePath;
}
