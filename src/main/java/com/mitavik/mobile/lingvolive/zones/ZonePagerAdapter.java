/*
 * Supplies the zone pages to the pager. Titles and the page count come from the zone_names string
 * array, and each position maps to a fragment built from the stored search response. Fragments
 * receive whatever response is stored when getItem runs, which is null if setSearchItem has not
 * yet been called.
 */
package com.mitavik.mobile.lingvolive.zones;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.support.v13.app.FragmentPagerAdapter;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.zones.example.ExampleFragment;
import com.mitavik.mobile.lingvolive.zones.forms.FormFragment;
import com.mitavik.mobile.lingvolive.zones.lingvo.LingvoFragment;
import com.mitavik.mobile.lingvolive.zones.phrase.PhraseFragment;
import com.mitavik.mobile.lingvolive.zones.summary.SummaryFragment;

public class ZonePagerAdapter extends FragmentPagerAdapter {
    /**
     * Static, so every new adapter overwrites it for all instances.
     */
    private static String[] TITLES;

    private SearchResponse mSearch;

    public ZonePagerAdapter(FragmentManager mgr, Resources resource) {
        super(mgr);
        ZonePagerAdapter.TITLES = resource.getStringArray(R.array.zone_names);
    }

    public void setSearchItem(SearchResponse search) {
        mSearch = search;
        // Tells the pager to refresh; the new response reaches only fragments created by later
        // getItem calls.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getCount() {
        // The array length sets the page count, so it must have five entries to line up with the
        // switch in getItem; any extra position yields null.
        return TITLES.length;
    }

    // Positions follow the order of ZoneActivity.ZONES
    @Override
    public Fragment getItem(int position) {
        // Position 3 is the EXAMPLE page that the tooltip in ZoneActivity targets.
        switch (position) {
            case 0:
                return FormFragment.newInstance(mSearch);

            case 1:
                return LingvoFragment.newInstance(mSearch);

            case 2:
                return SummaryFragment.newInstance(mSearch);

            case 3:
                return ExampleFragment.newInstance(mSearch);

            case 4:
                return PhraseFragment.newInstance(mSearch);

            default:
                return null;
        }
    }
}
