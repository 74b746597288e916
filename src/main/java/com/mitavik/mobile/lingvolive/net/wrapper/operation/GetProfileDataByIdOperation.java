/*
 * Picks, at construction, between the own-profile operation and the user-data operation by
 * comparing id with the Profile singleton's id, then delegates to it.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.model.profile.Profile;

public class GetProfileDataByIdOperation extends BasicNetworkOperation<String> {

    private BasicNetworkOperation<String> mActualOperation;

    public GetProfileDataByIdOperation(String tag, String id) {
        super(tag);
        // id must not be null.
        if (id.equals(Profile.getInstance().getId())) {
            mActualOperation = new GetActualProfileOperation(tag);
        } else {
            mActualOperation = new GetUserDataOperation(tag, id);
        }
        setResultHandler(mActualOperation.getResultHandler());
    }

    @Override
    public void execute() {
        // Copies the listener from this operation's handler onto the delegate's handler before
        // running it.
        mActualOperation.getResultHandler().setListener(getResultHandler().getListener());
        mActualOperation.execute();
    }
}
