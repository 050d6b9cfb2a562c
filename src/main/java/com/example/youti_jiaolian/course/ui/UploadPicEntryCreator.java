/*
 * Rebuilds a picture entry from a Parcel by reading its path and then its type, so the writing
 * side must write those two values in that same order.
 */
package com.example.youti_jiaolian.course.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadPicEntryCreator
        implements Parcelable.Creator
{
    UploadPicEntryCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        CoachListUploadPicActivity.UploadPicEntry picEntry = new CoachListUploadPicActivity.UploadPicEntry();
        picEntry.path = parcel.readString();
        picEntry.type = parcel.readInt();
        return picEntry;
    }

    public final Object[] newArray(int size)
    {
        // Returns an array of nulls of the requested size for the Parcel framework to fill.
        return new CoachListUploadPicActivity.UploadPicEntry[size];
    }
}
