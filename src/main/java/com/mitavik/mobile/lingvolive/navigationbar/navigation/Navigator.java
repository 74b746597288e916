/*
 * Records which activity was opened under which tab and decides how tab taps and back presses move
 * between them. The current tab is static, held in an AtomicReference and written through to
 * shared storage so it is restored when the class loads again. The History of activity/tab keys
 * belongs to each Navigator instance. forward appends keys, choosesTab either starts the tab's
 * activity or pops the caller, back may pop the caller or switch the current tab, and
 * onBackPressed and remove drop the caller's newest key; each call ends by dumping the history to
 * the debug log.
 */
package com.mitavik.mobile.lingvolive.navigationbar.navigation;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public class Navigator {

    private static final String TAG = Navigator.class.getSimpleName();
    private static StorageImpl mStorage;
    private static volatile AtomicReference<Tab> sTab;
    private History mHistory = new History();
    private boolean mShowNotification = false;
    static {
        // Runs once on class load; the stored value is an enum constant name defaulting to FEED,
        // and Tab.valueOf throws if it matches no constant.
        mStorage = new StorageImpl(LingvoLiveApplication.getContext(), "keySharedPreferences");
        String tabName = mStorage.get("keySavedTabName", Tab.FEED.name());
        sTab = new AtomicReference<>(Tab.valueOf(tabName));
    }

    public Navigator() {
        mHistory = new History();
    }

    @NonNull
    public static Tab getTab() {
        return sTab.get();
    }

    /**
     * Updates both the in-memory tab and its stored copy, so the static initializer picks it up
     * next time.
     */
    public static void setTab(@NonNull Tab tab) {
        Logger.d("navigator", "setTab = " + tab.getTabName());
        sTab.set(tab);
        mStorage.put("keySavedTabName", tab.name());
    }

    @NonNull
    public static String getActivityName(@NonNull Activity a) {
        String activityName = a.getClass().getSimpleName();
        return activityName;
    }

    private boolean isRoot(@NonNull Activity a) {
        return isEquals(a, FeedActivity.class);
    }

    private boolean isEquals(@NonNull Activity a, @NonNull Class aClass) {
        return TextUtils.equals(getActivityName(a), aClass.getSimpleName());
    }

    /**
     * True only when FeedActivity is recorded under FEED; back does nothing otherwise.
     */
    private boolean hasRoot() {
        return mHistory.contains(FeedActivity.class.getSimpleName(), Tab.FEED);
    }

    /**
     * Linear scan for any entry whose tab name equals the given string.
     */
    private boolean hasTab(@NonNull String tab) {
        Iterator<NavigatorKey> iterator = mHistory.getIterator();
        while (iterator.hasNext()) {
            NavigatorKey next = iterator.next();
            if (TextUtils.equals(tab, next.getTabName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * FeedActivity always forces the FEED tab whatever was passed; any other activity is only
     * logged.
     */
    public void resume(@NonNull Activity a, @NonNull Tab tab) {
        if (isRoot(a)) {
            tab = Tab.FEED;
            setTab(tab);
        }
        log("resume", a, tab);
    }

    /**
     * Appends to the end, so the newest activity is last; the same activity/tab pair can be added
     * more than once.
     */
    public void forward(@NonNull Activity a, @NonNull Tab tab) {
        if (isRoot(a)) {
            tab = Tab.FEED;
            setTab(tab);
        }

        String activityName = getActivityName(a);

        mHistory.add(new NavigatorKey(activityName, tab));
        log("forward", a, tab);
    }

    public void showNotification() {
        mShowNotification = true;
    }

    public void choosesTab(@NonNull Activity a, @NonNull Tab tab) {
        setTab(tab);

        // The tab name is the simple name of the tab's activity class
        String tabName = tab.getTabName();

        // The chosen tab's own activity is already recorded under that tab: a non-root caller
        // drops its newest entry and goes back, while FeedActivity just stays.
        if (mHistory.contains(tabName, tab)) {
            if (!isRoot(a)) {
                // The cast requires each non-root caller to be a BaseActivity, and the removed
                // entry is keyed by that activity's own tab, not the chosen one.
                Tab tab1 = ((BaseActivity) a).getTab();
                mHistory.remove(a, tab1);
                log("choosesTab onBackPressed", a, tab1);
                a.onBackPressed();
            } else {
                log("choosesTab", a, tab);
            }
        } else {
            log("choosesTab new activity", a, tab);
            // No entry for this tab yet, so its activity is started with the now-current tab's
            // enum name as an extra.
            Intent intent = new Intent(a, tab.getTabClass());
            intent.putExtra(BaseActivity.KEY_TAB, getTab().name());
            if (tab == Tab.SETTINGS) {
                // The flag is one-shot: set by showNotification and cleared by the next Settings
                // launch only.
                if (mShowNotification) {
                    mShowNotification = false;
                    intent.putExtra(BaseActivity.KEY_SHOW_NOTIFICATION, true);
                }
            }

            intent.setPackage(a.getPackageName());
            a.startActivity(intent);
            a.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        }
    }

    public void back(@NonNull Activity a, @NonNull Tab tab) {
        // Scans newest-first and acts only on the latest entry of the current activity. Example:
        // current tab SEARCH, history Feed/FEED, Slovnik/SEARCH, Tutor/TUTOR, caller
        // TutorActivity; SEARCH's name is present and differs from TUTOR's, so the Tutor entry is
        // removed and onBackPressed is called.
        if (hasRoot()) {
            String activityName = getActivityName(a);
            Iterator<NavigatorKey> iterator = mHistory.getDescendingIterator();
            while (iterator.hasNext()) {
                NavigatorKey next = iterator.next();
                if (next != null) {
                    if (TextUtils.equals(next.getActivityName(), activityName)) {
                        if (!isRoot(a)) {
                            String tabName = getTab().getTabName();
                            // If the current tab has no entries, it switches to the tab this
                            // activity was recorded under.
                            if (!hasTab(tabName)) {
                                setTab(next.getTab());
                                log("back setTab", a, tab);
                            } else {
                                if (!TextUtils.equals(next.getTabName(), tabName)) {
                                    iterator.remove();
                                    log("back onBackPressed", a, tab);
                                    a.onBackPressed();
                                }
                            }

                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the newest entry for this activity under the given tab; nothing changes if none
     * matches.
     */
    public void onBackPressed(@NonNull Activity a, @NonNull Tab tab) {
        mHistory.remove(a, tab);
        log("onBackPressed", a, tab);
    }

    public void remove(@NonNull Activity a, @NonNull Tab tab) {
        mHistory.remove(a, tab);
        log("remove", a, tab);
    }

    /**
     * The header shows the passed tab and, between ==, the current static tab, followed by each
     * history entry oldest first.
     */
    private void log(@NonNull String title, @NonNull Activity activity, @NonNull Tab tab) {
        Logger.d(TAG, title + ": " + getActivityName(activity) + " tab = " + tab.getTabName() + " ==" + getTab().getTabName() + "==");
        Iterator<NavigatorKey> iterator = mHistory.getIterator();
        while (iterator.hasNext()) {
            NavigatorKey next = iterator.next();
            Logger.d(TAG, "    log: " + next.getActivityName() + " tab = " + next.getTabName());
        }
    }
}
