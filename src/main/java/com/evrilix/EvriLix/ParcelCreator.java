/*
 * Parcelable.Creator for ZoomState. createFromParcel rebuilds one through the ZoomState(Parcel)
 * constructor. newArray allocates a ZoomState array of the requested size with null slots. The
 * typed helpers back the raw-typed interface methods.
 */
package com.evrilix.EvriLix;

import android.os.Parcel;
import android.os.Parcelable;

//Implement Parcelable.Creator interface 
class ParcelCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return parseParcel(source);
    }

    public ZoomState parseParcel(Parcel source)
    {
        return new ZoomState(source);
    }

    @Override
    public Object[] newArray(int size)
    {
     return createArray(size);
    }

    public ZoomState[] createArray(int size)
    {
        return new ZoomState[size];
    }
}
