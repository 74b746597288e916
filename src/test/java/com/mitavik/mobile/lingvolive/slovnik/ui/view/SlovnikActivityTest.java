/*
 * Exercises Search online, with no offline access. The test adds an English-Russian dictionary on
 * the server, picks 1049 in the target spinner and types a prefix. It then checks the word-list
 * request and the rows shown. Finally it swaps the pair and checks that the next request's
 * languages are reversed. texts, request and waitFor come from AppTesting.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.dictionaries;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;

/** Words looked up as you type (online word list, no offline access), choosing and swapping the pair. */
@RunWith(RobolectricTestRunner.class)
public class SlovnikActivityTest {

    @Test
    public void typedPrefixListsTheServersWordsOfTheChosenPair() throws Exception {
        // world is there to test the prefix filter: it must not appear for "hel".
        dictionaries().add("#NAME\tMini (En-Ru)\n#FROM\t1033\n#TO\t1049\nhello\tпривет\nhelp\tпомощь\nworld\tмир\n");
        SlovnikActivity activity = Robolectric.buildActivity(SlovnikActivity.class).setup().get();
        Spinner target = activity.findViewById(R.id.translation);
        int russian = -1;
        // The loop starts at position 1 and keeps the last match; russian stays -1 if no item has
        // id 1049.
        for (int i = 1; i < target.getCount(); i++) {
            if (target.getItemAtPosition(i) instanceof Language && ((Language) target.getItemAtPosition(i)).getLangId() == 1049) {
                russian = i;
            }
        }
        // A touch is dispatched to the spinner before its selection changes, so that the change
        // follows contact with the spinner.
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        target.setSelection(russian);
        // The chosen target reaches LangDataImpl asynchronously, so the test waits for 1049.
        waitFor(() -> new LangDataImpl().getTargetLang().getLangId() == 1049);

        ((EditText) activity.findViewById(R.id.search_edit_text)).setText("hel");
        View list = activity.findViewById(R.id.recycler);
        waitFor(() -> texts(list).contains("help"));
        HttpUrl url = request("/Translation/WordListPart?prefix=hel").getRequestUrl();
        // Only the target was chosen, yet the request must carry 1033 as its source.
        assertEquals("1033/1049", url.queryParameter("srcLang") + "/" + url.queryParameter("dstLang"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("hello") && shown.contains("help") && !shown.contains("world"));

        activity.findViewById(R.id.swap_languages_btn).performClick();
        // Swapping sends the same prefix query again with the languages reversed, which is checked
        // on the next matching request.
        url = request("/Translation/WordListPart?prefix=hel").getRequestUrl();
        assertEquals("1049/1033", url.queryParameter("srcLang") + "/" + url.queryParameter("dstLang"));
    }
}
