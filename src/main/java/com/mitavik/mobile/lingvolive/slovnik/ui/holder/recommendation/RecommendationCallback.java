/*
 * Actions of a recommendation row: next comes from its next button and learn from its later
 * button.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation;

public interface RecommendationCallback {

    void next();

    void learn();

}
