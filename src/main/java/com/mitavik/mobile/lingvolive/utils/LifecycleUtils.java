package com.mitavik.mobile.lingvolive.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

@SuppressWarnings("deprecation")
public class LifecycleUtils {

    /**
     * Remove fragment by tag if it exists.
     *
     * @param activity
     * @param tags     to search.
     * @return true if fragment existed and was removed.
     */
    public static boolean tryRemoveFragment(Activity activity, String... tags) {
        // Only the first tag that matches is removed, then the method returns. A null array
        // returns false. commit() is asynchronous, so the fragment can still be found until the
        // transaction executes.
        if (tags != null) {
            FragmentManager fm = activity.getFragmentManager();
            for (String tag : tags) {
                Fragment fragment = fm.findFragmentByTag(tag);
                if (fragment != null) {
                    fm.beginTransaction()
                            .remove(fragment)
                            .commit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check for fragment existing.
     *
     * @param activity {@link Activity}
     * @param tag      {@link Fragment} tag
     * @return true if fragment exists in {@link FragmentManager}
     */
    public static boolean hasFragment(Activity activity, String tag) {
        // A null tag returns false without querying the manager.
        if (tag == null) {
            return false;
        }
        return activity.getFragmentManager().findFragmentByTag(tag) != null;
    }
}
