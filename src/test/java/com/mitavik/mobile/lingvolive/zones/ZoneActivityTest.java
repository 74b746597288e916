package com.mitavik.mobile.lingvolive.zones;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.article;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.card;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.dictionaries;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A tapped result opens its dictionary article on the "Lingvo" tab (online, no offline access). */
@RunWith(RobolectricTestRunner.class)
public class ZoneActivityTest {

    @Test
    public void showsTheArticleFromTheServer() throws Exception {
        dictionaries().add("#NAME\tMini (En-Ru)\n#FROM\t1033\n#TO\t1049\nhello\tпривет\nhello\tалло [ref]hi[/ref]\n");
        View root = article("hello", 1033, 1049).getWindow().getDecorView();
        waitFor(() -> card(root) != null);
        List<String> pages = new ArrayList<>();
        collectCards(root, pages);

        assertEquals("hello", request("/Translation/Translate").getRequestUrl().queryParameter("text"));
        assertEquals(1, pages.size());
        assertTrue(pages.get(0), pages.get(0).contains("привет"));
        assertTrue(pages.get(0), pages.get(0).contains("lingvo://reference/Mini (En-Ru)/hi"));
    }

    /** Each tab of a word that neither the dictionaries nor the community know says it has nothing. */
    @Test
    public void tabsOfAnUnknownWordSayTheyHaveNothing() throws Exception {
        ZoneActivity activity = article("qwzx", 1033, 1049);
        View root = activity.getWindow().getDecorView();
        // Each row pairs a tab with the string its empty state must show. tab[1] is a boxed int
        // resource id, unboxed by the cast below.
        Object[][] tabs = {{ZoneActivity.ZONES.LINGVO, R.string.articles_not_found}, {ZoneActivity.ZONES.SUMMARY, R.string.summary_not_found},
                {ZoneActivity.ZONES.FORMS, R.string.forms_not_found}, {ZoneActivity.ZONES.EXAMPLE, R.string.examples_not_found}};
        for (Object[] tab : tabs) {
            activity.setZone((ZoneActivity.ZONES) tab[0]);
            String nothing = activity.getString((int) tab[1]);
            // The empty state shows half a second after the answer.
            waitFor(() -> {
                // Each poll advances the main looper by 100 ms so the delayed empty state can come
                // due, and a handful of polls covers the half second.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return texts(root).contains(nothing);
            });
        }
    }

    /**
     * Depth-first, so pages are added in view order. A CardView that never loaded data with a base
     * URL adds nothing.
     */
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
