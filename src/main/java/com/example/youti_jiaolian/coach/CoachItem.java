/*
 * Plain data for one chat message, filled through setters and read by ChatAdapter to pick the
 * layout, the image source and the text. Side 1 marks a received message; any other value is drawn
 * as sent.
 */
package com.example.youti_jiaolian.coach;

import android.graphics.Bitmap;

public class CoachItem {
	private static final String TAG = CoachItem.class.getSimpleName();
	
	private int id;
	private int type;
	private String text;
	private String content;
	/**
	 * Content URI of a locally picked image. ChatAdapter decodes it only when neither a bitmap nor
	 * a thumbnail URL is set.
	 */
	private String pictureUri;
	private String picturePath;
	private String pictureUrl;
	/**
	 * Decoded image. ChatAdapter stores its scaled result here after decoding pictureUri, so later
	 * binds reuse it.
	 */
	private Bitmap bitmap;
	/**
	 * ChatAdapter treats both null and the literal text "null" as no thumbnail.
	 */
	private String thumbUrl;
	private String time;
	private int side;
	
	
	public final String getContent() {
		return content;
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
	public final String getPictureUri() {
		return pictureUri;
	}
	public final void setSide(int side) {
		this.side = side;
	}
	public final void setTime(String time) {
		this.time = time;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}
	
	public final void setContent(String content) {
		this.content = content;
	}
	public final String getPicturePath() {
		return picturePath;
	}
	public final void setPictureUri(String pictureUri) {
		this.pictureUri = pictureUri;
	}

	public final String getPictureUrl() {
		return pictureUrl;
	}
	public final void setPicturePath(String picturePath) {
		this.picturePath = picturePath;
	}
	public final String getThumbUrl() {
		return thumbUrl;
	}
	public final void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public final int getSide() {
		return side;
	}
	public final void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
}
