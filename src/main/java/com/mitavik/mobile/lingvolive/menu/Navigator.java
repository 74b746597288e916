/*
 * Static entry points that turn auth requests and side-menu choices into screen launches, share
 * flows and mail intents. menuItemSelected switches on an integer mode and, for most modes, starts
 * the target screen first and then logs an analytics screen or action through the application
 * graph. The four recommend modes also fire the APP_RECOMMENDED trigger on RateUsManager before
 * logging. The profile mode builds a PersonTransferViewModel from the Profile singleton and hands
 * it to the summary screen along with the user's id.
 */
package com.mitavik.mobile.lingvolive.menu;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.about.AboutActivity;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.auth.activity.RegActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.profile.ProfileSummaryActivity;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;
import com.mitavik.mobile.lingvolive.rate.Triggers;
import com.mitavik.mobile.lingvolive.share.MailUtils;
import com.mitavik.mobile.lingvolive.share.ShareUtils;
import com.mitavik.mobile.lingvolive.share.facebook.ShareFacebookActivity;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;
import com.mitavik.mobile.lingvolive.ui.activity.SideMenuWebActivity;
import com.mitavik.mobile.lingvolive.utils.HtmlUtils;

public class Navigator {

    /**
     * Opens registration with the email prefilled when one is given; null starts it without one,
     * and the two trailing arguments are always passed as null here.
     */
    public static void signUp(Activity activity, @Nullable String email) {
        RegActivity.startReg(activity, email, null, null);
    }

    /**
     * Delegates to LoginActivity.startAuth, passing the caller's requestCode through unchanged.
     */
    public static void login(Activity activity, int requestCode) {
        LoginActivity.startAuth(activity, requestCode);
    }

    /**
     * Modes with no case below, such as 6 to 9, 14 or any negative value, match nothing and return
     * without any effect.
     */
    public static void menuItemSelected(Activity activity, int mode) {
        switch (mode) {
            // Mode 1 opens the feed and logs nothing.
            case 1: {
                FeedActivity.start(activity);
                break;
            }
            // Mode 0 opens the current user's own profile summary.
            case 0: {
                // When already on a profile summary screen, a new one starts only if that screen
                // shows someone else; if it shows the user's own profile or has a null id, nothing
                // happens, so the own profile is not opened on top of itself.
                if (activity instanceof ProfileSummaryActivity) {
                    String profileId = ((ProfileSummaryActivity) activity).getProfileId();
                    if (profileId != null && !profileId.equals(Profile.getInstance().getId())) {
                        // The display name is first name, a space, then family name; the picture
                        // id is -1 when the profile has no full-size user picture.
                        PersonTransferViewModel personTransferViewModel = new PersonTransferViewModel(Profile.getInstance().getId(),
                                Profile.getInstance().getCommonData().getName() + " " +
                                        Profile.getInstance().getCommonData().getFamilyName(),
                                Profile.getInstance().getCommonData().getUserPicFull() != null ?
                                        Profile.getInstance().getCommonData().getUserPicFull().getImageId() : -1);
                        ProfileSummaryActivity.start(activity, Profile.getInstance().getId(), personTransferViewModel);
                    }
                } else {
                    // From any other activity the own profile opens unconditionally, with the same
                    // view model.
                    PersonTransferViewModel personTransferViewModel = new PersonTransferViewModel(Profile.getInstance().getId(),
                            Profile.getInstance().getCommonData().getName() + " " +
                                    Profile.getInstance().getCommonData().getFamilyName(),
                            Profile.getInstance().getCommonData().getUserPicFull() != null ?
                                    Profile.getInstance().getCommonData().getUserPicFull().getImageId() : -1);
                    ProfileSummaryActivity.start(activity, Profile.getInstance().getId(), personTransferViewModel);
                }
                break;
            }
            // Mode 3 loads the help page in the in-app web view, appending the page path from a
            // string resource to the base host, and logs the FAQ screen view.
            case 3: {
                SideMenuWebActivity.start(activity,
                        "https://dictionary.example" + activity.getString(R.string.help_html),
                        activity.getString(R.string.faq_title));
                LingvoLiveApplication.app().getGraph().gAnalytics().screen(
                        "FAQ"
                );
                break;
            }
            // Mode 4 shows the Facebook page URL from resources in the same web view and logs the
            // tap as a user action.
            case 4: {
                SideMenuWebActivity.start(activity, activity.getString(R.string.facebook_url), activity.getString(R.string.facebook_title));
                LingvoLiveApplication.app().getGraph().gAnalytics().action(
                        "User",
                        "Tapped FB Link in Menu",
                        "Menu"
                );
                break;
            }
            // Mode 5 opens the about screen and logs nothing.
            case 5: {
                AboutActivity.start(activity);
                break;
            }
            // Modes 10 to 13 are the recommend channels: each starts its share flow, fires
            // APP_RECOMMENDED on RateUsManager, then logs the same action with a type label of
            // Email, SMS, FB or TWI.
            case 10: {
                ShareUtils.sendMailRecommendFriend(activity, null, activity.getString(R.string.menu_email_recommend_friend_subject));
                RateUsManager.getInstance().invoke(Triggers.APP_RECOMMENDED);
                LingvoLiveApplication.app().getGraph().gAnalytics().action(
                        "User",
                        "Tapped Recommend in Menu",
                        "Menu",
                        "type:Email"
                );
                break;
            }
            case 11: {
                ShareUtils.sendSms(activity);
                RateUsManager.getInstance().invoke(Triggers.APP_RECOMMENDED);
                LingvoLiveApplication.app().getGraph().gAnalytics().action(
                        "User",
                        "Tapped Recommend in Menu",
                        "Menu",
                        "type:SMS"
                );
                break;
            }
            case 12: {
                ShareFacebookActivity.start(activity);
                RateUsManager.getInstance().invoke(Triggers.APP_RECOMMENDED);
                LingvoLiveApplication.app().getGraph().gAnalytics().action(
                        "User",
                        "Tapped Recommend in Menu",
                        "Menu",
                        "type:FB"
                );
                break;
            }
            case 13: {
                // The message is URL-encoded before it goes into the text query parameter, so
                // spaces, ampersands or other reserved characters in it cannot break the URL.
                String link = String.format("https://twitter.com/intent/tweet?text=%s", HtmlUtils.urlEncode(activity.getString(R.string.menu_recommend_message)));
                ShareUtils.sendTweet(activity, link);
                RateUsManager.getInstance().invoke(Triggers.APP_RECOMMENDED);
                LingvoLiveApplication.app().getGraph().gAnalytics().action(
                        "User",
                        "Tapped Recommend in Menu",
                        "Menu",
                        "type:TWI"
                );
                break;
            }
            // Mode 15 passes the report text, the feedback subject and the string from
            // MailUtils.getReportMessageString to sendReportMail, then logs the tap.
            case 15: {
                MailUtils.sendReportMail(activity,
                        activity.getString(R.string.report_message),
                        activity.getString(R.string.send_mail_feedback_subject),
                        MailUtils.getReportMessageString());
                LingvoLiveApplication.app().getGraph().gAnalytics().action(
                        "User",
                        "Tapped Contact Us in Menu",
                        "Menu"
                );
                break;
            }
            // Mode 2 opens the store screen and logs the market tap.
            case 2: {
                StoreActivity.start(activity, 1);
                LingvoLiveApplication.app().getGraph().gAnalytics().action(
                        "User",
                        "Tapped Market Button in Menu",
                        "Menu"
                );
                break;
            }
        }
    }
}
