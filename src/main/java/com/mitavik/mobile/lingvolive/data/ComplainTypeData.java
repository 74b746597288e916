/*
 * Singleton lookup table of complaint causes, loaded per locale from the "complaint_causes" server
 * data. createInstance must run before getInstance, which otherwise throws NullPointerException.
 */
package com.mitavik.mobile.lingvolive.data;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.utils.ServerData;

import java.util.Map;

public class ComplainTypeData extends AbstractData{

    private static ComplainTypeData sInstance;


    protected ComplainTypeData(String name) {
        super(name);
    }

    public static ComplainTypeData createInstance() {
        if(sInstance == null) {
            // Only the first call creates the instance, and every later call returns the same
            // object.
            sInstance = new ComplainTypeData("complainTypes");
        }
        return sInstance;
    }

    public static ComplainTypeData getInstance() {
        if(sInstance == null) {
            throw new NullPointerException("ComplainTypeData instance is null");
        }
        return sInstance;
    }

    @Override
    protected Map<String, ItemData[]> getDefaultData() {
        return ServerData.get(LingvoLiveApplication.getContext(), "complaint_causes");
    }

}
