/*
 * Shows one search result as a swipeable pager with one page per ZONES value and a tab strip above
 * it. onCreate reads the SearchResponse from the launching intent and wires the tab strip and a
 * page-change listener. It then picks a starting page from the translations present and hands the
 * response to the pager adapter that builds each page. Each page selection broadcasts a
 * close-minicard action and, after setup, marks that the user interacted. Leaving through back,
 * the toolbar back button or a title focus change finishes with result 304 or 303 and the title
 * text under KEY_SEARCH_WORD.
 */
package com.mitavik.mobile.lingvolive.zones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;
import com.mitavik.mobile.lingvolive.ui.activity.BasePagerActivity;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.IntentUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.widget.tabs.SlidingTabLayoutWhiteDefaultText;
import com.mitavik.mobile.lingvolive.widget.tooltips.Tooltips;
import com.mitavik.mobile.lingvolive.widget.tooltips.TooltipsCallback;

public class ZoneActivity extends BasePagerActivity implements OnPageChangeListener, UserInteractionGetter {
    /**
     * Page index equals the constant's ordinal, so FORMS is page 0 and PHRASE is page 4;
     * reordering the constants moves the pages that setZone and the tooltip target.
     */
    public enum ZONES {
        FORMS, LINGVO, SUMMARY, EXAMPLE, PHRASE
    }

    private static final String KEY_SEARCH_RESPONSE = "KEY_SEARCH_RESPONSE";
    /**
     * Used as the broadcast action string, not as an extra key.
     */
    private static final String EXTRA_CLOSE_MINICARD = "EXTRA_CLOSE_MINICARD";
    /**
     * Key under which the current title text goes back to the caller in every result this screen
     * sets.
     */
    public static final String KEY_SEARCH_WORD = "com.mitavik.mobile.lingvolive.zones.SEARCH_WORD";
    SlidingTabLayoutWhiteDefaultText mTabStrip;
    @BindView(R.id.progress_shadow)
    View shadow;
    private Tooltips mTooltip;
    /**
     * Only two callbacks act: hiding the tooltip invokes the tooltip policy, and clicking it
     * switches to the EXAMPLE page.
     */
    private TooltipsCallback mTooltipsCallback = new TooltipsCallback() {
        @Override
        public void onTooltipShown() {

        }

        @Override
        public void onTooltipHidden() {
            mTooltipsPolicy.invoke();
        }

        @Override
        public void onTooltipClose() {

        }

        @Override
        public void onTooltipClick() {
            // Posting defers the page switch until the tab strip's queue runs it, after the click
            // handling returns.
            mTabStrip.post(() -> setZone(ZONES.EXAMPLE));
        }

        @Override
        public void onTooltipFailed() {

        }
    };

    private TextView mTitle;

    private CustomOnPageChangeListenner mCustomOnPageChangeListener;
    LingvoTooltipsPolicy mTooltipsPolicy;
    /**
     * Reset to false at the end of onCreate and set true by onPageChange.
     */
    private boolean mWasUserInteraction;

    /**
     * The response is cast to Parcelable, so SearchResponse must implement it; the caller receives
     * requestCode back in its onActivityResult.
     */
    public static void startForResultLingvo(Activity activity, SearchResponse searchResponse, int requestCode) {
        Intent starter = new Intent(activity, ZoneActivity.class);
        starter.putExtra(KEY_SEARCH_RESPONSE, (Parcelable) searchResponse);
        BasePagerActivity.startForResultAnimated(activity, starter, requestCode);
    }

    private SearchResponse getSearchResponse() {
        return ((SearchResponse) getIntent().getParcelableExtra(KEY_SEARCH_RESPONSE));
    }

    /**
     * Relaunches this same screen with the same SearchResponse through
     * IntentUtils.restartAppOnScreen.
     */
    public void restartApp() {
        Intent starter = new Intent(this, ZoneActivity.class);
        starter.putExtra(KEY_SEARCH_RESPONSE, (Parcelable) getSearchResponse());
        IntentUtils.restartAppOnScreen(this, starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the limit equal to the zone count (5), every page stays alive once created instead
        // of being dropped when it is more than one page away.
        viewPager.setOffscreenPageLimit(ZONES.values().length);

        // The launching intent must carry KEY_SEARCH_RESPONSE, as startForResultLingvo does;
        // otherwise this is null and the next line throws.
        SearchResponse searchResponse = getSearchResponse();
        setTitle(searchResponse.getHeading());

        // Order matters: the listener is attached here, but its target is set only in
        // initCallbacks, so the initial setZone broadcasts close-minicard yet does not count as
        // user interaction.
        setupPagerSlidingTabStrip();
        switchToInitialPage(searchResponse);
        initCallbacks();

        getPagerAdapter().setSearchItem(searchResponse);
        mWasUserInteraction = false;

        // The tooltip is created after setupTooltips posted its show runnable; that runnable reads
        // mTooltip only when it runs on the UI thread, by which time this assignment has happened.
        mTooltip = new Tooltips(this);
        mTooltip.setShadow(shadow);
        mTooltip.setCallback(mTooltipsCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTooltip.destroy();
    }

    @Override
    public void onPageChange() {
        // Reached for every page selection once initCallbacks has run, including the switch
        // triggered by tapping the tooltip.
        RateUsManager.getInstance().notifyIfCanShowDialog();
        mWasUserInteraction = true;
    }

    @Override
    public boolean wasUserInteraction() {
        return mWasUserInteraction;
    }

    /**
     * Example: empty Lingvo translations with non-empty social ones open SUMMARY (page 2); both
     * empty open LINGVO (page 1). TextUtils.isEmpty treats null as empty.
     */
    private void switchToInitialPage(SearchResponse searchResponse) {
        // Prefer Lingvo translations, then social ones, otherwise fall back to Lingvo
        if (!TextUtils.isEmpty(searchResponse.getLingvoTranslations()))
            setZone(ZONES.LINGVO);
        else if (!TextUtils.isEmpty(searchResponse.getSocialTranslations()))
            setZone(ZONES.SUMMARY);
        else
            setZone(ZONES.LINGVO);
    }

    private void initCallbacks() {
        mCustomOnPageChangeListener.setListener(this);
    }

    public void setZone(ZONES zone) {
        // For example, EXAMPLE has ordinal 3, so the pager moves to page 3.
        viewPager.setCurrentItem(zone.ordinal());
    }

    /**
     * The tab strip must be found before setupTooltips runs, since the tooltip runnable measures
     * it; addOnPageChangeListener lets this listener coexist with the strip's own.
     */
    private void setupPagerSlidingTabStrip() {
        mTabStrip = (SlidingTabLayoutWhiteDefaultText) findViewById(R.id.pager_sliding_tab_strip);
        mCustomOnPageChangeListener = new CustomOnPageChangeListenner();
        mTabStrip.setViewPager(viewPager);
        mTabStrip.setSelectedIndicatorColors(getResources().getColor(R.color.color_light_blue));
        viewPager.addOnPageChangeListener(mCustomOnPageChangeListener);
        setupTooltips();
    }

    /**
     * Posted so the strip is laid out first. x is the EXAMPLE tab's horizontal centre minus the
     * strip's scroll: a tab spanning 300 to 420 with scroll 60 gives x = 300. y is the strip
     * height plus the status bar height.
     */
    private void setupTooltips() {
        mTooltipsPolicy = new LingvoTooltipsPolicy(ZoneActivity.this);
        if (mTooltipsPolicy.isCorrect()) {
            mTabStrip.post(() -> {
                View tab = mTabStrip.getTabStrip(ZONES.EXAMPLE.ordinal());
                int x = (tab.getLeft() + tab.getRight()) / 2 - mTabStrip.getScrollX();
                int y = mTabStrip.getHeight() + UIUtils.getStatusBarHeight(ZoneActivity.this);
                mTooltip.showTooltips(x, y, getString(R.string.lingvo_go_to_examples_tooltips));
            });
        }
    }

    /**
     * Does nothing until setupToolbar has bound mTitle.
     */
    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }


    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        View backButton = toolbar.findViewById(R.id.color_button_img);
        if (backButton != null) {
            backButton.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra(KEY_SEARCH_WORD, mTitle.getText().toString());
                setResultAndFinish(304);
            });
        }
        mTitle = (TextView) FontUtils.setFontTextView(FontUtils.FontType.MINITITLE, toolbar, R.id.toolbar_title);
        mTitle.setInputType(InputType.TYPE_NULL);
        if (mTitle != null) {
            mTitle.setSelected(false);
            mTitle.setOnFocusChangeListener((v, hasFocus) -> {
                Intent intent = new Intent();
                intent.putExtra(KEY_SEARCH_WORD, mTitle.getText().toString());
                setResultAndFinish(303);
            });
        }
    }

    /**
     * Puts the current title text under KEY_SEARCH_WORD and passes it to the base two-argument
     * overload.
     */
    private void setResultAndFinish(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra(KEY_SEARCH_WORD, mTitle.getText().toString());
        setResultAndFinish(intent, resultCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 303 from the screen started with request code 7 is passed on to this screen's caller
        // with the child's data unchanged; super is still called afterwards.
        if (requestCode == 7 && resultCode == 303) {
            setResultAndFinish(data, 303);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected ZonePagerAdapter newInstancePagerAdapter(Context context) {
        // Factory the base pager activity uses; pages are managed by this activity's framework
        // FragmentManager.
        return new ZonePagerAdapter(getFragmentManager(), context.getResources());
    }

    @Override
    protected ZonePagerAdapter getPagerAdapter() {
        return (ZonePagerAdapter) pagerAdapter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(KEY_SEARCH_WORD, mTitle.getText().toString());
        setResultAndFinish(304);
    }

    /**
     * Bridges ViewPager selection events to this activity; scroll callbacks are ignored.
     */
    private class CustomOnPageChangeListenner implements ViewPager.OnPageChangeListener {
        private OnPageChangeListener mListener;

        public void setListener(OnPageChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (mListener != null)
                mListener.onPageChange();
            sendCloseMinicard();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        private void sendCloseMinicard() {
            // Sent through the activity's sendBroadcast on every selection, whether a swipe, a tab
            // tap or setZone.
            Intent intent = new Intent(EXTRA_CLOSE_MINICARD);
            sendBroadcast(intent);
        }

    }
}
