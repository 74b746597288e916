/*
 * Builds the system share flow. Each public entry point makes one ShareIntent for every
 * ShareVariants value, from a promo factory or from a feed Post. The private sharePost expands
 * each ShareIntent into concrete Intents and drops duplicates that point at the same component or
 * package. It then starts a chooser when more than one Intent is left, or starts the single Intent
 * directly.
 */
package com.mitavik.mobile.lingvolive.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.share.ActionPromoShareIntentFactory;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.share.intent.ShareIntent;
import com.mitavik.mobile.lingvolive.share.intent.ShareVariants;
import com.mitavik.mobile.lingvolive.share.post.ShareIntentFactory;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    /**
     * The analytics event is logged after sharePost returns, and its boolean result is ignored, so
     * the event fires even when no share activity was started.
     */
    public static void shareActionTwo(Context context) {
        final List<ShareIntent> intents = new ArrayList<>();
        for (ShareVariants variant : ShareVariants.values()) {
            intents.add(ActionPromoShareIntentFactory.getIntent(variant));
        }
        sharePost(context, intents);
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Tapped Viral Share in Market", "Market");
    }

    public static void sharePost(Context context, Post post) {
        final List<ShareIntent> intents = new ArrayList<>();
        for (ShareVariants variant : ShareVariants.values()) {
            intents.add(ShareIntentFactory.getIntent(context, variant, post));
        }
        sharePost(context, intents);
    }

    /**
     * Returns true only if an activity was started. ShareIntents whose tryGet returns null or an
     * empty list are skipped, and the merged list keeps the order of first appearance.
     */
    private static boolean sharePost(Context context, List<ShareIntent> intents) {
        final List<Intent> extended = new ArrayList<>();
        for (final ShareIntent intent : intents) {
            final List<Intent> list = intent.tryGet(context);
            if (list == null || list.size() == 0) continue;
            for (final Intent intentInList : list) {
                if (isNew(extended, intentInList)) {
                    extended.add(intentInList);
                }
            }
        }

        final Intent createChooserIntent;
        if (extended.size() > 1) {
            // The first intent is removed before the list is turned into EXTRA_INITIAL_INTENTS, so
            // it is not offered twice. For example, with A, B and C the chooser wraps A and lists
            // B and C as extra initial choices.
            createChooserIntent = Intent.createChooser(extended.remove(0), context.getString(R.string.share_header));
            createChooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extended.toArray(new Parcelable[extended.size()]));
        } else {
            // With exactly one intent left it starts directly, with no chooser. With none, the
            // result stays null and nothing starts.
            createChooserIntent = (extended.isEmpty()) ? null : extended.get(0);
        }
        if (createChooserIntent != null) {
            context.startActivity(createChooserIntent);
            return true;
        }
        return false;
    }

    /**
     * Returns false for null intents and for intents with neither a component nor a package, so
     * those are never added. Otherwise it compares by component when the intent has one, and by
     * package name when it does not.
     */
    private static boolean isNew(List<Intent> intents, Intent find) {
        if (find == null) return false;
        final ComponentName component = find.getComponent();
        if (component == null) {
            final String packageName = find.getPackage();
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            for (final Intent intent : intents) {
                if (packageName.equals(intent.getPackage())) {
                    return false;
                }
            }
            return true;
        }
        for (final Intent intent : intents) {
            if (component.equals(intent.getComponent())) {
                return false;
            }
        }
        return true;
    }
}
