package com.mitavik.mobile.lingvolive.zones;

import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.texts;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** Job 6: a tapped result opens its dictionary article on the "Lingvo" tab (online, no offline access). */
@RunWith(RobolectricTestRunner.class)
public class ZoneActivityTest {

    @Test
    public void showsTheArticleFromTheServer() throws Exception {
        StandInApplication.servers().state().dictionaries().add(
                "#NAME\tMini (En-Ru)\n#FROM\t1033\n#TO\t1049\nhello\tпривет\nhello\tалло [ref]hi[/ref]\n");
        SearchResponse word = SearchResponse.newInstance("hello", new CLanguagePair(1033, 1049));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneActivity.class)
                .putExtra("KEY_SEARCH_RESPONSE", (Parcelable) word);

        // A user who has seen the first-time tooltips of the tabs.
        new LingvoTooltipsPolicy(RuntimeEnvironment.getApplication()).invoke();
        ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < 50 && pages.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            collectCards(activity.getWindow().getDecorView(), pages);
        }

        RecordedRequest request;
        do {
            request = StandInApplication.servers().server(LingvoLiveServers.Role.MAIN).takeRequest(1, TimeUnit.SECONDS);
        } while (!request.getPath().startsWith("/Translation/Translate"));
        assertEquals("hello", request.getRequestUrl().queryParameter("text"));
        assertEquals(1, pages.size());
        assertTrue(pages.get(0), pages.get(0).contains("привет"));
        assertTrue(pages.get(0), pages.get(0).contains("lingvo://reference/Mini (En-Ru)/hi"));
    }

    /** Each tab of a word that neither the dictionaries nor the community know says it has nothing. */
    @Test
    public void tabsOfAnUnknownWordSayTheyHaveNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneActivity.class)
                .putExtra("KEY_SEARCH_RESPONSE", (Parcelable) SearchResponse.newInstance("qwzx", new CLanguagePair(1033, 1049)));
        new LingvoTooltipsPolicy(RuntimeEnvironment.getApplication()).invoke();
        ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Object[][] tabs = {{ZoneActivity.ZONES.LINGVO, R.string.articles_not_found}, {ZoneActivity.ZONES.SUMMARY, R.string.summary_not_found},
                {ZoneActivity.ZONES.FORMS, R.string.forms_not_found}, {ZoneActivity.ZONES.EXAMPLE, R.string.examples_not_found}};
        for (Object[] tab : tabs) {
            activity.setZone((ZoneActivity.ZONES) tab[0]);
            String nothing = activity.getString((int) tab[1]);
            // The empty state shows half a second after the answer.
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return texts(root).contains(nothing);
            });
            assertTrue(texts(root), texts(root).contains(nothing));
        }
    }

    private static void collectCards(View view, List<String> pages) {
        if (view instanceof CardView && shadowOf((CardView) view).getLastLoadDataWithBaseURL() != null) {
            pages.add(shadowOf((CardView) view).getLastLoadDataWithBaseURL().data);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCards(((ViewGroup) view).getChildAt(i), pages);
            }
        }
    }
}
