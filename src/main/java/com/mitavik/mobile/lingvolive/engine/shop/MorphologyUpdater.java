/*
 * Offers, at most once per process, to reinstall downloaded morphology files when the version
 * saved in default shared preferences differs from the current one. updateMorphologiesIfNeeded
 * checks offline access, the saved version and a session flag. It then collects an item for each
 * local direction whose source language is supported and whose file is in the DOWNLOADED state. If
 * the list is not empty, a confirm dialog appears, and accepting marks each item NOT_DOWNLOADED
 * and starts its install. markInstalledMorphologiesAsActual saves the current version so later
 * checks pass.
 */
package com.mitavik.mobile.lingvolive.engine.shop;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallQueueItem;
import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallationManager;
import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallerService;
import com.mitavik.mobile.lingvolive.engine.shop.state.LocalFileStateManager;
import com.mitavik.mobile.lingvolive.engine.shop.state.LocalFileStateManagerImpl;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetLocalLangDirectionsInteractor;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MorphologyUpdater {

    //region Constants
    private static String preferenceKeyMorphologyVersion = "preferenceKeyMorphologyVersion";
    /**
     * Compared as a string, so only exact text counts. For example, with nothing saved the default
     * "61" is read, does not equal "84", and the update is offered.
     */
    private static String morphologyVersion = "84";
    private static final String defaultMorphologyVersion = "61";
    /**
     * Static, so it lasts for the process; either dialog button sets it false and nothing here
     * sets it back.
     */
    private static boolean toSuggestMorphologyUpdateInCurrentSession = true;

    //endregion

    //region Методы
    public static void updateMorphologiesIfNeeded(@NonNull final Activity activity) {
        if (!PremuimBanner.getInstance().hasOfflineAccess())
            return;

        if (installedMorphologiesAreActual(activity))
            return;

        if (!toSuggestMorphologyUpdateInCurrentSession)
            return;

        // One manager is shared by the map step and the OK handler, so the states that are read
        // and written go through the same instance.
        final LocalFileStateManagerImpl localFileStateManager = new LocalFileStateManagerImpl();

        new GetLocalLangDirectionsInteractor().get()
                .compose(RxTransformers.applyIoSchedulers())
                .map(directionList -> {
                    List<InstallQueueItem> morphologyItems = new ArrayList<>();
                    for (LDirectionItem directionItem : directionList.getDirectionItemList()) {
                        // Source languages flagged by InstallationManager as unsupported get no
                        // item.
                        if (!InstallationManager.isNotSupportedMorphology(directionItem.getFrom())) {
                            // Built from the direction's source language and id; only items whose
                            // state is DOWNLOADED are kept, so morphologies that are not on the
                            // device are never offered.
                            InstallQueueItem morphologyItem = InstallQueueItem.makeMorphology(directionItem.getFrom(), directionItem.getId());
                            LocalFileStateManager.LocalFileState morphologyState = localFileStateManager.getState(morphologyItem.getId());
                            if (morphologyState == LocalFileStateManager.LocalFileState.DOWNLOADED)
                                morphologyItems.add(morphologyItem);
                        }
                    }
                    return morphologyItems;
                })
                .subscribe(morphologyItems -> {
                    // An empty list shows no dialog and leaves the session flag true, so a later
                    // call checks again.
                    if (morphologyItems.size() != 0) {
                        Dialog.newConfirmDialogBuilder(activity)
                                .setOnDialogListener(new OnConfirmDialogListener() {
                                    @Override
                                    public void onCancelDialog(DialogFragment dialog) {
                                        // Declining also silences the prompt for the rest of the
                                        // session, even though the saved version stays old.
                                        toSuggestMorphologyUpdateInCurrentSession = false;
                                    }

                                    @Override
                                    public void onOkDialog(DialogFragment dialog) {
                                        toSuggestMorphologyUpdateInCurrentSession = false;
                                        for (InstallQueueItem item : morphologyItems) {
                                            // Each item is reset to NOT_DOWNLOADED before its
                                            // install starts; the saved version is not changed
                                            // here.
                                            localFileStateManager.setState(item.getId(), LocalFileStateManager.LocalFileState.NOT_DOWNLOADED);
                                            InstallerService.installMorphology(activity, item.getId(), item.getPackageId());
                                        }
                                    }
                                })
                                .setTitleResourcesId(R.string.missed_morhpology)
                                .setMessageResourcesId(R.string.morphology_update)
                                .setNegativeButtonTextResourcesId(R.string.no)
                                .setPositiveButtonTextResourcesId(R.string.yes_update)
                                .show(activity);
                    }
                });
    }

    /**
     * True only when the saved string equals the current version; when nothing is saved, the
     * default is compared instead.
     */
    private static boolean installedMorphologiesAreActual(@NonNull Activity context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String savedMorphologyVersion = sharedPreferences.getString(preferenceKeyMorphologyVersion, defaultMorphologyVersion);
        return morphologyVersion.equals(savedMorphologyVersion);
    }

    /**
     * Saves with apply, which writes asynchronously; from then on updateMorphologiesIfNeeded
     * returns at the version check.
     */
    public static void markInstalledMorphologiesAsActual(@NonNull Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString(preferenceKeyMorphologyVersion, morphologyVersion).apply();
    }

    //endregion
}
