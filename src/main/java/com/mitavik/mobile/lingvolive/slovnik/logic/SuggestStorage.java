/*
 * Decides whether the sign-in, premium and dictionary-download suggestions may be shown, and
 * records when they were. Each type has a minimum gap in hours, and canShow compares now with the
 * time saved under the type's name in the storage named SuggestTimer. setShown only queues a type
 * in memory. saveTime later writes the current time for every queued type and empties the queue,
 * so a type's timer restarts only once saveTime runs.
 */
package com.mitavik.mobile.lingvolive.slovnik.logic;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SuggestStorage extends StorageImpl {

    public enum Types {
        SIGNIN(1), PREMIUM(72), DOWNLOAD_DICTIONARY(1);

        private long mHours;

        Types(long hours) {
            mHours = hours;
        }

        public long getHours() {
            return mHours;
        }
    }

    private AuthData mAuthData;
    private List<String> mShownList = new LinkedList<>();

    public SuggestStorage(@NonNull Context context, AuthData authData) {
        super(context, "SuggestTimer");
        mAuthData = authData;
    }

    /**
     * A type never saved reads 0L, so it passes. PREMIUM needs more than 72 × 3,600,000 =
     * 259,200,000 ms since its saved time.
     */
    private boolean canShow(@NonNull Types type) {
        Date date = new Date();
        long lastTime = get(type.name(), 0L);
        return date.getTime() - lastTime > type.getHours() * 1000L * 60L * 60L;
    }

    public boolean canShowSignIn() {
        if (mAuthData.isLogIn()) {
            return false;
        }
        return canShow(Types.SIGNIN);
    }

    /**
     * For a logged-in user, these two checks exclude each other: offline access allows only the
     * dictionary suggestion, and its absence allows only the premium one.
     */
    public boolean canShowPremium() {
        if (!mAuthData.isLogIn()) {
            return false;
        }
        PremuimBanner premuimBanner = PremuimBanner.getInstance();
        return !premuimBanner.hasOfflineAccess() && canShow(Types.PREMIUM);
    }

    public boolean canShowDictionaries() {
        if (!mAuthData.isLogIn()) {
            return false;
        }
        PremuimBanner premuimBanner = PremuimBanner.getInstance();
        return premuimBanner.hasOfflineAccess() && canShow(Types.DOWNLOAD_DICTIONARY);
    }

    /**
     * A repeated call adds the same name twice; saveTime then simply writes that key again.
     */
    public void setShown(Types type) {
        mShownList.add(type.name());
    }

    public void saveTime() {
        for (String key : mShownList) {
            put(key, new Date().getTime());
        }
        mShownList.clear();
    }
}
