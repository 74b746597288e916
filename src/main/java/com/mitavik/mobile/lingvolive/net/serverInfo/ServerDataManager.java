/*
 * Lazily created singleton that sets up four data holders when it is built and then acts as the
 * result callback for an IndependentOperationQueueExecutor. Each callback is passed on to
 * mListener only when a listener is set and the executor is not in silent mode, so silent runs
 * finish without the listener ever hearing of them. Whatever the outcome, the executor is cleared
 * afterwards, which empties its queue and result for the next run.
 */
package com.mitavik.mobile.lingvolive.net.serverInfo;

import com.mitavik.mobile.lingvolive.data.ComplainTypeData;
import com.mitavik.mobile.lingvolive.data.GenderData;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.data.TopicData;
import com.mitavik.mobile.lingvolive.net.wrapper.IndependentOperationQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;

public class ServerDataManager implements ResultCallbacks {
    private static ServerDataManager sInstance;
    private IndependentOperationQueueExecutor mExecutor;

    private ResultCallbacks mListener;

    private boolean isInitialized;

    /**
     * Private, so createInstance is the only way in; it triggers the four createInstance calls
     * below.
     */
    private ServerDataManager() {
        GenderData.createInstance();
        TopicData.createInstance();
        PartOfSpeechData.createInstance();
        ComplainTypeData.createInstance();

        isInitialized = false;

    }

    public static void createInstance() {
        // There is no locking, so this is only single-instance when called from one thread; later
        // calls do nothing.
        if(sInstance == null) sInstance = new ServerDataManager();
    }

    @Override
    public void onSuccess() {
        // The two conditions are checked in order, so mListener must be set before mExecutor's
        // silent flag is read.
        if (mListener != null && !mExecutor.getIsSilentMode()) {
            mListener.onSuccess();
        }

        // Clearing after every outcome drops leftover operations and hides progress, so the next
        // batch starts empty.
        mExecutor.clear();
    }

    @Override
    public void onError(int errorCode, int errorResId) {
        if (mListener != null && !mExecutor.getIsSilentMode()) {
            mListener.onError(errorCode, errorResId);
        }

        // Same rule as onSuccess: clear the executor whether or not the listener was told.
        mExecutor.clear();
    }

    @Override
    public void onError(ErrorType type) {
        if (mListener != null && !mExecutor.getIsSilentMode()) {
            mListener.onError(type);
        }

        mExecutor.clear();
    }
}
