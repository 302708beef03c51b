/*
 * Parcelable snapshot of an image view's transition geometry: four rectangles, a scale, an angle
 * and the scale type. The parcel constructor reads fields in exactly the order writeToParcel
 * writes them: the four rectangles, then scale, angle and scale type. The two must change
 * together, or restored values shift into the wrong fields.
 */
package com.evrilix.EvriLix;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

public class ZoomState
  implements Parcelable
{
	public static final Parcelable.Creator<ZoomState> CREATOR = new ParcelCreator();
	RectF startRect = new RectF();
	RectF endRect = new RectF();
	RectF clipRect = new RectF();
  RectF boundsRect = new RectF();
  ImageView.ScaleType scaleType;
  float scale;
  protected ZoomState(Parcel paramParcel)
  {
    // The rectangles read from the parcel replace the instances created at declaration.
    this.startRect = ((RectF)paramParcel.readParcelable(RectF.class.getClassLoader()));
    this.endRect = ((RectF)paramParcel.readParcelable(RectF.class.getClassLoader()));
    this.clipRect = ((RectF)paramParcel.readParcelable(RectF.class.getClassLoader()));
    this.boundsRect = ((RectF)paramParcel.readParcelable(RectF.class.getClassLoader()));
    this.scale = paramParcel.readFloat();
    this.angle = paramParcel.readFloat();
    this.scaleType = (ImageView.ScaleType) paramParcel.readSerializable();
  }
  
  public ZoomState(RectF paramRectF1, RectF paramRectF2, RectF paramRectF3, RectF paramRectF4, float paramFloat1, float paramFloat2, ImageView.ScaleType paramScaleType)
  {
    // set copies the values into this object's own rectangles, so later changes to the caller's
    // rectangles do not reach the snapshot.
    this.startRect.set(paramRectF1);
    this.endRect.set(paramRectF2);
    this.clipRect.set(paramRectF3);
    this.boundsRect.set(paramRectF4);
    this.scale = paramFloat1;
    this.scaleType = paramScaleType;
    this.angle = paramFloat2;
  }
  
  float angle;
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeParcelable(this.startRect, paramInt);
    paramParcel.writeParcelable(this.endRect, paramInt);
    paramParcel.writeParcelable(this.clipRect, paramInt);
    paramParcel.writeParcelable(this.boundsRect, paramInt);
    paramParcel.writeFloat(this.scale);
    paramParcel.writeFloat(this.angle);
    // The scale type is written as a serializable enum, not as a parcelable, and is read back with
    // readSerializable.
    paramParcel.writeSerializable(this.scaleType);
  }
  
}
