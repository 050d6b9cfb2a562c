/*
 * Opens a full-screen dialog that pages through a list of image URLs, starting at the tapped
 * image. The dialog is stored on CommunityMainActivity so that ImagePagerCloseListener can dismiss
 * it later. This listener is also the parent through which the adapter and its load listeners
 * reach the URLs and the activity's image loader.
 */
package com.example.youti_jiaolian.community.ui;

import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.youti_jiaolian.R;

import java.util.List;

final class ImagePreviewClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;
    private int position = 0;
    List imageUrls;
    private ImageView imageView;

    public ImagePreviewClickListener(CommunityMainActivity activity, int index, ImageView imageView, List imageUrls) {
        this.activity = activity;
        this.position = index;
        this.imageUrls = imageUrls;
        this.imageView = imageView;
    }

    public final void onClick(View view) {
        activity.dialog = new Dialog(activity, R.style.MyDialogStyleTop2);
        LayoutInflater inflater = activity.getLayoutInflater();
        View rootDialogView = inflater.inflate(R.layout.image_view_pager, null);
        ViewPager pager = rootDialogView.findViewById(R.id.imagePager);
        pager.removeAllViews();
        activity.dialog.setContentView(rootDialogView);
        activity.dialog.show();
        // The layout is set after show so the window spans the whole screen.
        activity.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        PagerAdapter adapter = new ImagePagerAdapter(this, inflater, pager);
        adapter.notifyDataSetChanged();
        pager.setAdapter(adapter);
        // The pager jumps to the index given at construction, so index 2 opens on the third URL.
        pager.setCurrentItem(position);
    }
}
