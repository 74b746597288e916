/*
 * Builds the Intents that announce the install stages of one direction: unpack failure, missing
 * file, broken connection, start and finish. Every factory takes the same steps. It creates an
 * Intent with its own action string and puts the direction id under the single extra key. The
 * listener interface has one callback for each of these five actions. Only the start action is
 * public, so code outside this class can match that action directly, while the other action
 * strings stay private.
 */
package com.mitavik.mobile.lingvolive.engine.shop.installer;

import android.content.Intent;
import android.support.annotation.NonNull;

public class DirectionInstallAgent {
    private static final String ACTION_UNPACK_FAILED = "com.mitavik.mobile.lingvo.ACTION_UNPACK_FAILED";
    private static final String ACTION_FILE_NOT_FOUND = "com.mitavik.mobile.lingvo.ACTION_FILE_NOT_FOUND";
    private static final String ACTION_CONNECTION_BROKEN = "com.mitavik.mobile.lingvo.ACTION_CONNECTION_BROKEN";
    private static final String ACTION_DIRECTION_INSTALLED = "com.mitavik.mobile.lingvo.ACTION_DIRECTION_INSTALLED";
    public static final String ACTION_DIRECTION_START_INSTALL = "com.mitavik.mobile.lingvo.ACTION_DIRECTION_START_INSTALL";

    /**
     * Shared extra key under which every factory below stores the direction id, so whoever reads
     * any of these Intents finds the id in the same place.
     */
    private static final String EXTRA_DIRECTION_ID = "extra_direction_id";

    /**
     * One callback per action string above, each receiving the direction id carried by the
     * matching Intent.
     */
    public interface DirectionInstallListener {
        void onUnpackFailed(String directionId);
        void onFileNotFound(String directionId);
        void onConnectionBroken(String directionId);
        void onDirectionInstalled(String directionId);
        void onDirectionStartInstall(String directionId);
    }

    /**
     * The id is passed through unchanged, and the annotation requires it to be non-null.
     */
    public static Intent createUnpackFailedEvent(@NonNull String directionId) {
        Intent result = new Intent(ACTION_UNPACK_FAILED);
        result.putExtra(EXTRA_DIRECTION_ID, directionId);
        return result;
    }

    public static Intent createFileNotFoundEvent(@NonNull String directionId) {
        Intent result = new Intent(ACTION_FILE_NOT_FOUND);
        result.putExtra(EXTRA_DIRECTION_ID, directionId);
        return result;
    }

    public static Intent createConnectionBrokenEvent(@NonNull String directionId) {
        Intent result = new Intent(ACTION_CONNECTION_BROKEN);
        result.putExtra(EXTRA_DIRECTION_ID, directionId);
        return result;
    }

    /**
     * Uses the public start action, the one action constant visible outside this class.
     */
    public static Intent createInstallStartEvent(@NonNull String directionId) {
        Intent result = new Intent(ACTION_DIRECTION_START_INSTALL);
        result.putExtra(EXTRA_DIRECTION_ID, directionId);
        return result;
    }

    public static Intent createInstalledEvent(@NonNull String directionId) {
        Intent result = new Intent(ACTION_DIRECTION_INSTALLED);
        result.putExtra(EXTRA_DIRECTION_ID, directionId);
        return result;
    }
}
