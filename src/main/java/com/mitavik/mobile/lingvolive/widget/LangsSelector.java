/*
 * A horizontal widget with a source spinner, a target spinner and a switcher, backed by
 * TutorLangPreferences over LangDataImpl. init creates the preferences and a BehaviorSubject
 * seeded with the stored pair, inflates the layout, binds views with ButterKnife and then builds
 * the adapters and selection handlers. The after-change runnables given to the handlers reselect
 * their spinner from the preferences and publish the pair. The switcher swaps the pair in the
 * preferences, publishes it and rebuilds both spinners, and getLanguages reads the last published
 * pair.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.lang.LangAdapterSelectionHandler;
import com.mitavik.mobile.lingvolive.adapter.lang.LangPreferences;
import com.mitavik.mobile.lingvolive.adapter.lang.SourceSpinnerLangAdapterSelectionHandler;
import com.mitavik.mobile.lingvolive.adapter.lang.TargetSpinnerLangAdapterSelectionHandler;
import com.mitavik.mobile.lingvolive.adapter.lang.TutorLangPreferences;
import com.mitavik.mobile.lingvolive.create.adapters.PostAskLangSpinnerAdapter;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.utils.Tuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class LangsSelector extends LinearLayout {

    /**
     * Filled by LangsSelector_ViewBinding when ButterKnife.bind runs and set to null again by
     * unbind.
     */
    @BindView(R.id.spinner_source) Spinner sourceSpinner;
    @BindView(R.id.spinner_target) Spinner targetSpinner;
    @BindView(R.id.switcher) ImageView switcher;

    private LangData mLangData;
    protected LangAdapterSelectionHandler sourceSelectHandler;
    protected PostAskLangSpinnerAdapter sourceAdapter;
    protected LangAdapterSelectionHandler targetSelectHandler;
    protected PostAskLangSpinnerAdapter targetAdapter;
    private Unbinder mUnbinder;
    /**
     * Holds the current source and target pair; notifyLanguagesChange only emits when the pair
     * differs from this value.
     */
    private BehaviorSubject<Tuple<Language, Language>> langsChangeEmitter;
    private LangPreferences langPreferences;

    public LangsSelector(Context context) {
        super(context);
        init(context);
    }

    public LangsSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The order matters: the preferences and the emitter must exist before setupViews uses them,
     * and views must be bound before the spinners are configured.
     */
    private void init(Context context) {
        mLangData = new LangDataImpl();
        langPreferences = new TutorLangPreferences(mLangData);
        // Seeding the BehaviorSubject means getLanguages returns the stored pair even before any
        // selection.
        langsChangeEmitter = BehaviorSubject.create(new Tuple<>(langPreferences.getSourceLang(), langPreferences.getTargetLang()));
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.langs_selector, this);
        mUnbinder = ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After measuring, the layout params are forced to a fixed height from
        // langs_selector_height and to wrap-content width. This assumes the parent has already
        // given the view layout params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.langs_selector_height);
        layoutParams.width = LayoutParams.WRAP_CONTENT;

        setLayoutParams(layoutParams);
    }

    private void setupViews() {
        sourceAdapter = new PostAskLangSpinnerAdapter(getContext());
        sourceSelectHandler = new SourceSpinnerLangAdapterSelectionHandler(this.sourceSpinner, sourceAdapter, langPreferences);
        // The runnables passed here are the field lambdas below. Field initializers run before the
        // constructor body calls init, so they are already non-null at this point.
        sourceSelectHandler.doAfterItemSelected(afterSourceLangChangedAction);
        targetAdapter = new PostAskLangSpinnerAdapter(getContext());
        targetSelectHandler = new TargetSpinnerLangAdapterSelectionHandler(this.targetSpinner, targetAdapter, langPreferences);
        targetSelectHandler.doAfterItemSelected(afterTargetLangChangedAction);
        setupSpinners();
    }

    @OnClick(R.id.switcher)
    public void onSwitchClick() {
        // The preferences are swapped first, so notifyLanguagesChange and setupSpinners read the
        // new pair.
        langPreferences.switchSourceAndTarget();
        notifyLanguagesChange();
        setupSpinners();
    }

    private void setupSpinners() {
        setupSpinner(sourceSpinner, sourceAdapter, langPreferences.getHistorySourceLangs(), langPreferences.getSourceLang());
        setupSpinner(targetSpinner, targetAdapter, langPreferences.getHistoryTargetLangs(), langPreferences.getTargetLang());
    }

    /**
     * Refills the adapter with every language from LangData, marks the history languages and then
     * selects langToSelect in the spinner. The selected index is raised to at least 1: for example
     * 0 becomes 1, while 3 stays 3.
     */
    private void setupSpinner(Spinner spinner, PostAskLangSpinnerAdapter adapter, List<Language> langs, Language langToSelect) {
        adapter.setHideTriangle();
        // Clearing first keeps repeated calls, such as one from the switcher, from duplicating the
        // list.
        adapter.clear();
        adapter.addAll(new ArrayList<>(Arrays.asList(mLangData.getLangs())));
        adapter.setSelectedLangs(langs);
        adapter.setSelected(adapter.getSelected() > 0 ? adapter.getSelected() : 1);
        if (spinner != null) {
            spinner.setAdapter(adapter);
            updateSpinner(spinner, adapter, langToSelect);
        }

    }

    /**
     * When Language.searchPosition returns -1 because langToSelect is not in the adapter, the
     * spinner keeps its current selection.
     */
    protected void updateSpinner(Spinner spinner, PostAskLangSpinnerAdapter adapter, Language langToSelect) {
        if (spinner != null && adapter != null) {
            int position = Language.searchPosition(langToSelect, adapter.getAll());
            if (position == -1) {
                return;
            }
            spinner.setSelection(position);
            spinner.requestLayout();
        }
    }

    /**
     * Each action resyncs its own spinner with the preferences and then publishes the possibly
     * changed pair.
     */
    private Runnable afterSourceLangChangedAction = () -> {
        updateSpinner(sourceSpinner, sourceAdapter, langPreferences.getSourceLang());
        notifyLanguagesChange();
    };

    private Runnable afterTargetLangChangedAction = () -> {
        updateSpinner(targetSpinner, targetAdapter, langPreferences.getTargetLang());
        notifyLanguagesChange();
    };

    /**
     * The new pair is compared with the emitter's current value through Tuple.equals, so a
     * selection that leaves the pair unchanged emits nothing.
     */
    private void notifyLanguagesChange() {
        Language sourceLang = langPreferences.getSourceLang();
        Language targetLang = langPreferences.getTargetLang();
        Tuple<Language, Language> langPair = new Tuple<>(sourceLang, targetLang);
        if(!langsChangeEmitter.getValue().equals(langPair)) {
            langsChangeEmitter.onNext(langPair);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only after a detach has cleared the binder; the first attach keeps the binding
        // made in init.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The binding is restored in onAttachedToWindow when the view is attached again.
        mUnbinder.unbind();
        // Null marks the unbound state that onAttachedToWindow checks.
        mUnbinder = null;
    }

    /**
     * Returns the last emitted pair, or the pair from preferences at construction if nothing has
     * been emitted since.
     */
    public Tuple<Language, Language> getLanguages() {
        return langsChangeEmitter.getValue();
    }
}
