package com.mitavik.mobile.lingvolive.mt.model.entity;

import java.util.ArrayList;
import java.util.List;

public class Data {

    private List<Translation> translations;

    public Data() {
        translations = new ArrayList<>();
    }

    public List<Translation> getTranslations() {
        return translations;
    }
}
