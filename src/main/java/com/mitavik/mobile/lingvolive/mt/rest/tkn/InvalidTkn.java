package com.mitavik.mobile.lingvolive.mt.rest.tkn;

public class InvalidTkn implements Tkn {

    @Override
    public String get() {
        return "invalid";
    }
}
