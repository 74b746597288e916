/*
 * Shows a user's profile summary as the header of a feed list: name, photo, age and spoken
 * languages, plus a button to the full profile. provideAdapterHeader inflates and binds the header
 * and fills the name and photo from the passed view model. setupData later fills them from the
 * loaded profile data. The button opens the own-profile screen for the signed-in user and the
 * public profile screen otherwise; its listener is set on resume and cleared on stop. A lost
 * connection shows either a full error view or, when items exist, a retry snackbar.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedView;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.model.profile.BirthDateFormat;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileLanguage;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.fragment.SetupProfileDataOnRequestEndFeedFragment;
import com.mitavik.mobile.lingvolive.utils.DateUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ProfileSummaryFragment extends SetupProfileDataOnRequestEndFeedFragment {
	public static final String TAG = ProfileSummaryFragment.class.getSimpleName();
	private TextView mActionsTitle;
	private AvatarView mPhoto;
	private TextView mTvUserName;
	private TextView mTvUserAgeAndLangs;
	private TextView mProfileEdit;
	private View mGoToProfileButton;
	private View mErrorView;
	private LangData mLangData;

	public ProfileSummaryFragment() {
	}

	/**
	 * Stores the same id under both the "idTag" key and the feed activity's user-id key.
	 */
	public static ProfileSummaryFragment newInstance(@NonNull String userId) {
		ProfileSummaryFragment fragment = new ProfileSummaryFragment();
		Bundle args = new Bundle();
		args.putString("idTag", userId);
		args.putString(FeedActivity.KEY_USER_ID, userId);
		fragment.setArguments(args);
		return fragment;
	}

	public static ProfileSummaryFragment newInstance(@NonNull String id, @NonNull PersonTransferViewModel viewModel) {
		ProfileSummaryFragment fragment = new ProfileSummaryFragment();
		Bundle args = new Bundle();
		args.putParcelable("com.mitavik.mobile.lingvolive.ui.fragment.SetupProfileDataOnRequestEndFeedFragment.ID_VIEWMODEL", viewModel);
		args.putString("idTag", id);
		args.putString(FeedActivity.KEY_USER_ID, id);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	protected boolean setScreenGoogleAnalytics() {
		LingvoLiveApplication.app().getGraph().gAnalytics().screen("Actions List");
		return true;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLangData = new LangDataImpl();
		getProfile();

	}

	private void setupProfile(@NonNull View header) {
		// Clears the listener on any previously bound button before the new header's views replace
		// the fields.
		releaseCallbacks();
		mGoToProfileButton = header.findViewById(R.id.editProfileContainer);
		mPhoto = (AvatarView) header.findViewById(R.id.img_hero);
		mErrorView = header.findViewById(R.id.error);
		header.findViewById(R.id.retry).setOnClickListener(v -> onRefresh());
		mActionsTitle = FontUtils.setFontTextView(FontUtils.FontType.HEADLINE, header, R.id.actionsTitle);
		mTvUserName = FontUtils.setFontTextView(FontUtils.FontType.HEADLINE, header, R.id.profile_name);
		mTvUserAgeAndLangs = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, header, R.id.profile_age_langs);
		mProfileEdit = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, header, R.id.profile_action_edit);
		// The label reads edit when the shown user is the signed-in user, and profile otherwise.
		mProfileEdit.setText(getUserId().equals(Profile.getInstance().getId()) ? R.string.edit : R.string.profile);
		updateBtnCallback();
		// When profile data arrived before the header was built, the header is filled right away;
		// otherwise setupData fills it later.
		if(mProfileData != null) {
			setupData();
		}
	}

	private void showBaseProfileInfo() {
		if(this.activity == null) {
			return;
		}
		// Runs on the UI thread. Without a view model nothing is shown here, and the header stays
		// empty until the profile data loads.
		this.activity.runOnUiThread(() -> {
			if(mViewModel != null) {
				mTvUserName.setText(mViewModel.getName());
				IImageLoader imageLoader = LingvoLiveApplication.app().getGraph().imageLoader();
				mPhoto.load(imageLoader, mViewModel.getImageId(), mViewModel.getId(), mViewModel.getName());
			}
		});
	}

	@Override
	protected View provideAdapterHeader() {
		View result = LayoutInflater.from(this.activity).inflate(R.layout.item_profile_header, (ViewGroup)getView(), false);
		setupProfile(result);
		showBaseProfileInfo();
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		initCallbacks();
	}

	@Override
	public void onStop() {
		super.onStop();
		releaseCallbacks();
	}

	@Override
	protected void setupData() {
		super.setupData();
		setupName();
		setupImage();
		setupLangs();
		mActionsTitle.setVisibility(View.VISIBLE);
	}

	private void setupLangs() {
		// Cleared first because setupAge may write the age prefix that the language list is
		// appended to.
		mTvUserAgeAndLangs.setText("");
		boolean ageSet = setupAge();
		if(mProfileData.getLangs() == null || mProfileData.getLangs().size() == 0) {
			// With no languages and no age, the native-language text is shown instead.
			if(!ageSet) {
				mTvUserAgeAndLangs.setText(getString(R.string.profile_native_language));
			}
		}
		else {
			// Example: with the age "25 years. " and languages resolving to EN and DE, the builder
			// holds the speaks label plus "EN, DE, ". Its last two characters are cut, and the
			// result is appended after the age.
			StringBuilder sb = new StringBuilder();
			sb.append(getResources().getString(R.string.profile_speaks));
			boolean haveLangs = false;
			for(ProfileLanguage profileLanguage : mProfileData.getLangs()) {
				Language language = Language.search(profileLanguage.getLangId(), mLangData.getLangs());
				if(language != null) {
					sb.append(language.getAbbrev());
					sb.append(", ");
					haveLangs = true;
				}
			}
			if(haveLangs) {
				String langs = sb.toString();
				langs = langs.substring(0, langs.length() - 2);
				langs = mTvUserAgeAndLangs.getText() + langs;
				mTvUserAgeAndLangs.setText(langs);
			}
			else if(ageSet){
				String langs = mTvUserAgeAndLangs.getText().toString();
				mTvUserAgeAndLangs.setText(langs.substring(0, langs.length() - 2));
			}
			// Ellipsizing is posted to run after the current UI pass rather than immediately.
			mTvUserAgeAndLangs.post(() -> ViewUtils.setEllipsize(mTvUserAgeAndLangs,null));
		}
	}

	/**
	 * Returns false without touching the text when the birth date is missing or hidden; otherwise
	 * writes the age text and returns true.
	 */
	protected final boolean setupAge() {
		if(mProfileData.getBirthDate() == null || mProfileData.shouldHideAge()) {
			return false;
		}

		String result = "";

		// ShowDateHideYear shows the day and full month name in the device locale, such as 05
		// March, instead of an age.
		if(mProfileData.getBirthDateFormat().equals(BirthDateFormat.ShowDateHideYear)) {
			Calendar calendar = DateUtils.getCalendar(mProfileData.getBirthDate());
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", Locale.getDefault());
			result = sdf.format(calendar.getTime());
		}
		else {
			Calendar now = Calendar.getInstance();
			Calendar birthDate = DateUtils.getCalendar(mProfileData.getBirthDate());
			// Whole years between the birth date and now, passed to the plural resource both as
			// the quantity and as the format argument.
			int years = DateUtils.getDiffYears(birthDate.getTime(), now.getTime());
			result = getResources().getQuantityString(R.plurals.age_value, years, years);
		}
		// The separator is added only when languages follow; setupLangs removes it again if none
		// of them resolve.
		if(mProfileData.getLangs() != null && mProfileData.getLangs().size() != 0) {
			result += ". ";
		}
		mTvUserAgeAndLangs.setText(result);
		return true;
	}

	private void setupName() {
		mTvUserName.setVisibility(TextUtils.isEmpty(mProfileData.getFullName()) ? View.GONE : View.VISIBLE);
		if(mTvUserName.getVisibility() == View.GONE) {
			return;
		}
		mTvUserName.setText(mProfileData.getFullName());
		mTvUserName.post(() -> ViewUtils.setEllipsize(mTvUserName,null));
	}

	private void setupImage() {
		// -1 is passed when the profile has no full picture.
		int imageId = mProfileData.getUserPicFull() == null ? -1 : mProfileData.getUserPicFull().getImageId();
		IImageLoader imageLoader = LingvoLiveApplication.app().getGraph().imageLoader();
		// Reads the view model's id and name, so a view model must be present when this runs.
		mPhoto.load(imageLoader, imageId, mViewModel.getId(), mViewModel.getName());
	}

	private void initCallbacks() {
		initButtonCallbackInner();
	}

	void updateBtnCallback() {
		initButtonCallbackInner();
	}

	void initButtonCallbackInner() {
		if(mGoToProfileButton != null) {
			mGoToProfileButton.setOnClickListener((view) -> {
				// With no signed-in id, the public profile screen is opened.
				if(TextUtils.isEmpty(Profile.getInstance().getId())) {
					UserProfileActivity.start(this.activity, getUserId(), mViewModel, mProfileData);
					return;
				}
				if(Profile.getInstance().getId().equals(getUserId())) {
					OwnProfileActivity.start(this.activity);
				}
				else {
					UserProfileActivity.start(this.activity, getUserId(), mViewModel, mProfileData);
				}
			});
		}
	}

	@Override
	public void showError(@NonNull FeedView.FeedError error) {
		// Connection loss with nothing loaded replaces the content with the error view. With items
		// loaded, it keeps them and offers a retry through a snackbar that calls loadData.
		if(error == FeedView.FeedError.CONNECTION_LOST) {
			if(data == null || data.isEmpty()) {
				showNoConnection();
			}
			else {
				mActionsTitle.setVisibility(View.GONE);
				SnackBarHelper.show(getView(), R.string.connection_lost,R.string.profile_retry_text, this::loadData );
			}
		}
		else {
			super.showError(error);
		}
	}

	@Override
	public void showContent() {
		super.showContent();
		mErrorView.setVisibility(View.GONE);
		mActionsTitle.setVisibility(View.VISIBLE);
	}

	@Override
	protected void showNoConnection() {
		// Posted on the error view so the visibility changes run through its UI message queue.
		mErrorView.post(() -> {
			mErrorView.setVisibility(View.VISIBLE);
			mActionsTitle.setVisibility(View.GONE);
		});
	}

	@Override
	protected void showNoData() {
		mErrorView.post(() -> {
			mErrorView.setVisibility(View.VISIBLE);
			mActionsTitle.setVisibility(View.GONE);
		});
	}

	private void releaseCallbacks() {
		if(mGoToProfileButton != null) {
			mGoToProfileButton.setOnClickListener(null);
		}
	}
}
