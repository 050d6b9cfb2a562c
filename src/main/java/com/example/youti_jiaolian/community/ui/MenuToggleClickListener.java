/*
 * Toggles the title bar's popup menu. The menu is created on the first click, anchored to the
 * clicked view and stored on the title bar; after that, each click shows or dismisses it.
 */
package com.example.youti_jiaolian.community.ui;

import android.view.View;

final class MenuToggleClickListener implements View.OnClickListener {

    final OwnCardTitleBar titleBar;

    MenuToggleClickListener(OwnCardTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onClick(View v) {
        if (titleBar.popupMenu == null) {
            titleBar.popupMenu = new TitleBarPopupMenu(titleBar, v);
        }

        if (titleBar.popupMenu.isShowing()) {
            titleBar.popupMenu.dismiss();
        } else {
            titleBar.popupMenu.show();
        }
    }

}
