/*
 * Parcelable creator that rebuilds SeekBarPreference.SavedState from a parcel and makes arrays of
 * that type of the requested size.
 */
package com.belrivel.android.vaccine.activity;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator {
	public SeekBarPreference.SavedState createFromParcel(Parcel in) {
		return new SeekBarPreference.SavedState(in);
	}

	@Override
	public SeekBarPreference.SavedState[] newArray(int size) {
		return new SeekBarPreference.SavedState[size];
	}
}
