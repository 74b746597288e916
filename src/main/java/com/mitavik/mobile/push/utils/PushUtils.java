/*
 * Builds a lookup from each activity's simple class name to its fully qualified name, reading the
 * activities the package manager lists for the calling app's own package. If the package can't be
 * found, it logs the failure and returns null.
 */
package com.mitavik.mobile.push.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mitavik.mobile.lingvolive.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class PushUtils {

    public static Map<String, String> getActivities(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("PushUtils", "getListActivities failed", e);
            return null;
        }

        ActivityInfo[] activityInfos = packageInfo.activities;
        Map<String, String> activitiesMap = new HashMap<>(activityInfos.length);

        for (ActivityInfo activityInfo : activityInfos) {
            String activityFullName = activityInfo.name;
            // Keeps only the text after the last dot, so "com.example.MainActivity" is stored
            // under "MainActivity". A name with no dot gives lastIndexOf -1, so the whole name is
            // kept.
            String activityShortName = activityFullName.substring(
                    activityFullName.lastIndexOf('.') + 1);
            // Two activities with the same simple name share a key, and the later one in the array
            // replaces the earlier.
            activitiesMap.put(activityShortName, activityFullName);
        }
        return activitiesMap;
    }

}
