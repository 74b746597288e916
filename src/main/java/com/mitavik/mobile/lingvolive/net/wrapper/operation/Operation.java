/*
 * Holds one step of a sequence: a type, its order, an id that is set later, and a recreate flag.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import android.support.annotation.NonNull;

/**
 * The public constructor takes the step's order; its id stays -1 until setId gives it one.
 */
public class Operation<T extends BaseOperationHelper.TypeInterface> {
    private T mType;
    private int mOrder;
    private int mId;
    private boolean mIsRecreate;

    private Operation(@NonNull T type, int order, int id) {
        mType = type;
        mOrder = order;
        mId = id;
        // Every new step starts with the recreate flag on; only setIsRecreate turns it off.
        mIsRecreate = true;
    }

    public Operation(@NonNull T type, int order) {
        this(type, order, -1);
    }

    public void setIsRecreate(boolean isRecreate) {
        mIsRecreate = isRecreate;
    }

    public T getType() {
        return mType;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getOrder() {
        return mOrder;
    }

    public boolean isRecreate() {
        return mIsRecreate;
    }
}
