/*
 * Creates the two promo share starters. The Facebook starter shows the SDK dialog and needs the
 * caller's callback and callback manager. The Twitter starter needs only the activity.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.start;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareIntentStarterFactory {

    public static ShareIntentStarter getFacebookIntentStarter(Activity activity,
                                                              FacebookCallback<Sharer.Result>
                                                                      callback,
                                                              CallbackManager manager) {
        return new ShareIntentFacebookStarter(activity, callback, manager);
    }

    /**
     * The Twitter starter builds its own ShareIntent from the Twitter variant.
     */
    public static ShareIntentStarter getTwitterIntentStarter(Activity activity) {
        return new ShareIntentTwitterStarter(activity);
    }

}
