/*
 * Builds the HTML card for a translation by reading a template from the app assets and replacing
 * its placeholders with language ids, fixed font sizes and HTML-escaped source and target text.
 * The result is emitted as an Observable so callers can chain it, and a template that cannot be
 * read becomes an IllegalArgumentException error instead of a value.
 */
package com.mitavik.mobile.lingvolive.mt.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.utils.StreamUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class HtmlCardHelper {
    private final Context context;
    /**
     * Must list exactly the keys that are put into the map below, because a match with no map
     * entry would pass null to quoteReplacement.
     */
    private static Pattern p = Pattern.compile("%lang_from%|%lang_to%|%text_from%|%text_to%|%font_size_source%|%font_size_target%");

    public HtmlCardHelper(Context context) {
        this.context = context;
    }

    public Observable<String> fillTemplate(final int langFrom, final int langTo, final String textFrom, final String textTo) {
        // The asset is read when fillTemplate is called, not on subscription, because
        // Observable.just takes an already computed value. In MtPresenterImpl that call happens
        // inside flatMap on the io scheduler.
        return Observable.just(StreamUtils.readStringFromAssetsSafe(context, "mt/mt_template"))
                .filter(s -> s != null)
                .switchIfEmpty(Observable.error(new IllegalArgumentException("could not read template file")))
                .map(template -> {
                    Map<String, String> map = new HashMap<String, String>() {{
                        put("%lang_from%", String.valueOf(langFrom));
                        put("%lang_to%", String.valueOf(langTo));
                        put("%font_size_source%", String.valueOf(20));
                        put("%font_size_target%", String.valueOf(20));
                        // Escaping keeps markup in the user's text from being parsed as HTML; for
                        // example, "a<b" becomes "a&lt;b" in the card.
                        put("%text_from%", TextUtils.htmlEncode(textFrom));
                        put("%text_to%", TextUtils.htmlEncode(textTo));
                    }};


                    StringBuffer stringBuffer = new StringBuffer();
                    Matcher matcher = p.matcher(template);
                    while (matcher.find()) {
                        // values are inserted literally, '$' and '\' must not be read as group references
                        matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(map.get(matcher.group())));
                    }
                    matcher.appendTail(stringBuffer);
                    return stringBuffer.toString();
                });
    }


}
