/*
 * Opens a tapped thumbnail in a full-screen dialog that holds a ViewPager, starting at the tapped
 * photo's index. The dialog is stored in the activity's dialog field, so DismissClickListener can
 * close it later.
 */
package com.example.youti_jiaolian.community.ui;

import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.youti_jiaolian.R;

import java.util.List;

final class ImageClickListener implements View.OnClickListener {
	
	@SuppressWarnings("rawtypes")
	public ImageClickListener(OwnCardActivity activity,int position,ImageView imageView,List images){
		this.activity = activity;
        this.position = position;
        this.images = images;
        this.imageView = imageView;
        
	}
	
	final OwnCardActivity activity;
	@SuppressWarnings("rawtypes")
	List images;
    private int position;
    private ImageView imageView;
    
	@Override
	public final void onClick(View v) {
		// A new dialog is built on every tap and replaces any earlier one in the activity's field.
		activity.dialog = new Dialog(activity, R.style.MyDialogStyleTop2);
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.image_view_pager, null);
		ViewPager pager = view.findViewById(R.id.imagePager);
		pager.removeAllViews();
		
		activity.dialog.setContentView(view);
        activity.dialog.show();
        activity.dialog.getWindow().setLayout(ViewPager.LayoutParams.MATCH_PARENT,ViewPager.LayoutParams.MATCH_PARENT);
        // The pager adapter receives this listener, and DismissClickListener later reaches the
        // activity through it.
        PagerAdapter pagerAdapter = new OwnCardImagePagerAdapter(this,inflater,pager);
        
        pagerAdapter.notifyDataSetChanged();
        
        pager.setAdapter(pagerAdapter);
        // The viewer opens at the tapped photo, because position is the thumbnail index n set by
        // OwnCardAdapter; for example, the third thumbnail opens page 2.
        pager.setCurrentItem(position);
	}

	
}
