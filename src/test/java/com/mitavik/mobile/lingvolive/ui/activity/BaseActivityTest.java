/*
 * Makes every request to the server for Role.MAIN answer 426, through a dispatcher set before
 * FeedActivity is built, so even the screen's first load meets it. The test then waits for the
 * fragment tagged "UPDATE_REQUIRED_DIALOG" and checks that its message view is shown with the
 * update_required_message text.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** An HTTP 426 from an API makes the screen in front show the upgrade dialog, with its message. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void upgradeRequiredShowsTheUpgradeDialog() throws Exception {
        // A Dispatcher answers each request whatever its path, unlike queued responses, so the
        // number and order of the feed's calls do not matter.
        StandInApplication.servers().server(LingvoLiveServers.Role.MAIN).setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(426);
            }
        });
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();

        waitFor(() -> activity.getFragmentManager().findFragmentByTag("UPDATE_REQUIRED_DIALOG") != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("UPDATE_REQUIRED_DIALOG");
        // The message lives in the dialog's own window, so it is searched for there and not in the
        // activity's views.
        TextView message = dialog.getDialog().findViewById(R.id.message);
        assertTrue(message.isShown());
        assertEquals(activity.getString(R.string.update_required_message), message.getText().toString());
    }
}
