/*
 * Carries one tutor group pager page's config, adding a card count to the base title and position;
 * the count starts at 0, which the adapter treats as nothing to show.
 */
package com.mitavik.mobile.lingvolive.tutor.group.view;

import com.mitavik.mobile.lingvolive.tutor.main.TutorViewPagerElementConfig;

public class TutorGroupViewPagerElementConfig extends TutorViewPagerElementConfig {

    private int mNumberOfCards = 0;

    public TutorGroupViewPagerElementConfig(String title, int position) {
        super(title, position);
    }

    public int getNumberOfCards() {
        return mNumberOfCards;
    }

    public void setNumberOfCards(int numberOfCards) {
        mNumberOfCards = numberOfCards;
    }
}
