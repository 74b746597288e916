/*
 * Opens the store screen when an open-store deep link is active, tied to the host activity's
 * lifecycle. The constructor injects the link manager and dispatcher. onStart and onResume attach
 * the listener to the dispatcher and check the manager at once, and onPause detaches it. Either
 * path, a direct check or the dispatcher calling the listener, ends in showStore, which starts the
 * store and clears the flag so the same link does not open it again.
 */
package com.mitavik.mobile.lingvolive.store;

import android.app.Activity;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;

import javax.inject.Inject;

public class DeeplinkStoreHandler {

    /**
     * Created by the field initializer before the constructor body runs, but showStore reads
     * mActivity only when the listener is called, after the constructor has set it.
     */
    private DeeplinkStoreListener mDeeplinkStoreListener = () -> {
        showStore();
    };
    @Inject
    BranchManager branchManager;
    @Inject
    BranchReferrerDispatcher dispatcher;
    private Activity mActivity;

    public DeeplinkStoreHandler(Activity activity) {
        // Must run first: branchManager and dispatcher stay null until this call fills them.
        LingvoLiveApplication.app()
                .getGraph()
                .inject(this);
        mActivity = activity;
    }

    private void checkPromocodeFromBranch() {
        Logger.d("", "DEEPLINK: checkPromocodeFromBranch = " + branchManager.hasActiveOpenStoreLink());
        // Covers a link activated while no listener was attached, for example between onPause and
        // onResume.
        if (branchManager.hasActiveOpenStoreLink()) {
            mDeeplinkStoreListener.onDeeplinkStoreRegistered();
        }
    }


    public void onStart() {
        Logger.d("", "DEEPLINK: onStart");
        dispatcher.attachListener(mDeeplinkStoreListener);
        checkPromocodeFromBranch();
    }

    public void onResume() {
        Logger.d("", "DEEPLINK: onResume");
        // The check avoids attaching a second time after onStart has already attached.
        if (!dispatcher.hasAttachListener()) {
            dispatcher.attachListener(mDeeplinkStoreListener);
        }
        checkPromocodeFromBranch();
    }


    public void onPause() {
        Logger.d("", "DEEPLINK: onPause");
        dispatcher.detachListener(mDeeplinkStoreListener);
    }

    public void activateOpenStoreLink() {
        branchManager.activateOpenStoreLink();
    }

    private void showStore() {
        Logger.d("", "DEEPLINK: showStore");
        StoreActivity.start(mActivity, 1);
        // Cleared after the store is started, so a later check in onResume finds no active link
        // and does not open it twice.
        branchManager.deactivateOpenStoreLink();
    }

    public interface DeeplinkStoreListener {
        void onDeeplinkStoreRegistered();
    }
}
