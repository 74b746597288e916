/*
 * Runs an in-app-billing action and turns selected runtime failures into an error result that is
 * handed to a callback.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.util;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.IabResult;
import com.mitavik.mobile.lingvolive.utils.ProcOne;

public class IabUtils {

    /**
     * Only IllegalStateException and NullPointerException are caught; any other exception
     * propagates to the caller. When the runnable succeeds, the callback is never invoked.
     */
    public static void executeSafe(Runnable runnable, ProcOne<IabResult> errorConsumer) {
        try {
            runnable.run();
        } catch (IllegalStateException | NullPointerException expected) {
            // Report the failure through the callback instead of crashing
            errorConsumer.invoke(new IabResult(-1008, null));
        }
    }

}
