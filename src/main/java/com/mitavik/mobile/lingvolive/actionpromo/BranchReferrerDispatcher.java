/*
 * Keeps four sets of listeners: referrer id changes, promo code activation, activation outcome and
 * store deep links. attachListener and detachListener overloads pick the set by the listener's
 * type. Notifications go out only for referrer id changes and activation success or failure. The
 * promo code set is only stored, and the deep link set is only queried by hasAttachListener. Every
 * method is synchronized on the instance, so one thread cannot change a set while another walks
 * it.
 */
package com.mitavik.mobile.lingvolive.actionpromo;

import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.actionpromo.promocode.PromocodeActivationHandler;
import com.mitavik.mobile.lingvolive.actionpromo.referrer.ActivationManagerImpl;
import com.mitavik.mobile.lingvolive.store.DeeplinkStoreHandler;
import com.annimon.stream.Stream;

import java.util.HashSet;
import java.util.Set;

public class BranchReferrerDispatcher {
    /**
     * Sets hold each listener once: attaching the same one twice keeps a single entry, and one
     * detach removes it.
     */
    private Set<BranchManager.BranchManagerListener> mBranchManagerListeners = new HashSet<>();
    private Set<ActivationManagerImpl.ActivationManagerListener> mActivationManagerListeners = new HashSet<>();
    private Set<PromocodeActivationHandler.BranchPromocodeListener> mBranchPromocodeListeners = new HashSet<>();
    private Set<DeeplinkStoreHandler.DeeplinkStoreListener> mDeeplinkStoreListeners = new HashSet<>();

    public synchronized void attachListener(DeeplinkStoreHandler.DeeplinkStoreListener listener) {
        mDeeplinkStoreListeners.add(listener);
    }

    public synchronized void detachListener(DeeplinkStoreHandler.DeeplinkStoreListener listener) {
        mDeeplinkStoreListeners.remove(listener);
    }

    /**
     * True while at least one deep link store listener is attached.
     */
    public synchronized boolean hasAttachListener() {
        return !mDeeplinkStoreListeners.isEmpty();
    }

    public synchronized void attachListener(PromocodeActivationHandler.BranchPromocodeListener listener) {
        mBranchPromocodeListeners.add(listener);
    }

    public synchronized void detachListener(PromocodeActivationHandler.BranchPromocodeListener listener) {
        mBranchPromocodeListeners.remove(listener);
    }

    public synchronized void attachListener(BranchManager.BranchManagerListener listener) {
        mBranchManagerListeners.add(listener);
    }

    public synchronized void detachListener(BranchManager.BranchManagerListener listener) {
        mBranchManagerListeners.remove(listener);
    }

    public synchronized void notifyReferrerIdChanged(String referrerId) {
        // Each listener is called while the dispatcher's lock is held, in HashSet order, which has
        // no fixed sequence.
        Stream.of(mBranchManagerListeners)
                .forEach(listener -> listener.onReferrerIdChange(referrerId));
    }

    public synchronized void attachListener(ActivationManagerImpl.ActivationManagerListener listener) {
        mActivationManagerListeners.add(listener);
    }

    public synchronized void detachListener(ActivationManagerImpl.ActivationManagerListener listener) {
        mActivationManagerListeners.remove(listener);
    }

    public synchronized void notifyActivationSuccess() {
        // Every attached activation listener gets onActivationSuccess; notifyActivationFailure
        // below does the same with onActivationFailure.
        Stream.of(mActivationManagerListeners)
                .forEach(ActivationManagerImpl.ActivationManagerListener::onActivationSuccess);
    }

    public synchronized void notifyActivationFailure() {
        Stream.of(mActivationManagerListeners)
                .forEach(ActivationManagerImpl.ActivationManagerListener::onActivationFailure);
    }
}
