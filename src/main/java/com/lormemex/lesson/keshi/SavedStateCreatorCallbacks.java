/*
 * Creator callbacks that rebuild VerticalViewPager.SavedState from a Parcel, passing the class
 * loader along, and allocate typed arrays of it. Each Object-returning interface method delegates
 * to a typed helper.
 */
package com.lormemex.lesson.keshi;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreatorCallbacks implements ParcelableCompatCreatorCallbacks {
	SavedStateCreatorCallbacks() {
		super();
	}

	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader classloader) {
		return createItem(parcel, classloader);
	}

	public VerticalViewPager.SavedState createItem(Parcel parcel, ClassLoader classloader) {
		return new VerticalViewPager.SavedState(parcel, classloader);
	}

	@Override
	public Object[] newArray(int i) {
		return newItemArray(i);
	}

	public VerticalViewPager.SavedState[] newItemArray(int i) {
		// Returns an array of i null slots for the parceling code to fill.
		return new VerticalViewPager.SavedState[i];
	}
}
