/*
 * Opens a full-screen preview when a chat image is tapped. Each click creates a new Dialog on the
 * adapter's context and stores it in the adapter's dialog field for PreviewDismissListener. The
 * dialog is then filled from the tapped view, and afterwards from either the image loader or a
 * local file.
 */
package com.example.youti_jiaolian.coach;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.example.util.ImageUtil;
import com.example.youti_jiaolian.R;

import net.simonvt.numberpicker.CommonLoadingAnim;

final class ImagePreviewClickListener implements android.view.View.OnClickListener
{
	final ChatAdapter owner;
	private String imageUrl;

	public ImagePreviewClickListener(ChatAdapter adapter, String imageUrl)
	{
		owner = adapter;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onClick(View view)
	{
		owner.dialog = new Dialog(owner.context, R.style.MyDialogStyleTop2);
		// The cast requires the adapter's context to be an Activity.
		View dialogView = ((Activity) owner.context).getLayoutInflater().inflate(R.layout.image_dialog, null);
		dialogView.setOnClickListener(new PreviewDismissListener(owner));
		owner.dialog.setContentView(dialogView);
		owner.dialog.show();
		
		owner.dialog.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
		ImageView photoView = dialogView.findViewById(R.id.image);
		CommonLoadingAnim loading = dialogView.findViewById(R.id.loading);
		
		// Show the thumbnail first; remote images are then reloaded at full size.
		photoView.setImageDrawable(((ImageView)view).getDrawable());
		if (imageUrl.indexOf("http://") == 0) {
			owner.imageLoader.displayImage(
					imageUrl.replaceAll("_thumb.", "."), 
					photoView,
					owner.displayOptions,
					new ImagePreviewLoadListener(this,loading));
		} else {
			Bitmap bitmap = ImageUtil.loadBitmap(imageUrl);
			photoView.setImageBitmap(bitmap);
		}
	}
}
