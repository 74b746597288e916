/*
 * Offers subscriptions, registers the log file provider under its authority and a mail app that
 * accepts send intents, then logs in and opens the store with no purchases. Tapping the support
 * button must start a send intent whose stream extra points into that provider. Reading the stream
 * must give a report that starts with "LOG START" and contains the interaction section. Provider
 * and mail app are set up before the store starts.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.billingOffering;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.storage.LogFileProvider;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.util.Scanner;

/** Without purchases on the server, the store's support link mails a restore report. */
@RunWith(RobolectricTestRunner.class)
public class RestoreReportTest {

    /**
     * The provider is registered under this authority, and the attached URI's authority is
     * asserted against it.
     */
    private static final String AUTHORITY = "com.mitavik.mobile.lingvolive.mailattach.provider";

    @Test
    public void supportLinkMailsTheRestoreReportAsAnAttachment() throws Exception {
        // The return value is unused; the call installs billing and offers both SKUs so the store
        // can load its products.
        billingOffering("$2.99", "$19.99");
        Robolectric.setupContentProvider(LogFileProvider.class, AUTHORITY);
        installMailApp();
        logIn(USER);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.rvStore);
        // Layout happens inside the poll, so a row counts only once the loaded list has been laid
        // out. The support button is used only after that.
        waitFor(() -> {
            layOut(list);
            return list.getChildCount() > 0;
        });
        store.findViewById(R.id.mailToSupportButton).performClick();

        Intent[] mail = new Intent[1];
        // The send intent may follow an asynchronous step, so the test polls and keeps the intent
        // in the array for the asserts.
        waitFor(() -> (mail[0] = shadowOf(store).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, mail[0].getAction());
        Uri report = mail[0].getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AUTHORITY, report.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(report)) {
            // "\A" matches only at the start of input, so next() returns the whole stream as one
            // token.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(text, text.startsWith("LOG START") && text.contains("LINGVO LIVE INTERACTION:"));
        }
    }

    /**
     * Registers a compose activity that answers ACTION_SEND with the default category and
     * message/rfc822 data, so a mail send intent resolves to it.
     */
    private static void installMailApp() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        pm.addActivityIfNotPresent(mailApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // addDataType throws a checked exception only for a malformed type. The type here is
        // fixed, so the exception is rethrown as an AssertionError.
        try {
            filter.addDataType("message/rfc822");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(mailApp, filter);
    }
}
