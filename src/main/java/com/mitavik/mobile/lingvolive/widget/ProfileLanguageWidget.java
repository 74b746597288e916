/*
 * Shows one profile language as an editable row: flag, localized name, a level spinner, four usage
 * checkboxes and a remove button. Construction inflates the layout, looks up the views, builds the
 * level strings and adapter, fills everything from a ProfileLanguage, and only then attaches the
 * callbacks, storing that language as the view's tag. A spinner selection or a tap on a usage row
 * sends OnNotifyDataChanged a ProfileLanguage rebuilt from the current widget state, while the
 * remove button reports a deletion by the tagged language id. updateViewData repeats the fill with
 * the callbacks detached, so refreshing the data does not fire change events.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.profile.LangLevel;
import com.mitavik.mobile.lingvolive.model.profile.LangUsage;
import com.mitavik.mobile.lingvolive.model.profile.ProfileLanguage;
import com.mitavik.mobile.lingvolive.profile.OnNotifyDataChanged;
import com.mitavik.mobile.lingvolive.profile.OwnProfileSpinnerAdapter;
import com.mitavik.mobile.lingvolive.profile.flags.FlagArray;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.CompatUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileLanguageWidget extends LinearLayout {
    private LangData mLangData;
    private FlagArray mFlagsArray;
    private List<String> mLangLevelSpinnerValues;
    private OnNotifyDataChanged mListener;
    /**
     * Replaced on every setupLangUsageSpinner call. Its current value follows the user's spinner
     * selection.
     */
    OwnProfileSpinnerAdapter langLevelAdapter;

    private ImageView langIco;
    private DialogOrActionButton removeIco;
    private TextView textName;
    private Spinner spinnerLevel;
    private CheckBox checkBoxWorkLife;
    private CheckBox checkBoxStudy;
    private CheckBox checkBoxTeach;
    private CheckBox checkBoxTranslate;
    private View mLangLevelBtn;
    private View workLife;
    private View study;
    private View teach;
    private View translate;
    private Activity mActivity;

    AdapterView.OnItemSelectedListener mSpinnerListener = new AdapterView.OnItemSelectedListener() {
        // Rejects non-String items by throwing, records the chosen label in the adapter, and then
        // reports a change built from the full widget state.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Object data = parent.getItemAtPosition(position);
            if (!(data instanceof String)) {
                throw new ClassCastException("Spinner items are supposed to be of type : String. Actual type : " + data.getClass().getName());
            }
            langLevelAdapter.setCurrentValue(data.toString());
            notifyListener(LanguageEvent.LangChange);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Handed to removeIco in initCallbacks and run by it to report a deletion.
     */
    private Runnable mDeleteLangRunnable = new Runnable() {
        @Override
        public void run() {
            notifyListener(LanguageEvent.LangDeletion);
        }
    };

    /**
     * The click is registered on the surrounding row, not the checkbox itself, so the handler
     * flips the checkbox by hand before reporting. For example, a checked box becomes unchecked,
     * and the next extracted language no longer lists WorkAndLife.
     */
    private View.OnClickListener mWorkLifeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkBoxWorkLife.isChecked()) {
                checkBoxWorkLife.setChecked(false);
            } else {
                checkBoxWorkLife.setChecked(true);
            }
            notifyListener(LanguageEvent.LangChange);
        }
    };
    private View.OnClickListener mStudyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkBoxStudy.isChecked()) {
                checkBoxStudy.setChecked(false);
            } else {
                checkBoxStudy.setChecked(true);
            }
            notifyListener(LanguageEvent.LangChange);
        }
    };
    private View.OnClickListener mTeachClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkBoxTeach.isChecked()) {
                checkBoxTeach.setChecked(false);
            } else {
                checkBoxTeach.setChecked(true);
            }
            notifyListener(LanguageEvent.LangChange);
        }
    };
    private View.OnClickListener mTranslateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkBoxTranslate.isChecked()) {
                checkBoxTranslate.setChecked(false);
            } else {
                checkBoxTranslate.setChecked(true);
            }
            notifyListener(LanguageEvent.LangChange);
        }
    };

    public enum LanguageEvent {
        LangChange, LangDeletion
    }

    /**
     * The activity must be a BaseActivity, because initCallbacks casts it to one when wiring the
     * remove button.
     */
    public ProfileLanguageWidget(Activity activity, ProfileLanguage lang) {
        super(activity);
        mActivity = activity;
        init(activity, lang);
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Order matters here. Views are looked up before their callbacks are cleared, and the level
     * strings exist before setupData builds the adapter from them. Callbacks are attached only
     * after the data is set, so the initial fill reports nothing.
     */
    void init(Context context, ProfileLanguage lang) {
        mLangData = new LangDataImpl();
        mFlagsArray = new FlagArray();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.profile_language_widget, this, true);

        setupView(context);
        releaseCallbacks();

        setupSpinnerLangLevel();
        setupData(lang);

        initCallbacks();
        setTag(lang);
    }

    /**
     * Runs after all findViewById lookups, which rely on the layout's ids. It covers the root and
     * each looked-up child except removeIco.
     */
    private void setUniqueId() {
        CompatUtils.setId(this);
        CompatUtils.setId(langIco);
        CompatUtils.setId(textName);
        CompatUtils.setId(spinnerLevel);
        CompatUtils.setId(checkBoxWorkLife);
        CompatUtils.setId(checkBoxStudy);
        CompatUtils.setId(checkBoxTeach);
        CompatUtils.setId(checkBoxTranslate);
        CompatUtils.setId(workLife);
        CompatUtils.setId(study);
        CompatUtils.setId(teach);
        CompatUtils.setId(translate);
        CompatUtils.setId(mLangLevelBtn);
    }

    private void setupView(Context context) {
        // A null context returns early and leaves every view field unset.
        if (context == null) {
            return;
        }
        langIco = (ImageView) findViewById(R.id.ic_lang);
        removeIco = (DialogOrActionButton) findViewById(R.id.remove_button);
        textName = FontUtils.setFontTextView(FontUtils.FontType.TITLE, this, R.id.name);

        spinnerLevel = (Spinner) findViewById(R.id.spinner_lang_level);
        checkBoxWorkLife = (CheckBox) findViewById(R.id.check_work_and_life);
        checkBoxStudy = (CheckBox) findViewById(R.id.check_for_study);
        checkBoxTeach = (CheckBox) findViewById(R.id.check_for_teaching);
        checkBoxTranslate = (CheckBox) findViewById(R.id.check_for_translate);
        workLife = findViewById(R.id.work_and_live_layout);
        study = findViewById(R.id.for_study_layout);
        teach = findViewById(R.id.for_teaching_layout);
        translate = findViewById(R.id.for_translating_layout);
        mLangLevelBtn = findViewById(R.id.profile_lang_level_btn);

        setUniqueId();

        FontUtils.setFont(FontUtils.FontType.BODY2, this,
                R.id.lang_level);

        FontUtils.setFont(FontUtils.FontType.SUBHEAD, this,
                R.id.lang_level_spinner,
                R.id.work_and_live,
                R.id.for_study,
                R.id.for_teaching,
                R.id.for_translating);
    }

    /**
     * While these are detached, changing the spinner selection or tapping a row cannot reach
     * mListener.
     */
    private void releaseCallbacks() {
        spinnerLevel.setOnItemSelectedListener(null);
        removeIco.release();
        workLife.setOnClickListener(null);
        study.setOnClickListener(null);
        teach.setOnClickListener(null);
        translate.setOnClickListener(null);
    }

    private void initCallbacks() {
        removeIco.init((BaseActivity) mActivity, mDeleteLangRunnable);
        removeIco.setIsImmediateActionEnabled(false);
        spinnerLevel.setOnItemSelectedListener(mSpinnerListener);

        workLife.setOnClickListener(mWorkLifeClickListener);
        study.setOnClickListener(mStudyClickListener);
        teach.setOnClickListener(mTeachClickListener);
        translate.setOnClickListener(mTranslateClickListener);

    }

    /**
     * Unlike updateViewData, this sets the flag and builds a new adapter, and it does not detach
     * callbacks itself.
     */
    public void setupData(ProfileLanguage lang) {
        setupFlag(lang);
        setupLangName(lang);
        setupLangUsageSpinner(lang);
        setupCheckBoxes(lang);
    }

    private void setupFlag(ProfileLanguage lang) {
        // The inner get() yields the drawable resource id that setImageResource expects.
        langIco.setImageResource(mFlagsArray.get(lang.getLangId()).get());
    }

    /**
     * Reuses the existing adapter and flag, and rebinds the name, level and usages between a
     * release and a re-attach of the callbacks.
     */
    public void updateViewData(ProfileLanguage lang) {
        releaseCallbacks();

        setupLangName(lang);
        updateSpinnerLangLevel(lang);
        updateCheckboxes(lang);

        initCallbacks();
    }

    /**
     * Builds the spinner labels in getLocalizedArray order, skipping entries of -1, which have no
     * string resource.
     */
    private void setupSpinnerLangLevel() {
        mLangLevelSpinnerValues = new ArrayList<>();
        for (Integer localizedStringId : LangLevel.getLocalizedArray()) {
            if (localizedStringId == -1) {
                continue;
            }
            mLangLevelSpinnerValues.add(getContext().getString(localizedStringId));
        }
    }

    private void updateSpinnerLangLevel(ProfileLanguage lang) {
        // The listener is swapped out around setSelection so the programmatic selection does not
        // report a LangChange.
        String levelToSet = getContext().getString(ProfileLanguage.getLocalizedLangLevelResourceId(lang.getLevel()));

        if (!TextUtils.isEmpty(levelToSet)) {
            spinnerLevel.setOnItemSelectedListener(null);
            spinnerLevel.setSelection(langLevelAdapter.getPosition(levelToSet), false);
            spinnerLevel.setOnItemSelectedListener(mSpinnerListener);
        }
    }

    private void setupLangUsageSpinner(ProfileLanguage lang) {
        // The default value is the localized label for LangLevel.NotSpecified.
        langLevelAdapter = new OwnProfileSpinnerAdapter(getContext(),
                android.R.layout.simple_spinner_item, mLangLevelSpinnerValues);
        langLevelAdapter.setDefaultValue(getContext().getString(ProfileLanguage.getLocalizedLangLevelResourceId(LangLevel.NotSpecified)));

        spinnerLevel.setAdapter(langLevelAdapter);

        String levelToSet = getContext().getString(ProfileLanguage.getLocalizedLangLevelResourceId(lang.getLevel()));
        if (!TextUtils.isEmpty(levelToSet)) {
            langLevelAdapter.setCurrentValue(levelToSet);
            // Passing false selects the item without animating.
            spinnerLevel.setSelection(langLevelAdapter.getPosition(levelToSet), false);
        }


        // The separate level button opens the spinner's dropdown by forwarding its click.
        mLangLevelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerLevel.performClick();
            }
        });
    }

    private void resetCheckboxes() {
        checkBoxStudy.setChecked(false);
        checkBoxTeach.setChecked(false);
        checkBoxTranslate.setChecked(false);
        checkBoxWorkLife.setChecked(false);
    }

    private void updateCheckboxes(ProfileLanguage lang) {
        setupCheckBoxes(lang);
    }

    /**
     * Clears all four boxes first, so usages missing from the list end up unchecked. Repeated or
     * unmatched usages such as NotSpecified change nothing.
     */
    private void setupCheckBoxes(ProfileLanguage lang) {
        List<LangUsage> usages = lang.getUsages();
        resetCheckboxes();
        for (LangUsage usage : usages) {
            if (usage == LangUsage.Studying) {
                checkBoxStudy.setChecked(true);
            } else if (usage == LangUsage.Teaching) {
                checkBoxTeach.setChecked(true);
            } else if (usage == LangUsage.Translating) {
                checkBoxTranslate.setChecked(true);
            } else if (usage == LangUsage.WorkAndLife) {
                checkBoxWorkLife.setChecked(true);
            }
        }
    }

    private void setupLangName(ProfileLanguage lang) {
        // If no language matches the id, the previous name text stays.
        Language language = Language.search(lang.getLangId(), mLangData.getLangs());
        if (language != null) {
            textName.setText(language.getLocalizedName());
        }
    }

    public void setListener(OnNotifyDataChanged l) {
        mListener = l;
    }

    /**
     * Does nothing without a listener, and logs and drops the event when the tag holds no
     * language. A change sends the rebuilt language, while a deletion sends only the tagged id.
     */
    public void notifyListener(LanguageEvent event) {
        if (mListener != null) {
            ProfileLanguage lang = (ProfileLanguage) getTag();
            if (lang == null) {
                Logger.d(ProfileLanguageWidget.class.getName(), "can not restore language");
                return;
            }
            switch (event) {
                case LangChange:
                    mListener.onDataChanged(extractLanguage());
                    break;
                case LangDeletion:
                    mListener.onDeletion(lang.getLangId());
                    break;
                default:
                    break;
            }
        }
    }

    private ProfileLanguage extractLanguage() {
        // The id always comes from the tag set at construction, which updateViewData does not
        // replace.
        ProfileLanguage oldLang = (ProfileLanguage) getTag();
        if (oldLang == null) {
            Logger.d(ProfileLanguageWidget.class.getName(), "can not restore language from tag");
            return null;
        }

        // Indexes LangLevel.values() directly with the spinner position, so the label order must
        // match the enum order. For example, position 0 yields values()[0].
        int lvl = spinnerLevel.getSelectedItemPosition();
        LangLevel langLevel = LangLevel.values()[lvl];

        // Always starts with NotSpecified, then adds checked usages in a fixed order. For example,
        // with study and teach checked the list is NotSpecified, Studying, Teaching, before
        // LangUsage.toString serializes it.
        List<LangUsage> usages = new ArrayList<>();
        usages.add(LangUsage.NotSpecified);
        if (checkBoxWorkLife.isChecked()) {
            usages.add(LangUsage.WorkAndLife);
        }
        if (checkBoxStudy.isChecked()) {
            usages.add(LangUsage.Studying);
        }
        if (checkBoxTeach.isChecked()) {
            usages.add(LangUsage.Teaching);
        }
        if (checkBoxTranslate.isChecked()) {
            usages.add(LangUsage.Translating);
        }

        return new ProfileLanguage(oldLang.getLangId(), langLevel, LangUsage.toString(usages));
    }

}
