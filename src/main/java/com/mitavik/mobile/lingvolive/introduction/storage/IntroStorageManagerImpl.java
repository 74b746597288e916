/*
 * Stores the current state tag under the compulsory. prefixed key, where an empty string means no
 * saved state yet. Saving AuthorizedState also marks the intro passed.
 */
package com.mitavik.mobile.lingvolive.introduction.storage;

import com.mitavik.mobile.lingvolive.introduction.state.AuthorizedState;

public class IntroStorageManagerImpl extends IntroStorageManagerBase {

    private static final String KEY_CURRENT_STATE = "current_state";

    @Override
    protected void initImpl() {
        //nothing to do
    }

    @Override
    public String getCurrentStateTag() {
        return mStorage.get(String.format("%s%s", "compulsory.", KEY_CURRENT_STATE), "");
    }

    @Override
    public void setCurrentStateTag(String tag) {
        if(tag.equals(AuthorizedState.TAG)) setIntroPassed();
        mStorage.put(String.format("%s%s", "compulsory.", KEY_CURRENT_STATE), tag);
    }

    @Override
    protected void onCompulsoryRegistrationFlagChanged(boolean newFlag) {
        // Clears both the tag and the passed flag, so IntroStateManagerImpl then sees no saved tag
        // and picks its start state again.
        if(newFlag) clearStorage();
    }

    private void clearStorage() {
        mStorage.put(String.format("%s%s", "compulsory.", KEY_CURRENT_STATE), "");
        resetIntroPassed();
    }
}
