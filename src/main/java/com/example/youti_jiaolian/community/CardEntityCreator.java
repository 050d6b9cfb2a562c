/*
 * Rebuilds CardEntity objects from a parcel by reading the fields in the order
 * CardEntity.writeToParcel wrote them, and allocates typed arrays for the Parcelable framework.
 */
package com.example.youti_jiaolian.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class CardEntityCreator
  implements Parcelable.Creator<CardEntity>
{
  public final CardEntity createFromParcel(Parcel parcel)
  {
    CardEntity entity = new CardEntity();
    entity.id = parcel.readInt();
    entity.title = parcel.readString();
    entity.time = parcel.readString();
    entity.headImage = parcel.readString();
    // readList adds items into a list the caller supplies, so photos gets a fresh empty list
    // first.
    entity.photos = new ArrayList<>();
    parcel.readList(entity.photos, ClassLoader.getSystemClassLoader());
    entity.commentCount = parcel.readInt();
    entity.praiseCount = parcel.readInt();
    entity.body = parcel.readString();
    return entity;
  }

  public final CardEntity[] newArray(int size)
  {
    return new CardEntity[size];
  }
}
