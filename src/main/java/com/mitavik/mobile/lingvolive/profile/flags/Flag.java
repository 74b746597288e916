package com.mitavik.mobile.lingvolive.profile.flags;

import android.support.annotation.DrawableRes;

/**
 * Each language maps to a drawable id. Latin, Tatar and Unknown share the same id.
 */
public enum Flag {
    English(2131230964),
    Russian(2131230958),
    Hungarian(2131230968),
    Greek(2131230963),
    Danish(2131230960),
    Spanish(2131230965),
    Italian(2131230952),
    Kazakh(2131230953),
    Chinese(2131230951),
    Latin(2131230969),
    German(2131230962),
    Dutch(2131230954),
    Norwegian(2131230955),
    Polish(2131230956),
    Portugal(2131230957),
    Tatar(2131230969),
    Turkish(2131230959),
    Ukrainian(2131230961),
    Finnish(2131230966),
    French(2131230967),
    Unknown(2131230969);

    private int mResourceId;

    Flag(@DrawableRes int resourceId) {
        mResourceId = resourceId;
    }

    public @DrawableRes
    int get() {
        return mResourceId;
    }
}
