/*
 * Keeps picEntries and the tiles in picLayout in step. UploadPicHandler adds the tiles: message 1
 * adds the add tile, and message 0 carries a bitmap as obj. Bitmaps come from onActivityResult for
 * a new pick, or from a background runnable started in onCreate for earlier or saved pictures.
 * UploadPicRemoveClickListener and UploadPicDoneClickListener work on the same fields, so the two
 * must stay at matching indexes.
 */
package com.example.youti_jiaolian.course.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.example.util.ImageUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.community.ui.CommunityBitmapCheckbox;
import com.example.youti_jiaolian.course.CourseInfoEntry;
import com.example.youti_jiaolian.my_activity.MyActivity;

import edu.hust.ui.base.LineBreakGroup;

import java.util.ArrayList;

/**
 * Picks the course pictures: the saved ones (type 0, path = URL) and new local files (type 1).
 * Each tile in picLayout matches the picEntries item at the same index; the add tile is last.
 * Done returns picEntries under "value".
 */
public class CoachListUploadPicActivity extends MyActivity {

	/**
	 * Request code of the chooser; onActivityResult ignores results that carry another code.
	 */
	private final int requestPicture = 1;

	/**
	 * Raw list of UploadPicEntry in tile order; onCreate may replace it with the list passed in.
	 */
	ArrayList picEntries = new ArrayList();
	/**
	 * Both the pick result and the loader threads post their bitmaps here.
	 */
	Handler handler = new UploadPicHandler(this);
	CourseInfoEntry entry;
	LineBreakGroup picLayout;

	/**
	 * Parcelable pair of path and type; writeToParcel writes the string before the int, and
	 * UploadPicEntryCreator has to read them in that order.
	 */
	public static class UploadPicEntry implements Parcelable {
		String path;
		int type;

		public static final Parcelable.Creator CREATOR = new UploadPicEntryCreator();

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(path);
			dest.writeInt(type);
		}
	}

	/**
	 * Offers any image type through a system chooser; the answer comes back to onActivityResult
	 * under requestPicture.
	 */
	final void choosePicture() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "选择图片"), requestPicture);
	}

	// Shows a picture as a tile before the add tile; its check icon removes it again
	final void addPicture(Bitmap bitmap) {
		CommunityBitmapCheckbox checkbox = new CommunityBitmapCheckbox(this);
		checkbox.setIconDrawable(new BitmapDrawable(getResources(), bitmap));
		checkbox.setCheckVisible(true);
		checkbox.setGlobalVisible(false);
		checkbox.setOnClickListener(new UploadPicRemoveClickListener(this, checkbox));
		// Inserting at childCount - 1 keeps the add tile last; with only the add tile present, the
		// picture goes to index 0.
		picLayout.addView(checkbox, picLayout.getChildCount() - 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request code or a missing data intent changes nothing.
		if (resultCode == RESULT_OK && requestCode == requestPicture && data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				UploadPicEntry picEntry = new UploadPicEntry();
				// The content Uri is turned into a file path, which BitmapFactory can decode and
				// which is kept as the entry's path.
				picEntry.path = ImageUtil.getPath(this, uri);
				picEntry.type = 1;
				picEntries.add(picEntry);
				// The entry is added before its tile exists; the handler gets the bitmap decoded
				// here, on the thread that delivers the result.
				handler.obtainMessage(0, BitmapFactory.decodeFile(picEntry.path)).sendToTarget();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// MyActivity.initPage is called with the page name instead of a direct super.onCreate
		// call.
		super.initPage(savedInstanceState, "CoachListUploadPicActivity");
		setContentView(R.layout.course_upload_pic_activity);
		picLayout = findViewById(R.id.upload_pic_group);
		findViewById(R.id.upload_pic_pick).setOnClickListener(new UploadPicPickClickListener(this));
		findViewById(R.id.upload_pic_done).setOnClickListener(new UploadPicDoneClickListener(this));

		// the add tile goes in first, the pictures are put before it as they load
		handler.sendEmptyMessage(1);
		Bundle extras = getIntent().getExtras();
		// getExtras is used without a null check, so the starting intent must carry extras.
		entry = (CourseInfoEntry) extras.getParcelable("extra_course_info_entry");
		if (extras.containsKey("extra_course_info_list")) {
			// pictures chosen on an earlier visit
			picEntries = extras.getParcelableArrayList("extra_course_info_list");
			// Decoding the earlier picks happens on a new thread, not in onCreate.
			new Thread(new UploadPicDecodeRunnable(this)).start();
		} else {
			// first visit: the course's saved photos
			new Thread(new UploadPicLoadSavedRunnable(this)).start();
		}
	}
}
