/*
 * Decides whether to show the premium banner, on top of the checks in AbstractAction, using
 * timestamps kept in storage. A single lazily created instance is kept in a static field, so
 * createInstance must run before getInstance. Each show records the current time, and
 * waitingShowBanner allows the next show only 14 days (1209600000 ms) later. For LatAm users,
 * postNeedsToShowBanner adds a gate: 30 days (2592000000 ms) must pass from the first recorded
 * install time, and the LatAm promo must not be active. reset restarts that 30-day wait.
 */
package com.mitavik.mobile.lingvolive.actionpromo.banner;

import android.content.Context;

import com.mitavik.mobile.lingvolive.actionpromo.AbstractAction;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.ProcOne;

public class PremuimBanner extends AbstractAction {
    private static final String TAG = "PremuimBanner";

    private static PremuimBanner sInstance;

    private PremuimBanner(Context context) {
        super(context);
    }

    /**
     * Only the context from the first call is used, and later calls return the existing instance.
     */
    public static PremuimBanner createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PremuimBanner(context);
        }
        return sInstance;
    }

    /**
     * Throws instead of creating an instance, because no context is available here.
     */
    public static PremuimBanner getInstance() {
        if (sInstance == null) {
            throw new NullPointerException(TAG + " instance is null");
        }
        return sInstance;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    // true once two weeks have passed since the banner was last shown
    @Override
    protected boolean waitingShowBanner() {
        // A missing key reads as 0, so a banner that was never shown is ready at once.
        long timeLastShow = storage.get("TIME_SHOW_PREMIUM_BANNER_KEY", 0l);
        long currentTime = System.currentTimeMillis();
        return !(currentTime - timeLastShow < 1209600000L);
    }

    public void setTimeShowBanner() {
        long currentTime = System.currentTimeMillis();
        storage.put("TIME_SHOW_PREMIUM_BANNER_KEY", currentTime);
    }

    public void resetTimeShowBannerWithWait() {
        // Backdates the last show to 14 days minus 3 seconds ago, so waitingShowBanner turns true
        // about 3 seconds from now.
        long currentTime = System.currentTimeMillis() - 1209600000L + 3000L;
        storage.put("TIME_SHOW_PREMIUM_BANNER_KEY", currentTime);
    }

    @Override
    protected void resetTimeShowBanner() {
        // Zero puts the last show far in the past, so the 14-day wait counts as already over.
        long timeLastShow = 0;
        storage.put("TIME_SHOW_PREMIUM_BANNER_KEY", timeLastShow);
    }

    // in LatAm the banner is shown only 30 days after the install time was first recorded
    private boolean needsToShowBannerForLatAm() {
        if (!isLatAm()) return true;
        long currentTime = System.currentTimeMillis();
        // A missing key reads as the current time, so the first call stores it and returns false,
        // since 0 ms have passed.
        long timeInstallApp = storage.get("TIME_INSTALLED_APP_KEY", currentTime);
        if (timeInstallApp == currentTime) {
            setTimeShowBannerForLatAm();
        }
        boolean needsToShow = !(currentTime - timeInstallApp < 2592000000L);
        return needsToShow;
    }

    private void setTimeShowBannerForLatAm() {
        long currentTime = System.currentTimeMillis();
        storage.put("TIME_INSTALLED_APP_KEY", currentTime);
    }

    public boolean checkNeedsToShowBannerForLatAm(ProcOne<Boolean> needsToShowBannerProc) {
        boolean needsToShow = needsToShowBannerForLatAm();
        if (!needsToShow) {
            Logger.d(TAG, getTag() + " banner FALSE: needsToShowBannerForLatAm = false");
            if (needsToShowBannerProc != null) {
                needsToShowBannerProc.invoke(false);
            }
            return false;
        } else {
            Logger.d(TAG, getTag() + " banner: needsToShowBannerForLatAm = true");
        }
        return true;
    }

    @Override
    protected void postNeedsToShowBanner(ProcOne<Boolean> needsToShowBanner) {
        // checkIsLatAm may run twice, each time with the callback. For a LatAm user the banner
        // goes on only if the 30-day gate passes and no promo is active. A non-LatAm user passes
        // the first check at once.
        if (checkNeedsToShowBannerForLatAm(needsToShowBanner)
                && (!checkIsLatAm(needsToShowBanner)
                || checkIsLatAm(needsToShowBanner) && !checkIsPromoActive(needsToShowBanner))) {
            super.postNeedsToShowBanner(needsToShowBanner);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Stamping the install time as now means LatAm users wait another 30 days after a reset.
        setTimeShowBannerForLatAm();
    }

    @Override
    protected String getStorageName() {
        return "name_action_promo";
    }
}
