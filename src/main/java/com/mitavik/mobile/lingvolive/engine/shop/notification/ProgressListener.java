/*
 * Callbacks keyed by a dictionary URI that report the start of a package or sound download, byte
 * progress for one of its files, and the download's completion or failure.
 */
package com.mitavik.mobile.lingvolive.engine.shop.notification;

import android.app.PendingIntent;

import java.util.Collection;

public interface ProgressListener {
    void onStartPackageInstall(String dictionaryUri, Collection<String> fileUrls, String downloadTitle, PendingIntent pendingIntent);

    void onStartSoundInstall(String dictionaryUri, String downloadTitle, PendingIntent pendingIntent);

    void setProgress(String dictionaryUri, String soundUri, int downloadedPart, int fullSize);

    void onInstallationFinished(String dictionaryUri);

    void onInstallationError(String dictionaryUri);
}
