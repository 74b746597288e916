/*
 * Shows a machine translation as HTML in a card view, loading the data through a presenter from an
 * injected component on a fresh create, a swipe refresh or a retry. Single taps on the card become
 * JavaScript calls that find the word under the finger, and the card's callbacks then open a
 * minicard, an article screen or sound playback. One minicard exists at a time in mMinicard, and
 * both opening and closing it run as posted runnables. A tooltip can point at the first word once
 * the page finishes loading. Subclasses supply the HTTP provider for the component's module.
 */
package com.mitavik.mobile.lingvolive.mt.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.mt.MtArguments;
import com.mitavik.mobile.lingvolive.mt.TooltipsMtPolicy;
import com.mitavik.mobile.lingvolive.mt.di.DaggerMtComponent;
import com.mitavik.mobile.lingvolive.mt.di.MtComponent;
import com.mitavik.mobile.lingvolive.mt.di.MtModule;
import com.mitavik.mobile.lingvolive.mt.ui.MtViewModel;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.DefaultOkHttpProvider;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikFragment;
import com.mitavik.mobile.lingvolive.sound.SoundEngine;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.fragment.LceRefreshFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;
import com.mitavik.mobile.lingvolive.verification.CheckConfirmedHelper;
import com.mitavik.mobile.lingvolive.widget.Minicard;
import com.mitavik.mobile.lingvolive.widget.tooltips.OnTooltipsShadowListener;
import com.mitavik.mobile.lingvolive.widget.tooltips.Tooltips;
import com.mitavik.mobile.lingvolive.widget.tooltips.TooltipsCallback;
import com.mitavik.mobile.lingvolive.zones.MinicardMeasureUtils;
import com.mitavik.mobile.lingvolive.zones.ZoneActivity;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardUri;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardView;
import com.mitavik.mobile.lingvolive.zones.lingvo.LingvoFragment;
import com.mitavik.mobile.lingvolive.zones.lingvo.OnCardListener;
import com.mitavik.mobile.lingvolive.zones.lingvo.OnCloseMinicardListener;
import com.mitavik.mobile.lingvolive.zones.lingvo.OnMinicardListener;

import java.util.Locale;

/**
 * MtFragment displays Machine translation.
 */
public abstract class MtFragment extends LceRefreshFragment<MtComponent, MtViewModel, MtView.MtError, MtView>
        implements MtView, OnCloseMinicardListener, OnMinicardListener {

    public static final String TAG = "MtFragment";
    public static final String KEY_ARGS = MtFragment.class.getSimpleName() + "KEY_ARGS";
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.result_card)
    CardView resultsCard;
    @BindView(R.id.source_container)
    View sourceContainer;
    @BindView(R.id.source)
    ImageView sourceImage;
    @BindView(R.id.hint)
    View hintView;
    @BindView(R.id.live_translation)
    View liveTranslationButton;
    @BindView(R.id.divider)
    View dividerView;
    @BindView(R.id.content_scroll)
    ScrollView scrollView;

    private LingvoFragment.LingvoOnSoundStateListener mOnSoundListener;
    private GestureDetector mGestureDetector;
    private MtArguments mArgs;
    private Minicard mMinicard;
    private SoundEngine mSoundEngine;
    /**
     * Two density-independent pixels converted to pixels, e.g. 6 px at density 3, subtracted from
     * each minicard X position.
     */
    private int mBorder = (int) (2 * UIUtils.getDensity());
    private ILingvoEngine mEngine;
    private OnTooltipsShadowListener mOnTooltipsShadowListener;
    /**
     * Vertical offset of the card's top in pixels, added to DOM Y positions and used to decide
     * whether a word sits near the top.
     */
    private int mY;
    TooltipsMtPolicy mTooltipsMtPolicy;
    Tooltips mTooltip;
    protected CheckConfirmedHelper mCheckConfirmedHelper;

    final void showResults() {
        UIUtils.show(resultsCard, dividerView, hintView, liveTranslationButton);
    }

    public MtFragment() {
    }

    public void setOnShadowTooltips(@NonNull OnTooltipsShadowListener onTooltipsShadowListener) {
        mOnTooltipsShadowListener = onTooltipsShadowListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the activity field, which is set before onCreate, so nothing here waits on
        // getActivity().
        mTooltipsMtPolicy = new TooltipsMtPolicy(activity);

        CardGestureListener gestureListener = new CardGestureListener();
        mGestureDetector = new GestureDetector(activity, gestureListener);
        mY = getResources().getDimensionPixelSize(R.dimen.mt_card_top_offset);
        mOnSoundListener = new LingvoFragment.LingvoOnSoundStateListener();

        mArgs = getArguments().getParcelable(KEY_ARGS);

        // Translations load only on a fresh create; after recreation the restored state is used
        // instead.
        if (savedInstanceState == null) {
            getComponent().getPresenter().loadTranslations();
        }

        mCheckConfirmedHelper = new CheckConfirmedHelper((BaseActivity) activity);
        mCheckConfirmedHelper.onCreate(savedInstanceState);

        mTooltip = new Tooltips(getActivity());
        mTooltip.setCallback(mTooltipsCallback);
        // The shadow listener is read once here, so setOnShadowTooltips must come before onCreate
        // for the tooltip to receive it.
        mTooltip.setOnShadowListener(mOnTooltipsShadowListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sound engine exists only between onResume and onPause, which release and null it in
        // turn.
        if (mSoundEngine == null) {
            mSoundEngine = new SoundEngine();
        }
        mOnSoundListener.setCanPlay(true);

        IntentFilter filter = new IntentFilter("EXTRA_CLOSE_MINICARD");
        // Registered here and unregistered in onPause, so a close-minicard broadcast is only
        // handled while the fragment is resumed.
        activity.registerReceiver(mCloseMinicardReceiver, filter);

        mCheckConfirmedHelper.onResume();

        // Keyboard hiding is repeated at 200, 500 and 1000 ms, so a keyboard that appears a little
        // later is hidden too.
        ViewUtils.hideKeyboardDelayed(resultsCard, 200);
        ViewUtils.hideKeyboardDelayed(resultsCard, 500);
        ViewUtils.hideKeyboardDelayed(resultsCard, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSoundEngine != null) {
            mSoundEngine.release();
            mSoundEngine = null;
        }

        if (activity != null) {
            activity.unregisterReceiver(mCloseMinicardReceiver);
        }

        // Closing the minicard here keeps any open one from outliving the resumed state.
        onCloseMinicard();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sound is allowed again in onResume and blocked from onStop on.
        mOnSoundListener.setCanPlay(false);

        mCheckConfirmedHelper.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCheckConfirmedHelper.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mCheckConfirmedHelper.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCheckConfirmedHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Machine");
        return true;
    }

    @Override
    protected MtComponent createComponent() {
        // Builds the component from the application graph plus a module made from the subclass's
        // HTTP provider.
        return DaggerMtComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .mtModule(new MtModule(provideHttpProvider()))
                .build();
    }

    @Override
    protected void setupViews(@NonNull View view) {
        super.setupViews(view);
        setupCardView();
        setupRefresh();

        // Only the live translation button gets the medium font.
        FontUtils.setFont(FontUtils.FontType.MEDIUM, view, new int[]{R.id.live_translation});
    }

    @Override
    protected int getContentResId() {
        return R.layout.l_translation_live;
    }

    private void setupRefresh() {
        // Pulling to refresh reloads through the same presenter call used on a fresh create.
        swipe.setOnRefreshListener(() -> getComponent().getPresenter().loadTranslations());
    }

    @OnClick(R.id.live_translation)
    public void onClickLiveTranslationButton(@NonNull View liveTranslationButton) {
        // The query from the screen arguments becomes the text of a question post, and the
        // confirmation helper decides how creating it goes on.
        FeedActivity.CheckConfirmedDTO dto = new FeedActivity.CheckConfirmedDTO(PostType.Question, mArgs.getQuery(), true);

        mCheckConfirmedHelper.openCreatePost(dto);
    }

    @Override
    protected void onClickRetryButton() {
        loadData();
    }

    protected abstract DefaultOkHttpProvider provideHttpProvider();

    private void setupCardView() {
        resultsCard.setOnMinicardListener(this);
        resultsCard.setOnCardListener(mOnCardListener);

        // The listener returns the gesture detector's result, so each gesture callback that
        // returns true reports its event as handled.
        resultsCard.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
    }

    @Override
    public void showContent() {
        super.showContent();
        // The callbacks are attached before load so they are in place when the page finishes
        // loading.
        resultsCard.setLoadingCallbacks(mPageLoadingCallbacks);
        resultsCard.setOnFirstWordCallback(mOnFirstWordCallback);
        resultsCard.load(data.getHtmlResults(), "card_online/");
        updateTranslationSourceContainer();
    }

    @Override
    public void loadData() {
        getComponent().getPresenter().loadTranslations();
    }

    private void updateTranslationSourceContainer() {
        // The source block is shown only when there is HTML and an image resource other than zero;
        // otherwise it is removed from the layout.
        if (data.getHtmlResults() != null && data.getImageRes() != 0) {
            sourceContainer.setVisibility(View.VISIBLE);
            Drawable sourceDrawable = ResourcesCompat.getDrawable(getResources(), data.getImageRes(), null);
            sourceImage.setImageDrawable(sourceDrawable);
        } else {
            sourceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Support scroll View
     *
     * @param uriItem - left/right and Y position for showing minicard (DOM values)
     */
    private void calcYPosition(CardUri.CardUriItem uriItem) {
        // A missing position leaves the item untouched; showMinicard then returns early because of
        // it.
        if (uriItem.position == null) {
            return;
        }
        int currentX = uriItem.position.getX() - mBorder;
        // The position is changed in place, e.g. DOM y 120 with a 48 px offset and 30 px scrolled
        // gives 138.
        int currentY = uriItem.position.getY() + mY - scrollView.getScrollY();

        uriItem.position.setX(currentX);
        uriItem.position.setY(currentY);
    }

    @Override
    public void onAbbrvRequest(CardUri.CardUriItem uriItem) {
        calcYPosition(uriItem);
        // The word comes from the last path segment, or from the host when that segment is empty.
        String word = uriItem.refs.getLastPathSegment();
        if (TextUtils.isEmpty(word)) {
            uriItem.word = uriItem.refs.getHost();
        } else {
            uriItem.word = word;
        }
        // The engine callback replaces the word with its abbreviation translation; because
        // showMinicard reads the word inside a posted runnable, it uses the value stored by the
        // time that runnable runs.
        LingvoLiveApplication.app().getGraph().engine().getEngine()
                .subscribe(engine -> uriItem.word = engine.Translator().TranslateAbbreviation(uriItem.word, null),
                        Throwable::printStackTrace);

        // Passing true marks the minicard as not searching this word.
        showMinicard(uriItem, true);
    }

    @Override
    public void onWordRequest(CardUri.CardUriItem uriItem) {
        calcYPosition(uriItem);
        showMinicard(uriItem, false);
    }

    @Override
    public void onCloseMinicard() {
        // The highlight is cleared at once, while the minicard is closed in a posted runnable.
        if (resultsCard != null) {
            resultsCard.loadUrl("javascript:removeHighlights()");
        }
        if (mMinicard != null) {
            post(() -> {
                // The null check is repeated because another posted runnable may have closed the
                // minicard in the meantime.
                if (mMinicard != null) {
                    mMinicard.close();
                    mMinicard = null;
                }
            });
        }
    }

    /**
     * Show minicard with translation info by word.
     *
     * @param uriItem   word data
     * @param isNotSearchAbbrev disables searching for this word
     */
    private void showMinicard(CardUri.CardUriItem uriItem, boolean isNotSearchAbbrev) {
        // All minicard work runs as one posted runnable, closing any previous minicard first so
        // only one stays open.
        post(() -> {
            if (mMinicard != null) {
                mMinicard.close();
                mMinicard = null;
            }

            if (TextUtils.isEmpty(uriItem.word) || uriItem.position == null) {
                return;
            }

            // The side is computed from the Y position before updateY changes it, so this order
            // must stay.
            boolean onTop = MinicardMeasureUtils.isOnTopSide(uriItem.position.getY(), mY);
            uriItem.position.setY(MinicardMeasureUtils.updateY(activity, uriItem.position.getY(), mY));
            mMinicard = Minicard.newInstance(
                    getTag(), activity, resultsCard, uriItem.word, uriItem.langId, mOnCardListener, null, mEngine)
                    .setNotSearch(isNotSearchAbbrev)
                    .setPosition(uriItem.position)
                    .setIsWordOnTopSide(onTop)
                    .setOnHideMinicardListener(MtFragment.this)
                    .show();

            // The tooltip policy and the analytics action run only when a minicard was actually
            // shown.
            mTooltipsMtPolicy.invoke();
            LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Tapped Mini Card", "Machine");
        });
    }

    /**
     * Handles requests coming from the result card and from minicards: opening an article, playing
     * a word's sound and closing the minicard.
     */
    private OnCardListener mOnCardListener = new OnCardListener() {
        @Override
        public void onArticleRequest(CardUri.CardUriItem uriItem) {
            Uri refs = uriItem.refs;
            Logger.d(TAG, "onArticleRequest: " + refs.toString());
            if (activity == null) {
                return;
            }
            SearchResponse sr = new SearchResponse();
            // Извлекаем слово на которое кликнул юзер
            String header = CardUri.extractWord(uriItem);
            if (header == null) {
                ToastMessage.showToast(R.string.error_get_word);
                return;
            }
            if (!TextUtils.isEmpty(uriItem.lingvoTranslations)) {
                sr.setLingvoTranslations(uriItem.lingvoTranslations);
            }
            sr.setHeading(header);
            // A language ID of -1 falls back to the screen's source language.
            sr.setSourceLanguageId(uriItem.langId == -1 ? mArgs.getSource().getLangId() : uriItem.langId);
            // A word in the target language is looked up in reverse, e.g. with source A and target
            // B a word in B is opened as B to A, and any other word goes to B.
            if (uriItem.langId == mArgs.getTarget().getLangId()) {
                sr.setTargetLanguageId(mArgs.getSource().getLangId());
            } else {
                sr.setTargetLanguageId(mArgs.getTarget().getLangId());
            }
            ZoneActivity.startForResultLingvo(activity, sr, 7);// Открываем статью слова
            // The opened lookup is also added to the search history.
            SlovnikFragment.addHistory(authData, sr);
        }

        @Override
        public void onSoundRequest(CardUri.CardUriItem uriItem, String language) {
            Uri refs = uriItem.refs;
            String word = refs.getLastPathSegment();
            // When no language is given, the URI host is used as the language.
            if (TextUtils.isEmpty(language)) {
                language = refs.getHost();
            }
            Logger.d(TAG, "onSoundRequest: " + refs.toString() + " | " + language);
            // mSoundEngine is only non-null while the fragment is resumed.
            mSoundEngine.play(getFragmentManager(), SearchResponse.newInstance(word, language), mOnSoundListener);
            LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Listened Sound of Word", "MT");
        }

        @Override
        public void onCloseMinicard() {
            MtFragment.this.onCloseMinicard();
        }
    };

    private BroadcastReceiver mCloseMinicardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, so the receiver acts only on the close-minicard action.
            if (TextUtils.equals(intent.getAction(), "EXTRA_CLOSE_MINICARD")) {
                onCloseMinicard();
            }
        }
    };

    /**
     * Turns touches on the result card into word lookups, closing any open minicard on each
     * confirmed single tap.
     */
    private class CardGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector go on to report the later tap, scroll
            // and fling events for this gesture.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onCloseMinicard();
            float density = UIUtils.getDensity();
            // Pixel coordinates are divided by density for the page script, e.g. a tap at x 300 at
            // density 2 becomes 150.
            int left = (int) (e.getX() / density);
            int top = (int) (e.getY() / density);
            Logger.d(TAG, left + "|" + top);
            // Locale.US keeps the formatted numbers in ASCII digits for JavaScript.
            resultsCard.loadUrl(String.format(Locale.US, "javascript:getWordFromPoint(%1$d,%2$d)", left, top));
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    }

    /**
     * Only onTooltipHidden acts, clearing the word highlight on the card once the tooltip goes
     * away.
     */
    private TooltipsCallback mTooltipsCallback = new TooltipsCallback() {
        @Override
        public void onTooltipShown() {

        }

        @Override
        public void onTooltipClose() {

        }

        @Override
        public void onTooltipClick() {

        }

        @Override
        public void onTooltipFailed() {

        }

        @Override
        public void onTooltipHidden() {
            if (resultsCard != null) {
                resultsCard.loadUrl("javascript:removeHighlights()");
            }
        }
    };

    private CardView.OnFirstWordCallback mOnFirstWordCallback = new CardView.OnFirstWordCallback() {
        @Override
        public void OnRectFirstWord(Rect rect) {
            // The tooltip points at the word's horizontal middle, e.g. left 40 and right 120 give
            // 80, just below its bottom edge plus the status bar height.
            int left = (rect.left + rect.right) / 2;
            int top = rect.bottom + UIUtils.getStatusBarHeight(activity);
            post(() -> mTooltip.showTooltips(left, top, getString(R.string.mt_tap_word_tooltip)));
        }

        @Override
        public void OnRectSourceText(String url, Rect rect) {
            // Moves 10 px inside the source text's rectangle so the point falls on the text, then
            // looks up the word there without opening a minicard.
            int left = rect.left + 10;
            int top = rect.top + 10;
            String javascript = String.format(Locale.US, "javascript:getWordFromPointWithoutMinicard(%1$d,%2$d)",
                    left,
                    top);
            post(() -> resultsCard.loadUrl(javascript));
        }
    };

    private CardView.PageLoadingCallbacks mPageLoadingCallbacks = new CardView.PageLoadingCallbacks() {
        @Override
        public void onPageLoadStart() {

        }

        @Override
        public void onPageLoadFinish() {
            // Results become visible only once the page has loaded; the first-word script then
            // runs after 100 ms, and only when the tooltip policy allows it.
            showResults();
            if (mTooltipsMtPolicy.isCorrect()) {
                int delay = 100;
                postDelayed(() -> resultsCard.loadUrl("javascript:getFirstWord()"), delay);
            }
        }
    };
}
