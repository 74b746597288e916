/*
 * Tracks sync progress with two process-wide atomic flags, one for whether a sync is running and
 * one for whether server results may be saved, shared by every instance and the static launchers.
 * Each instance also keeps its own sync type and reported status. setType ties them together:
 * TYPE_NONE clears the running flag and resets the status, and any other type marks the status as
 * running.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.service;

import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("WeakerAccess")
public class SyncState {
    private static volatile AtomicBoolean sIsRun = new AtomicBoolean(false);
    /**
     * Starts true, so results are saved until a launcher passes false.
     */
    private static volatile AtomicBoolean mSave = new AtomicBoolean(true);
    private Type mType = Type.TYPE_NONE;
    private Status mStatus = Status.STATUS_UNKNOWN;

    static Boolean isRun() {
        return sIsRun.get();
    }

    public static void setRun(@NonNull Boolean run) {
        SyncState.sIsRun.set(run);
    }

    Type getType() {
        return mType;
    }

    public void setType(@NonNull Type type) {
        mType = type;
        switch (type) {
            case TYPE_NONE:
                setRun(false);
                mStatus = Status.STATUS_UNKNOWN;
                break;
            default:
                mStatus = Status.STATUS_IS_RUNNING;
                break;
        }
    }

    Status getStatus() {
        return mStatus;
    }

    public void setStatus(@NonNull Status status) {
        mStatus = status;
    }

    enum Status {
        STATUS_UNKNOWN,
        STATUS_IS_RUNNING,
        STATUS_IS_SAVED_IN_DB
    }

    enum Type {
        TYPE_NONE,
        TYPE_AUTO,
        TYPE_USER,
        TYPE_SING_IN,
        TYPE_FORCED
    }

    /**
     * Ordinals are the values sent in Message.what, and Error ordinals go in arg1, so reordering
     * constants changes what clients receive.
     */
    public enum Msg {
        MSG_STATUS_REQUEST,
        MSG_IS_CURRENTLY,
        MSG_IS_NOT_RUNNING,
        MSG_CANCEL,
        MSG_IS_SAVED_IN_DB,
        MSG_ERROR,
        MSG_NO_AUTH
    }

    public enum Error {
        ERROR_DEFAULT, ERROR_SERVER, ERROR_CONNECTION, ERROR_NO_AUTH
    }

    /**
     * Forced syncs save even when the shared flag is false.
     */
    public boolean isSave() {
        return mSave.get() || mType == Type.TYPE_FORCED;
    }

    public static void setSave(boolean save) {
        mSave.set(save);
    }
}
