/*
 * Drives the Settings menu entries and checks the address that each started screen handed to its
 * WebView. No page content is fetched. A click is followed by the AppTesting helper started, which
 * returns the launched activity. shownUrl then walks that activity's window with findWebView and
 * reads the shadow's last loaded URL. The About screen is reached the same way, and its
 * terms-of-use button is followed one level further.
 */
package com.mitavik.mobile.lingvolive.settings.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.about.AboutActivity;
import com.mitavik.mobile.lingvolive.ui.activity.SideMenuWebActivity;
import com.mitavik.mobile.lingvolive.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Help, FAQ, the Facebook page, About and its legal pages. The pages are remote web pages:
 * the test checks the address each screen is given and hands its WebView, and loads none of them.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    @Test
    public void settingsOpenHelpFacebookAndAboutPages() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling the main looper runs the work posted during setup, so the menu items are ready
        // before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.item_faq).performClick();
        SideMenuWebActivity faq = started(settings, SideMenuWebActivity.class);
        // The expected FAQ address is the fixed host prefix joined with the help_html path, so a
        // change to either part fails here.
        assertEquals("https://dictionary.example" + settings.getString(R.string.help_html), shownUrl(faq));

        settings.findViewById(R.id.item_help).performClick();
        // The help entry starts the same SideMenuWebActivity class, but it takes facebook_url as a
        // whole address, not as a path under the host.
        assertEquals(settings.getString(R.string.facebook_url), shownUrl(started(settings, SideMenuWebActivity.class)));

        settings.findViewById(R.id.item_about).performClick();
        AboutActivity about = started(settings, AboutActivity.class);
        about.findViewById(R.id.btnTermsOfUse).performClick();
        // Terms of use open in a plain WebActivity, started from About rather than from Settings.
        WebActivity terms = started(about, WebActivity.class);
        assertEquals("https://dictionary.example" + about.getString(R.string.about_path_terms_of_use), shownUrl(terms));
    }

    /**
     * The activity must hold a WebView in its window, because findWebView returns null when it
     * holds none.
     */
    private static String shownUrl(Activity activity) {
        WebView webView = findWebView(activity.getWindow().getDecorView());
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Searches depth first in child order, checking the view itself before its children, so with
     * several WebViews the first one met wins; it returns null when none is found.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
