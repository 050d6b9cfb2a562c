/*
 * Rebuilds a CourseInfoEntry from a parcel by reading its fields in exactly the order
 * CourseInfoEntry.writeToParcel wrote them.
 */
package com.example.youti_jiaolian.course;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class CourseInfoEntryCreator implements Parcelable.Creator {
	
	private static CourseInfoEntry readFromParcel(Parcel src) {
	    CourseInfoEntry entry = new CourseInfoEntry();
	    entry.price = src.readInt();
	    entry.sign = src.readString();
	    int picCount = src.readInt();
	    entry.photos = new ArrayList();
	    
	    int bitmapSize;
	    // Each photo is stored as an int length followed by that many bytes; an empty byte array
	    // becomes a null entry in the list.
	    for(int i=0;i<picCount;i++){
	    	bitmapSize = src.readInt();
	    	byte bytes[] = new byte[bitmapSize];
	    	src.readByteArray(bytes);
	    	Bitmap bitmap = CourseInfoEntry.bytesToBitmap(bytes);
	    	entry.photos.add(bitmap);
	    }
	    entry.serviceId = src.readString();
	    entry.serviceName = src.readString();
	    
	    entry.advantage = src.readString();
	    entry.flow = src.readString();
	    
	    try {
			// If this first parse fails, the second is skipped as well, so both arrays keep their
			// empty defaults.
			entry.uploadPicUrls = new JSONArray(src.readString());
			entry.photoUrls = new JSONArray(src.readString());
		} catch (JSONException e) {
			// malformed data leaves the url list unchanged
		}
	    
	    return entry;
	}

	public final Object createFromParcel(Parcel src) {
		return readFromParcel(src);
	}

	/**
	 * Gives a typed CourseInfoEntry array, so callers can hold the result without casting each
	 * element.
	 */
	public final Object[] newArray(int size) {
		return new CourseInfoEntry[size];
	}
}
