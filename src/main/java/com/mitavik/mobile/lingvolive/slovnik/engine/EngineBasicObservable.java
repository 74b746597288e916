/*
 * Owns one lazily created EngineApplication for a Context. create builds and starts it only when
 * none exists. terminate shuts it down and clears the field, so a later create starts a fresh one.
 */
package com.mitavik.mobile.lingvolive.slovnik.engine;

import android.content.Context;

import com.mitavik.mobile.lingvolive.engine.app.EngineApplication;

public class EngineBasicObservable {

    protected EngineApplication mEngineApplication;
    protected Context mContext;

    public EngineBasicObservable(Context context) {
        mContext = context;
    }

    public void terminate() {
        if (mEngineApplication != null) {
            mEngineApplication.onTerminate();
            mEngineApplication = null;
        }
    }

    /**
     * Synchronized so two threads calling create at once cannot both see null and build two
     * applications.
     */
    public synchronized void create() {
        if (mEngineApplication == null) {
            mEngineApplication = new EngineApplication();
            mEngineApplication.onCreate(mContext);
        }
    }
}
