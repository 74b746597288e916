/*
 * Pager adapter whose page titles append the card count stored in each page's config.
 * updateNumberOfItems stores a new count and calls notifyDataSetChanged so the pager asks for
 * titles again.
 */
package com.mitavik.mobile.lingvolive.tutor.group.view;

import android.app.Fragment;
import android.app.FragmentManager;

import com.mitavik.mobile.lingvolive.ui.view_pager.ViewPagerAdapter;
import com.mitavik.mobile.lingvolive.utils.Tuple;

public class TutorViewPagerAdapter extends ViewPagerAdapter<TutorGroupViewPagerElementConfig> {
    public TutorViewPagerAdapter(FragmentManager fm, Tuple<TutorGroupViewPagerElementConfig, Fragment>[] fragmentsConfigs) {
        super(fm, fragmentsConfigs);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = super.getPageTitle(position).toString();

        int numberOfCards = fragmentConfigPairs[position].first.getNumberOfCards();
        // A count of 0 leaves the base title bare; for example, title "Cards" with a count of 12
        // becomes "Cards (12)".
        if (numberOfCards != 0) {
            title += " (" + numberOfCards + ")";
        }

        return title;
    }

    public void updateNumberOfItems(int position, int number) {
        fragmentConfigPairs[position].first.setNumberOfCards(number);
        notifyDataSetChanged();
    }
}
