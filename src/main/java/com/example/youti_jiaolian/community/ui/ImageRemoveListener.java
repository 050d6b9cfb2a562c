package com.example.youti_jiaolian.community.ui;

import android.view.View;

final class ImageRemoveListener
    implements android.view.View.OnClickListener
{

    ImageRemoveListener(CommunitySendCardActivity communitysendcardactivity, CommunityBitmapCheckbox communitybitmapcheckbox, String s)
    {
        activity = communitysendcardactivity;
        checkbox = communitybitmapcheckbox;
        imagePath = s;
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
