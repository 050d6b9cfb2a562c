package com.example.youti_jiaolian.community.ui;

import android.view.View;

final class MenuToggleClickListener implements View.OnClickListener {

    final OwnCardTitleBar titleBar;

    MenuToggleClickListener(OwnCardTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onClick(View v) {
        // The popup is created on the first tap and kept on the title bar, so later taps toggle
        // that same instance.
        if (titleBar.extraView == null) {
            titleBar.extraView = new TitleBarPopupMenu(titleBar, v);
        }

        if (titleBar.extraView.isShowing()) {
            titleBar.extraView.dismiss();
        } else {
            titleBar.extraView.show();
        }
    }

}
