/*
 * Forwards a tap to the static CommunitySendCardActivity.pickImage, passing the activity it was
 * built with.
 */
package com.example.youti_jiaolian.community.ui;

import android.view.View;

final class SendCardActionListener
    implements android.view.View.OnClickListener
{

    SendCardActionListener(CommunitySendCardActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
    	
    	CommunitySendCardActivity.pickImage(activity);
    }

    final CommunitySendCardActivity activity;
}
