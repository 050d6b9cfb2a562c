/*
 * Click handler for a menu entry: it launches OwnCardActivity from the panel's context, then hands
 * the panel to CommunityMenuPanel.hidePanel.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Intent;
import android.view.View;

final class MenuOwnCardListener
    implements android.view.View.OnClickListener
{

    MenuOwnCardListener(CommunityMenuPanel menuPanel)
    {
        this.menuPanel = menuPanel;
    }

    public final void onClick(View view)
    {
        menuPanel.context.startActivity(new Intent(menuPanel.context, OwnCardActivity.class));
        // Comes after startActivity, which only queues the launch, so the panel is handled while
        // the new screen opens.
        CommunityMenuPanel.hidePanel(menuPanel);
    }

    final CommunityMenuPanel menuPanel;
}
