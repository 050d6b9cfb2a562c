package com.example.youti_jiaolian.community.ui;

import android.view.View;

final class MenuToggleListener
    implements android.view.View.OnClickListener
{

    MenuToggleListener(OwnCardActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        if(activity.menuPanel.getVisibility() == 8)
        {
            activity.menuPanel.setVisibility(0);
        } else
        {
            activity.menuPanel.setVisibility(8);
        }
    }

    final OwnCardActivity activity;
}
