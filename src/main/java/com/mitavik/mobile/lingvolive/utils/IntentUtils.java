/*
 * Builds and launches intents for the app's system settings page and for restarting the app on a
 * given screen. The restartAppOnScreen overloads build or take an intent and funnel into the
 * Intent variant, which finishes the caller, carries the current navigation tab, starts the target
 * and then ends the process.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.introduction.IntroductionActivity;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public class IntentUtils {

    public static void startApplicationDetailsActivity(@NonNull Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException noAppDetailsActivityException) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(intent);
        }
    }

    @NonNull
    public static Intent provideCreateIntent(@NonNull String action) {
        Intent intent = new Intent(action);
        Context context = LingvoLiveApplication.getContext();
        intent.setPackage(context.getPackageName());
        Uri.Builder builder = new Uri.Builder();
        // The data URI has only the "package" scheme, with no package name, while setPackage keeps
        // resolution inside this app.
        intent.setData(builder.scheme("package").build());
        return intent;
    }

    public static void restartAppOnScreen(@NonNull Activity from) {
        Intent intent = new Intent(from, IntroductionActivity.class);
        Context context = LingvoLiveApplication.getContext();
        intent.setPackage(context.getPackageName());
        Uri.Builder builder = new Uri.Builder();
        intent.setData(builder.scheme("package").build());
        restartAppOnScreen(from, intent);
    }

    public static void restartAppOnScreen(@NonNull Activity from, @NonNull String action) {
        Intent intent = provideCreateIntent(action);
        restartAppOnScreen(from, intent);
    }

    public static void restartAppOnScreen(@NonNull Activity from, @NonNull Intent intent) {
        from.finish();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The name of the tab that was current goes under BaseActivity.KEY_TAB, so the started
        // screen receives it.
        intent.putExtra(BaseActivity.KEY_TAB, Navigator.getTab().name());
        from.startActivity(intent);
        // Ends the process right after the start request, so code after this call never runs and
        // all in-memory state is dropped.
        System.exit(0);
    }

}
