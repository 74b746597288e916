/*
 * Base for intro storage over a key-value store named intro. The constructor forces the compulsory
 * registration flag to true, notifies the subclass if the flag was false before, then runs
 * initImpl. It also reads and writes the passed flag.
 */
package com.mitavik.mobile.lingvolive.introduction.storage;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.storage.Storage;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;

public abstract class IntroStorageManagerBase implements IntroStorageManager {

    /**
     * Field initializers run before the constructor body, so init can already use this store.
     */
    protected Storage mStorage = new StorageImpl(LingvoLiveApplication.getContext(), "intro");

    public IntroStorageManagerBase() {
        init();
    }

    private void init() {
        boolean originalSetting = getIsCompulsoryRegistrationFlag();
        setIsCompulsoryRegistrationFlag(true);
        // The flag defaults to true, so the callback fires only when a stored false is found.
        if (!originalSetting) {
            onCompulsoryRegistrationFlagChanged(true);
        }
        initImpl();
    }

    protected boolean getIntroPassed() {return mStorage.get("passed", false);}

    protected void setIntroPassed() {
        mStorage.put("passed", true);
    }

    protected void resetIntroPassed() {
        mStorage.put("passed", false);
    }

    private boolean getIsCompulsoryRegistrationFlag() {
        return mStorage.get("compulsory_reg", true);
    }

    private void setIsCompulsoryRegistrationFlag(boolean flag) {
        mStorage.put("compulsory_reg", flag);
    }

    protected abstract void onCompulsoryRegistrationFlagChanged(boolean newFlag);
    protected abstract void initImpl();
}
