/*
 * Shows the edit form for a tutor card: it takes a card model from its arguments or builds an
 * empty one, hands it to the presenter, and fills the fields when the presenter calls showContent.
 * Text watchers copy each edit back into the view model held in data and toggle the host's Save
 * button, and dialog picks of part of speech go through the presenter. Saving packs the id and
 * mapped card into a CheckConfirmedDTO for CheckConfirmedHelper, whose lifecycle hooks this
 * fragment forwards.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.OnEditTutorCardCallback;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.di.DaggerEditTutorCardsComponent;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.di.EditTutorCardsComponent;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.di.EditTutorCardsModule;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.model.EditTutorCardsModel;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel.EditTutorCardMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel.EditTutorCardsViewModel;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.PartOfSpeechSingleSelectDialog;
import com.mitavik.mobile.lingvolive.ui.fragment.ContentFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.verification.CheckConfirmedHelper;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

public class EditTutorCardsFragment
        extends ContentFragment<EditTutorCardsComponent, EditTutorCardsViewModel, EditTutorCardsView>
        implements OnEditTutorCardCallback, EditTutorCardsView {

    //region static
    public static final String TAG = EditTutorCardsFragment.class.getSimpleName();

    /**
     * Shared with the activity, which uses the same key for its intent extra.
     */
    static final String KEY_EDIT_TUTOR_CARD_MODEL = "KEY_EDIT_TUTOR_CARD_MODEL";

    @NonNull
    public static EditTutorCardsFragment newInstance(@Nullable EditTutorCardsModel data) {
        EditTutorCardsFragment fragment = new EditTutorCardsFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_EDIT_TUTOR_CARD_MODEL, data);
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    @NonNull
    @Override
    protected EditTutorCardsComponent createComponent() {
        // Builds the component on the application graph; getComponent supplies the presenter used
        // throughout.
        return DaggerEditTutorCardsComponent
                .builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .editTutorCardsModule(new EditTutorCardsModule())
                .build();
    }

    @Override
    public void loadData() {

    }

    @BindView(R.id.heading)
    LimitEditText mHeading;

    @BindView(R.id.translation)
    LimitEditText mTranslation;

    @BindView(R.id.transcription)
    LimitEditText mTranscription;

    @BindView(R.id.comment)
    LimitEditText mComment;

    @BindView(R.id.example)
    LimitEditText mExample;

    @BindView(R.id.part_of_speech_layout)
    View mPartOfSpeechLayout;

    @BindView(R.id.part_of_speech_header)
    TextView mPartOfSpeechHeader;

    /**
     * Fed onCreate, onResume, onStop, onSaveInstanceState and onActivityResult in step with this
     * fragment's own callbacks.
     */
    protected CheckConfirmedHelper mCheckConfirmedHelper;
    private EditTutorCardMapper mMapper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive a restore, so they are read on every creation and the edited card
        // keeps its id and content.
        EditTutorCardsModel model = getArguments().getParcelable(KEY_EDIT_TUTOR_CARD_MODEL);
        // No model means a new card, with its languages taken from LangDataImpl's current source
        // and target languages.
        if (model == null) {
            model = new EditTutorCardsModel();
            LangData langData = new LangDataImpl();
            model.setSourceLangId(langData.getSourceLang().getLangId());
            model.setTargetLangId(langData.getTargetLang().getLangId());
        }
        // The cast requires the host to be a BaseActivity.
        mCheckConfirmedHelper = new CheckConfirmedHelper((BaseActivity) activity);
        mCheckConfirmedHelper.onCreate(savedInstanceState);
        // setData maps the model to a view model now; it reaches the view only when onResume calls
        // updateData.
        getComponent().getPresenter().setData(model);
        mMapper = new EditTutorCardMapper();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so showContent refills all fields, and their watchers then
        // re-evaluate the Save button.
        getComponent().getPresenter().updateData();
        mCheckConfirmedHelper.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
        mCheckConfirmedHelper.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCheckConfirmedHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the base class does.
        mCheckConfirmedHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSave() {
        // The helper receives the card id, the mapper's result for the current view model, and
        // finishAnimated as the action to run on cancel.
        CheckConfirmedDTO dto = new CheckConfirmedDTO();
        dto.id = data.getId();
        dto.card = mMapper.map(data);
        dto.mOnCancelListener = this::finishAnimated;

        mCheckConfirmedHelper.editTutorCard(dto);
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_edit_tutor_card;
    }

    @Override
    public void showContent() {
        setupCard();
        updatePartOfSpeech();
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupPartOfSpeechSpinner();
        setupOnAfterTextChanged();
    }

    private void setupCard() {
        // Null values are skipped, leaving whatever text the field already holds. Each setText
        // fires that field's watcher, which writes the same value back and recomputes the Save
        // button; for an existing card with heading and translation, this enables Save on the
        // first resume.
        if (hasData()) {
            if (data.getHeading() != null) {
                mHeading.setText(data.getHeading());
            }
            if (data.getTranslation() != null) {
                mTranslation.setText(data.getTranslation());
            }
            if (data.getTranscription() != null) {
                mTranscription.setText(data.getTranscription());
            }
            if (data.getComment() != null) {
                mComment.setText(data.getComment());
            }
            if (data.getExample() != null) {
                mExample.setText(data.getExample());
            }
        }
    }


    private void setupPartOfSpeechSpinner() {
        // The click opens a single-choice dialog preselected with the current value; a pick goes
        // to the presenter, which updates model and view model and calls updateData, so the header
        // is redrawn through showContent.
        if (mPartOfSpeechLayout != null) {
            mPartOfSpeechLayout.setOnClickListener(v -> {
                Dialog.newPartOfSpeechSingleSelectListViewDialogBuilder(activity)
                        .setSelectedPartOfSpeech(data.getPartOfSpeech())
                        .setOnDialogListener((PartOfSpeechSingleSelectDialog.OnPartOfSpeechSelectedDialogListener)
                                partOfSpeech -> getComponent().getPresenter().onPartOfSpeechUpdated(partOfSpeech))
                        .show(activity);
            });
            FontUtils.setFont(FontUtils.FontType.SUBHEAD, mPartOfSpeechHeader);
        }
    }

    protected void updatePartOfSpeech() {
        if (mPartOfSpeechHeader != null) {
            // Null is stored back as NotSpecified, so later reads and the dialog's preselection
            // see that value. Example: null becomes NotSpecified, its label is looked up, and the
            // text is drawn in text_light; any other value uses text_dark.
            if (data.getPartOfSpeech() == null) {
                data.setPartOfSpeech("NotSpecified");
            }
            String partOfSpeech = PartOfSpeechData.getInstance().search(data.getPartOfSpeech());
            int colorId = data.getPartOfSpeech().equals("NotSpecified") ? R.color.text_light : R.color.text_dark;


            mPartOfSpeechHeader.setText(partOfSpeech);
            mPartOfSpeechHeader.setTextColor(ContextCompat.getColor(getActivity(), colorId));
        }
    }

    /**
     * Shared base for the five field watchers: after any edit, Save is enabled only when heading
     * and translation are both non-empty, and transcription, comment and example do not affect it.
     * Example: heading cat with empty translation gives false.
     */
    private class CustomTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Reads both fields directly, so the result is the same whichever field changed; the
            // cast below requires the host to be EditTutorCardsActivity.
            boolean val = !TextUtils.isEmpty(mHeading.getText()) &&
                            !TextUtils.isEmpty(mTranslation.getText());
            ((EditTutorCardsActivity)activity).onSaveButtonEnable(val);
        }
    }

    private void setupOnAfterTextChanged() {
        // Each watcher first updates the Save button, then copies its field into the view model;
        // while data is null the text stays only in the widget.
        mHeading.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (data != null) {
                    data.setHeading(s.toString());
                }
            }
        });
        mTranslation.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (data != null) {
                    data.setTranslation(s.toString());
                }
            }
        });
        mTranscription.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (data != null) {

                    data.setTranscription(s.toString());
                }
            }
        });
        mComment.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (data != null) {

                    data.setComment(s.toString());
                }
            }
        });
        mExample.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (data != null) {

                    data.setExample(s.toString());
                }
            }
        });
    }
    
    /**
     * Carries what CheckConfirmedHelper needs for an edit: the card id, the card content, and what
     * to run on cancel.
     */
    public static class CheckConfirmedDTO {

        public String id;

        public EditTutorCardsViewModel card;

        public OnCancelListener mOnCancelListener;

    }


    /**
     * Single callback; onSave passes finishAnimated, so a cancel closes the screen.
     */
    public interface OnCancelListener {

        void onCancel();

    }




}
