/*
 * Holds the Lingvo articles that Gson parses from lingvoArticles and reports whether any of them
 * has a given heading, ignoring case.
 */
package com.mitavik.mobile.lingvolive.model;

import com.google.gson.annotations.SerializedName;

public class TranslationResponse {
    @SerializedName("lingvoArticles")
    private LingvoArticle[] lingvoArticles;

    /**
     * Returns false when the array was absent from the JSON. Otherwise it stops at the first
     * article whose heading matches.
     */
    public boolean containsArticleWithHeading(String word) {
        if (lingvoArticles == null) {
            return false;
        }

        for (LingvoArticle item : lingvoArticles) {
            if (item.getHeading().equalsIgnoreCase(word)) {
                return true;
            }
        }
        return false;
    }
}
