package com.mitavik.mobile.lingvolive.mt.model.entity;

public class Translation {

    private String translatedText;

    public String getTranslatedText() {
        return translatedText;
    }

}
