/*
 * Hosts the feed filter screen, which shows FeedFilterFragment under a custom toolbar. onCreate
 * first injects this activity's fields through the feed filter component, and onDestroy removes
 * that component again. The toolbar's filter button is titled with the current post kind taken
 * from FeedFilterData, and tapping it closes the screen. The premium button opens the store and
 * logs an analytics event. Every way of finishing returns RESULT_OK with an empty intent.
 */
package com.mitavik.mobile.lingvolive.feed.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

import javax.inject.Inject;

public class FeedFilterActivity extends BaseActivity {
    /**
     * Package-private so other classes in this package can refer to it; getTag returns it.
     */
    static final String TAG = FeedFilterActivity.class.getSimpleName();

    @Inject
    FeedFilterData feedFilterData;

    private Button mFeedFilter;

    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, FeedFilterActivity.class);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the fields declared on BaseActivity and
        // feedFilterData are set before any base-class setup runs.
        LingvoLiveApplication.app().getComponent().addFeedFilterComponent().inject(this);

        super.onCreate(savedInstanceState);
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }
        // A null bundle means first creation; on recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            setSingleFragment(FeedFilterFragment.newInstance(), FeedFilterFragment.TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addFeedFilterComponent call in onCreate.
        LingvoLiveApplication.app().getComponent().removeFeedFilterComponent();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feed_filter);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setupFeedFilter();
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarWithoutButton();
        View customView = getLayoutInflater().inflate(R.layout.view_feed_filter_toolbar, toolbar, false);
        toolbar.addView(customView);
        // The same R.id.feedFilter view is the Button that setupFeedFilter styles and titles, so
        // the title doubles as the close control.
        View feedFilterButton = findViewById(R.id.feedFilter);
        feedFilterButton.setOnClickListener(v -> finishAnimated());
        setupPremiumButton(customView);
    }

    /**
     * Sets the medium font on the premium button inside the inflated toolbar view. A tap opens
     * StoreActivity and logs the "Tapped Market Button" action.
     */
    private void setupPremiumButton(@NonNull View toolbarRoot) {
        View premiumButton = FontUtils.setFont(FontUtils.FontType.MEDIUM, toolbarRoot, R.id.premiumButton);
        premiumButton.setOnClickListener(
                v -> {
                    StoreActivity.start(FeedFilterActivity.this);
                    LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Tapped Market Button");
                }
        );
    }

    private void setupFeedFilter() {
        mFeedFilter = (Button) findViewById(R.id.feedFilter);
        FontUtils.setFont(FontUtils.FontType.TITLE, mFeedFilter);
        // The argument order is left, top, right, bottom, so the back arrow is drawn to the right
        // of the title text.
        mFeedFilter.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                getResources().getDrawable(R.drawable.ic_back_white),
                null
        );
        updateFeedFilter();
        mFeedFilter.requestLayout();
    }

    private void updateFeedFilter() {
        // Posting defers setText until the button's message queue runs. The text is the title of
        // whatever PostKinds FeedFilterData holds at that moment.
        mFeedFilter.post(
                () -> mFeedFilter.setText(feedFilterData.getPostKinds().getTitleFilterName(FeedFilterActivity.this))
        );
    }

    /**
     * Always reports RESULT_OK with an empty intent, whichever path closed the screen, so the
     * caller only learns that the filter screen was left and must read the filter state itself.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }
}
