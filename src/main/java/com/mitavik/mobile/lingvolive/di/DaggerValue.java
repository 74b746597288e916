/*
 * Pairs a cached subcomponent with a count of its current holders; DaggerComponent changes the
 * count through incCount and decCount.
 */
package com.mitavik.mobile.lingvolive.di;

import android.support.annotation.NonNull;

class DaggerValue {

    @NonNull
    private final DaggerComponentListener mDaggerComponent;
    /**
     * Starts at 0; DaggerComponent increments it right after construction.
     */
    private int mCount;

    DaggerValue(@NonNull DaggerComponentListener daggerComponent) {
        mDaggerComponent = daggerComponent;
    }

    @NonNull
    DaggerComponentListener getDaggerComponent() {
        return mDaggerComponent;
    }

    int getCount() {
        return mCount;
    }

    void incCount() {
        mCount++;
    }

    void decCount() {
        mCount--;
    }

    /**
     * Equality and hash use only the component and ignore the count.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DaggerValue value = (DaggerValue) o;

        return mDaggerComponent.equals(value.mDaggerComponent);
    }

    @Override
    public int hashCode() {
        return mDaggerComponent.hashCode();
    }
}
