package com.mitavik.mobile.lingvolive.mt.rest.tkn;

public interface Tkn {
    String get();
}
