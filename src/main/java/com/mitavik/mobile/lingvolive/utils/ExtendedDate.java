package com.mitavik.mobile.lingvolive.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * Date that can be parceled.
 * Also can be created with null Date to mark it as INFINITE
 */
public class ExtendedDate extends Date implements Parcelable, Serializable, Cloneable {

	/**
	 * Only the constructor that takes a null Date sets this. Such dates hold Long.MAX_VALUE.
	 */
	private boolean mIsInfinite = false;

	public ExtendedDate() {
		super();
	}

	public ExtendedDate(long date) {
		super(date);
	}

	protected ExtendedDate(Parcel in) {
		// Read order must match writeToParcel: the flag byte first, then the time.
		mIsInfinite = in.readByte() != 0;
		setTime(in.readLong());
	}

	public static final Creator<ExtendedDate> CREATOR = new Creator<ExtendedDate>() {
		@Override public ExtendedDate createFromParcel(Parcel in) {
			return new ExtendedDate(in);
		}

		@Override public ExtendedDate[] newArray(int size) {
			return new ExtendedDate[size];
		}
	};

	public ExtendedDate(Date date) {
		// Passing 0 avoids reading the clock. The time is always overwritten below.
		super(0);    //hack to avoid creation Date.now for infinite case
		if (date == null) {
			mIsInfinite = true;
			setTime(Long.MAX_VALUE);
		} else {
			setTime(date.getTime());
		}
	}

	public boolean isInfinite() {
		return mIsInfinite;
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel parcel, int i) {
		parcel.writeByte((byte) (mIsInfinite ? 1 : 0));
		parcel.writeLong(getTime());
	}
}
