package com.example.youti_jiaolian.coach;

import android.graphics.Bitmap;

public class CoachItem {
	private static final String TAG = CoachItem.class.getSimpleName();
	
	private int id;
	private int type;
	private String text;
	private String imageUrl;
	private String thumbUrl;
	private String pictureUrl;
	private String videoUrl;
	private Bitmap bitmap;
	private String filePath;
	private String referUrl;
	private int side;
	
	
	public final String getImageUrl() {
		return imageUrl;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final void setType(int type) {
		this.type = type;
	}
	
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public final void setText(String text) {
		this.text = text;
	}
	public final String getThumbUrl() {
		return thumbUrl;
	}
	public final void setSide(int side2) {
		this.side = side2;
	}
	public final void setReferUrl(String referUrl) {
		this.referUrl = referUrl;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}
	
	public final void setImageUrl(String replace) {
		this.imageUrl = replace;
	}
	public final String getPictureUrl() {
		return pictureUrl;
	}
	public final void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public final String getVideoUrl() {
		return videoUrl;
	}
	public final void setPictureUrl(String combinePicture) {
		this.pictureUrl = combinePicture;
	}
	public final String getFilePath() {
		return filePath;
	}
	public final void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public final int getSide() {
		return side;
	}
	public final void setFilePath(String possibleName) {
		this.filePath = possibleName;
	}
}
