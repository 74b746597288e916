/*
 * Profile-editing screen that copies the shared Profile singleton into working fields
 * (mTempProfileData, mProfileSettings, mTempMail, mTempIsEmailConfirmed and the photo paths),
 * binds them to form widgets and lets the user edit names, gender, birth date and its visibility,
 * e-mail, push setting, photo, languages and an about text. Each edit goes through a small static
 * listener that holds the fragment only between onResume and onPause, updates the working copy and
 * calls notifyIfNecessary, which compares it with the Profile and reports to the host activity
 * through OnFormChanged. Fetching, saving and mail resend all reuse one ProfileSaver: each call
 * re-initialises it, queues network operations, sets a mode and a listener, and starts it. Results
 * return to onSuccess and onError or to the apply-local and apply-server listeners, and the
 * working state is kept in the instance-state Bundle across recreation.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.data.AbstractLocaleAwareData;
import com.mitavik.mobile.lingvolive.data.GenderData;
import com.mitavik.mobile.lingvolive.data.ItemData;
import com.mitavik.mobile.lingvolive.data.OnChangedDataListener;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.BirthDateFormat;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.model.profile.ProfileLanguage;
import com.mitavik.mobile.lingvolive.model.profile.ProfileSettings;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.image.preset.ImageUrlProvider;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.CheckMailStrictResultHandler;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.CheckMailOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetActualProfileOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetActualTimestampOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.SendMailAgainOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.UpdateMailOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.UpdateProfileOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.UpdateProfilePictureOperation;
import com.mitavik.mobile.lingvolive.profile.saveListeners.ApplyLocalSaveListener;
import com.mitavik.mobile.lingvolive.profile.saveListeners.ApplyServerSaveListener;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.AttachPhotoDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.DatePicker;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.LangMultiSelectDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnSelectListDialogListener;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;
import com.mitavik.mobile.lingvolive.ui.wrapper.CheckPermissionActionWrapper;
import com.mitavik.mobile.lingvolive.utils.AttachPhotoUtils;
import com.mitavik.mobile.lingvolive.utils.DateUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;
import com.mitavik.mobile.lingvolive.widget.OnChangedValidListener;
import com.mitavik.mobile.lingvolive.widget.ProfileLanguageWidget;
import com.mitavik.mobile.lingvolive.widget.rules.AlwaysTrueRule;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The host activity must implement OnFormChanged, which onAttach enforces, and initCallbacks also
 * casts it to BaseActivity. This fragment is itself the listener for the saver, the date picker,
 * the attach-photo dialog, the language dialog and the language widgets.
 */
public class OwnProfileFragment extends BaseFragment implements
        OnChangedDataListener,
        ResultCallbacks, //for handling result from ProfileSaver
        OnNotifyDataChanged,//for handling callback according profile save
        OnSaveProfile,
        AttachPhotoDialog.AttachPhotoDialogListener,//for handling menu
        DatePicker.OnDataChangeListener,
        OnSelectListDialogListener<ProfileLanguage> {

    private static final String TAG = "OwnProfileFragment";
    /**
     * Bundle keys shared by onSaveInstanceState and tryRestoreState; a key renamed in one place
     * must be renamed in the other or that value comes back as null or false after recreation.
     */
    private static final String PHOTO_PATH_TAG = "photoPathTag";
    private static final String TEMP_PHOTO_PATH_TAG = "tempPhotoPathTag";
    private static final String LOCAL_CACHED_SERVER_PATH = "localCachedServerPath";
    private static final String TEMP_MAIL_TAG = "tempMailTag";
    private static final String TEMP_IS_CONFIRMED_TAG = "tempIsConfirmedTag";
    private static final String TEMP_PROFILE_DATA_TAG = "tempProfileData";
    private static final String FORM_CHANGED_TAG = "FormChanged";
    private static final String CAN_SAVE_PROFILE_TAG = "canSaveProfileTag";
    private static final String PROFILE_SETTINGS_TAG = "profile_settings";

    // Constants for custom listeners
    protected static final String LANG_MULTI_SELECT_DIALOG_FRAGMENT = "com.mitavik.mobile.lingvolive.ui.dialog.MultiSelectListViewDialogFragment";
    /**
     * Tags under which the listeners show the language, date and attach-photo dialogs.
     */
    protected static final String DATE_PICKER_FRAGMENT = "DatePickerFragment";
    protected static final String ATTACH_PHOTO_DIALOG_FRAGMENT = "com.mitavik.mobile.lingvolive.ui.dialog.AttachPhotoDialogFragment";

    // Request codes for picking a picture from gallery and taking a photo
    private static final int SELECT_PICTURE_RESULT = 2015;
    /**
     * Request codes matched in onActivityResult to tell a gallery pick from a camera shot; any
     * other code only reaches the superclass.
     */
    private static final int TAKE_PICTURE_RESULT = 2016;

    // Minimum allowed age
    private static final int MIN_AGE_YEARS = 18;

    // UI
    private FrameLayout mErrorContainer;
    /**
     * View fields are bound in setupViews and stay null until then, so code that touches them must
     * run after the view exists.
     */
    private FrameLayout mContentContainer;
    private MaterialEditText mEtName;
    private MaterialEditText mEtFamilyName;
    private TextView mTvDateOfBirthValue;
    private View mBtnDateBirthSelect;
    private Spinner mSpGender;
    private CheckBox mCbHideBirth;
    private View mBtnHideBirth;
    private MaterialEditText mEtEmail;
    private ImageView mPhoto;
    private CheckBox mCbPushEnabled;
    private ViewGroup mLangsContainer;
    private LimitEditText mAboutMeEditText;
    private View mMailButtonsContainer;
    private Button mBtnSendAgain;
    private Button mBtnWhyShouldI;
    private View mBtnAddLang;
    private View mImageContainer;
    private View mAttachImageContainer;
    private View mGenderButton;
    private View mPushEnabledContainer;

    // Callbacks for UI events
    private OnChangeValidListener mOnChangeValidListener;
    /**
     * Listener instances are created once in onCreate by initCallbacksSupport, bound to the
     * fragment in onResume and unbound in onPause.
     */
    private OnHideBirthClickListener mHideBirthClickListener;
    private OnDateClickListener mDateSelector;
    private OnAttachImageClickListener mOnAttachImageListener;
    private OnAddNewLangClickListener mAddLangListener;
    private OnGenderSpinnerClickListener mGenderSpinnerListener;
    private OnSendMailClickListener mSendAgainListener;
    private WhyShouldIOnClickListener mWhyShouldIListener;
    private OnPushEnabledClickListener mPushEnabledClickListener; // handle push notifications click
    private ProfileTextWatcher mWatcher; // Watcher for name and family names
    private ProfileTextWatcher mFamilyNameWatcher;
    /**
     * Rebuilt each time setupGenderSpinner runs; the spinner listener reads it to record the
     * selected name as current.
     */
    OwnProfileSpinnerAdapter mGenderAdapter; // Adapter for gender spinner

    private ProfileTextWatcher mEmailWatcher;// Watcher for email
    private ProfileTextWatcher mAboutMeWatcher; // Watcher for about me block

    // ProfileSaver and profile save listeners
    private ProfileSaver mSaver; // Performs profile saving and email resend
    private ApplyServerSaveListener mApplyServerSaveListener; // Fragment steps to apply server version of Profile
    private ApplyLocalSaveListener mApplyLocalSaveListener; // Fragment steps to apply local version of Profile
    private OnOutOfDateListener mOutOfDateListener; // For handling ErrorType.ProfileOutdated error (see ResultCallbacks)


    // Other callbacks - runnables for run on UI thread
    private Handler mHandler;  // Provide main thread handling
    private SetupDataRunnable mUiRunnable; //setup data on UI
    private UpdateDataRunnable mUpdateUiRunnable; // update data on UI
    private ImageViewBindRunnable mBindPictureRunnable; // bind and load photo on UI
    /**
     * Null when the Profile has no common data yet; setup methods check for that, while most
     * user-event handlers read it directly.
     */
    private ProfileData mTempProfileData; // builded from data on UI object, should reflect what user see (and edit)
    private ProfileSettings mProfileSettings; // ProfileSettings
    /**
     * Compared with the Profile's email to decide whether save queues the mail operations and
     * whether the resend buttons show.
     */
    private String mTempMail; // mail on UI
    /**
     * Decides in checkMailValid whether the "not confirmed" extra rule is set on the mail field
     * and, with an unchanged mail, whether the resend buttons are visible.
     */
    private boolean mTempIsEmailConfirmed;
    /**
     * Set just before the camera starts and read back in onActivityResult; it is saved in the
     * Bundle so it survives recreation while the camera is open.
     */
    private String mTempPhotoPath; // temp path to image from UI

    /**
     * Set in onAttach and cleared in onDetach; every place that notifies the host checks it for
     * null first.
     */
    private OnFormChanged mListener; // for notify that were changes

    private CheckPermissionActionWrapper mOpenGalleryActionWrapper; // opens gallery after permission check

    // photo path for image
    private String mPhotoPath; // this image intended to be uploaded with ProfileData object
    // local cached server path
    private String mLocalCachedServerPath; // this image were downloaded along with Profile

    // Flags
    // - activity (screen) saves its states
    private boolean mFormChanged;
    /**
     * Last can-save value sent to the host; OnChangeValidListener calls onCanSaveChanged only when
     * the recomputed value differs, which is why it starts as true and is restored from the
     * Bundle.
     */
    private boolean mCanSave;

    /**
     * Set when an image error happens while the activity is not in the foreground; onResume then
     * shows the dialog and showErrorDialogOrSetFlag clears the flag.
     */
    private boolean mErrorDialogPending = false;

    // - screen were destroyed by system
    private boolean mIsDestroyedBySystem;
    // - first onSuccess comes from the profile update made right away on created screen
    private boolean mIsFirstAutoUpdateSave;

    /**
     * Per-field change flags set by the listeners when an edited value differs from the working
     * copy, and cleared together in onSuccess from the second success onward.
     */
    private boolean mIsChangedMail;

    private boolean mIsChangedSex;

    private boolean mIsChangedBirthday;

    private boolean mIsChangedPhoto;

    private boolean mIsChangedMyLangs;

    private boolean mIsChangedMyLangsLevel;

    private boolean mIsChangedAboutMe;

    private boolean mIsChangedFamilyName;

    private boolean mIsChangedName;


    // Creates a new instance of {@link OwnProfileFragment}.
    public static OwnProfileFragment newInstance() {
        // No arguments are passed; the fragment takes all data from the Profile singleton or from
        // saved state.
        return new OwnProfileFragment();
    }

    /**
     * Reports the screen name through the analytics object from the application graph; the true
     * result is returned to BaseFragment.
     */
    @Override
    protected boolean setScreenGoogleAnalytics() {
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Profile Settings");
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing here, at attach time, means a host without OnFormChanged is caught before any
        // notification tries to use it.
        if (!(activity instanceof OnFormChanged)) {
            throw new ClassCastException("Activity must implement OnFormChanged interface");
        }

        Logger.d(TAG, "onAttach() ");
        mListener = (OnFormChanged) activity;
    }

    /**
     * Does nothing for a null Bundle; missing keys give false for booleans and null for strings
     * and parcelables.
     */
    private void tryRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        mFormChanged = savedInstanceState.getBoolean(FORM_CHANGED_TAG, false);
        mTempProfileData = savedInstanceState.getParcelable(TEMP_PROFILE_DATA_TAG);

        mProfileSettings = savedInstanceState.getParcelable(PROFILE_SETTINGS_TAG);

        mTempMail = savedInstanceState.getString(TEMP_MAIL_TAG);
        mTempIsEmailConfirmed = savedInstanceState.getBoolean(TEMP_IS_CONFIRMED_TAG);
        mPhotoPath = savedInstanceState.getString(PHOTO_PATH_TAG);
        mTempPhotoPath = savedInstanceState.getString(TEMP_PHOTO_PATH_TAG);
        mLocalCachedServerPath = savedInstanceState.getString(LOCAL_CACHED_SERVER_PATH);
        mCanSave = savedInstanceState.getBoolean(CAN_SAVE_PROFILE_TAG);

        Logger.d(TAG, "restoreState(), mFormChanged = " + mFormChanged);
        Logger.d(TAG, "restoreState(), mCanSave = " + mCanSave);
    }

    /**
     * The Handler and callbacks must exist before getProfile, which uses mSaver. On a fresh start
     * the form gets defaults, copies the Profile if it is already loaded and then fetches the
     * current profile silently; on recreation the working state comes from the Bundle and no fetch
     * is made.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate() ");

        mHandler = new Handler();
        initCallbacksSupport();
        if (savedInstanceState == null) {
            Logger.d(TAG, "onCreate(), savedInstanceState == null ");
            stateDefault();
            // Without an initialized Profile the working fields stay null until the silent fetch
            // succeeds and onSuccess fills them.
            if (Profile.getInstance().isInitialized()) {
                updateFragmentState();
            }
            getProfile(); // get actual profile
        } else {
            Logger.d(TAG, "onCreate(), savedInstanceState != null -> restoring state ");
            tryRestoreState(savedInstanceState);
        }
        // Removed again in onDestroy so the static registry does not keep a destroyed fragment.
        AbstractLocaleAwareData.addChangedDataListener(this);
        initActionWrappers(savedInstanceState);
    }

    /**
     * Wraps the gallery launch in a WRITE_EXTERNAL_STORAGE permission check; the wrapper is fed
     * the saved state, onResume, onSaveInstanceState and permission results so it can finish a
     * pending request after the permission dialog.
     */
    private void initActionWrappers(Bundle savedInstanceState) {
        final OwnProfileFragment fragment = this;
        mOpenGalleryActionWrapper = new CheckPermissionActionWrapper(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                () -> AttachPhotoUtils.tryPickGallery(fragment));
        mOpenGalleryActionWrapper.onCreate(savedInstanceState);
    }

    /**
     * Fresh form state: nothing changed and saving allowed.
     */
    private void stateDefault() {
        mFormChanged = false;
        mCanSave = true;
    }

    /**
     * Builds the working copies from the Profile: a full copy of the common data, so edits do not
     * reach the Profile's objects, plus a fresh ProfileSettings and the current mail and
     * confirmation status.
     */
    private void updateFragmentState() {

        // ProfileData, ProfileSettings and mail build from current Profile state
        // so we need to get copy of it (full copy, i.e. with new objects)
        mTempProfileData = Profile.getInstance().getCommonData() != null
                ? Profile.getInstance().getCommonData().fullCopy()
                : null;

        // A separate settings object, so toggling push on screen leaves the Profile's settings
        // untouched until save copies this one into the Profile.
        mProfileSettings = new ProfileSettings();
        //by default push enabled is True
        boolean isDefaultPushEnabled = true;

        //are there any values in Profile Setting
        if (Profile.getInstance().getProfileSettings() != null) {
            //get current value of push enabled
            isDefaultPushEnabled = Profile.getInstance().getProfileSettings().isPushEnabled();
        }
        mProfileSettings.setPushEnabled(isDefaultPushEnabled);

        mTempMail = Profile.getInstance().getEmail();// mail in Profile
        mTempIsEmailConfirmed = Profile.getInstance().getIsEmailConfirmed(); // isEmailConfirmed from Profile
    }

    /**
     * Besides the working state this sets mIsDestroyedBySystem, which onResume resets; if
     * onDestroy follows with the flag still set, the running saver is cancelled.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mOpenGalleryActionWrapper.onSaveInstanceState(outState);

        outState.putBoolean(FORM_CHANGED_TAG, mFormChanged);

        outState.putParcelable(TEMP_PROFILE_DATA_TAG, mTempProfileData);
        outState.putParcelable(PROFILE_SETTINGS_TAG, mProfileSettings);

        outState.putString(TEMP_MAIL_TAG, mTempMail);
        outState.putBoolean(TEMP_IS_CONFIRMED_TAG, mTempIsEmailConfirmed);

        outState.putString(PHOTO_PATH_TAG, mPhotoPath);
        outState.putString(TEMP_PHOTO_PATH_TAG, mTempPhotoPath);
        outState.putString(LOCAL_CACHED_SERVER_PATH, mLocalCachedServerPath);

        outState.putBoolean(CAN_SAVE_PROFILE_TAG, mCanSave);

        mIsDestroyedBySystem = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the host is gone, so later callbacks skip notifications because they check
        // mListener for null.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AbstractLocaleAwareData.removeChangedDataListener(this);
        // The saver is cancelled only when the state was saved after the last onResume, which is
        // the case for system or configuration recreation.
        if (mIsDestroyedBySystem && mSaver != null) {
            mSaver.setCancel(true);
        }
    }

    /**
     * Binds the widgets, sets fonts and fills them from the working state. This runs before
     * onResume attaches the text watchers, so the setText calls here do not feed back into the
     * working copy or set the change flags.
     */
    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        mErrorContainer = (FrameLayout) rootView.findViewById(R.id.error_container);
        mContentContainer = (FrameLayout) rootView.findViewById(R.id.content_container);
        mLangsContainer = (ViewGroup) rootView.findViewById(R.id.profile_lang_container);
        mEtName = (MaterialEditText) rootView.findViewById(R.id.et_name);
        mEtFamilyName = (MaterialEditText) rootView.findViewById(R.id.et_second_name);
        mTvDateOfBirthValue = (TextView) rootView.findViewById(R.id.tv_birthday_date);
        mBtnDateBirthSelect = rootView.findViewById(R.id.btn_birth_date);
        mSpGender = (Spinner) rootView.findViewById(R.id.sp_gender);
        mGenderButton = rootView.findViewById(R.id.gender_include);
        mCbHideBirth = (CheckBox) rootView.findViewById(R.id.cb_hide_birthday);
        mBtnHideBirth = rootView.findViewById(R.id.btn_birth_hide);
        mEtEmail = (MaterialEditText) rootView.findViewById(R.id.et_mail);
        mMailButtonsContainer = rootView.findViewById(R.id.mail_buttons_container);
        mBtnSendAgain = (Button) rootView.findViewById(R.id.btn_send_again);
        mBtnWhyShouldI = (Button) rootView.findViewById(R.id.btn_why_should_i);
        mPushEnabledContainer = rootView.findViewById(R.id.cb_push_enabled_include);
        mCbPushEnabled = (CheckBox) rootView.findViewById(R.id.cb_push_enabled);
        mAttachImageContainer = rootView.findViewById(R.id.btn_attach_photo);
        mImageContainer = rootView.findViewById(R.id.profile_photo_container);
        mPhoto = (ImageView) rootView.findViewById(R.id.profile_photo);
        mAboutMeEditText = (LimitEditText) rootView.findViewById(R.id.et_about_me);
        mBtnAddLang = rootView.findViewById(R.id.btn_add_lang);

        FontUtils.setFont(FontUtils.FontType.MINITITLE, mTvDateOfBirthValue);
        FontUtils.setFont(FontUtils.FontType.BUTTON, mBtnSendAgain, mBtnWhyShouldI);
        FontUtils.setFont(FontUtils.FontType.MINITITLE, rootView, R.id.tv_about_me_header);
        FontUtils.setFont(FontUtils.FontType.BODY2, rootView, R.id.prof_pref_tv_1, R.id.prof_pref_tv_4);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, rootView, R.id.prof_pref_to_emailsended_header, R.id.tv_birthday_date_label,
                R.id.tv_gender, R.id.tv_second_name);

        initHeader();
        setLanguages();
        initFooter();
    }

    /**
     * Same filling as in setupViews but run by UpdateDataRunnable while the watchers are attached;
     * the values written equal the working copy, so the watchers set no change flags.
     */
    private void setupData() {
        initHeader();
        initFooter();
        setLanguages();
    }

    /**
     * Fills everything above the language list; each step checks for missing data itself.
     */
    private void initHeader() {
        Logger.d(TAG, "initHeader()");
        Logger.d(TAG, "mTempProfileData is null ? " + ((mTempProfileData == null) ? "yes" : "no"));
        setupFullName();
        setupGenderSpinner();
        setupDateOfBirth();
        setupPushEnabled();
        setupMail();
        setupImage();
    }

    private void initFooter() {
        Logger.d(TAG, "initFooter()");
        setupAboutMe();
    }

    /**
     * Binds the listeners to the fragment and shows an image error that arrived while the screen
     * was hidden. Clearing mIsDestroyedBySystem means a later onDestroy without another state save
     * keeps the saver running.
     */
    @Override
    public void onResume() {
        super.onResume();
        mOpenGalleryActionWrapper.onResume();
        initCallbacks();
        if (mErrorDialogPending) {
            showErrorDialogOrSetFlag();
        }
        mIsDestroyedBySystem = false;

    }

    /**
     * Unbinding here means no view or posted runnable refers to the fragment while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseCallbacks();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Creates callbacks - some of them need to init first for later use
     * Note: call this method in onCreate()
     */
    private void initCallbacksSupport() {
        // In onCreate this runs before the working fields are filled, so the saver starts with
        // their initial values; getProfile, save and resendMail set the data again before each
        // start.
        mSaver = new ProfileSaver(activity, mTempProfileData, mTempIsEmailConfirmed);
        // The null checks keep existing instances if this is called again; the out-of-date
        // listener below is replaced on each call instead.
        if (mApplyServerSaveListener == null) {
            mApplyServerSaveListener = new ApplyServerSaveListener();
        }
        if (mApplyLocalSaveListener == null) {
            mApplyLocalSaveListener = new ApplyLocalSaveListener();
        }
        mOutOfDateListener = new OnOutOfDateListener();

        if (mUiRunnable == null) {
            mUiRunnable = new SetupDataRunnable();
        }
        if (mUpdateUiRunnable == null) {
            mUpdateUiRunnable = new UpdateDataRunnable();
        }
        if (mBindPictureRunnable == null) {
            mBindPictureRunnable = new ImageViewBindRunnable();
        }
        if (mWatcher == null) {
            // One watcher class serves all four text fields, each instance set up for one property
            // so afterTextChanged knows which field to write.
            mWatcher = new ProfileTextWatcher();
            mWatcher.setProp(ProfileTextWatcher.PropToChange.Name);
        }
        if (mFamilyNameWatcher == null) {
            mFamilyNameWatcher = new ProfileTextWatcher();
            mFamilyNameWatcher.setProp(ProfileTextWatcher.PropToChange.FamilyName);
        }
        if (mEmailWatcher == null) {
            mEmailWatcher = new ProfileTextWatcher();
            mEmailWatcher.setProp(ProfileTextWatcher.PropToChange.Mail);
        }
        if (mAboutMeWatcher == null) {
            mAboutMeWatcher = new ProfileTextWatcher();
            mAboutMeWatcher.setProp(ProfileTextWatcher.PropToChange.AboutMe);
        }
        if (mOnChangeValidListener == null) {
            mOnChangeValidListener = new OnChangeValidListener();
        }
        if (mHideBirthClickListener == null) {
            mHideBirthClickListener = new OnHideBirthClickListener();
        }
        if (mGenderSpinnerListener == null) {
            mGenderSpinnerListener = new OnGenderSpinnerClickListener();
        }
        if (mDateSelector == null) {
            mDateSelector = new OnDateClickListener();
        }
        if (mSendAgainListener == null) {
            mSendAgainListener = new OnSendMailClickListener();
        }
        if (mWhyShouldIListener == null) {
            mWhyShouldIListener = new WhyShouldIOnClickListener();
        }
        if (mPushEnabledClickListener == null) {
            mPushEnabledClickListener = new OnPushEnabledClickListener();
        }
        if (mOnAttachImageListener == null) {
            mOnAttachImageListener = new OnAttachImageClickListener();
        }
        if (mAddLangListener == null) {
            mAddLangListener = new OnAddNewLangClickListener();
        }
    }

    /**
     * Creates callbacks attached to UI, so that they should start to work right at UI becoming available.
     * Note: call this method in onResume()
     */
    private void initCallbacks() {
        // The runnables and listeners get the fragment reference here and lose it in
        // releaseCallbacks, so events from views that outlive a pause find a null fragment.
        mUiRunnable.attach(this);
        mUpdateUiRunnable.attach(this);
        mBindPictureRunnable.attach(this);

        mWatcher.attach(this);
        mEtName.addTextChangedListener(mWatcher);
        mFamilyNameWatcher.attach(this);
        mEtFamilyName.addTextChangedListener(mFamilyNameWatcher);

        mEmailWatcher.attach(this);
        mEtEmail.addTextChangedListener(mEmailWatcher);


        mOnChangeValidListener.attach(this);
        mEtName.setOnChangedValidListener(mOnChangeValidListener);
        mEtFamilyName.setOnChangedValidListener(mOnChangeValidListener);
        mEtEmail.setOnChangedValidListener(mOnChangeValidListener);
        mAboutMeEditText.setOnChangedValidListener(mOnChangeValidListener);

        mHideBirthClickListener.attach(this);
        mBtnHideBirth.setOnClickListener(mHideBirthClickListener);

        mPushEnabledClickListener.attach(this);
        mPushEnabledContainer.setOnClickListener(mPushEnabledClickListener);

        mAboutMeWatcher.attach(this);
        mAboutMeEditText.addTextChangedListener(mAboutMeWatcher);

        mGenderSpinnerListener.attach(this);
        mSpGender.setOnItemSelectedListener(mGenderSpinnerListener);

        // A tap anywhere on the gender row opens the spinner's dropdown as if the spinner itself
        // was tapped.
        mGenderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpGender.performClick();
            }
        });

        mDateSelector.attach(this);
        mBtnDateBirthSelect.setOnClickListener(mDateSelector);

        mSendAgainListener.attach(this);
        mBtnSendAgain.setOnClickListener(mSendAgainListener);

        mWhyShouldIListener.attach(this);
        mBtnWhyShouldI.setOnClickListener(mWhyShouldIListener);

        mOnAttachImageListener.attach(this);
        mImageContainer.setOnClickListener(mOnAttachImageListener);
        mAttachImageContainer.setOnClickListener(mOnAttachImageListener);

        mAddLangListener.attach(this);
        mBtnAddLang.setOnClickListener(mAddLangListener);

        // The host must also be a BaseActivity, otherwise this cast throws a ClassCastException.
        mOutOfDateListener.attachActivity((BaseActivity) activity);
        mOutOfDateListener.setFragment(this);

        // Gives the apply-server and apply-local listeners a fragment to call back; released again
        // in releaseCallbacks.
        mApplyServerSaveListener.setFragment(this);
        mApplyLocalSaveListener.setFragment(this);
    }

    /**
     * Release callbacks (this sensible in Java if those callsbacks keep class ref (that usually not wrapper class) they will not GCd, be and leaks occurs)
     * Note:  call this method in onPause()
     */
    private void releaseCallbacks() {
        // Drops a photo bind still queued on the view before the runnable is detached.
        mPhoto.removeCallbacks(mBindPictureRunnable);
        mBindPictureRunnable.detach();

        mEtEmail.removeOnFocusChangeListener();

        mEtName.removeTextChangedListener(mWatcher);
        mWatcher.detach();
        mEtFamilyName.removeTextChangedListener(mFamilyNameWatcher);
        mFamilyNameWatcher.detach();

        mEtEmail.removeTextChangedListener(mEmailWatcher);
        mEmailWatcher.detach();

        mAboutMeEditText.removeTextChangedListener(mAboutMeWatcher);
        mAboutMeWatcher.detach();

        mHideBirthClickListener.detach();
        mBtnHideBirth.setOnClickListener(null);

        mPushEnabledClickListener.detach();
        mPushEnabledContainer.setOnClickListener(null);

        mDateSelector.detach();
        mBtnDateBirthSelect.setOnClickListener(null);

        mSpGender.setOnItemSelectedListener(null);
        mGenderSpinnerListener.detach();

        mSendAgainListener.detach();
        mBtnSendAgain.setOnClickListener(null);
        mBtnWhyShouldI.setOnClickListener(null);
        mWhyShouldIListener.detach();

        mOnAttachImageListener.detach();
        mImageContainer.setOnClickListener(null);
        mAttachImageContainer.setOnClickListener(null);

        mAddLangListener.detach();
        mBtnAddLang.setOnClickListener(null);

        // Removes UI updates that are posted but not yet run, so they do not run while the
        // fragment is paused.
        mHandler.removeCallbacks(mUiRunnable);
        mUiRunnable.detach();

        mHandler.removeCallbacks(mUpdateUiRunnable);
        mUpdateUiRunnable.detach();

        mOutOfDateListener.detachActivity();
        mOutOfDateListener.releaseFragment();

        mApplyServerSaveListener.releaseFragment();
        mApplyLocalSaveListener.releaseFragment();
    }

    /**
     * checkValid refreshes the field's validity state after the text is set, so a later hasValid
     * in onSave or OnChangeValidListener sees the current text.
     */
    private void setupAboutMe() {
        if (mTempProfileData != null) {
            mAboutMeEditText.setText(mTempProfileData.getAdditionalInfo());
            mAboutMeEditText.checkValid();
        }
    }

    @Override
    public void onOkDialog(List<ProfileLanguage> profileLanguages) {
        if (profileLanguages == null){
            return;
        }
        List<ProfileLanguage> langs = mTempProfileData.getLangs();
        // Creates the list when the profile has none, so the added entries end up in the working
        // data.
        if (langs == null) {
            langs = new ArrayList<>();
            mTempProfileData.setLanguages(langs);
        }
        boolean wasResultOfInsert = false;
        for (int i = 0; i < profileLanguages.size(); i++) {
            ProfileLanguage lang = profileLanguages.get(i);
            // addLanguage returns true only when it added a new widget, which keeps the layout and
            // the working list growing together.
            boolean isResultOfInsert = addLanguage(lang);
            if (isResultOfInsert) {
                langs.add(lang);
                wasResultOfInsert = true;
            }
        }
        if (wasResultOfInsert) {
            mIsChangedMyLangs = true;
        }
        notifyIfNecessary();
    }

    /**
     * Brings the language widgets in line with the working list: it adds widgets for new ids,
     * refreshes existing ones by id, then removes widgets whose id is no longer in the list.
     * Widgets are matched by a ProfileLanguage tag, and nothing changes when the list or the
     * container is null.
     */
    private void setLanguages() {
        List<ProfileLanguage> langs = mTempProfileData != null ? mTempProfileData.getLangs() : null;
        if (langs == null || mLangsContainer == null) {
            return;
        }
        for (int i = 0; i < langs.size(); i++) {
            ProfileLanguage lang = langs.get(i);
            if (!languageExistsInLayout(lang)) {
                addLanguage(lang);
            } else {
                updateLanguage(lang);
            }
        }
        // Walking backwards means removing a child does not shift the indices of children not yet
        // visited.
        for (int i = mLangsContainer.getChildCount() - 1; i >= 0; i--) {
            View child = mLangsContainer.getChildAt(i);
            Object langTag = child.getTag();
            if (langTag != null && langTag instanceof ProfileLanguage) {
                ProfileLanguage language = (ProfileLanguage) langTag;
                if (!languageExistsInTempData(language)) {
                    mLangsContainer.removeView(child);
                }
            }
        }
    }

    /**
     * Every child is cast to ProfileLanguageWidget, so the container must hold only those widgets;
     * the first widget with a matching id is refreshed.
     */
    private void updateLanguage(ProfileLanguage lang) {
        for (int i = 0; i < mLangsContainer.getChildCount(); i++) {
            ProfileLanguageWidget child = (ProfileLanguageWidget) mLangsContainer.getChildAt(i);
            Object langTag = child.getTag();
            if (langTag != null && langTag instanceof ProfileLanguage) {
                ProfileLanguage language = (ProfileLanguage) langTag;
                if (language.getLangId() == lang.getLangId()) {
                    child.updateViewData(lang);
                    break;
                }
            }
        }
    }

    /**
     * Returns false for an id already shown. Otherwise it creates a widget for the language with
     * this fragment as its listener and appends it to the container.
     */
    private boolean addLanguage(ProfileLanguage lang) {
        if (languageExistsInLayout(lang)) {
            return false;
        }
        ProfileLanguageWidget langView = new ProfileLanguageWidget(activity, lang);
        langView.setListener(this);
        mLangsContainer.addView(langView);
        return true;
    }

    /**
     * Linear scan of the container that compares language ids from the widgets' ProfileLanguage
     * tags; untagged children are ignored.
     */
    private boolean languageExistsInLayout(ProfileLanguage lang) {
        int childCount = mLangsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mLangsContainer.getChildAt(i);
            Object langTag = child.getTag();
            if (langTag != null && langTag instanceof ProfileLanguage) {
                ProfileLanguage language = (ProfileLanguage) langTag;
                if (language.getLangId() == lang.getLangId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear scan of the working list by id; a null list counts as not found.
     */
    private boolean languageExistsInTempData(ProfileLanguage lang) {
        List<ProfileLanguage> persistedLanguages = mTempProfileData.getLangs();
        if (persistedLanguages == null) {
            return false;
        }
        for (int i = 0; i < persistedLanguages.size(); i++) {
            ProfileLanguage language = persistedLanguages.get(i);
            if (language.getLangId() == lang.getLangId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets up the name and family name text fields from mTempProfileData
     */
    void setupFullName() {
        Logger.d(TAG, "mTempProfileData is null ?" + ((mTempProfileData == null) ? "yes" : "no"));
        if (mTempProfileData != null) {
            mEtName.setText(mTempProfileData.getName());
            mEtFamilyName.setText(mTempProfileData.getFamilyName());
        }
    }

    // Sets up profile photo  (see class ImageViewBindRunnable)
    void setupImage() {
        // A local photo comes first because it is the newest choice and not yet uploaded;
        // otherwise the server photo is shown, and with neither the attach button stays visible.
        setupAttachImageContainerVisibility();
        // First check local photo because it newest
        if (canLoadLocalPhoto()) {
            Logger.d(TAG, "canLoadLocalPhoto()");
            mBindPictureRunnable.setData(mPhoto, mPhotoPath);
            // Posting to the view's own queue defers decoding until the view is attached and
            // ready.
            mPhoto.post(mBindPictureRunnable);
        } else if (canLoadServerPhoto()) {
            Logger.d(TAG, "canLoadServerPhoto()");
            loadServerPhoto();
        }
    }

    /**
     * Callers check canLoadServerPhoto first, so a missing user picture with non-null data ends in
     * a NullPointerException. A cached server file is shown from disk; otherwise the image id
     * becomes a feed URL and the loader fetches it asynchronously with the placeholder shown
     * meanwhile.
     */
    void loadServerPhoto() {
        if (mTempProfileData != null) {
            if (mTempProfileData.getUserPicFull() == null) {
                throw new NullPointerException("UserPic must be provided but cant be found !");
            }
            if (canLoadCachedServerPhoto()) {
                mBindPictureRunnable.setData(mPhoto, mLocalCachedServerPath);
                Logger.d(TAG, "canLoadCachedServerPhoto()");
                mPhoto.post(mBindPictureRunnable);
            } else {
                String avatarUrl = ImageUrlProvider.provideFeed(mTempProfileData.getUserPicFull().getImageId());
                IImageLoader loader = LingvoLiveApplication.app().getGraph().imageLoader();
                loader.showAsync(avatarUrl, mPhoto, IImageLoader.LoadVariant.FeedCard, R.drawable.profile_photo_placeholder);
                Logger.d(TAG, "canLoadServerPhoto()");
            }
        }
    }

    /**
     * Only a local, unsaved photo can be removed, and any other call throws. After clearing it the
     * form falls back to the server photo, or shows the attach button if there is none.
     */
    void removeImage() {
        if (!canLoadLocalPhoto()) {
            throw new UnsupportedOperationException("Unhandled situation. Should fix it");
        }
        mPhotoPath = null;
        if (canLoadServerPhoto()) {
            loadServerPhoto();
        } else {
            setupAttachImageContainerVisibility();
        }
        notifyIfNecessary();
    }

    /**
     * Exactly one of the photo and the attach button is visible. INVISIBLE keeps the hidden one's
     * space in the layout, and visibility is set only when it differs.
     */
    void setupAttachImageContainerVisibility() {
        if (canLoadAnyPhoto()) {
            if (mPhoto.getVisibility() != View.VISIBLE) {
                mPhoto.setVisibility(View.VISIBLE);
            }
            if (mAttachImageContainer.getVisibility() != View.INVISIBLE) {
                mAttachImageContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mPhoto.getVisibility() != View.INVISIBLE) {
                mPhoto.setVisibility(View.INVISIBLE);
            }
            if (mAttachImageContainer.getVisibility() != View.VISIBLE) {
                mAttachImageContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null mail leaves the field as it is.
     */
    private void setupMail() {
        if (mTempMail != null) {
            mEtEmail.setText(mTempMail);
            checkMailValid();
        }
    }

    /**
     * Returns whether the mail may be saved, and expects mTempMail to be non-null. An unconfirmed
     * mail gets an AlwaysTrueRule carrying the "not confirmed" text. A changed mail is validated
     * with the extra rules skipped, so only real format rules decide; an unchanged mail is
     * accepted at once. Example: an unchanged unconfirmed mail gives true, and a newly typed
     * malformed address gives whatever checkValid returns, false for a rule failure.
     */
    private boolean checkMailValid() {
        updateEmailButtonsVisibility();
        boolean result = false;
        if (mTempIsEmailConfirmed) {
            mEtEmail.removeExtraRules();
        } else {
            mEtEmail.setExtraRule(new AlwaysTrueRule(getString(R.string.mail_isnot_confirmed)));
        }
        if (!mTempMail.equals(Profile.getInstance().getEmail())) {
            mEtEmail.doSkipExtraRules(true);
            result = mEtEmail.checkValid();
            mEtEmail.doSkipExtraRules(false);
        } else {
            // unchanged mail is always accepted, the check only updates the field state
            mEtEmail.checkValid();
            result = true;
        }
        return result;
    }

    /**
     * The resend and explanation buttons show only for the Profile's own mail while it is
     * unconfirmed. A confirmed mail or any edited mail hides them, because a new address cannot be
     * resent before it is saved.
     */
    private void updateEmailButtonsVisibility() {
        if (mTempMail.equals(Profile.getInstance().getEmail())) {
            if (!mTempIsEmailConfirmed) {
                mMailButtonsContainer.setVisibility(View.VISIBLE);
            } else {
                mMailButtonsContainer.setVisibility(View.GONE);
            }
        } else {
            mMailButtonsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the spinner with the gender names from GenderData and throws if that data is missing.
     * The stored gender key is mapped to its name for the selection, and the spinner is skipped
     * when there is no working data.
     */
    private void setupGenderSpinner() {
        // Don't setup gender spinner variant if no prefill data
        if (mTempProfileData == null) {
            Logger.d(TAG, "mTempProfileData in setupGenderSpinner() is null");
            return;
        }
        List<String> adapterData = new ArrayList<>();
        ItemData[] genders = GenderData.getInstance().getItems();
        if (genders == null) {
            throw new NullPointerException("Genders are null (data from server)");
        }
        for (ItemData gender : genders) {
            adapterData.add(gender.getName());
        }
        mGenderAdapter = new OwnProfileSpinnerAdapter(activity,
                android.R.layout.simple_spinner_item,
                adapterData);
        String genderKey = mTempProfileData.getGender();
        String genderName = GenderData.getInstance().getItem(genderKey);
        mGenderAdapter.setDefaultValue(GenderData.getInstance().getDefaultValue());
        mGenderAdapter.setCurrentValue(genderName);
        mSpGender.setAdapter(mGenderAdapter);
        // We turn listener off in case if we change selection from outside (not by user)
        // and restore listener only after change selection
        mSpGender.setOnItemSelectedListener(null);
        mSpGender.setSelection(mGenderAdapter.getPosition(genderName), false);
        if (mGenderSpinnerListener != null) {
            mSpGender.setOnItemSelectedListener(mGenderSpinnerListener);
        }
    }

    /**
     * No date shows the label in the hint colour and leaves the text unset; with a date the text
     * colour is normal and the date is formatted.
     */
    private void setupDateOfBirth() {
        Date date = mTempProfileData != null ? mTempProfileData.getBirthDate() : null;
        setupDateVisibilityContainer(date);
        int textColorId = date == null
                ? R.color.colorTextHint
                : R.color.colorText;
        mTvDateOfBirthValue.setTextColor(getResources().getColor(textColorId));
        if (date == null) {
            return;
        }
        Calendar c = DateUtils.getCalendar(date);
        // Pattern: day without leading zero, full month name and four-digit year in the device
        // locale; the year suffix string is appended directly after it with no separator.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        String dateString = sdf.format(c.getTime()) + getString(R.string.year);
        mTvDateOfBirthValue.setText(dateString);
    }

    /**
     * Set visibility of hide date of birth check box according to precense of date of birth
     *
     * @param date date of birth
     */
    private void setupDateVisibilityContainer(Date date) {
        // A checked box stands for BirthDateFormat.Hide; without a date the whole row is gone and
        // the box is left unchanged.
        mBtnHideBirth.setVisibility(date == null ? View.GONE : View.VISIBLE);
        if (mBtnHideBirth.getVisibility() == View.VISIBLE) {
            boolean isShowBirthDate = mTempProfileData != null
                    ? mTempProfileData.getBirthDateFormat().equals(BirthDateFormat.Hide)
                    : false;
            mCbHideBirth.setChecked(isShowBirthDate);
        }
    }

    /**
     * Flips the checkbox and stores the matching format: checked gives Hide and unchecked gives
     * Show. It also hands the current birth date to the date listener so the picker opens on it.
     */
    private void updateDateVisibilityContainerAndData() {
        boolean isShowBirthDate = !mCbHideBirth.isChecked();
        mCbHideBirth.setChecked(isShowBirthDate);
        BirthDateFormat birthDateFormat = isShowBirthDate ? BirthDateFormat.Hide : BirthDateFormat.Show;
        mTempProfileData.setBirthDateFormat(birthDateFormat);
        mDateSelector.setBirthDate(mTempProfileData.getBirthDate());
    }

    /**
     * The value comes from the Profile's saved settings and defaults to true when there are none.
     * It is shown in the checkbox, applied to the OneSignal subscription and copied into
     * mProfileSettings, which is created if needed.
     */
    private void setupPushEnabled() {
        Logger.d(TAG, "setupPushEnabled:   " + Profile.getInstance().getProfileSettings());
        //by default push enabled is True
        boolean isPushEnabled = true;
        //are there any values in Profile Setting
        if (Profile.getInstance().getProfileSettings() != null) {
            //get current value of push enabled
            Logger.d(TAG, "setupPushEnabled:   " + Profile.getInstance().getProfileSettings().isPushEnabled());
            isPushEnabled = Profile.getInstance().getProfileSettings().isPushEnabled();
        }

        // set the enabled to UI
        mCbPushEnabled.setChecked(isPushEnabled);

        //apply the current value to the One Signal subscription
        OneSignal.setSubscription(isPushEnabled);

        if (mProfileSettings == null) {
            mProfileSettings = new ProfileSettings();
        }

        //keep the value in the local Profile Setting
        mProfileSettings.setPushEnabled(isPushEnabled);
    }

    /**
     * Flips both the checkbox and the working settings; the Profile and OneSignal see the change
     * only after a successful save.
     */
    private void updatePushEnabled() {
        boolean isPushEnabled = mCbPushEnabled.isChecked();
        mCbPushEnabled.setChecked(!isPushEnabled);
        mProfileSettings.setPushEnabled(!isPushEnabled);
    }

    /**
     * Check if there is any photo to show
     *
     * @return true - there is photo to show, false - otherwise
     */
    private boolean canLoadAnyPhoto() {
        // True if a cached server file, a local pick or a server picture exists; this decides
        // whether the photo or the attach button shows.
        return canLoadCachedServerPhoto() || canLoadLocalPhoto() || canLoadServerPhoto();
    }

    private boolean canLoadServerPhoto() {
        return mTempProfileData != null && mTempProfileData.getUserPicFull() != null;
    }

    private boolean canLoadCachedServerPhoto() {
        // An empty path counts as no cached file, as for the local path below.
        return !TextUtils.isEmpty(mLocalCachedServerPath);
    }

    private boolean canLoadLocalPhoto() {
        return !TextUtils.isEmpty(mPhotoPath);
    }

    /**
     * The path becomes the photo that save uploads; the form is then re-evaluated so the host sees
     * an unsaved change.
     */
    private void bindImageByPath(String path) {
        mBindPictureRunnable.setData(mPhoto, path);
        mPhoto.post(mBindPictureRunnable);
        mPhotoPath = path;
        setupAttachImageContainerVisibility();
        notifyIfNecessary();
    }

    @Override
    public void onDataChanged(Date date) {
        if (date == null) {
            return;
        }
        // The age check runs before the working-data null check, so an underage date shows the
        // dialog even when no data is loaded.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -MIN_AGE_YEARS);
        Date minAllowedDataOfBirth = c.getTime();
        boolean isEqualCurrentDate = date.after(minAllowedDataOfBirth);
        if (isEqualCurrentDate) {
            Dialog.showInfo(activity, R.string.dialog_profile_incorrecr_birth_date_message, null);
            return;
        }
        if (mTempProfileData == null) {
            return;
        }
        boolean isEqual = DateUtils.compareDatesWithoutTime(date, mTempProfileData.getBirthDate());
        if (isEqual) {
            return;
        }
        mIsChangedBirthday = true;
        mTempProfileData.setBirthDate(date);
        setupDateOfBirth();
        notifyIfNecessary();
    }

    @Override
    public void onDataChanged(ProfileLanguage profileLanguage) {
        if (profileLanguage == null){
            return;
        }
        List<ProfileLanguage> langs = mTempProfileData.getLangs();
        if (langs == null) {
            return;
        }
        for (int i = 0; i < langs.size(); i++) {
            ProfileLanguage lang = langs.get(i);
            if (lang.getLangId() == profileLanguage.getLangId()) {
                lang.setLangLevel(profileLanguage.getLevel());
                lang.setUsageString(profileLanguage.getUsageString());
                mIsChangedMyLangsLevel = true;
                break;
            }
        }
        notifyIfNecessary();
    }

    @Override
    public void onDeletion(int langId) {
        List<ProfileLanguage> langs = mTempProfileData.getLangs();
        if (langs == null) {
            return;
        }
        if (mLangsContainer == null) {
            return;
        }
        // Check
        int childCount = mLangsContainer.getChildCount();
        int langsCount = langs.size();

        // Equal counts are the invariant that onOkDialog and setLanguages keep by adding to the
        // list and the layout together.
        if (childCount != langsCount) {
            throw new RuntimeException("childCount and langsCount must me of same size");
        }

        // Delete from data
        boolean isDeleted = false;
        int languageIndex = -1;
        for (int i = 0; i < langsCount; i++) {
            ProfileLanguage language = langs.get(i);
            if (language.getLangId() == langId) {
                isDeleted = true;
                languageIndex = i;
                break;
            }
        }
        if (isDeleted) {
            langs.remove(languageIndex);
        } else {
            throw new RuntimeException("couldn't find item to remove in tempData");
        }

        //  Delete from layout
        isDeleted = false;
        for (int i = 0; i < childCount; i++) {
            View child = mLangsContainer.getChildAt(i);
            Object langTag = child.getTag();
            if (langTag != null && langTag instanceof ProfileLanguage) {
                ProfileLanguage language = (ProfileLanguage) langTag;
                if (language.getLangId() == langId) {
                    isDeleted = true;
                    languageIndex = i;
                    break;
                }
            }
        }
        if (isDeleted) {
            mLangsContainer.removeViewAt(languageIndex);
        } else {
            throw new RuntimeException("couldn't find item to remove in layout");
        }
        notifyIfNecessary();
    }

    @Override
    public void onFinishAttachDialog(int option) {
        switch (option) {
            case 1: // camera
                String photoTempPath = AttachPhotoUtils.tryTakePhoto(this);
                // The camera's target path is needed again in onActivityResult; if no path comes
                // back, the previous value stays.
                if (photoTempPath != null) {
                    mTempPhotoPath = photoTempPath;
                }
                break;

            case 2: // gallery
                mOpenGalleryActionWrapper.runFromFragment(this);
                break;

            case 3: // remove photo
                removeImage();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mOpenGalleryActionWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PICTURE_RESULT) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String path = AttachPhotoUtils.getPath(activity, uri);
                    showImage(path);
                }
            }
            return;
        } else if (requestCode == TAKE_PICTURE_RESULT) {
            if (resultCode != Activity.RESULT_OK) {
                mTempPhotoPath = null;
                return;
            }
            // The path comes from the field, restored from the Bundle if the fragment was
            // recreated while the camera was open.
            String tempPath = mTempPhotoPath;
            showImage(tempPath);
            return;
        }
    }

    /**
     * Reads the EXIF rotation, then lets ImageTransformer optimise the file for an avatar and
     * rotate it by that angle. The photo counts as changed only when a non-empty result path comes
     * back; a null input, an empty result or an IOException shows the image error now or after
     * resume.
     */
    private void showImage(String path) {
        if (path != null) {
            try {
                int angle = 0;
                angle = AttachPhotoUtils.extractAngleFromExif(path);
                AttachPhotoUtils.ImageTransformer transformer = new AttachPhotoUtils.ImageTransformer(path, AttachPhotoUtils.PictureType.Avatar);
                transformer.optimize().rotate(angle);
                path = transformer.getPath();
                if (!TextUtils.isEmpty(path)) {
                    bindImageByPath(path);
                    mIsChangedPhoto = true;
                } else {
                    showErrorDialogOrSetFlag();
                    return;
                }
            } catch (IOException e) {
                mTempPhotoPath = null;
                Logger.e(TAG, e.toString());
                showErrorDialogOrSetFlag();
                return;
            }
        } else {
            showErrorDialogOrSetFlag();
        }
    }

    /**
     * Shows the image error only while the activity is in the foreground; otherwise the flag makes
     * onResume show it later.
     */
    private void showErrorDialogOrSetFlag() {
        if (activity != null && ((BaseActivity) activity).isInForeground()) {
            Dialog.showError(activity, R.string.error_image_choose);
            mErrorDialogPending = false;
        } else {
            mErrorDialogPending = true;
        }
    }

    @Override
    public void onSave() {
        int errorResId = 0;
        mAboutMeEditText.checkValid();
        boolean isNameValid = mEtName.checkValid();

        if (!isNameValid) {
            errorResId = 1;
            mEtName.requestFocus();
        } else {
            boolean isFamilyNameValid = mEtFamilyName.checkValid();
            if (!isFamilyNameValid) {
                errorResId = 1;
                mEtFamilyName.requestFocus();
            } else {
                boolean isEmailValid = checkMailValid();
                if (!isEmailValid) {
                    errorResId = 1;
                    mEtEmail.requestFocus();
                } else {
                    boolean isAboutMeValid = mAboutMeEditText.hasValid();
                    if (!isAboutMeValid) {
                        errorResId = 1;
                        mAboutMeEditText.requestFocus();
                    } else {
                        errorResId = 0;
                    }
                }
            }
        }
        if (errorResId != 0) {
            ToastMessage.showToast(R.string.error_data);
        } else {
            save();
            // The analytics event is sent when save is started, before the server has answered.
            LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Changed Profile Settings", "Profile Settings");
        }
    }

    @Override
    public void onSuccess() {
        // We skip first call of onSuccess that occurred with auto update profile save (happening on create screen)
        if (!mIsFirstAutoUpdateSave) {
            mIsFirstAutoUpdateSave = true;
        }
        else {

            if (mIsChangedAboutMe) {
                mIsChangedAboutMe = false;
            }

            if (mIsChangedName) {
                mIsChangedName = false;
            }

            if (mIsChangedFamilyName) {
                mIsChangedFamilyName = false;
            }


            if (mIsChangedMail) {
                mIsChangedMail = false;
            }

            if (mIsChangedSex) {
                mIsChangedSex = false;
            }

            if (mIsChangedBirthday) {
                mIsChangedBirthday = false;
            }

            if (mIsChangedPhoto) {
                mIsChangedPhoto = false;
            }

            if (mIsChangedMyLangs) {
                mIsChangedMyLangs = false;
            }

            if (mIsChangedMyLangsLevel) {
                mIsChangedMyLangsLevel = false;
            }

        }
        // A resend changes no profile data, so after the info dialog the saver is left as it is
        // and the form keeps its state.
        if (mSaver.getMode() == ProfileSaver.Mode.DialogResend) {
            if (checkVisible()) {
                Dialog.showInfo(activity, R.string.mail_sent_again_dialog_message, null);
            }
            return;
        }
        // The working copy is replaced with the saver's result, and the push value is taken from
        // the Profile and applied to OneSignal.
        mTempProfileData = mSaver.getProfileData();
        //update the new data about push enabled from the Server
        if (Profile.getInstance().getProfileSettings() != null) {
            boolean isPushEnabled = Profile.getInstance().getProfileSettings().isPushEnabled();
            mProfileSettings.setPushEnabled(isPushEnabled);
            OneSignal.setSubscription(isPushEnabled);

        }

        mTempIsEmailConfirmed = mSaver.getIsEmailConfirmed();
        mTempMail = Profile.getInstance().getEmail();
        // After a save the Profile must equal the saver's data, mail and confirmation; any
        // difference throws an IllegalStateException.
        if (!mTempProfileData.equals(Profile.getInstance().getCommonData()) ||
                !mTempMail.equals(Profile.getInstance().getEmail()) ||
                mTempIsEmailConfirmed != Profile.getInstance().getIsEmailConfirmed()) {
            throw new IllegalStateException("mTempProfileData не соответствует профилю сразу после сохранения ...");
        }

        // The uploaded local file is now what the server holds, so it becomes the cached server
        // photo and setupImage shows it from disk instead of downloading it.
        mTempPhotoPath = null;
        // the uploaded local photo is now the cached server photo
        if (mPhotoPath != null) {
            mLocalCachedServerPath = mPhotoPath;
        }
        mPhotoPath = null;
        mFormChanged = false;
        // Update UI
        mHandler.post(mUpdateUiRunnable);
        // The save toast shows only for a user-started save on a visible screen; the silent fetch
        // shows none.
        if (mSaver.getMode() == ProfileSaver.Mode.DialogSave && checkVisible()) {
            ToastMessage.showToast(R.string.save);
        }
        mSaver.releaseListener();
        mSaver.clear();
    }

    /**
     * Always reports the current form flag to the host on the main thread. On a hidden screen it
     * returns without releasing the saver. Silent mode only logs, and a message id other than -1
     * is shown as is. Otherwise a generic error shows unless the code is -1, 400 or 404: a 500
     * shows error_unexpected while a 404 shows nothing.
     */
    @Override
    public void onError(int errorCode, int errorMessageId) {
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onChanged(mFormChanged);
                }
            });
        }
        if (!checkVisible()) {
            return;
        }
        boolean isSilentMode = mSaver.getMode() == ProfileSaver.Mode.Silent;
        boolean isCustomError = errorMessageId != -1;
        if (isSilentMode) {
            String message = String.format("Silent Mode: error code = %s, errorResId = %s", errorCode, errorMessageId);
            Logger.e(TAG, message);
            mSaver.releaseListener();
            mSaver.clear();
            return;
        }
        if (isCustomError) {
            Dialog.showError(activity, errorMessageId);
            mSaver.releaseListener();
            mSaver.clear();
            return;
        } else {
            if (errorCode != -1 && errorCode != HttpURLConnection.HTTP_BAD_REQUEST && errorCode != HttpURLConnection.HTTP_NOT_FOUND) {
                Dialog.showError(activity, R.string.error_unexpected);
            }
            mSaver.releaseListener();
            mSaver.clear();
        }
    }

    /**
     * Notifies the activity about the current form state (on UI thread) and handles the error by its type
     *
     * @param type error type
     */
    @Override
    public void onError(final ErrorType type) {
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onChanged(mFormChanged);
                }
            });
        }
        // In silent mode this returns before the visibility check and leaves the saver's listener
        // in place.
        final boolean isSilentMode = mSaver.getMode() == ProfileSaver.Mode.Silent;
        if (isSilentMode) {
            Logger.e(TAG, String.format("Silent Mode: error type = %s", type.name()));
            return;
        } else {
            if (!checkVisible()) {
                mSaver.releaseListener();
                mSaver.clear();
                return;
            }
            // An outdated profile hands over to the out-of-date listener and releases the saver. A
            // taken mail shows an error but keeps the saver's listener, and other types show
            // nothing.
            if (type == ErrorType.ProfileOutdated) {
                mOutOfDateListener.show();
                mSaver.releaseListener();
                mSaver.clear();
            } else if (type == ErrorType.MailIsNotFree) {
                Dialog.showError(activity, R.string.mail_not_free);
            }
            return;
        }

    }

    /**
     * Save data that user entered.
     * Initialize ProfileSaver with this data and start it.
     * ProfileSaver will create and build operation sequence, save the data according those operations
     * and notify listener (this fragment)
     */
    private void save() {
        // set settings to profile
        Profile.getInstance().setProfileSettings(mProfileSettings);

        // saving profile and user pic (if exists)
        mSaver.init();
        // The push settings are copied into the Profile above before any request runs, and
        // mSaver.init resets the saver before it is set up for a user-started save with progress.
        mSaver.setListener(this);
        mSaver.setMode(ProfileSaver.Mode.DialogSave);
        mSaver.setCustomProgressMessageId(R.string.saving);
        mSaver.setIsShowProgress(true);
        mSaver.setProfileData(mTempProfileData);
        mSaver.setIsEmailConfirmed(mTempIsEmailConfirmed);
        // The mail operations run only for an edited mail: check that it is free with the strict
        // handler, update it, then fetch a new timestamp.
        if (!mTempMail.equals(Profile.getInstance().getEmail())) {
            // 1. Checking mail
            CheckMailOperation checkMailOperation = new CheckMailOperation(identifier, mTempMail);
            checkMailOperation.setResultHandler(new CheckMailStrictResultHandler());
            mSaver.add(checkMailOperation);

            // 2. Update mail
            UpdateMailOperation updateMailOperation = new UpdateMailOperation(identifier, mTempMail, null);
            mSaver.add(updateMailOperation);

            // 3. Get actual timestamp
            GetActualTimestampOperation getActualTimestampOperation = new GetActualTimestampOperation(identifier);
            mSaver.add(getActualTimestampOperation);
        }
        // mFormChanged also counts mail, photo and settings changes, so the profile update is
        // queued whenever any of them differ, not only the profile fields.
        if (mFormChanged) {
            // 1. Update profile data
            UpdateProfileOperation updateProfileOperation1 = new UpdateProfileOperation(identifier, mSaver.getProfileData());
            mSaver.add(updateProfileOperation1);

            // 2. Get actual profile
            GetActualProfileOperation getActualProfileOperation = new GetActualProfileOperation(identifier);
            mSaver.add(getActualProfileOperation);
        }
        // A photo that cannot be decoded shows a toast when the activity is in front and is not
        // uploaded; the other queued operations still run.
        if (mPhotoPath != null) {
            // 1. Update profile picture
            Bitmap bitmap = AttachPhotoUtils.getBitmapByPath(mPhotoPath);
            if (bitmap == null) {
                if (activity != null && ((BaseActivity) activity).isInForeground()) {
                    ToastMessage.showToast(R.string.error_image);
                }
            } else {
                UpdateProfilePictureOperation updateProfilePictureOperation = new UpdateProfilePictureOperation(identifier, mSaver.getProfileData(), bitmap);
                mSaver.add(updateProfilePictureOperation);

                // 2. Get actual profile
                GetActualProfileOperation getActualProfileOperation = new GetActualProfileOperation(identifier);
                mSaver.add(getActualProfileOperation);
            }
        }
        mSaver.start();
    }


    // Get profile from server
    private void getProfile() {
        // A silent fetch without progress: errors are only logged, and the first success is the
        // one onSuccess treats as the automatic update.
        mSaver.init();
        mSaver.setListener(this);
        mSaver.setProfileData(mTempProfileData);
        mSaver.setIsEmailConfirmed(mTempIsEmailConfirmed);
        mSaver.setIsShowProgress(false);
        mSaver.setMode(ProfileSaver.Mode.Silent);
        GetActualProfileOperation getActualProfileOperation = new GetActualProfileOperation(identifier);
        mSaver.add(getActualProfileOperation);
        mSaver.start();
    }

    /**
     * Sends the confirmation mail again for the mail on screen; in DialogResend mode onSuccess
     * only shows an info dialog.
     */
    private void resendMail() {
        mSaver.init();
        mSaver.setListener(this);
        mSaver.setProfileData(mTempProfileData);
        mSaver.setMode(ProfileSaver.Mode.DialogResend);
        mSaver.setIsShowProgress(true);
        mSaver.setCustomProgressMessageId(R.string.sending_mail);
        SendMailAgainOperation sendMailAgainOperation = new SendMailAgainOperation(identifier, mTempMail);
        mSaver.add(sendMailAgainOperation);
        mSaver.start();
    }

    // shows progress and get local changes
    public void applyLocalChanges() {
        mSaver.init();
        GetActualProfileOperation getActualProfileOperation = new GetActualProfileOperation(identifier);
        mSaver.add(getActualProfileOperation);

        mSaver.setIsShowProgress(true);
        mSaver.setCustomProgressMessageId(R.string.applying_local_changes);
        mSaver.setListener(mApplyLocalSaveListener);
        mSaver.setMode(ProfileSaver.Mode.Silent);

        mSaver.start();
    }

    /**
     * Releases the fetch listener, then runs a full save of the working copy on top of the
     * refreshed profile. The host receives mFormChanged as it is when the posted runnable runs.
     */
    public void onReceiveLocalChanges() {
        mSaver.releaseListener();
        mSaver.clear();
        save();
        if (mListener != null) {
            mHandler.post(() -> mListener.onChanged(mFormChanged));
        }
    }

    // shows progress and get server changes
    public void applyServerChanges() {
        mSaver.init();
        GetActualProfileOperation getActualProfileOperation = new GetActualProfileOperation(identifier);
        mSaver.add(getActualProfileOperation);
        mSaver.setIsShowProgress(true);
        mSaver.setCustomProgressMessageId(R.string.applying_server_changes);
        mSaver.setListener(mApplyServerSaveListener);
        mSaver.start();
    }

    /**
     * Drops all local edits: it takes the server data, mail and confirmation from the saver,
     * resets the form flags and clears every photo path. The redraw then loads the server photo
     * from the network.
     */
    public void onReceiveServerChanges() {
        mTempProfileData = mSaver.getProfileData();
        mTempIsEmailConfirmed = mSaver.getIsEmailConfirmed();
        mTempMail = mSaver.getEmail();
        stateDefault();
        onSuccessCommon();
        mHandler.post(mUpdateUiRunnable);
        ToastMessage.showToast(R.string.saved_server);
    }

    /**
     * Clears all photo paths, including the cached server file, and releases the saver; shared by
     * the server-apply path.
     */
    private void onSuccessCommon() {
        mTempPhotoPath = null;
        mLocalCachedServerPath = null;
        mPhotoPath = null;
        mFormChanged = false;
        mSaver.releaseListener();
        mSaver.clear();
    }

    /**
     * Needs the host and the Profile's common data, and reads the working copy, mail and settings
     * without null checks. The form counts as changed if the working data differs, a local photo
     * is pending, the mail differs or the settings differ. Example: picking a photo and editing
     * nothing else gives true, because mPhotoPath is non-empty.
     */
    protected void notifyIfNecessary() {
        Logger.d(TAG, "in NotifyIfNecessary()");
        if (mListener == null){
            return;
        }
        ProfileData profileData = Profile.getInstance().getCommonData();
        ProfileSettings profileSettings = Profile.getInstance().getProfileSettings();

        if (profileData == null) {
            return;
        }
        mFormChanged = (!mTempProfileData.equals(profileData) || !TextUtils.isEmpty(mPhotoPath) || !mTempMail.equals(Profile.getInstance().getEmail()))
                || !mProfileSettings.equals(profileSettings);

        mListener.onChanged(mFormChanged);
        Logger.d(TAG, "in NotifyIfNecessary(): mFormChanged:  " + mFormChanged + mProfileSettings + profileSettings);
    }

    // Updates horizontal margins of the error container and padding of the content container
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FrameLayout.LayoutParams errorContainerParams = (FrameLayout.LayoutParams) mErrorContainer.getLayoutParams();
        int margins = (int) getResources().getDimension(R.dimen.zero_card_content_margin_horizontal); // both side margins
        errorContainerParams.leftMargin = margins;
        errorContainerParams.rightMargin = margins;
        mErrorContainer.setLayoutParams(errorContainerParams);
        mContentContainer.setPadding(margins, 0, margins, 0);
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void onConnectionEstablished() {

    }

    @Override
    protected void onConnectionLost() {
        // stub
    }

    /**
     * Cancelling the dialog leaves the working data unchanged.
     */
    @Override
    public void onCancelDialog() {
        //stub
    }

    /**
     * Base class with attach/detach fragment functionality
     */
    private static abstract class FragmentInteractionBase {

        // mFragment - attached fragment that will be interacted with
        protected OwnProfileFragment mFragment;

        public FragmentInteractionBase() {
        }

        public void attach(@NonNull OwnProfileFragment fragment) {
            mFragment = fragment;
        }

        public void detach() {
            mFragment = null;
        }
    }

    /**
     * Listener for handling spinner selection
     */
    private static class OnGenderSpinnerClickListener extends FragmentInteractionBase implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (mFragment == null) {
                return;
            }
            Object value = parent.getItemAtPosition(position);
            if (value instanceof String) {
                String genderName = value.toString();
                String genderKey = GenderData.getInstance().getKey(genderName);
                if (!mFragment.mTempProfileData.getGender().equals(genderKey)) {
                    mFragment.mIsChangedSex = true;
                }
                mFragment.mTempProfileData.setGender(genderKey);
                mFragment.mGenderAdapter.setCurrentValue(genderName);
            }
            mFragment.notifyIfNecessary();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // stub
        }
    }

    private static class OnAttachImageClickListener extends FragmentInteractionBase implements View.OnClickListener {

        /**
         * Tells the dialog whether a local photo is present; the chosen option returns to
         * onFinishAttachDialog.
         */
        @Override
        public void onClick(View view) {
            Dialog.newAttachPhotoDialogBuilder(mFragment.activity)
                    .setAlreadyHasPhoto(mFragment.canLoadLocalPhoto())
                    .setOnDialogListener(mFragment)
                    .show(mFragment.activity, ATTACH_PHOTO_DIALOG_FRAGMENT);
        }
    }

    private static class OnAddNewLangClickListener extends FragmentInteractionBase implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            List<ProfileLanguage> langs = mFragment.mTempProfileData.getLangs();
            ArrayList<ProfileLanguage> currentLangs = new ArrayList<>();
            if (langs != null) {
                currentLangs.addAll(langs);
            }
            Dialog.newLangMultiSelectDialogBuilder(mFragment.activity)
                    .setUserLangs(currentLangs)
                    .setOnDialogListener(mFragment)
                    .show(mFragment.activity, LANG_MULTI_SELECT_DIALOG_FRAGMENT);
        }
    }

    private static class OnChangeValidListener extends FragmentInteractionBase implements OnChangedValidListener {

        @Override
        public void onChangedValid(boolean isValid) {
            if (mFragment == null || mFragment.mListener == null) {
                return;
            }
            boolean isSimpleCanSaveValid = mFragment.mEtName.hasValid()
                    && mFragment.mEtFamilyName.hasValid()
                    && mFragment.mAboutMeEditText.hasValid();
            boolean isCanSaveValid = false;

            boolean isMailPassed = mFragment.checkMailValid();
            if (isMailPassed) {
                isCanSaveValid = isSimpleCanSaveValid;
                if (mFragment.mCanSave != isCanSaveValid) {
                    mFragment.mListener.onCanSaveChanged(isCanSaveValid);
                    mFragment.mCanSave = isCanSaveValid;
                }
            } else {

                isCanSaveValid = isSimpleCanSaveValid && mFragment.mEtEmail.hasValid();
                if (mFragment.mCanSave != isCanSaveValid) {
                    mFragment.mListener.onCanSaveChanged(isCanSaveValid);
                    mFragment.mCanSave = isCanSaveValid;
                }
            }
        }
    }


    /**
     * Each instance writes one property of the working copy after the text changes. It also fires
     * for programmatic setText while attached, but equal values set no change flag.
     */
    private static class ProfileTextWatcher extends FragmentInteractionBase implements TextWatcher {

        // Configures watcher to change proper property
        public enum PropToChange {
            Name, FamilyName, Mail, AboutMe
        }

        // This watcher can update only one property
        private PropToChange mProp;

        public void setProp(PropToChange propToChange) {
            mProp = propToChange;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // stub
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // stub
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mFragment == null) {
                return;
            }
            String value = s.toString();
            // mProp must have been set through setProp, which initCallbacksSupport does for all
            // four instances; a null value would throw here.
            switch (mProp) {
                case Name:

                    if (!TextUtils.equals(mFragment.mTempProfileData.getName(), value)) {
                        mFragment.mIsChangedName = true;
                    }

                    mFragment.mTempProfileData.setName(value);
                    break;
                case FamilyName:


                    if (!TextUtils.equals(mFragment.mTempProfileData.getFamilyName(), value)) {
                        mFragment.mIsChangedFamilyName = true;
                    }

                    mFragment.mTempProfileData.setFamilyName(value);
                    break;
                case Mail:
                    // Besides storing the mail, this refreshes the field's rule and the resend
                    // buttons for the new value.
                    if (!TextUtils.equals(mFragment.mTempMail, value)) {
                        mFragment.mIsChangedMail = true;
                    }
                    mFragment.mTempMail = value;
                    mFragment.checkMailValid();
                    break;
                case AboutMe:
                    if (!TextUtils.equals(mFragment.mTempProfileData.getAdditionalInfo(), value)) {
                        mFragment.mIsChangedAboutMe = true;
                    }
                    mFragment.mTempProfileData.setAdditionalInfo(value);
                    break;
                default:
                    return;
            }
            mFragment.notifyIfNecessary();
        }

    }

    /**
     * Opens the date picker on the stored date, or on the current time if none was given; the
     * result comes back to onDataChanged(Date).
     */
    private static class OnDateClickListener extends FragmentInteractionBase implements View.OnClickListener {

        /**
         * Set only by updateDateVisibilityContainerAndData.
         */
        private Date mDate;

        public void setBirthDate(Date date) {
            mDate = date;
        }

        @Override
        public void onClick(View view) {
            Calendar c = Calendar.getInstance();
            if (mDate != null) {
                c.setTime(mDate);
            }
            Dialog.newDatePickerBuilder(mFragment.activity)
                    .setDate(c.getTime())
                    .setOnDialogListener(mFragment)
                    .show(mFragment.activity, DATE_PICKER_FRAGMENT);
        }
    }


    private static class OnPushEnabledClickListener extends FragmentInteractionBase implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Logger.d(TAG, "onClick:   " + view);
            if (mFragment == null) {
                return;
            }
            if (mFragment.mProfileSettings == null) {
                Logger.d(TAG, "mProfileSettings in OnPushEnabledClickListener() is null");
                return;
            }
            mFragment.updatePushEnabled();
            mFragment.notifyIfNecessary();
        }
    }

    private static class OnHideBirthClickListener extends FragmentInteractionBase implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (mFragment == null) {
                return;
            }
            if (mFragment.mTempProfileData == null) {
                Logger.d(TAG, "mTempProfileData in OnHideBirthClickListener() is null");
                return;
            }
            mFragment.updateDateVisibilityContainerAndData();
            mFragment.notifyIfNecessary();
        }
    }


    private static class OnSendMailClickListener extends FragmentInteractionBase implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            mFragment.resendMail();
        }
    }

    private static class WhyShouldIOnClickListener extends FragmentInteractionBase implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (mFragment == null) {
                Logger.d(TAG, "Fragment is null");
                return;
            }
            Dialog.showInfoCustomButtonNoTitle(mFragment.activity, R.string.email_why_should_i_set_message, R.string.ok, R.color.colorText);
        }
    }

    /**
     * One shared instance: setData replaces the view and path, so a run uses the data from the
     * latest setData before it runs. It crops to fill the view and loads the image from the path,
     * skipping a null view or path.
     */
    private static class ImageViewBindRunnable extends FragmentInteractionBase implements Runnable {

        private ImageView mImageView;
        private String mPhotoPath;

        public void setData(ImageView imageView, String photoPath) {
            mImageView = imageView;
            mPhotoPath = photoPath;
        }

        @Override
        public void run() {
            if (mImageView == null || mPhotoPath == null) {
                return;
            }
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AttachPhotoUtils.setupImageByPath(mImageView, mPhotoPath);
        }
    }


    /**
     * Runnable for first data update
     */
    protected static class SetupDataRunnable implements Runnable {

        private OwnProfileFragment mFragment;

        public void attach(OwnProfileFragment fragment) {
            mFragment = fragment;
        }

        public void detach() {
            mFragment = null;
        }

        @Override
        public void run() {
            if (mFragment == null || mFragment.mListener == null) {
                return;
            }
            mFragment.mListener.onChanged(false); // notify event handler that were first profile data load
            mFragment.updateEmailButtonsVisibility();
        }
    }


    /**
     * Runnable for data update
     */
    protected static class UpdateDataRunnable implements Runnable {

        private OwnProfileFragment mFragment;

        public void attach(OwnProfileFragment fragment) {
            mFragment = fragment;
        }

        public void detach() {
            mFragment = null;
        }

        @Override
        public void run() {
            if (mFragment == null || mFragment.mListener == null) {
                return;
            }
            mFragment.mListener.onChanged(mFragment.mFormChanged);
            mFragment.setupData();
        }
    }

    // Interface that (possibly must) implemented in activity that attached to this fragment
    // onCanSaveChanged(boolean) - determine that we can push save button
    // onChanged(boolean) - whether the form has unsaved changes
    public interface OnFormChanged {
        /**
         * Called with whether all fields currently allow a save; only changes are reported.
         */
        void onCanSaveChanged(boolean isCanSave);

        /**
         * Called with whether the working state differs from the Profile.
         */
        void onChanged(boolean changed);
    }


}
