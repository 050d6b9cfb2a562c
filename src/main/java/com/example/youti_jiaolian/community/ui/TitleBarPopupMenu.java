/*
 * Popup menu under the post title bar with two entries: one opens the send-card screen and the
 * other opens the user's own card list. initContent builds the panel from a layout and sizes it.
 * onClick starts the chosen screen and then closes the popup.
 */
package com.example.youti_jiaolian.community.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.youti_jiaolian.R;

import edu.hust.ui.base.PopupPanel;

final class TitleBarPopupMenu extends PopupPanel implements
        View.OnClickListener {

    final OwnCardTitleBar titleBar;

    public TitleBarPopupMenu(OwnCardTitleBar titleBar, View anchor) {
        super(anchor);
        this.titleBar = titleBar;
    }

    @Override
    protected final void initContent() {
        View contentView = LayoutInflater.from(this.anchor.getContext())
                .inflate(R.layout.community_menu_panel, null);
        setContentView(contentView);

        // 重新设置布局
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView
                .getLayoutParams();
        // Layout params are created when the content view has none yet; any params it already has
        // must be RelativeLayout params, or the cast above fails.
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        // The content is full width at the title bar's height, and the popup is full width and wraps its height.
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = OwnCardTitleBar.getTitleBarHeight(titleBar.context);
        contentView.setLayoutParams(layoutParams);
        this.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        this.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        // 设置事件监听
        contentView.findViewById(R.id.newcard_layout).setOnClickListener(this);
        contentView.findViewById(R.id.mycard_layout).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Both entries start their screen through the title bar's context, with no extras.
            case R.id.newcard_layout:
            	titleBar.context.startActivity(new Intent(titleBar.context,
                        CommunitySendCardActivity.class));
                break;
            case R.id.mycard_layout:
            	titleBar.context.startActivity(new Intent(titleBar.context,
                        OwnCardActivity.class));
                break;
            default:
                break;
        }
        // The popup closes after every click, including a click with an unknown id.
        close();
    }

}
