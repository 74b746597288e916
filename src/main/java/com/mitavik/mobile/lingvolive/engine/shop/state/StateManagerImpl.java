/*
 * Works out one ItemState per package by combining the shop's purchase state, the local file
 * state, and the installation state of the package and of the dictionaries and morphology it
 * needs. getPackageState checks the purchase state first. getStateInner then lets an in-progress
 * installation override the file state. State-changed events go to StateObservers through a
 * StateObservable bound to the main looper, and onInvalidated is forwarded to every attached
 * invalidation listener. A state query can block the calling thread while the package's language
 * direction is loaded.
 */
package com.mitavik.mobile.lingvolive.engine.shop.state;

import android.content.Context;
import android.os.Handler;

import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallationManager;
import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallationStateManager;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionDictionary;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetLocalLangDirectionInteractor;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StateManagerImpl implements StateManager {

    private final ShopStateManagerImpl _shopStateManager = new ShopStateManagerImpl();
    private final LocalFileStateManagerImpl _localFileStateManager = new LocalFileStateManagerImpl();
    private final InstallationStateManager _installationStateManager = new InstallationStateManager();
    private final StateObservable _stateObservable;


    public StateManagerImpl(Context context) {
        // The handler uses the main looper, so a notification raised on another thread is posted
        // to the main thread.
        _stateObservable = new StateObservable(new Handler(context.getMainLooper()));
        // A copy-on-write list makes onInvalidated iterate over a snapshot, so a listener can
        // detach during its callback without breaking the loop.
        mListeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public ItemState getPackageState(String packageId) {
        ShopStateManager.ShopItemState shopItemState = _shopStateManager.getState(packageId);
        // FREE throws IllegalStateException, PURCHASING is reported without looking at files, and
        // any other shop state gives UNKNOWN.
        switch (shopItemState) {
            case PURCHASED:
                return getStateInner(packageId, ShopStateManager.ShopItemState.PURCHASED);
            case NOT_PURCHASED:
                return getStateInner(packageId, ShopStateManager.ShopItemState.NOT_PURCHASED);
            case FREE:
                throw new IllegalStateException("NOTE IS NOT USED");
            case PURCHASING:
                return ItemState.PURCHASING;
            default:
                return ItemState.UNKNOWN;
        }
    }

    private ItemState getStateInner(String packageId, ShopStateManager.ShopItemState shopItemState) {
        LocalFileStateManager.LocalFileState localFileState = _localFileStateManager.getState(packageId);

        // This is checked before the file state, so a package still being installed reads as
        // DOWNLOADING even if its own files are already DOWNLOADED.
        if (isPackageInstalling(packageId)){
            return ItemState.DOWNLOADING;
        }

        // Only PURCHASED and NOT_PURCHASED reach this method. For example, NOT_DOWNLOADED with
        // NOT_PURCHASED gives NOT_DOWNLOADED_NO_LICENSE, and DOWNLOADED with PURCHASED gives
        // DOWNLOADED_ACTIVE.
        switch (localFileState) {
            case NOT_DOWNLOADED:
                if (shopItemState.equals(ShopStateManager.ShopItemState.PURCHASED)) {
                    return ItemState.READY_FOR_DOWNLOADING;
                } else if (shopItemState.equals(ShopStateManager.ShopItemState.NOT_PURCHASED)) {
                    return ItemState.NOT_DOWNLOADED_NO_LICENSE;
                }
            case DOWNLOADED:
                if (shopItemState.equals(ShopStateManager.ShopItemState.PURCHASED)) {
                    return ItemState.DOWNLOADED_ACTIVE;
                } else if (shopItemState.equals(ShopStateManager.ShopItemState.NOT_PURCHASED)) {
                    return ItemState.DOWNLOADED_PASSIVE;
                }
        }
        return ItemState.UNKNOWN;
    }

    @Override
    public void registerStateObserver(StateObserver stateObserver) {
        _stateObservable.registerObserver(stateObserver);
    }

    @Override
    public void unregisterStateObserver(StateObserver stateObserver) {
        _stateObservable.unregisterObserver(stateObserver);
    }

    @Override
    public void notifyStateChanged() {
        _stateObservable.notifyStateChanged();
    }

    private List<StateManager.OnInvalidationListener> mListeners;

    @Override
    public void attachInvalidationListener(StateManager.OnInvalidationListener listener) {
        // Attaching the same listener twice makes it run twice per invalidation; detaching removes
        // one occurrence.
        mListeners.add(listener);
    }

    @Override
    public void detachInvalidationListener(StateManager.OnInvalidationListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onInvalidated() {
        for (StateManager.OnInvalidationListener listener : mListeners) {
            listener.onInvalidated();
        }
    }

    private boolean isPackageInstalling(String packageId){
        if (_installationStateManager.hasPackageId(packageId)) return true;
        // The lookup runs on IO schedulers, but toBlocking makes the caller wait for the first
        // result, and false is used if nothing is emitted.
        return new GetLocalLangDirectionInteractor().get(packageId)
                .compose(RxTransformers.applyIoSchedulers())
                .map(x -> {
                    boolean isInstalling = false;
                    // The result is true only when at least one dictionary or morphology is
                    // installing and every component not installing is already DOWNLOADED. For
                    // example, with dictionary A installing and dictionary B and the morphology
                    // downloaded, the result is true. If B were neither installing nor downloaded,
                    // it would be false. An empty dictionary list gives false.
                    for (LDirectionDictionary dictionary : x.getDictionaryList()) {
                        String dictId = dictionary.getId();
                        if (_installationStateManager.getInstallationState(dictId) == InstallationStateManager.InstallationState.NOT_INSTALLING){
                            if (_localFileStateManager.getState(dictId) != LocalFileStateManager.LocalFileState.DOWNLOADED){
                                return false;
                            }
                        } else {isInstalling = true;}

                        int fromMorfId = dictionary.getFrom();
                        // The source-language morphology is looked up under the string form of its
                        // numeric id, and is skipped when InstallationManager reports it as not
                        // supported.
                        if (!InstallationManager.isNotSupportedMorphology(fromMorfId)){
                            String morfId = Integer.toString(fromMorfId);
                            if (_installationStateManager.getInstallationState(morfId) == InstallationStateManager.InstallationState.NOT_INSTALLING){
                                if (_localFileStateManager.getState(morfId) != LocalFileStateManager.LocalFileState.DOWNLOADED){
                                    return false;
                                }
                            } else {isInstalling = true;}
                        }
                    }
                    return isInstalling;
                }).toBlocking().firstOrDefault(false);
    }
}
