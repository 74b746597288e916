/*
 * Lists the language flags a profile can show, each tied to the drawable resource that get
 * returns. Latin, Tatar and Unknown all use the flag_unknown drawable, so these three look the
 * same on screen.
 */
package com.mitavik.mobile.lingvolive.profile.flags;

import com.mitavik.mobile.lingvolive.R;

import android.support.annotation.DrawableRes;

public enum Flag {
    English(R.drawable.flag_english),
    Russian(R.drawable.flag_russian),
    Hungarian(R.drawable.flag_hungarian),
    Greek(R.drawable.flag_greek),
    Danish(R.drawable.flag_danish),
    Spanish(R.drawable.flag_spanish),
    Italian(R.drawable.flag_italian),
    Kazakh(R.drawable.flag_kazakh),
    Chinese(R.drawable.flag_chinese),
    Latin(R.drawable.flag_unknown),
    German(R.drawable.flag_german),
    Dutch(R.drawable.flag_dutch),
    Norwegian(R.drawable.flag_norwegian),
    Polish(R.drawable.flag_polish),
    Portugal(R.drawable.flag_portugal),
    Tatar(R.drawable.flag_unknown),
    Turkish(R.drawable.flag_turkish),
    Ukrainian(R.drawable.flag_ukrainian),
    Finnish(R.drawable.flag_finnish),
    French(R.drawable.flag_french),
    Unknown(R.drawable.flag_unknown);

    /**
     * Set once by the constructor and returned unchanged by get.
     */
    private int mResourceId;

    Flag(@DrawableRes int resourceId) {
        mResourceId = resourceId;
    }

    public @DrawableRes
    int get() {
        return mResourceId;
    }
}
