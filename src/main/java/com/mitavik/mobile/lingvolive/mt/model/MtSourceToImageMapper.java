package com.mitavik.mobile.lingvolive.mt.model;

import android.util.SparseIntArray;

public class MtSourceToImageMapper {

    SparseIntArray mArray = new SparseIntArray(4);

    public MtSourceToImageMapper() {
        mArray.put(1, 2131231016);
        mArray.put(3, 2131231017);

    }

    public int map(int source){
        return mArray.get(source);
    }
}
