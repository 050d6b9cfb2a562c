/*
 * Click handler that shows or hides the menu panel held by an OwnCardActivity by flipping its
 * visibility on each click.
 */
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
        // Only GONE counts as hidden, so a panel that is INVISIBLE is set to GONE rather than
        // shown.
        if(activity.menuPanel.getVisibility() == View.GONE)
        {
            activity.menuPanel.setVisibility(View.VISIBLE);
        } else
        {
            activity.menuPanel.setVisibility(View.GONE);
        }
    }

    final OwnCardActivity activity;
}
