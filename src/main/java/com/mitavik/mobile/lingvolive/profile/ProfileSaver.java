/*
 * Keeps a working copy of the profile data and the email-confirmation flag for queued profile-save
 * operations. Both are refreshed from the shared Profile whenever it reports a change. init
 * registers this object as a Profile listener and clear removes it, so the two calls come in
 * pairs, and both reset the mode to Silent. Before a queued operation runs, specificPrepare hands
 * the current copy to it if it is a profile-save operation.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.app.Activity;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.net.wrapper.OperationQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.BaseProfileSaveOperation;

public class ProfileSaver
	extends OperationQueueExecutor
	implements Profile.OnProfilePropertyChanged
{
	public enum Mode {
		Silent,
		DialogSave,
		DialogResend,
	}

	private ProfileData	mProfileData;
	private Mode		mMode;
	private boolean 	mIsEmailConfirmed;
	private String 		mEmail;

	/**
	 * isEmailConfirmed must not be null: unboxing it for the boolean parameter of init throws
	 * NullPointerException.
	 */
	public ProfileSaver(Activity activity, ProfileData profileData, Boolean isEmailConfirmed) {
		super(activity);
		init(profileData, isEmailConfirmed);
	}

	private void init(ProfileData profileData, boolean isEmailConfirmed) {
		mProfileData = profileData;
		mMode = Mode.Silent;
		mIsEmailConfirmed = isEmailConfirmed;
	}

	public Mode getMode() {
		return mMode;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public ProfileData getProfileData() {
		return mProfileData;
	}

	/**
	 * Ignored while an operation is processing.
	 */
	public void setProfileData(ProfileData data) {
		if(!isProcessing()) {
			mProfileData = data;
		}
	}

	public boolean getIsEmailConfirmed() {
		return mIsEmailConfirmed;
	}

	public void setIsEmailConfirmed(boolean isEmailConfirmed) {
		// Ignored while an operation is processing, like setProfileData.
		if(!isProcessing()) {
			mIsEmailConfirmed = isEmailConfirmed;
		}
	}

	public String getEmail() {
		return mEmail;
	}

	@Override
	public void init() {
		super.init();

		Profile.getInstance().addListener(this);
		mMode = Mode.Silent;
	}

	@Override
	public void clear() {
		super.clear();

		Profile.getInstance().removeListener(this);
		mMode = Mode.Silent;
	}

	@Override
	protected void specificPrepare() {
		if(mCurrentOperation instanceof BaseProfileSaveOperation) {
			BaseProfileSaveOperation operation = (BaseProfileSaveOperation)mCurrentOperation;
			operation.updateProfileData(mProfileData);
		}
	}

	@Override
	public void onChanged() {
		Profile profile = Profile.getInstance();
		ProfileData commonData = profile.getCommonData();
		if(commonData != null) {
			// A null common data keeps the previous copy, while the email flag and address below
			// are updated regardless.
			mProfileData = commonData.fullCopy();
		}
		mIsEmailConfirmed = profile.getIsEmailConfirmed();
		mEmail = profile.getEmail();
	}
}
