/*
 * Builds the deep-link handling chain for an Activity: each handler pairs a condition on the
 * incoming Intent with an action, and the returned manager runs only the first handler whose
 * condition matches. Most conditions first require checkIntentGeneral (a VIEW action with a
 * non-empty URI path), then match the path by last segment, full regex, substring or exact string
 * taken from string resources. Actions clear the Activity's intent with setIntent(null), so a
 * later read of the Activity's intent no longer yields this link, and then start activation,
 * password reset, a post screen, promocode activation or the store. The promocode and store
 * actions cast the Activity, so it must be a PromocodeBottomNavigationActivity or a FeedActivity
 * respectively.
 */
package com.mitavik.mobile.lingvolive.feed.intentHandlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.activity.RestorePasswordActivity;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.operationWrappers.ActivateOperationWrapper;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.PromocodeBottomNavigationActivity;

public class FeedIntentFilterManager {

    /**
     * The Activity and the operation wrapper are captured by the lambdas and used each time the
     * manager handles an Intent.
     */
    public static IntentFilterHandlerManager getManager(Activity actoin, ActivateOperationWrapper activateFunction) {

        IntentFilterHandler activateHandler =
                new IntentFilterHandler(
                        intent -> {
                            // getData() is non-null here because the action only runs after its
                            // condition, which calls checkIntentGeneral, returned true.
                            String activationCode = intent.getData().getQueryParameter("code");
                            if (!TextUtils.isEmpty(activationCode)) {
                                // The intent is cleared only when a code is present; with a
                                // missing or empty code nothing happens, yet the handler still
                                // counts as matched and no later handler runs.
                                actoin.setIntent(null);
                                // The code is set on the wrapper before start() so the operation
                                // runs with it.
                                activateFunction.setCode(activationCode);
                                activateFunction.start();
                            }
                            return null;
                        },
                        intent ->
                                checkIntentGeneral(intent) &&
                                        TextUtils.equals("activate", intent.getData().getLastPathSegment()));

        IntentFilterHandler restorePasswordHandler =
                new IntentFilterHandler(
                        intent -> {
                            String activationCode = intent.getData().getQueryParameter("code");
                            if (!TextUtils.isEmpty(activationCode)) {
                                actoin.setIntent(null);
                                // Opens the password-reset screen with the code from the link's
                                // "code" query parameter.
                                RestorePasswordActivity.start(actoin, activationCode);
                            }
                            return null;
                        },
                        intent ->
                                checkIntentGeneral(intent) &&
                                        TextUtils.equals("resetPassword", intent.getData().getLastPathSegment()));

        IntentFilterHandler openDetailedPostHandler =
                new IntentFilterHandler(
                        intent -> {
                            deepLinkOpenDetailedPostView(intent, actoin);
                            return null;
                        },
                        intent -> {
                            if (checkIntentGeneral(intent)) {
                                String s = intent.getData().getPath();
                                // String.matches needs the whole path to match one of the two
                                // resource patterns, not just part of it.
                                return s.matches(actoin.getString(R.string.deeplink_post_path)) || s.matches(actoin.getString(R.string.deeplink_post_path_localized));
                            }
                            return false;
                        }
                );


        IntentFilterHandler openPostByIdHandler =
                new IntentFilterHandler(
                        intent -> {
                            // Here the intent is cleared before the id is checked, so a link with
                            // an empty id is still consumed.
                            String id = intent.getData().getQueryParameter(actoin.getString(R.string.deeplink_post_id_parameter));
                            actoin.setIntent(null);
                            if (TextUtils.isEmpty(id))
                                return null;
                            else {
                                try {
                                    // A non-numeric id or one beyond int range, e.g. "abc" or
                                    // "3000000000", throws NumberFormatException, which is logged,
                                    // and no screen opens.
                                    Integer idInt = Integer.valueOf(id);
                                    RichPost richPost = new RichPost();
                                    richPost.setPostId(idInt);
                                    PostActivity.start(actoin, richPost);
                                } catch (NumberFormatException e) {
                                    Logger.w("IntentFilterHandler", e);
                                }
                            }
                            return null;
                        },
                        intent -> {
                            if (checkIntentGeneral(intent)) {
                                String s = intent.getData().getPath();
                                // A substring test, so any path containing the shared-post segment
                                // matches regardless of what follows it.
                                return s.contains(actoin.getString(R.string.deeplink_shared_post_path));
                            }
                            return false;
                        }
                );

        IntentFilterHandler promocodeHandler =
                new IntentFilterHandler(
                        intent -> {
                            deepLinkActivatePromocode(intent, actoin);
                            actoin.setIntent(null);
                            return null;
                        },
                        intent -> {
                            if (checkIntentGeneral(intent)) {
                                // The action does not read the URI: it takes the promocode from
                                // the "serialNumber" extra.
                                return intent.getData().getPath().contains(actoin.getString(R.string.deeplink_promocode_path));
                            }
                            return false;
                        });

        IntentFilterHandler serialNumberHandler =
                new IntentFilterHandler(
                        intent -> {
                            deepLinkActivatePromocode(intent, actoin);
                            actoin.setIntent(null);
                            return null;
                        },
                        intent -> intent.getAction() != null && intent.getAction().equals(android.content.Intent.ACTION_VIEW)
                        && intent.hasExtra("serialNumber"));

        IntentFilterHandler storeHandler =
                new IntentFilterHandler(
                        intent -> {
                            deepLinkOpenStore(intent, actoin);
                            actoin.setIntent(null);
                            return null;
                        },
                        intent -> {
                            if (checkIntentGeneral(intent)) {
                                // Exact equality, so trailing characters or a different case in
                                // the path do not match.
                                return intent.getData().getPath().equals(actoin.getString(R.string.deeplink_store_path));
                            }
                            return false;
                        }
                );

        IntentFilterHandlerManager.IntentFilterListBuilder builder = new IntentFilterHandlerManager.IntentFilterListBuilder();

        // Order decides which handler wins: the by-id handler sits before the detailed-post
        // handler, so a path satisfying both conditions goes to the by-id handler.
        return builder
                .add(activateHandler)
                .add(restorePasswordHandler)
                .add(openPostByIdHandler)
                .add(openDetailedPostHandler)
                .add(promocodeHandler)
                .add(serialNumberHandler)
                .add(storeHandler)
                .build();
    }

    private static boolean checkIntentGeneral(Intent intent) {
        if (intent.getAction() == null)
            return false;

        if (!intent.getAction().equals(android.content.Intent.ACTION_VIEW))
            return false;

        Uri data = intent.getData();
        // Rejecting both a null URI and an empty path lets the handlers call getData().getPath()
        // without further null checks.
        return !(data == null || TextUtils.isEmpty(data.getPath()));
    }

    private static void deepLinkOpenDetailedPostView(Intent intent, Activity action) {
        // The id is the last path segment; for a path ending in /123 it is "123".
        String id = intent.getData().getLastPathSegment();
        action.setIntent(null);
        if (TextUtils.isEmpty(id))
            return;
        try {
            Integer idInt = Integer.valueOf(id);
            RichPost richPost = new RichPost();
            richPost.setPostId(idInt);
            PostActivity.start(action, richPost);
        } catch (NumberFormatException e) {
            Logger.w("IntentFilterHandler", e);
        }
    }

    private static void deepLinkActivatePromocode(Intent intent, Activity action) {
        PromocodeBottomNavigationActivity actionCasted = (PromocodeBottomNavigationActivity) action;
        // For a promocode-path link without the extra, getStringExtra returns null and that null
        // is passed on.
        actionCasted.activatePromocode(intent.getStringExtra("serialNumber"));
    }

    private static void deepLinkOpenStore(@NonNull Intent intent, @NonNull Activity activity) {
        Uri uri = intent.getData();
        Logger.d("", "DEEPLINK: uri = " + uri.toString());
        // Only the presence of the "store" query parameter matters, with any value; its absence
        // leaves the store closed although the intent has already been matched.
        String param = uri.getQueryParameter("store");
        if (param != null) {
            FeedActivity feedActivity = (FeedActivity) activity;
            feedActivity.activateOpenStore();
        }
    }
}
