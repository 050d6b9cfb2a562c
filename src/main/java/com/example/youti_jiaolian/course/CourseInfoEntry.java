/*
 * Course data that can be passed between activities as a Parcelable: price, signature, service id
 * and name, advantage and flow texts, two arrays of photo addresses and a list of bitmaps.
 * writeToParcel writes the fields in a fixed order that CourseInfoEntryCreator reads back in the
 * same order. Bitmaps go out as PNG bytes preceded by their length, and the JSON arrays go out as
 * text. The fields are package-private so the creator can fill them directly.
 */
package com.example.youti_jiaolian.course;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class CourseInfoEntry implements Parcelable {

	int price; // 价格
	String sign; // 课程签名
	List photos = new ArrayList(); // 展示图片
	JSONArray uploadPicUrls = new JSONArray();
	JSONArray photoUrls = new JSONArray(); // 展示图片的地址
	String serviceId;
	String serviceName;
	/**
	 * Advantage and flow start as empty strings rather than null.
	 */
	String advantage = "";
	String flow = "";

	/**
	 * An empty array gives null without decoding; BitmapFactory also returns null for bytes it
	 * cannot decode.
	 */
	public static Bitmap bytesToBitmap(byte[] bytes) {
		if (bytes.length != 0) {
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} else {
			return null;
		}

	}

	/**
	 * PNG is lossless, so the quality value of 100 has no effect on the output.
	 */
	private static byte[] bitmapToBytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 获取服务ID
	 */
	public final String getServiceId() {
		return this.serviceId;
	}

	/**
	 * 设置服务价格
	 */
	public final void setPrice(int price) {
		this.price = price;
	}

	public final void setServiceId(String id) {
		this.serviceId = id;
	}

	public final void setUploadPicUrls(JSONArray urls) {
		this.uploadPicUrls = urls;
	}

	public final String getServiceName() {
		return this.serviceName;
	}

	public final void setServiceName(String name) {
		this.serviceName = name;
	}

	public final int getPrice() {
		return this.price;
	}

	public final void setSign(String sign) {
		this.sign = sign;
	}

	public final String getSign() {
		return this.sign;
	}

	public final void setAdvantage(String advantage) {
		this.advantage = advantage;
	}

	public final JSONArray getUploadPicUrls() {
		return uploadPicUrls;
	}

	public final JSONArray getPhotoUrls() {
		return photoUrls;
	}

	public final void setPhotoUrls(JSONArray urls) {
		this.photoUrls = urls;
	}

	public final void setFlow(String flow) {
		this.flow = flow;
	}

	public final String getAdvantage() {
		return this.advantage;
	}

	public final String getFlow() {
		return this.flow;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The write order here must match the read order in CourseInfoEntryCreator field for field, or
	 * every later field is read from the wrong place.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(price);
		dest.writeString(sign);
		dest.writeInt(photos.size());
		
		for (Iterator it = photos.iterator(); it.hasNext();) {
			Bitmap entry = (Bitmap) it.next();
			// The byte length comes first so the reader can size its buffer before reading the
			// array.
			dest.writeInt(bitmapToBytes(entry).length);
			dest.writeByteArray(bitmapToBytes(entry));
		}
		
		dest.writeString(serviceId);
		dest.writeString(serviceName);

		dest.writeString(advantage);
		dest.writeString(flow);

		// The arrays travel as JSON text and are parsed again by the reader.
		dest.writeString(uploadPicUrls.toString());
		dest.writeString(photoUrls.toString());

	}

	/**
	 * Parcelable requires this static CREATOR field to rebuild instances.
	 */
	public static final Parcelable.Creator CREATOR = new CourseInfoEntryCreator();
}
