package com.example.youti_jiaolian.course;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class CourseInfoEntryCreator implements Parcelable.Creator {
	
	/**
	 * Reads the fields in the same order that writeToParcel wrote them. A change to one side must
	 * be mirrored in the other.
	 */
	private static CourseInfoEntry readFromParcel(Parcel src) {
	    CourseInfoEntry cie = new CourseInfoEntry();
	    cie.price = src.readInt();
	    cie.sign = src.readString();
	    int picCount = src.readInt();
	    cie.photos = new ArrayList();
	    
	    int bitmapSize;
	    for(int i=0;i<picCount;i++){
	    	bitmapSize = src.readInt();
	    	// readByteArray needs an array of the written length, which is why the size int comes
	    	// first.
	    	byte b[] = new byte[bitmapSize];
	    	src.readByteArray(b);
	    	Bitmap b1 = CourseInfoEntry.bytesToBitmap(b);
	    	cie.photos.add(b1);
	    }
	    cie.serviceId = src.readString();
	    cie.serviceName = src.readString();
	    
	    cie.advantage = src.readString();
	    cie.flow = src.readString();
	    
	    try {
			cie.uploadPicUrls = new JSONArray(src.readString());
			cie.photoUrls = new JSONArray(src.readString());
		} catch (JSONException e) {
			// malformed data leaves the url list unchanged
		}
	    
	    return cie;
	}

	public final Object createFromParcel(Parcel src) {
		return readFromParcel(src);
	}

	public final Object[] newArray(int size) {
		return new CourseInfoEntry[size];
	}
}
