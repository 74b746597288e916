/*
 * Decides whether the LatAm promo banner and store card should appear, through a single instance
 * that createInstance builds before any getInstance call. The banner's last show time lives in the
 * storage inherited from AbstractAction. setTimeShowBanner writes it, resetTimeShowBanner clears
 * it to 0, and waitingShowBanner compares the elapsed time with SHOW_CARD_LatAm_INTERVAL.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium;

import android.annotation.SuppressLint;
import android.content.Context;

import com.mitavik.mobile.lingvolive.actionpromo.AbstractAction;
import com.mitavik.mobile.lingvolive.utils.ProcOne;

public class LatAm extends AbstractAction {
    private static final String TAG = "LatAm";

    private static final String TIME_SHOW_BANNER_KEY = "TIME_SHOW_LATAM_BANNER_KEY";

    // 3 days in milliseconds
    private static final long SHOW_CARD_LatAm_INTERVAL = 259200000L;

    @SuppressLint("StaticFieldLeak")
    private static LatAm sInstance = null;

    private LatAm(Context context){
        super(context);
    }

    /**
     * Only the first call builds the object; later calls ignore their context and return the
     * existing instance.
     */
    public static LatAm createInstance(Context context) {
        if (sInstance == null){
            sInstance = new LatAm(context);
        }
        return sInstance;
    }

    /**
     * Throws NullPointerException until createInstance has been called once.
     */
    public static LatAm getInstance() {
        if (sInstance == null) {
            throw new NullPointerException(TAG + " instance is null");
        }
        return sInstance;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected boolean waitingShowBanner() {
        long timeLastShowing = storage.get(TIME_SHOW_BANNER_KEY, 0L);
        // With 0 stored, the gap is the whole epoch time, so this is true. If the banner was shown
        // at T and this runs two days later, 172800000 < 259200000, so it is false.
        return (System.currentTimeMillis() - timeLastShowing) >= SHOW_CARD_LatAm_INTERVAL;
    }

    public void setTimeShowBanner() {
        storage.put(TIME_SHOW_BANNER_KEY, System.currentTimeMillis());
    }

    @Override
    protected void resetTimeShowBanner(){
        storage.put(TIME_SHOW_BANNER_KEY, 0L);
    }

    @Override
    protected void postNeedsToShowBanner(ProcOne<Boolean> postResult) {
        // Short-circuit evaluation means the parent logic runs only if both checks pass, and
        // checkIsPromoActive is skipped when checkIsLatAm fails.
        if (checkIsLatAm(postResult) && checkIsPromoActive(postResult)) {
            super.postNeedsToShowBanner(postResult);
        }
    }

    public void needsToShowCardInStore(Context context, ProcOne<Boolean> postResult){
        // Returns before any check runs.
        if (postResult == null){
            return;
        }

        // checks are evaluated lazily: the first failing one stops the rest
        postResult.invoke(checkIsConnected(context, postResult) && checkIsLogIn(postResult)
                && checkIsLatAm(postResult) && checkIsPromoActive(postResult)
                && checkHasNoOfflineAccess(postResult));
    }

    @Override
    protected String getStorageName() {
        return "latam_storage_name";
    }
}
