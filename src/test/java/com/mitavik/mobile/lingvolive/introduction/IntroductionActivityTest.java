/*
 * Drives IntroductionActivity in two states. With no login it shows a pager of seven slides, and
 * the last slide offers sign-up and log-in; log-in starts LoginActivity. With a logged-in account
 * and a remembered tab it shows the splash fragment, starts the feed after a second, and the feed
 * then starts the remembered tab's activity. The test itself idles the main looper every time
 * posted work has to run before an assertion.
 */
package com.mitavik.mobile.lingvolive.introduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Tab;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivity;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The first screen: intro slides on a first launch, splash then the feed for a user. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionActivityTest {

    @Test
    public void firstLaunchShowsSlidesEndingInSignUpAndLogIn() {
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(7, pager.getAdapter().getCount());

        // With a count of 7 this jumps to index 6, and false turns off the smooth scroll so no
        // animation has to finish.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Idling lets the pager lay out and scroll to the new page, so visible can find its
        // buttons.
        shadowOf(Looper.getMainLooper()).idle();
        View logIn = visible(pager, R.id.button_log_in);
        assertNotNull("the last slide shows Sign up and Log in", visible(pager, R.id.button_sign_up));
        logIn.performClick();

        // getNextStartedActivity returns the earliest intent not yet taken, here the one started
        // by the log-in click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserGetsSplashThenFeedWithLastTab() {
        // The token and the last tab are both set before the activity is built, so they are in
        // place when it starts.
        String token = StandInApplication.servers().state().issueToken("reader");
        AuthData.getInstance().logIn("reader", token, TypeAuth.LingvoLive);
        PreferencesUtils.setLastOpenTab(LingvoLiveApplication.app(), Tab.TUTOR);

        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        assertNotNull(intro.getFragmentManager().findFragmentByTag(SplashFragment.class.getSimpleName()));
        // One second of looper time covers the splash delay; without it no activity would have
        // been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent feed = shadowOf(intro).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), feed.getComponent().getClassName());

        // The feed is built from the very intent the splash started, so it gets whatever extras
        // that intent carries.
        FeedActivity feedActivity = Robolectric.buildActivity(FeedActivity.class, feed).setup().get();
        // A short idle runs the work the feed posted while starting, which is where the tab
        // activity shows up as started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent tab = shadowOf(feedActivity).getNextStartedActivity();
        assertEquals(TutorActivity.class.getName(), tab.getComponent().getClassName());
    }

    /**
     * ViewPager keeps neighbouring pages as children too, so an id can be found on an off-screen
     * page. Only the child whose left edge equals the pager's scrollX is the page in view, and
     * isShown rules out hidden views; returns null if no page in view has the id.
     */
    private static View visible(ViewPager pager, int id) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View view = pager.getChildAt(i).findViewById(id);
            if (view != null && view.isShown() && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return view;
            }
        }
        return null;
    }
}
