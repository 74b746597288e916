/*
 * Shows a small translation popup for a query next to an anchor view. show() either looks the
 * query up or, after setNotSearch(true), shows the query text itself as the translation, and then
 * places the PopupWindow at the given Position. The lookup goes through the ILingvoEngine when one
 * was given and through HttpEngine otherwise. Each result becomes a MinicardData that updateCard
 * posts to mHandler, where UpdateCardRunnable switches between the progress, error, word-not-found
 * and card views and builds the see-also links. Clicking the title or a link sends a
 * CardUri.CardUriItem to the OnCardListener and then closes the card.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.R;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitavik.mobile.android.lingvo.engine.CCardEntry;
import com.mitavik.mobile.android.lingvo.engine.CHistoryEntry;
import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.CMinicard;
import com.mitavik.mobile.android.lingvo.engine.CMinicardParameters;
import com.mitavik.mobile.android.lingvo.engine.CShortCard;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.MinicardData;
import com.mitavik.mobile.lingvolive.model.Translation;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ProcTwo;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardUri;
import com.mitavik.mobile.lingvolive.zones.lingvo.OnCardListener;
import com.mitavik.mobile.lingvolive.zones.lingvo.OnCloseMinicardListener;
import com.mitavik.mobile.lingvolive.zones.lingvo.Position;
import com.google.gson.Gson;

public class Minicard {

    private static final String TAG = "Minicard";

    /**
     * Request tag passed to HttpEngine.minicard with each server lookup.
     */
    private final String mTag;
    /**
     * Prompt text read from resources for the see-also line; its length decides where the commas
     * go between links.
     */
    private final String mSeeAlsoText;

    /**
     * Holds mProgressAnimation while a server lookup is pending.
     */
    private final ImageView mProgress;//minicard, progress layout
    private final TextView mWordNotFound;//minicard

    private View mSelected;//minicard
    private View mSelectedLayout;//minicard
    private TextView mTitle;//minicard
    private TextView mSubtitle;//minicard
    private TextView mSeealso;//minicard
    private View mError;//minicard
    private TextView mMessage;//minicard

    /**
     * Offline engine; when null, minicard() asks the server instead.
     */
    private ILingvoEngine mEngine;

    // frames of the progress animation
    private final int[] mMiniProgressRes = {R.drawable.mini_progress_frame_00, R.drawable.mini_progress_frame_01, R.drawable.mini_progress_frame_02, R.drawable.mini_progress_frame_03, R.drawable.mini_progress_frame_04, R.drawable.mini_progress_frame_05,
            R.drawable.mini_progress_frame_06, R.drawable.mini_progress_frame_07, R.drawable.mini_progress_frame_08, R.drawable.mini_progress_frame_09, R.drawable.mini_progress_frame_10, R.drawable.mini_progress_frame_11, R.drawable.mini_progress_frame_12, R.drawable.mini_progress_frame_13, R.drawable.mini_progress_frame_14,
            R.drawable.mini_progress_frame_15, R.drawable.mini_progress_frame_16, R.drawable.mini_progress_frame_17, R.drawable.mini_progress_frame_18, R.drawable.mini_progress_frame_19, R.drawable.mini_progress_frame_20, R.drawable.mini_progress_frame_21, R.drawable.mini_progress_frame_22, R.drawable.mini_progress_frame_23,
            R.drawable.mini_progress_frame_24, R.drawable.mini_progress_frame_25, R.drawable.mini_progress_frame_26, R.drawable.mini_progress_frame_27, R.drawable.mini_progress_frame_28, R.drawable.mini_progress_frame_29, R.drawable.mini_progress_frame_30, R.drawable.mini_progress_frame_31, R.drawable.mini_progress_frame_32,
            R.drawable.mini_progress_frame_33, R.drawable.mini_progress_frame_34, R.drawable.mini_progress_frame_35, R.drawable.mini_progress_frame_36, R.drawable.mini_progress_frame_37, R.drawable.mini_progress_frame_38, R.drawable.mini_progress_frame_39, R.drawable.mini_progress_frame_40, R.drawable.mini_progress_frame_41,
            R.drawable.mini_progress_frame_42, R.drawable.mini_progress_frame_43, R.drawable.mini_progress_frame_44, R.drawable.mini_progress_frame_45, R.drawable.mini_progress_frame_46, R.drawable.mini_progress_frame_47, R.drawable.mini_progress_frame_48, R.drawable.mini_progress_frame_49, R.drawable.mini_progress_frame_50,
            R.drawable.mini_progress_frame_51, R.drawable.mini_progress_frame_52, R.drawable.mini_progress_frame_53, R.drawable.mini_progress_frame_54, R.drawable.mini_progress_frame_55, R.drawable.mini_progress_frame_56, R.drawable.mini_progress_frame_57, R.drawable.mini_progress_frame_58, R.drawable.mini_progress_frame_59,
            R.drawable.mini_progress_frame_60, R.drawable.mini_progress_frame_61, R.drawable.mini_progress_frame_62, R.drawable.mini_progress_frame_63, R.drawable.mini_progress_frame_64, R.drawable.mini_progress_frame_65, R.drawable.mini_progress_frame_66, R.drawable.mini_progress_frame_67, R.drawable.mini_progress_frame_68,
            R.drawable.mini_progress_frame_69, R.drawable.mini_progress_frame_70, R.drawable.mini_progress_frame_71, R.drawable.mini_progress_frame_72, R.drawable.mini_progress_frame_73, R.drawable.mini_progress_frame_74, R.drawable.mini_progress_frame_75, R.drawable.mini_progress_frame_76, R.drawable.mini_progress_frame_77,
            R.drawable.mini_progress_frame_78, R.drawable.mini_progress_frame_79, R.drawable.mini_progress_frame_80, R.drawable.mini_progress_frame_81, R.drawable.mini_progress_frame_82, R.drawable.mini_progress_frame_83};

    /**
     * Looping animation built once from the 84 frames at 17 ms each, so one cycle lasts 84 × 17 =
     * 1428 ms.
     */
    private AnimationDrawable mProgressAnimation;
    private final OnCardListener mOnCardListener;
    private final View mAnchor;
    /**
     * Bound to the looper of the constructing thread; card updates and progress changes are posted
     * through it, so they reach the views on that thread whatever thread delivers the result.
     */
    private Handler mHandler;

    /**
     * Loading state: only the progress image stays visible, and the animation is set on it and
     * started.
     */
    private Runnable mShowProgressRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i(TAG, "SHOW PROGRESS");
            mProgress.setVisibility(View.VISIBLE);
            mError.setVisibility(View.GONE);
            mCard.setVisibility(View.GONE);
            mWordNotFound.setVisibility(View.GONE);

            mProgress.setImageDrawable(mProgressAnimation);
            mProgressAnimation.start();
        }
    };

    /**
     * Stops the animation only while it runs and hides the progress image; the card, error and
     * not-found views are left to the code that posts this.
     */
    private Runnable mHideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.i(TAG, "HIDE PROGRESS");
            if (mProgressAnimation.isRunning()) {
                mProgressAnimation.stop();
            }
            mProgress.setVisibility(View.GONE);
        }
    };

    /**
     * Dropped by close() after dismissal.
     */
    private PopupWindow mPopupWindow;
    private View mCard;

    /**
     * Dictionary used in the reference URI built on a title click; updateCard replaces it with the
     * dictionary of each non-empty result.
     */
    private String mDictionaryName;
    /**
     * When true the popup is positioned from the top edge, otherwise from the bottom edge.
     */
    private boolean mIsOnTop;
    /**
     * Query language after the constructor's substitution; also used by the repeat button and the
     * see-also links.
     */
    private final int mLangId;
    private final String mQuery;
    private LangData mLangData = new LangDataImpl();
    /**
     * When true, show() displays mQuery as the translation text instead of looking it up.
     */
    private boolean mIsNotSearch;
    private OnCloseMinicardListener mOnCloseMinicardListener;
    private Position mPosition;
    /**
     * Translation text of the card on screen, sent with the title click so the article request
     * carries it.
     */
    private String mLingvoTranslations;

    /**
     * Need for remove Underline in spanned minicard see-also section
     */
    private static class URLSpanNoUnderline extends URLSpan {

        private final OnCardListener mOnCardListener;
        private final OnCloseMinicardListener mOnCloseMinicardListener;
        private final int mLangId;

        public URLSpanNoUnderline(String url, OnCardListener listener,
                OnCloseMinicardListener onCloseMinicardListener, int langId) {
            super(url);
            mOnCardListener = listener;
            mOnCloseMinicardListener = onCloseMinicardListener;
            mLangId = langId;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link styling from super but turns the underline off.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View view) {
            final String url = getURL();
            final Uri uri = Uri.parse(url);
            final String word = uri.getLastPathSegment();
            final String dictionaryName = uri.getHost();
            CardUri.CardUriItem cardUriItem = new CardUri.CardUriItem();
            cardUriItem.refs = Uri.parse("reference://" + dictionaryName + "/" + word);
            // A language id of -1 is sent as 0; every other id passes through unchanged.
            cardUriItem.langId = mLangId == -1 ? 0 : mLangId;
            // Either listener may be null; the article request goes out before the card is closed.
            if (mOnCardListener != null) {
                mOnCardListener.onArticleRequest(cardUriItem);
            }
            if (mOnCloseMinicardListener != null) {
                mOnCloseMinicardListener.onCloseMinicard();
            }
        }
    }

    /**
     * Replace all {@link URLSpan} to {@link URLSpanNoUnderline}
     */
    private static Spannable removeUnderlines(Spannable p_Text, OnCardListener listener,
            OnCloseMinicardListener closeListener, int langId) {
        // getSpans returns an array, so spans can be removed and re-added inside the loop without
        // disturbing the iteration.
        URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = p_Text.getSpanStart(span);
            int end = p_Text.getSpanEnd(span);
            p_Text.removeSpan(span);
            // The replacement keeps the URL and the same start and end, with flags 0, so only the
            // underline and the click handling change.
            span = new URLSpanNoUnderline(span.getURL(), listener, closeListener, langId);
            p_Text.setSpan(span, start, end, 0);
        }
        return p_Text;
    }

    /**
     * Must run on a thread that has a Looper, since mHandler binds to Looper.myLooper(). It
     * inflates the layout, wires every view and configures the popup, but nothing is shown until
     * show().
     */
    private Minicard(String tag, Context context, @NonNull View anchor, String query, int lang,
            OnCardListener listener, String dictionaryName, ILingvoEngine engine) {
        mTag = tag;
        mQuery = query;
        // Language id 1031 is stored as 32775; every other id is kept as given.
        mLangId = lang == 1031 ? 32775 : lang;
        mAnchor = anchor;
        mOnCardListener = listener;

        mSeeAlsoText = context.getString(R.string.see_also);
        mDictionaryName = dictionaryName;

        mHandler = new Handler(Looper.myLooper());
        mEngine = engine;
        // The animation must exist before any show runnable can run.
        createProgressAnimation(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View chooseLayout = inflater.inflate(R.layout.minicard, null);
        mPopupWindow = new PopupWindow(chooseLayout);
        mProgress = (ImageView) chooseLayout.findViewById(R.id.progress);//minicard

        setupError(chooseLayout);
        setupCard(chooseLayout);

        mWordNotFound = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, chooseLayout, R.id.word_not_found);
        mWordNotFound.setVisibility(View.GONE);

        // Transparent background, so only the inflated layout's own drawing is seen.
        mPopupWindow.setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                        context.getResources(),
                        android.R.color.transparent, null));
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup are reported to the interceptor as ACTION_OUTSIDE.
        mPopupWindow.setOutsideTouchable(true);
        // An outside touch notifies mOnCardListener; returning false leaves every event to the
        // popup's normal handling.
        mPopupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                mOnCardListener.onCloseMinicard();
            }
            return false;
        });
    }

    /**
     * Only way to create a Minicard; setPosition must still be called before show().
     */
    public static Minicard newInstance(String tag, Context context, @NonNull View anchor, String query, int lang, OnCardListener listener, String dictionaryName, ILingvoEngine engine) {
        return new Minicard(tag, context, anchor, query, lang, listener, dictionaryName, engine);
    }

    private void setupError(View chooseLayout) {
        mError = chooseLayout.findViewById(R.id.minicard_error);//minicard
        mError.setVisibility(View.GONE);
        mMessage = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, chooseLayout, R.id.message);//minicard
        View minicardRepeat = FontUtils.setFontButton(chooseLayout, R.id.repeat);//minicard
        // Repeat reruns the lookup with the stored query and language id.
        minicardRepeat.setOnClickListener((v) -> minicard(mQuery, mLangId));
    }

    private void setupCard(View chooseLayout) {
        mCard = chooseLayout.findViewById(R.id.minicard_card);//minicard
        mCard.setVisibility(View.GONE);
        mSelected = chooseLayout.findViewById(R.id.selected);//minicard
        mTitle = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, chooseLayout, com.facebook.R.id.title);//minicard
        mSelectedLayout = chooseLayout.findViewById(R.id.text_container);//minicard
        mSelectedLayout.setOnClickListener((view) -> {
            CardUri.CardUriItem cardUriItem = new CardUri.CardUriItem();
            cardUriItem.refs = Uri.parse("reference://" + mDictionaryName + "/" + mTitle.getText());
            cardUriItem.langId = mLangId;
            cardUriItem.word = mTitle.getText().toString();
            cardUriItem.lingvoTranslations = mLingvoTranslations;
            mOnCardListener.onArticleRequest(cardUriItem);
            if (mOnCloseMinicardListener != null) {
                mOnCloseMinicardListener.onCloseMinicard();
            }
        });
        mSubtitle = FontUtils.setFontTextView(FontUtils.FontType.BODY3, chooseLayout, R.id.minicard_subtitle);//minicard
        mSeealso = FontUtils.setFontTextView(FontUtils.FontType.BODY1, chooseLayout, R.id.seealso);//minicard
        // LinkMovementMethod is what routes taps to the URLSpanNoUnderline spans; without it their
        // onClick would not run.
        mSeealso.setLinksClickable(true);
        mSeealso.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Null data leaves the views as they are. Otherwise the dictionary name is updated at once on
     * the calling thread, while the view changes are posted to mHandler.
     */
    private void updateCard(MinicardData minicardData) {
        //update card view:
        Logger.i(TAG, "minicard, updateCard()");
        if (minicardData == null) {
            return;
        }

        boolean isEmpty = minicardData.isEmpty();
        Logger.i(TAG, "minicard, isEmpty = " + isEmpty);

        if (!isEmpty && minicardData.getTranslation() != null) {
            mDictionaryName = minicardData.getTranslation().getLingvoDictionaryName();
        }
        mHandler.post(new UpdateCardRunnable(this, minicardData));
    }

    /**
     * Chained setter read by show(), so it must be called before show().
     */
    public Minicard setIsWordOnTopSide(boolean isWordOnTopSide) {
        mIsOnTop = isWordOnTopSide;
        return this;
    }

    /**
     * When true, show() skips the lookup and shows mQuery as the translation.
     */
    public Minicard setNotSearch(boolean isNotSearch) {
        mIsNotSearch = isNotSearch;
        return this;
    }

    /**
     * Builds the animation only once. A frame whose drawable resolves to null is skipped, which
     * shortens the cycle by 17 ms. setOneShot(false) makes it loop until stopped.
     */
    private void createProgressAnimation(@NonNull Context context) {
        if (mProgressAnimation == null) {
            final Resources resources = context.getResources();
            mProgressAnimation = new AnimationDrawable();
            for (int res :
                    mMiniProgressRes) {
                final Drawable currentFrame = ResourcesCompat.getDrawable(resources, res, null);
                if (currentFrame != null) {
                    mProgressAnimation.addFrame(currentFrame, 17);
                }
            }
            mProgressAnimation.setOneShot(false);
        }
    }

    public Minicard setOnHideMinicardListener(OnCloseMinicardListener listener) {
        mOnCloseMinicardListener = listener;
        return this;
    }

    /**
     * Required before show(), which reads x and y from it as the popup offset.
     */
    public Minicard setPosition(Position position) {
        mPosition = position;
        return this;
    }

    /**
     * In not-search mode the data has no heading, so UpdateCardRunnable hides the title and
     * disables the title click. START|TOP offsets the popup from the top-left of the anchor's
     * window, and START|BOTTOM from the bottom-left.
     */
    public Minicard show() {
        if (!mIsNotSearch) {
            minicard(mQuery, mLangId);
        } else {
            Translation translation = new Translation();
            translation.setLingvoTranslations(mQuery);

            MinicardData minicardData = new MinicardData();
            minicardData.setEmpty(false);
            minicardData.setTranslation(translation);
            updateCard(minicardData);
        }

        if (mIsOnTop) {
            mPopupWindow.showAtLocation(mAnchor, Gravity.START | Gravity.TOP, mPosition.getX(), mPosition.getY());
        } else {
            mPopupWindow.showAtLocation(mAnchor, Gravity.START | Gravity.BOTTOM, mPosition.getX(), mPosition.getY());
        }

        return this;
    }

    /**
     * Dismisses only while the popup is showing; a popup that is not showing is left untouched.
     */
    public void close() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * An empty query only logs a warning; the views keep their current state.
     */
    private void minicard(String query, int srcLang) {
        if (TextUtils.isEmpty(query)) {
            Logger.w(TAG, "minicard : query is empty!");
            return;
        }
        // The destination comes from mLangData, compared through engine ids. With source 1 and
        // target 2, a query in language 1 goes to 2, and any other query language goes to 1.
        final int dstLang;
        if (LanguageUtils.toEngineId(srcLang) == LanguageUtils.toEngineId(mLangData.getSourceLang().getLangId())) {
            dstLang = mLangData.getTargetLang().getLangId();
        } else {
            dstLang = mLangData.getSourceLang().getLangId();
        }

        // A zero id on either side ends the lookup without any view change.
        if (srcLang == 0 || dstLang == 0) {
            Logger.w(TAG, "minicard: srcLang or dstLang is 0!");
            return;
        }

        // The offline path runs synchronously on the calling thread and shows no progress.
        if (mEngine != null) {
            // load mini card from offline engine
            loadOffline(query, srcLang, dstLang);
        } else {
            // load mini card from server
            ProcTwo<Integer, String> procTwo = (responseCode, response) -> {
                // Progress is stopped first, for every response code.
                stopProgressAnimation();
                Logger.i(TAG, "minicard, request callback()");

                int errRes = 0;
                switch (responseCode) {

                    case 200:
                        Logger.i(TAG, "minicard, request callback() : OK");
                        // Gson returns null for an empty body, and updateCard then leaves the
                        // views unchanged.
                        MinicardData minicardData = new Gson().fromJson(response, MinicardData.class);
                        updateCard(minicardData);
                        break;

                    default:
                        // Codes below 1000 show the generic request-failed text, e.g. 404. A code
                        // of 1000 or more is itself used as a string resource id.
                        if (responseCode < 1000) {
                            errRes = R.string.error_request_failed;
                        } else {
                            errRes = responseCode;
                        }
                        break;
                }

                if (errRes != 0) {
                    final int res = errRes;
                    // Error views are posted through mCard: the message is set and the error view
                    // shown, and the card and not-found views are hidden.
                    mCard.post(() -> {
                        Logger.i(TAG, "minicard, request callback() : ERROR");
                        mWordNotFound.setVisibility(View.GONE);
                        mMessage.setText(res);
                        mError.setVisibility(View.VISIBLE);
                        mCard.setVisibility(View.GONE);
                    });
                }
            };

            // Progress is posted before the request starts, so its show runnable is queued ahead
            // of any result.
            playProgressAnimation();
            HttpEngine.minicard(mTag, procTwo, query, srcLang, dstLang);
        }
    }

    /**
     * Asks the engine for a minicard with lemmas always on, direction detection on, and no
     * suggestions or prefix variants for the last word. Only the first translation fills the card,
     * and the headings of the variants become the see-also words.
     */
    private void loadOffline(String query, int srcLang, int dstLang) {
        CMinicardParameters mOptions = new CMinicardParameters();
        mOptions.CardsParameters.EnableLemmasAlways = true;
        mOptions.CardsParameters.DetectLanguageDirection = true;
        mOptions.CardsParameters.EnableSuggestions = false;
        mOptions.CardsParameters.EnablePrefixVariantsForLastWord = false;

        CLanguagePair languages = new CLanguagePair(srcLang, dstLang);
        // The pair is converted to engine ids for the query and converted back to server ids
        // before the Language lookup.
        languages = LanguageUtils.languagePairForEngine(languages);

        CHistoryEntry entry = new CHistoryEntry(query, languages, "");
        CMinicard minicard = mEngine.Translator().GetMinicard(entry, mOptions);

        MinicardData minicardData = new MinicardData();

        // With no translations the data carries no translation, which UpdateCardRunnable shows as
        // word-not-found.
        if (minicard.GetTranslations().length > 0) {
            CShortCard count = minicard.GetTranslations()[0];
            Translation mTranslation = new Translation();
            mTranslation.setLingvoDictionaryName(count.DictionaryName);
            mTranslation.setHeading(count.Name);
            mTranslation.setLingvoTranslations(count.Translation);

            minicardData.setTranslation(mTranslation);

            // direction of the found card may differ from the requested one
            CLanguagePair cardLanguages = count.Languages;
            // If the card's headings language equals the requested contents language, the
            // requested pair is inverted, e.g. requested (A,B) and card headings B give (B,A). Any
            // other mismatch takes the card's own pair.
            if (cardLanguages.HeadingsLangId.Id != languages.HeadingsLangId.Id) {
                if (cardLanguages.HeadingsLangId.Id == languages.ContentsLangId.Id) {
                    languages = languages.InvertedLanguagePair();
                } else {
                    languages = cardLanguages;
                }
            }
            languages = LanguageUtils.languagePairForServer(languages);
            // Language objects are looked up by id among mLangData.getLangs().
            minicardData.setSourceLanguage(Language.search(languages.HeadingsLangId.Id, mLangData.getLangs()));
            minicardData.setTargetLanguage(Language.search(languages.ContentsLangId.Id, mLangData.getLangs()));

            CCardEntry[] minicardVariants = minicard.GetVariants();
            String[] variantsMinicard = new String[minicardVariants.length];
            for (int i = 0; i < variantsMinicard.length; i++) {
                variantsMinicard[i] = minicardVariants[i].Heading;
            }
            minicardData.setWords(variantsMinicard);
        }

        updateCard(minicardData);
    }

    /**
     * Runs on mHandler's thread and writes directly into the Minicard's views. Empty data or a
     * missing translation shows only word-not-found. Otherwise the card is shown, and the title,
     * subtitle and see-also line are each hidden when their text is empty.
     */
    private static class UpdateCardRunnable implements Runnable {
        private final MinicardData mData;
        private final Minicard mMinicard;

        public UpdateCardRunnable(Minicard minicard,
                MinicardData minicardData) {
            mData = minicardData;
            mMinicard = minicard;
        }

        @Override
        public void run() {
            Logger.i(TAG, "UPDATE CARD");
            {
                Translation translation = mData.getTranslation();
                if (mData.isEmpty() || translation == null) {
                    mMinicard.mWordNotFound.setVisibility(View.VISIBLE);
                    mMinicard.mCard.setVisibility(View.GONE);
                    mMinicard.mError.setVisibility(View.GONE);
                    mMinicard.mProgress.setVisibility(View.GONE);
                    return;
                }
                mMinicard.mWordNotFound.setVisibility(View.GONE);
                mMinicard.mCard.setVisibility(View.VISIBLE);
                mMinicard.mError.setVisibility(View.GONE);
                mMinicard.mProgress.setVisibility(View.GONE);

                String title = translation.getHeading();
                if (!TextUtils.isEmpty(title)) {
                    mMinicard.mTitle.setText(title);
                } else {
                    // Without a heading there is no word to request, so the title and its selected
                    // marker are hidden and the click area is disabled.
                    mMinicard.mTitle.setVisibility(View.GONE);
                    mMinicard.mSelected.setVisibility(View.GONE);
                    mMinicard.mSelectedLayout.setEnabled(false);
                }

                mMinicard.mLingvoTranslations = translation.getLingvoTranslations();

                String subtitle = mMinicard.mLingvoTranslations;
                if (!TextUtils.isEmpty(subtitle)) {
                    // Minimum width is the measured text width plus the side spacing, e.g. 120 px
                    // of text and 16 px of spacing give 136 px.
                    float width = mMinicard.mSubtitle.getPaint().measureText(subtitle);

                    int sideSpacing = LingvoLiveApplication.getContext().getResources().getDimensionPixelSize(R.dimen.card_side_spacing);

                    mMinicard.mSubtitle.setMinWidth((int) (width
                            + sideSpacing));

                    mMinicard.mSubtitle.setText(subtitle);
                } else {
                    mMinicard.mSubtitle.setVisibility(View.GONE);
                }

                String[] alternates = mData.getWords();
                if (alternates == null || alternates.length == 0) {
                    mMinicard.mSeealso.setVisibility(View.GONE);
                } else {
                    // promptLength counts the prompt and its space. A comma is added once the
                    // builder has grown past that, so every link but the first is preceded by ",
                    // ". For example, an 8-character prompt gives 9, and the length exceeds 9 only
                    // after the first link.
                    int promptLength = mMinicard.mSeeAlsoText.length() + 1;
                    StringBuilder builder = new StringBuilder();
                    builder
                            .append(mMinicard.mSeeAlsoText)
                            .append(" ");
                    for (String alternate : alternates) {
                        if (builder.length() > promptLength) {
                            builder.append(", ");
                        }
                        builder
                                .append("<a href=\"")
                                .append("lingvolive.article")
                                .append("://")
                                .append(translation.getLingvoDictionaryName())
                                .append("/")
                                .append(alternate)
                                .append("\">")
                                .append(alternate)
                                .append("</a>");
                    }
                    Spanned spanned = Html.fromHtml(builder.toString());
                    // The fromHtml result is copied into a new Spannable so its URLSpans can be
                    // swapped.
                    Spannable obj = (Spannable) Spannable.Factory.getInstance().newSpannable(spanned);
                    obj = removeUnderlines(obj, mMinicard.mOnCardListener, mMinicard.mOnCloseMinicardListener, mMinicard.mLangId);
                    mMinicard.mSeealso.setText(obj);
                }
            }
            Logger.i(TAG, "UPDATE CARD END");
        }
    }

    /**
     * The pending hide is removed first, so a queued hide cannot undo the show posted next.
     */
    private void playProgressAnimation() {
        if (mProgressAnimation != null) {
            mProgressAnimation.setVisible(false, true);
        }
        mHandler.removeCallbacks(mHideProgressRunnable);
        mHandler.post(mShowProgressRunnable);
    }

    /**
     * A pending show is removed, so a response that arrives before the show ran never displays the
     * progress; the hide is then posted. Does nothing when no animation exists.
     */
    private void stopProgressAnimation() {
        if (mProgressAnimation != null) {
            mHandler.removeCallbacks(mShowProgressRunnable);
            mHandler.post(mHideProgressRunnable);
        }
    }
}
