/*
 * Reads and writes the state tag under the legacy. prefixed key and fills it once on construction.
 * It uses AuthorizedState if the intro was passed, otherwise the saved legacy tag, otherwise a tag
 * derived from PreferencesUtils.isIntroNeeded.
 */
package com.mitavik.mobile.lingvolive.introduction.storage;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.introduction.state.AuthorizedState;
import com.mitavik.mobile.lingvolive.introduction.state.FirstLaunchState;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;

public class IntroStorageManagerOriginalImpl extends IntroStorageManagerBase {

    private static final String KEY_CURRENT_STATE = "current_state";

    @Override
    protected void initImpl() {
        String tag;
        // The passed flag overrides any saved tag, so a passed intro always yields AuthorizedState
        // here.
        if(getIntroPassed()) {
            tag = AuthorizedState.TAG;
        } else {
            tag = mStorage.get(String.format("%s%s", "legacy.", KEY_CURRENT_STATE), "");
            if (tag.equals("")) {
                tag = migrateFromLegacy();
            }
        }

        // Writing the tag back even when unchanged re-marks the intro passed when the tag is
        // AuthorizedState.
        setCurrentStateTag(tag);
    }

    @Override
    protected void onCompulsoryRegistrationFlagChanged(boolean newFlag) {
        //nothing to do
    }

    @Override
    public String getCurrentStateTag() {
        return mStorage.get(String.format("%s%s", "legacy.", KEY_CURRENT_STATE), "");
    }

    @Override
    public void setCurrentStateTag(String tag) {
        if(tag.equals(AuthorizedState.TAG)) setIntroPassed();
        mStorage.put(String.format("%s%s", "legacy.", KEY_CURRENT_STATE), tag);
    }

    private String migrateFromLegacy() {
        // If the intro is still needed the tag is FirstLaunchState; otherwise the user is treated
        // as already authorized.
        return PreferencesUtils.isIntroNeeded(LingvoLiveApplication.getContext()) ? FirstLaunchState.TAG : AuthorizedState.TAG;
    }
}
