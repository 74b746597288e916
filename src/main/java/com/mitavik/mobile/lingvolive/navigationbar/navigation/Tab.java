/*
 * Lists the navigation tabs, each tied to the activity class it opens and a resource id from R.
 * getTabName returns that activity's simple class name, which Navigator and NavigatorKey compare
 * as strings against activity names, while name() is the value Navigator persists as the saved
 * tab.
 */
package com.mitavik.mobile.lingvolive.navigationbar.navigation;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsActivity;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikActivity;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivity;

import java.io.Serializable;

public enum Tab implements Serializable {

    FEED() {
        @Override
        public Class getTabClass() {
            return FeedActivity.class;
        }

        @Override
        public int getTabId() {
            return R.id.action_feed;
        }
    },
    SEARCH() {
        @Override
        public Class getTabClass() {
            return SlovnikActivity.class;
        }

        @Override
        public int getTabId() {
            return R.id.action_search;
        }
    }, TUTOR() {
        @Override
        public Class getTabClass() {
            return TutorActivity.class;
        }

        @Override
        public int getTabId() {
            return R.id.action_tutor;
        }
    }, SETTINGS() {
        @Override
        public Class getTabClass() {
            return SettingsActivity.class;
        }

        @Override
        public int getTabId() {
            return R.id.action_settings;
        }
    };

    public abstract Class getTabClass();

    public abstract int getTabId();

    /**
     * Example: SEARCH gives "SlovnikActivity", so a SlovnikActivity recorded under SEARCH passes
     * the history check in Navigator.choosesTab.
     */
    public String getTabName() {
        return getTabClass().getSimpleName();
    }
}
