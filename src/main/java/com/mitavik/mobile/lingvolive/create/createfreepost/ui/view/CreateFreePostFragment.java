/*
 * Shows the free-post form, with a message field, a picture and two language spinners (one for the
 * text language, one for the language the note is about), and forwards user actions to the
 * presenter from its injected component. The presenter answers through view methods such as
 * showContent and navigateSuccess, which redraw the photo, the spinner selections and the info
 * banner from the model in the inherited data field. A single listener recomputes validity from
 * the message, the photo and both spinner selections, and decides whether the host activity's
 * create button is enabled. Photo results come back through onActivityResult, and a successful
 * post finishes the activity with the new post's intent.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.adapter.lang.LangAdapterSelectionHandler;
import com.mitavik.mobile.lingvolive.adapter.lang.SpinnerAboutLangAdapterSelectionHandler;
import com.mitavik.mobile.lingvolive.adapter.lang.SpinnerTextLangAdapterSelectionHandler;
import com.mitavik.mobile.lingvolive.create.adapters.PostFreeAboutLangSpinnerAdapter;
import com.mitavik.mobile.lingvolive.create.adapters.PostFreeTextLangSpinnerAdapter;
import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.create.createfreepost.di.CreateFreePostComponent;
import com.mitavik.mobile.lingvolive.create.createfreepost.di.DaggerCreateFreePostComponent;
import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.AboutLangPreferences;
import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.TextLangPreferences;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel.CreateFreePostViewModel;
import com.mitavik.mobile.lingvolive.create.view.AbstractCreatePostActivity;
import com.mitavik.mobile.lingvolive.create.view.CreatePost;
import com.mitavik.mobile.lingvolive.create.view.CreatePostFragment;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.wrapper.CheckPermissionActionWrapper;
import com.mitavik.mobile.lingvolive.utils.AttachPhotoUtils;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;
import com.mitavik.mobile.lingvolive.widget.OnChangedValidListener;

import javax.inject.Inject;
import javax.inject.Named;

public class CreateFreePostFragment extends CreatePostFragment<CreateFreePostComponent,
        CreateFreePostViewModel, CreateFreePostView.CreateFreePostError, CreateFreePostView>
        implements CreateFreePostView, CreatePost, UpdateUIOnLangChange {

    public static final String TAG = "CreateFreePostFragment";

    @Inject
    AboutLangPreferences mAboutLangPreferences;
    @Inject
    TextLangPreferences mTextLangPreferences;
    /**
     * Two runnables of the same type, told apart by name; each runs after a selection in its own
     * spinner and is attached to this fragment only between onResume and onStop.
     */
    @Inject
    @Named("about")
    UpdateLangHintRunnable mUpdateAboutLangUiRunnable;
    @Inject
    @Named("text")
    UpdateLangHintRunnable mUpdateTextLangUiRunnable;

    @BindView(R.id.free_post_content) View mContent;
    @BindView(R.id.text_lang_spinner) Spinner mTextLangSpinner;
    @BindView(R.id.about_lang_spinner) Spinner mAboutLangSpinner;
    @BindView(R.id.message) LimitEditText mMessage;
    @BindView(R.id.picture) ImageView mPicture;
    @BindView(R.id.create_post_info_image) ImageView mInfoImage;
    @BindView(R.id.create_post_info_layout) ViewGroup mInfoLayout;
    @BindView(R.id.create_post_info_text) TextView mInfoText;

    private LangAdapterSelectionHandler mTextLangSelectionHandler;
    private LangAdapterSelectionHandler mAboutLangSelectionHandler;
    private PostFreeTextLangSpinnerAdapter mTextLangAdapter;
    private PostFreeAboutLangSpinnerAdapter mAboutLangAdapter;
    private OnChangedValidListener mOnChangedValidListener;
    /**
     * Where the camera is asked to save a photo; kept across recreation under PHOTO_PATH so the
     * camera result can still be matched to its file.
     */
    private String mTakePhotoPath;
    /**
     * Opens the gallery picker only after the storage permission is granted, and needs the
     * fragment's lifecycle and permission callbacks forwarded to it.
     */
    private CheckPermissionActionWrapper mOpenGalleryActionWrapper;

    public static CreateFreePostFragment newInstance() {
        return new CreateFreePostFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the preferences and runnables exist before the views are set
        // up.
        getComponent().inject(this);
        initActionWrappers(savedInstanceState);
        // Restores the pending camera path saved by onSaveInstanceState, or null on a fresh start.
        mTakePhotoPath = savedInstanceState != null ? savedInstanceState.getString("PHOTO_PATH",
                null) : null;
    }

    @Override
    protected void setupViews(View view) {
        // Order matters: the handlers must exist before setupSpinner gives them adapters, and the
        // valid listener must exist before setupMessage hands it to the message field.
        super.setupViews(view);
        initSpinnerHandler();
        setupSpinner();
        setupValidListener();
        setupMessage();
    }

    private void setupValidListener() {
        // The argument is ignored; each call recomputes validity from the current message, photo
        // and spinners, which is why other methods call it with false just to re-run the check.
        mOnChangedValidListener = valid -> {
            // an empty message is allowed when a photo is attached
            boolean isValid = ((mMessage.getText()
                    .trim()
                    .isEmpty()) && (data != null && data.hasPhoto())) || mMessage.hasValid();

            // Position 0 in either adapter counts as no choice, so the button stays disabled until
            // both languages are picked; setupSpinner starts both at 0.
            boolean isAboutAndLangTextSelected = (mAboutLangAdapter.getSelected() > 0)
                    && (mTextLangAdapter.getSelected() > 0);

            // The host activity must be an AbstractCreatePostActivity, since the result is sent to
            // its create button.
            boolean isEnable = isValid & isAboutAndLangTextSelected;

            ((AbstractCreatePostActivity) activity).setEnableCreatePostButton(isEnable);
        };
    }

    @Override
    protected CreateFreePostComponent createComponent() {
        // Builds the screen's component on top of the application graph; the presenter is taken
        // from it wherever the fragment forwards an action.
        return DaggerCreateFreePostComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .build();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Redraws everything from the current model; the validity check runs first, so a photo
        // change at once enables or disables the button.
        mOnChangedValidListener.onChangedValid(false);
        showLanguageHint();
        showPhoto();
        showInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        mOpenGalleryActionWrapper.onResume();
        // Attached here and detached in onStop, so a selection callback only reaches this fragment
        // between these two calls.
        mUpdateTextLangUiRunnable.attachFragment(this);
        mUpdateAboutLangUiRunnable.attachFragment(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mOpenGalleryActionWrapper.onSaveInstanceState(outState);
        // Saved alongside the permission wrapper's state so that a camera result arriving after
        // recreation still finds its file path.
        outState.putString("PHOTO_PATH", mTakePhotoPath);
    }

    @Override
    public void onStop() {
        super.onStop();
        mUpdateTextLangUiRunnable.detachFragment();
        mUpdateAboutLangUiRunnable.detachFragment();
    }

    @Override
    public void updateLangInViews(boolean isFirstCreation) {
        // Runs after a language change: it rechecks validity, pushes the adapter selections into
        // the spinners and refreshes the banner, then logs the pair as languages:<text source
        // abbreviation>-<about target abbreviation>.
        mOnChangedValidListener.onChangedValid(false);
        updateSpinner();
        showInfo();
        String params = "languages:" + mTextLangSelectionHandler.getLangPreferences().getSourceLang().getAbbrev() + "-" + mAboutLangSelectionHandler.getLangPreferences().getTargetLang().getAbbrev();
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Changed Translation Language", "Add note", params);
    }

    @OnClick(R.id.picture)
    protected void onPicturePressed() {
        getComponent().getPresenter().onPicturePressed();
    }

    public void navigateSelectPhotoDialog() {
        // The dialog offers deletion when the model already has a photo, and reports the user's
        // choice to the presenter's onFinishAttachDialog.
        Dialog.newAttachPhotoDialogBuilder(activity)
                .setAlreadyHasPhoto(data.hasPhoto())
                .setCancellable(true)
                .setOnDialogListener(getComponent().getPresenter())
                .show(activity);
    }

    public void navigateTakePhoto() {
        // Remembers the file path the camera should write to, for use when the camera result comes
        // back.
        mTakePhotoPath = AttachPhotoUtils.tryTakePhoto(this);
    }

    public void navigateGallery() {
        // Goes through the permission wrapper; the permission result is forwarded to it in
        // onRequestPermissionsResult.
        mOpenGalleryActionWrapper.runFromFragment(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mOpenGalleryActionWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, including a cancel, leaves a previously attached photo as it is.
        if (resultCode == Activity.RESULT_OK) {
            // 2015 - picked from gallery, 2016 - taken with camera
            if (requestCode == 2015) {
                if (data != null) {
                    Uri currImageURI = data.getData();
                    if (currImageURI != null) {
                        // The content URI is resolved to a file path; a null path makes the
                        // presenter clear the photo.
                        String photoPath = AttachPhotoUtils.getPath(activity, currImageURI);
                        getComponent().getPresenter().setPhotoPath(photoPath);
                    }
                }
            } else if (requestCode == 2016) {
                // Uses the path stored by navigateTakePhoto, which onCreate restores if the
                // fragment was recreated.
                getComponent().getPresenter().setPhotoPath(mTakePhotoPath);
            }
        }
        // Passed on to the base class for every request and result code, after the photo handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendCreatePostConfirmed() {
        // Reads the message and both selected language ids at send time and hands them to the
        // presenter, which uploads the picture and then the note.
        String message = mMessage.getText();
        int aboutLangId = mAboutLangAdapter.getSelectedLang().getLangId();
        int textLangId = mTextLangAdapter.getSelectedLang().getLangId();
        getComponent().getPresenter().send(message, aboutLangId, textLangId);
    }

    @Override
    public void onClickRetryButton() {
        // Retries through the base class's sendCreatePost instead of calling the presenter
        // directly.
        sendCreatePost();
    }

    @Override
    public void navigateSuccess() {
        int aboutLangId = mAboutLangAdapter.getSelectedLang().getLangId();
        int textLangId = mTextLangAdapter.getSelectedLang().getLangId();

        // The post id comes from the model that the presenter updated just before this call; the
        // text language id is passed before the about language id.
        Intent intent = intentCreatePost(data.getPostId(), textLangId, aboutLangId,
                PostType.Note);
        // Broadcasts the created-post intent, adds both languages to the feed filter and logs the
        // event, then finishes the activity with result code 303 and the same intent.
        sendCreatePostBroadcast(intent);
        addPostLanguageToFeedFilterLanguages(new int[]{textLangId, aboutLangId});

        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Added Note",
                "Add Note");

        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.setResult(303, intent);
        baseActivity.finishAnimated();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showError(CreateFreePostView.CreateFreePostError error) {
        // Maps each error to its message string, except USER_AUTH, which starts authentication
        // instead of showing a message.
        switch (error) {
            case PHOTO_BAD:
                showError(R.string.create_free_post_error_photo_bad);
                break;
            case INTERNAL_SERVER_ERROR:
                showError(R.string.create_free_post_error_internal_server);
                break;
            case CONNECTION_LOST:
                showError(R.string.create_free_post_error_connection_lost);
                break;
            case USER_AUTH:
                startAuth();
                break;
            case USER_NOT_FOUND:
                showError(R.string.create_free_post_error_user_not_found);
                break;
            case USER_BANNED:
                showError(R.string.create_free_post_error_user_banned);
                break;
            case NOT_SUPPORTED_LANGUAGE:
                showError(R.string.create_free_post_error_not_supported_language);
                break;
            case ARGUMENTS_REQUIRED:
                showError(R.string.create_free_post_error_arguments_required);
                break;
            case PICTURE_NOT_EXIST:
                showError(R.string.create_free_post_error_picture_not_exist);
                break;
            case DEFAULT:
                showError(R.string.create_free_post_error_default);
                break;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.create_post_free_content_layout;
    }

    @Override
    protected String getScreenNameForGAnalytics() {
        return "Add Note";
    }

    private void initActionWrappers(Bundle savedInstanceState) {
        // The storage write permission is checked before the gallery opens; the next line lets the
        // wrapper restore its own state from the saved bundle.
        mOpenGalleryActionWrapper = new CheckPermissionActionWrapper(activity, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE"
        }, () -> AttachPhotoUtils.tryPickGallery(CreateFreePostFragment.this));
        mOpenGalleryActionWrapper.onCreate(savedInstanceState);
    }

    private void showLanguageHint() {
        // Once the hint is no longer shown, the spinners are preset from the stored preferences:
        // the text spinner to the text preferences' target language and the about spinner to the
        // about preferences' source language, replacing the position 0 set in setupSpinner.
        if (!data.isShowLanguageHint()) {
            mTextLangAdapter.setSelected(mTextLangPreferences.getTargetLang());
            mAboutLangAdapter.setSelected(mAboutLangPreferences.getSourceLang());
        }
    }

    private void initSpinnerHandler() {
        //from
        mTextLangSelectionHandler = new SpinnerTextLangAdapterSelectionHandler(mTextLangSpinner, mTextLangPreferences);
        // After each text-language selection the handler runs the text runnable; the about spinner
        // below does the same with its own runnable.
        mTextLangSelectionHandler.doAfterItemSelected(mUpdateTextLangUiRunnable);
        //to
        mAboutLangSelectionHandler = new SpinnerAboutLangAdapterSelectionHandler(mAboutLangSpinner, mAboutLangPreferences);
        mAboutLangSelectionHandler.doAfterItemSelected(mUpdateAboutLangUiRunnable);
    }

    private void setupSpinner() {
        //from
        mTextLangAdapter = new PostFreeTextLangSpinnerAdapter(activity);
        // The adapter is filled from a clone of the preference languages and marked with the
        // history languages, then shared with the selection handler before the spinner is wired to
        // both.
        mTextLangAdapter.addAll(mTextLangPreferences.getLangs().clone());
        mTextLangAdapter.setSelectedLangs(mTextLangPreferences.getHistoryTargetLangs());
        mTextLangSelectionHandler.setAdapter(mTextLangAdapter);
        mTextLangSpinner.setAdapter(mTextLangAdapter);
        mTextLangSpinner.setOnItemSelectedListener(mTextLangSelectionHandler);
        // Both spinners start at position 0, which the validity check treats as no language
        // chosen.
        mTextLangAdapter.setSelected(0);
        //to
        mAboutLangAdapter = new PostFreeAboutLangSpinnerAdapter(activity);
        mAboutLangAdapter.addAll(mAboutLangPreferences.getLangs().clone());
        mAboutLangAdapter.setSelectedLangs(mAboutLangPreferences.getHistorySourceLangs());
        mAboutLangSelectionHandler.setAdapter(mAboutLangAdapter);
        mAboutLangSpinner.setAdapter(mAboutLangAdapter);
        mAboutLangSpinner.setOnItemSelectedListener(mAboutLangSelectionHandler);
        mAboutLangAdapter.setSelected(0);

        // Copies the adapters' selections into the spinner widgets.
        updateSpinner();
    }

    /**
     * A spinner whose view or adapter isn't set yet, or whose selection is INVALID_POSITION (-1),
     * is left as it is; requestLayout remeasures a spinner after its selection changes.
     */
    private void updateSpinner() {
        //from
        if (mTextLangSpinner != null && mTextLangAdapter != null) {
            int position = mTextLangAdapter.getSelected();
            if (position != AdapterView.INVALID_POSITION) {
                mTextLangSpinner.setSelection(position);
                mTextLangSpinner.requestLayout();
            }
        }

        if (mAboutLangSpinner != null && mAboutLangAdapter != null) {
            int position = mAboutLangAdapter.getSelected();
            if (position != AdapterView.INVALID_POSITION) {
                mAboutLangSpinner.setSelection(position);
                mAboutLangSpinner.requestLayout();
            }
        }
    }

    /**
     * The banner has three states: a prompt to choose languages while either adapter reports no
     * item selected, the language hint while the model asks for it, and hidden otherwise.
     */
    private void showInfo() {
        mInfoLayout.setVisibility(View.VISIBLE);

        if (mTextLangAdapter.isSelectedNotItem() || mAboutLangAdapter.isSelectedNotItem()) {
            mInfoImage.setImageResource(R.drawable.ic_info_choose_languages);
            mInfoText.setText(R.string.create_free_post_choose_languages);
            return;
        }

        if (data.isShowLanguageHint()) {
            mInfoImage.setImageResource(R.drawable.ic_info_language_hint);
            String txt = getActivity().getString(R.string.create_free_post_language_hint) + " ";

            String langFrom = mTextLangAdapter.getSelectedLang().getAbbrev();
            String langTo = mAboutLangAdapter.getSelectedLang().getAbbrev();

            // A shared abbreviation is listed once: EN and DE give the hint text followed by "EN,
            // DE", while EN and EN give it followed by "EN" alone.
            if (!langFrom.equals(langTo)) {
                txt += langFrom + ", " + langTo;
            } else {
                txt += langFrom;
            }

            mInfoText.setText(txt);
            return;
        }

        mInfoLayout.setVisibility(View.GONE);
    }

    private void setupMessage() {
        mMessage.setOnChangedValidListener(mOnChangedValidListener);
    }

    private void showPhoto() {
        // With no photo the image is cleared, so a deleted photo disappears on the next
        // showContent.
        if (data.hasPhoto()) {
            AttachPhotoUtils.setupImageByPath(mPicture, data.getPhotoPath());
        } else {
            mPicture.setImageBitmap(null);
        }
    }
}
