/*
 * Lookup table of parts of speech, loaded per locale from the "parts_of_speech" server data.
 * createInstance keeps one shared instance, under the name "partofspeeches". The public @Inject
 * constructor also lets an injector build separate instances.
 */
package com.mitavik.mobile.lingvolive.data;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.utils.ServerData;

import java.util.Map;

import javax.inject.Inject;

public class PartOfSpeechData extends AbstractData {

    private static PartOfSpeechData sInstance;

    @Inject
    public PartOfSpeechData(String name) {
        super(name);
    }

    public static PartOfSpeechData createInstance() {
        if(sInstance == null) {
            sInstance = new PartOfSpeechData("partofspeeches");
        }
        return sInstance;
    }

    /**
     * Throws NullPointerException until createInstance has run.
     */
    public static PartOfSpeechData getInstance() {
        if(sInstance == null) {
            throw new NullPointerException("PartOfSpeechData instance is null");
        }
        return sInstance;
    }

    @Override
    protected Map<String, ItemData[]> getDefaultData() {
        return ServerData.get(LingvoLiveApplication.getContext(), "parts_of_speech");
    }
}
