/*
 * Singleton table of topics, loaded per locale from the "domains" server data. The constructor is
 * private, so createInstance is the only way to obtain an instance. It must run before
 * getInstance.
 */
package com.mitavik.mobile.lingvolive.data;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.utils.ServerData;

import java.util.Map;

public class TopicData extends AbstractData {

    private static TopicData sInstance;

    private TopicData(String name) {
        super(name);
    }

    public static TopicData createInstance() {
        if (sInstance == null) {
            sInstance = new TopicData("topics");
        }
        return sInstance;
    }

    public static TopicData getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("TopicData instance is null");
        }
        return sInstance;
    }

    @Override
    protected Map<String, ItemData[]> getDefaultData() {
        return ServerData.get(LingvoLiveApplication.getContext(), "domains");
    }
}
