/*
 * Runs a five-star rating dialog. A star tap detaches all star listeners, lights the stars up to
 * the tapped one and, one second later, routes by position. The fifth star hides the stars, shows
 * a redirect message and, after 2.2 seconds, calls ShareUtils.openMarket and RateUsManager.finish,
 * logs the tap and closes. Any lower star swaps the stars for a what's-wrong panel, whose Write
 * button sends a report mail, logs the rating and pauses RateUsManager. Not now, a tap on the root
 * container and Back all call RateUsManager.onRateDialogClose and close. The chosen rating
 * survives recreation through the saved instance state.
 */
package com.mitavik.mobile.lingvolive.rate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.share.MailUtils;
import com.mitavik.mobile.lingvolive.share.ShareUtils;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

import java.util.List;

public class RateActivity extends BaseActivity {

    /**
     * The rating is saved under this key so a recreated screen can replay the choice.
     */
    private static final String KEY_RATING = RateActivity.class.getSimpleName() + ".KEY_RATING";

    @BindView(R.id.container_root)
    ViewGroup containerRoot;
    @BindView(R.id.container_stars)
    ViewGroup containerStars;
    @BindView(R.id.title_rate)
    TextView starTitle;
    @BindView(R.id.container_whats_wrong)
    ViewGroup containerWhatsWrong;
    @BindView(R.id.title_whats_wrong)
    TextView whatsWrongTitle;
    @BindView(R.id.title_redirect)
    TextView redirectTitle;
    @BindView(R.id.btn_not_now)
    Button btnNotNow;
    @BindView(R.id.btn_write)
    Button btnWrite;
    @BindViews({R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
    List<ImageView> stars;
    @BindViews({R.id.description_star1, R.id.description_star2, R.id.description_star3, R.id.description_star4, R.id.description_star5})
    List<TextView> starDescriptions;
    /**
     * Holds 1 to 5 once a star is chosen. A value of 0 means no choice yet, and restoring skips
     * the replay in that case.
     */
    private int rating = 0;
    private Handler mHandler;

    public static void start(Activity activity) {
        startAnimated(activity, new Intent(activity, RateActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        if (savedInstanceState != null) {
            rating = savedInstanceState.getInt(KEY_RATING);

            // A saved rating of 3, for example, gives position 2: stars 0 to 2 light up, and
            // setRating(2) runs a second later and reopens the feedback panel.
            if (rating > 0) {
                int position = rating - 1;
                selectStarsUpTo(position);

                mHandler.postDelayed(() -> setRating(position), 1000);
            }
        }
        setupRootContainer();
        setupStars();
        setupNegativeButtons();
        trySendAnalytics(savedInstanceState);
        setupFonts();

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.HEADLINE, starTitle, whatsWrongTitle, redirectTitle);
        for (TextView rateDescription : starDescriptions) {
            FontUtils.setFont(FontUtils.FontType.HEADLINE, rateDescription);
        }

        FontUtils.setFont(FontUtils.FontType.BUTTON, btnNotNow, btnWrite);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rate_main;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_RATING, rating);
    }

    private void trySendAnalytics(@Nullable Bundle savedInstanceState) {
        // Sends the screen event only on a fresh start, so recreation after a configuration change
        // does not count the screen twice.
        if (savedInstanceState == null) {
            LingvoLiveApplication.app().getGraph().gAnalytics()
                    .screen("Rate at Store");
        }
    }

    private void setupNegativeButtons() {
        btnNotNow.setOnClickListener(view -> postponeNextShowAndClose());
        btnWrite.setOnClickListener(view -> navigateMailAndFinish());
    }

    private void setupRootContainer() {
        // Tapping anywhere on the root container counts as dismissal, the same as Not now and
        // Back.
        containerRoot.setOnClickListener(v -> postponeNextShowAndClose());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        postponeNextShowAndClose();
    }

    private void setupStars() {
        for (int i = 0; i < stars.size(); i++) {
            ImageView star = stars.get(i);
            setupStar(star, i);
        }
    }

    private void setupStar(ImageView star, int position) {
        star.setOnClickListener(v -> {
            // Listeners are detached first, so a second tap during the one-second delay cannot
            // queue another rating.
            detachStarsListeners();
            selectStarsUpTo(position);
            mHandler.postDelayed(() -> setRating(position), 1000);
        });
    }

    private void detachStarsListeners() {
        for (int i = 0; i < stars.size(); i++) {
            ImageView imageView = stars.get(i);
            imageView.setOnClickListener(null);
        }
    }

    private void setRating(int position) {
        if (isTopRate(position)) {
            navigateGooglePlayAndFinish();
        } else {
            showWhatsWrongDialog();
        }
    }

    private void showWhatsWrongDialog() {
        containerStars.setVisibility(View.GONE);
        containerWhatsWrong.setVisibility(View.VISIBLE);
    }

    private void postponeNextShowAndClose() {
        RateUsManager.getInstance().onRateDialogClose();
        finishAnimated();
    }

    private void navigateMailAndFinish() {
        MailUtils.sendReportMail(this,
                getString(R.string.mail_report_subject),
                getString(R.string.mail_report_footer_text),
                MailUtils.getReportMessageString());

        // The label records the chosen count, for example "Rate at Store;stars:3".
        LingvoLiveApplication.app().getGraph().gAnalytics()
                .action("User",
                        "Tapped Leave Feedback",
                        String.format("Rate at Store;stars:%s", rating));
        // Calls pause on RateUsManager, while the store path calls finish and every dismissal
        // calls onRateDialogClose.
        RateUsManager.getInstance().pause();

        finishAnimated();
    }

    private void navigateGooglePlayAndFinish() {
        containerStars.setVisibility(View.GONE);
        redirectTitle.setVisibility(View.VISIBLE);

        // The redirect message stays visible for 2.2 seconds before the store opens and the screen
        // closes.
        redirectTitle.postDelayed(() -> {
            ShareUtils.openMarket(this);

            RateUsManager.getInstance().finish();
            LingvoLiveApplication.app().getGraph().gAnalytics()
                    .action("User",
                            "Tapped Rate at Store",
                            "Rate at Store");
            finishAnimated();
        }, 2200);
    }

    private boolean isTopRate(int position) {
        // Positions are zero-based, so with five stars only position 4 (a rating of 5) sends the
        // user to the store. Ratings 1 to 4 show the feedback panel.
        return position == stars.size() - 1;
    }

    private void selectStarsUpTo(int position) {
        // Only activates stars from the first up to position, and leaves stars beyond it as they
        // are.
        rating = position + 1;
        for (int i = 0; i <= position; i++) {
            ImageView imageView = stars.get(i);
            imageView.setActivated(true);
        }
    }

    @Override
    public void finishAnimated() {
        finish();
        // Replaces the closing transition with the keep_position and transparent_dialog_fade_out
        // animations. The call has to follow finish to take effect.
        overridePendingTransition(R.anim.keep_position, R.anim.transparent_dialog_fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending star-delay callbacks so setRating cannot run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
