package com.mitavik.mobile.lingvolive.mt.model.entity;

public class TranslationResponse {

    private Integer Engine;

    private Data data;

    public Data getData() {
        return data;
    }

    public Integer getEngine() {
        return Engine;
    }
}
