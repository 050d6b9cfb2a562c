/*
 * Holds one community post (id, title, time, poster head image, photo URLs, comment and praise
 * counts, body) so it can be passed between screens as an Android Parcelable. The fields are
 * package-visible so CardEntityCreator can fill them directly when rebuilding a card from a
 * parcel. The write order in writeToParcel must match that creator's read order field for field.
 */
package com.example.youti_jiaolian.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CardEntity
  implements Parcelable
{
  /**
   * Android looks up this static field by name when unparcelling, and it hands the work to
   * CardEntityCreator.
   */
  public static final Parcelable.Creator<CardEntity> CREATOR = new CardEntityCreator();

  int id;
  String title;
  String time;
  List<String> photos;
  int commentCount;
  int praiseCount;
  String body;
  String headImage;

  public final String getBody()
  {
    return this.body;
  }

  public final int getCommentCount()
  {
    return this.commentCount;
  }

  public final String getHeadImage()
  {
    return this.headImage;
  }

  public final int getId()
  {
    return this.id;
  }

  public final List<String> getPhotos()
  {
    return this.photos;
  }

  public final int getPraiseCount()
  {
    return this.praiseCount;
  }

  public final String getTime()
  {
    return this.time;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final void setBody(String body)
  {
    this.body = body;
  }

  public final void setCommentCount(int commentCount)
  {
    this.commentCount = commentCount;
  }

  public final void setHeadImage(String headImage)
  {
    this.headImage = headImage;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final void setPhotos(List<String> photos)
  {
    this.photos = photos;
  }

  public final void setPraiseCount(int praiseCount)
  {
    this.praiseCount = praiseCount;
  }

  public final void setTime(String time)
  {
    this.time = time;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Fields are written as id, title, time, headImage, photos, commentCount, praiseCount, body.
   * headImage comes before photos even though it is declared last, and createFromParcel must read
   * them in exactly this order or every later field shifts.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.id);
    parcel.writeString(this.title);
    parcel.writeString(this.time);
    parcel.writeString(this.headImage);
    parcel.writeList(this.photos);
    parcel.writeInt(this.commentCount);
    parcel.writeInt(this.praiseCount);
    parcel.writeString(this.body);
  }
}
