package com.mitavik.mobile.lingvolive.mt.model;

import com.mitavik.mobile.lingvolive.R;

import android.util.SparseIntArray;

public class MtSourceToImageMapper {

    SparseIntArray mArray = new SparseIntArray(4);

    public MtSourceToImageMapper() {
        mArray.put(1, R.drawable.ic_mt_source_1);
        mArray.put(3, R.drawable.ic_mt_source_3);

    }

    public int map(int source){
        return mArray.get(source);
    }
}
