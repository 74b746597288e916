// Stand-in for Play services' com.google.android.gms.analytics.HitBuilders: builds the parameter maps of event and
// screen-view hits under Measurement Protocol names (&t, &ec, &ea, &el, &cd<n>, &cm<n>, campaign &cn/&cs/&cm ...).
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> params = new HashMap<>();

        /**
         * This set is package-private, so code outside the package can't call it, while the
         * library's HitBuilder.set is public.
         */
        @SuppressWarnings("unchecked")
        final T set(String key, String value) {
            if (key != null) {
                params.put(key, value);
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setCustomDimension(int index, String dimension) {
            set("&cd" + index, dimension);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setCustomMetric(int index, float metric) {
            set("&cm" + index, Float.toString(metric));
            return (T) this;
        }

        /** Takes the utm_* campaign parameters and click ids of a URL or query string. */
        @SuppressWarnings("unchecked")
        public T setCampaignParamsFromUrl(String url) {
            if (url == null) {
                return (T) this;
            }
            Uri uri = Uri.parse(url.contains("?") || url.contains("://") ? url : "http://campaign/?" + url);
            putIfPresent(uri, "utm_content", "&cc");
            putIfPresent(uri, "utm_medium", "&cm");
            putIfPresent(uri, "utm_campaign", "&cn");
            putIfPresent(uri, "utm_source", "&cs");
            putIfPresent(uri, "utm_term", "&ck");
            putIfPresent(uri, "utm_id", "&ci");
            putIfPresent(uri, "gclid", "&gclid");
            putIfPresent(uri, "dclid", "&dclid");
            return (T) this;
        }

        private void putIfPresent(Uri uri, String name, String key) {
            String value = uri.getQueryParameter(name);
            if (value != null) {
                params.put(key, value);
            }
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }
}
