/*
 * Read-only view of one translation. Its fields are set only by Gson and exposed through getters.
 * Helpers turn topic ids into names, join the reverse translations and compare topic lists
 * regardless of order.
 */
package com.mitavik.mobile.lingvolive.model.summary;

import com.mitavik.mobile.lingvolive.model.post.TopicsFormatter;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * One translation of the summary, filled by Gson from the summary response.
 */
public class SummaryItem {
    @SerializedName("heading")
    private String mHeading;
    @SerializedName("translation")
    private String mTranslation;
    @SerializedName("partOfSpeech")
    private String mPartOfSpeech;
    @SerializedName("topics")
    private String[] mTopics;
    @SerializedName("reverseTranslations")
    private String[] mReverseTranslations;

    /**
     * Topic lists match when they hold the same ids in any order; null counts as empty.
     */
    public static boolean isEqualsTopics(String[] first, String[] second) {
        // Clones before sorting so the callers' arrays keep their own order.
        String[] a = first == null ? new String[0] : first.clone();
        String[] b = second == null ? new String[0] : second.clone();
        // Example: {"b","a"} and {"a","b"} both sort to {"a","b"} and match. null and {} both
        // become empty and match.
        Arrays.sort(a);
        Arrays.sort(b);
        return Arrays.equals(a, b);
    }

    public String getHeading() {
        return mHeading;
    }

    public String getTranslation() {
        return mTranslation;
    }

    public String getPartOfSpeech() {
        return mPartOfSpeech;
    }

    public String[] getTopics() {
        // Returns the array itself, not a copy.
        return mTopics;
    }

    /**
     * Localized names of the topics; ids without a name are left out.
     */
    public String[] getTopicsName() {
        return TopicsFormatter.getTopicsNameArray(mTopics);
    }

    /**
     * The reverse translations joined with ", ", or "" when there are none.
     */
    public String getReverseTranslations() {
        if (mReverseTranslations == null) {
            return "";
        }
        // Example: {"x","y"} gives "x, y".
        return StringUtils.joinStrings(", ", mReverseTranslations);
    }
}
