/*
 * Keeps the signed-in user's profile as a process-wide singleton, mirrors it to SharedPreferences
 * as one JSON string, and tells registered listeners when it changes. createInstance must run
 * before getInstance; the context constructor opens the preferences and reloads any stored JSON
 * through the private setFullInfo(String). Server data enters through the public
 * setFullInfo(JSONObject), which snapshots the current state, applies the new values, restores
 * them on a JSON error and, only when the result differs from the snapshot, saves, notifies and
 * refreshes the tutor language directions. A logout token change clears the id, flags and common
 * data and removes the stored JSON. Many instance methods read or write sInstance rather than
 * this, so they rely on the singleton already being assigned.
 */
package com.mitavik.mobile.lingvolive.model.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.data.GenderData;
import com.mitavik.mobile.lingvolive.feed.api.entity.Gender;
import com.mitavik.mobile.lingvolive.feed.api.entity.Image;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.post.UserPicPreview;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;
import com.mitavik.mobile.lingvolive.utils.EqualsUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.exceptions.Exceptions;

public class Profile implements AuthData.AuthDataPropertyChangedListener {

    /**
     * Only Ok is used, by comparing its name with the "status" field in isOk.
     */
    private enum Statuses {
        Ok,
        Outdated
    }

    /**
     * Lazy and unsynchronized: the first call builds the instance, which loads any stored profile,
     * and subscribes it to AuthData so that logout reaches onTokenChanged. Later calls ignore the
     * context and return the same object.
     */
    public static Profile createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Profile(context);
            AuthData.getInstance().addListener(sInstance);
        }
        return sInstance;
    }

    /**
     * Fails with NullPointerException until createInstance has run at least once.
     */
    public static Profile getInstance() {
        if (sInstance == null)
            throw new NullPointerException("Profile instance is null");
        return sInstance;
    }

    /**
     * Throws JSONException when the text is not a JSON object or has no "status"; returns true
     * only for the exact value "Ok".
     */
    public static boolean isOk(String profileJsonRepresentation) throws JSONException {
        JSONObject jsonObject = new JSONObject(profileJsonRepresentation);
        return jsonObject.getString("status").equals(Statuses.Ok.name());
    }

    /**
     * The list is created on first use, and a listener already present (by equals) is not added
     * again, so each listener gets one callback per change.
     */
    public synchronized void addListener(OnProfilePropertyChanged listener) {
        if (mListeners == null)
            mListeners = new ArrayList<>();
        if (mListeners.contains(listener))
            return;
        mListeners.add(listener);
    }

    public synchronized void removeListener(OnProfilePropertyChanged listener) {
        if (mListeners == null)
            return;
        if (mListeners.contains(listener))
            mListeners.remove(listener);
    }

    public ProfileData getCommonData() {
        return mCommonData;
    }

    /**
     * Unlike setProfileSettings, this neither saves nor notifies.
     */
    public void setCommonData(ProfileData mCommonData) {
        this.mCommonData = mCommonData;
    }

    /**
     * Returns "" for a null or empty id, so after clearData hasId() is false while getId() gives
     * "".
     */
    public String getId() {
        if (TextUtils.isEmpty(mId))
            return "";
        return mId;
    }

    public boolean getIsEmailConfirmed() {
        return mIsEmailConfirmed;
    }

    public boolean getHasPasswordGrant(){ return mHasPasswordGrant; }

    public String getEmail()
    {
        return mEmial;
    }

    public ProfileSettings getProfileSettings() {
        return mProfileSettings;
    }

    /**
     * Saves the whole profile, not only the settings, right away.
     */
    public void setProfileSettings(ProfileSettings profileSettings) {
        mProfileSettings = profileSettings;
        putProfile();
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    @Override
    public void onTokenChanged(boolean isLogout) {
        if(isLogout) {
            clearData();
        }
    }

    /**
     * Expects an object with a "profile" object and a "timestamp" string; either one missing
     * throws JSONException before anything is changed.
     */
    public void setFullInfo(JSONObject profile) throws JSONException {
        // The snapshot serves both as the restore point on failure and as the baseline for the
        // change check below.
        Profile backup = fullCopy();
        try {
            String profileAsString = profile.getJSONObject("profile").toString();
            String timeStamp = profile.getString("timestamp");
            final GsonBuilder builder = new GsonBuilder();
            // Same pattern that getTempProfileJsonRepresentation uses to write birthDate.
            builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            ProfileData temp = ProfileData.from(profileAsString);
            // A missing language list becomes an empty one, so the saved JSON holds an empty array
            // rather than no "languages" key.
            if (temp.getLangs() == null) {
                temp.setLanguages(new ArrayList<>());
            }
            sInstance.mCommonData = temp;
            // From this second parse only the four @SerializedName fields are copied: id, email,
            // hasPasswordGrant and isEmailConfirmed.
            Profile profileTemp = builder.create().fromJson(profileAsString, Profile.class);

            sInstance.mId = profileTemp.mId;
            sInstance.mEmial = profileTemp.mEmial;
            sInstance.mHasPasswordGrant = profileTemp.getHasPasswordGrant();
            sInstance.mIsEmailConfirmed = profileTemp.getIsEmailConfirmed();

            sInstance.mTimestamp = timeStamp;
        } catch (JSONException e) {
            // Restoring before rethrowing leaves callers with the previous profile.
            rollbackProfile(backup);
            throw e;
        }
        // Equality covers id, email, both flags, common data and timestamp, so a new timestamp
        // alone is enough to save, notify and refresh.
        if (!sInstance.equals(backup)) {
            putProfile();
            notifyListeners();
            tutorLangDirections.addAll();
        }
    }

    /**
     * Values come back through the getters, so an id that was null before the update is restored
     * as "".
     */
    private void rollbackProfile(Profile backup) {
        sInstance.mId = backup.getId();
        sInstance.mEmial = backup.getEmail();
        sInstance.mHasPasswordGrant = backup.getHasPasswordGrant();
        sInstance.mIsEmailConfirmed = backup.getIsEmailConfirmed();
        sInstance.mCommonData = backup.getCommonData();
        sInstance.mProfileSettings = backup.getProfileSettings();
        sInstance.mTimestamp = backup.getTimestamp();
    }

    /**
     * With fullCopyLoad true only the in-memory timestamp changes; nothing is saved and no
     * listener is told.
     */
    public void extractAndSetTimestamp(JSONObject profile, boolean fullCopyLoad) throws JSONException {
        sInstance.mTimestamp = profile.getString("timestamp");
        if (!fullCopyLoad) {
            putProfile();
            notifyListeners();
        }
    }

    /**
     * Set by the injection in the no-arg constructor; only used after setFullInfo detects a
     * change.
     */
    @Inject
    protected TutorLangDirections tutorLangDirections;

    /**
     * These keys match both the server's profile object and the keys written by
     * getTempProfileJsonRepresentation.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("email")
    private String mEmial;
    @SerializedName("isEmailConfirmed")
    private boolean mIsEmailConfirmed;
    @SerializedName("hasPasswordGrant")
    private boolean mHasPasswordGrant;
    private ProfileData mCommonData;
    /**
     * Null or empty until a server or stored profile is loaded; isInitialized depends on it.
     */
    private String mTimestamp;
    /**
     * Null until the first addListener call.
     */
    private List<OnProfilePropertyChanged> mListeners;
    private ProfileSettings mProfileSettings;

    public interface OnProfilePropertyChanged {
        void onChanged();
    }

    /**
     * Assigned only by createInstance, after the constructor finishes.
     */
    private static Profile sInstance;
    /**
     * Static and set only by the context constructor, so detached copies made with the no-arg
     * constructor share it.
     */
    private static SharedPreferences mSettings;

    private Profile(Context context) {
        this();
        // mSettings must be set before the load, because the load reads it and its error path
        // writes to it.
        mSettings = context.getSharedPreferences("profile", 0);
        // sInstance is still null during this call, so the putProfile reached through
        // setProfileSettings ends in its NullPointerException branch and only logs; the stored
        // string is left as it was read.
        tryLoadProfileFromPreferences();
    }

    /**
     * Used for detached copies as well; it injects dependencies but does not touch preferences or
     * register with AuthData.
     */
    private Profile() {
        LingvoLiveApplication.app().getGraph().inject(this);
    }

    /**
     * Missing common data becomes an empty ProfileData and missing settings become settings with
     * push enabled, so a rollback can turn null fields into defaults. Listeners are not copied.
     */
    private Profile fullCopy() {
        ProfileData commonData = getCommonData() != null ? getCommonData().fullCopy() : new ProfileData();
        ProfileSettings profileEntity;
        if (getProfileSettings() != null) {
            profileEntity = getProfileSettings().fullCopy();
        } else {
            profileEntity = new ProfileSettings();
            profileEntity.setPushEnabled(true);
        }
        boolean hasPasswordGrant = getHasPasswordGrant();
        boolean isEmailConfirmed = getIsEmailConfirmed();
        String email = getEmail();
        String id = getId();
        String timestamp = getTimestamp();
        Profile result = new Profile();
        result.mId = id;
        result.mEmial = email;
        result.mHasPasswordGrant = hasPasswordGrant;
        result.mIsEmailConfirmed = isEmailConfirmed;
        result.mCommonData = commonData;
        result.mProfileSettings = profileEntity;
        result.mTimestamp = timestamp;
        return result;
    }

    /**
     * Writes three keys, the profile object under PROFILE_DATA_KEY, "timestamp", and the settings
     * under PROFILE_SETTINGS_KEY, which is exactly what setFullInfo(String) reads back. Null
     * common data throws NullPointerException, which putProfile catches.
     */
    private String getJsonRepresentation() throws JSONException {
        JSONObject profileJsonObject = new JSONObject();
        profileJsonObject.put(PROFILE_DATA_KEY, getTempProfileJsonRepresentation(getCommonData()));
        profileJsonObject.put("timestamp", sInstance.getTimestamp());
        profileJsonObject.put(PROFILE_SETTINGS_KEY, getSettingsJsonRepresentation(getProfileSettings()));
        return profileJsonObject.toString();
    }

    /**
     * Identity fields come from sInstance, not from the argument. Null email, name and family name
     * become "", a null gender becomes the default one, and a null display format becomes Hide.
     */
    public JSONObject getTempProfileJsonRepresentation(ProfileData commonData) throws JSONException {
        JSONObject profileJsonObject = new JSONObject();

        profileJsonObject.put("id", sInstance.getId());
        profileJsonObject.put("email", sInstance.getEmail() == null ? "" : sInstance.getEmail());
        profileJsonObject.put("isEmailConfirmed", sInstance.getIsEmailConfirmed());
        profileJsonObject.put("hasPasswordGrant", sInstance.getHasPasswordGrant());


        profileJsonObject.put("name", commonData.getName() == null ? "" : commonData.getName());
        profileJsonObject.put("familyName", commonData.getFamilyName() == null ? "" : commonData.getFamilyName());
        if(commonData.getGender() != null) {
            profileJsonObject.put("sex", commonData.getGender());
        } else {
            profileJsonObject.put("sex",GenderData.getInstance().getDefaultValue());
        }

        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        String date = commonData.getBirthDate() != null ? simpleDateFormat.format(commonData.getBirthDate()) : null;
        // JSONObject.put with a null value removes the key, so a missing birth date leaves no
        // "birthDate" key, which the reader's isNull treats as absent.
        profileJsonObject.put("birthDate", date);

        if(commonData.getBirthDateFormat() != null) {
            profileJsonObject.put("birthDateDisplayFormat",
                    commonData.getBirthDateFormat().name());
        } else {
            profileJsonObject.put("birthDateDisplayFormat",
                    BirthDateFormat.Hide.name());
        }
        // Not defaulted; a null value leaves the key out, as above.
        profileJsonObject.put("additionalInfo", commonData.getAdditionalInfo());

        // Null languages also leave the key out, and the reader then builds an empty list.
        JSONArray languages = new JSONArray();

        List<ProfileLanguage> fromJsonArray = commonData.getLangs();
        if (fromJsonArray != null) {
            for (ProfileLanguage pl : fromJsonArray) {
                languages.put(pl.toJson());
            }
        } else {
            languages = null;
        }
        profileJsonObject.put("languages", languages == null ? null : languages);

        UserPicPreview userPicPreview = commonData.getUserPicPreview();
        if (userPicPreview != null) {
            profileJsonObject.put("userPicPreview", userPicPreview.toJson());
        } else {
            profileJsonObject.put("userPicPreview", null);
        }

        UserPicPreview userPicFull = commonData.getUserPicFull();
        if (userPicFull != null) {
            profileJsonObject.put("userPicFull", userPicFull.toJson());
        } else {
            profileJsonObject.put("userPicFull", null);
        }
        return profileJsonObject;
    }

    /**
     * Null settings give an empty object, which the reader turns into push enabled.
     */
    private JSONObject getSettingsJsonRepresentation(ProfileSettings profileSettings) {
        JSONObject result = new JSONObject();
        try {
            if (profileSettings != null) {
                result.put("pushEnabled", profileSettings.isPushEnabled());
            } else {
                Logger.d("Profile", "getSettingsJsonRepresentation:   profileSettings == null");
            }
        } catch (JSONException e) {
            Logger.e("Profile", "getSettingsJsonRepresentation;   " + e);
        }
        return result;
    }


    /**
     * Failures are only logged, and the preference keeps its previous value.
     */
    private void putProfile() {
        try {
            String profileSettings = sInstance.getJsonRepresentation();
            putProfile(profileSettings);
        } catch (JSONException e) {
            Logger.e("Profile", "Unable to represent Profile as a JSON String");
        } catch (NullPointerException e) {
            Logger.e("Profile", "sInstance == null");
        }
    }

    /**
     * apply() writes in the background; a null value removes PROFILE_KEY, so the next load takes
     * the no-data path.
     */
    private void putProfile(String profileSettings) {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(PROFILE_KEY, profileSettings);
        editor.apply();
    }

    private void cleanProfileSettings() {
        putProfile(null);
    }

    /**
     * The constructor ignores the return value. If a timestamp is already set nothing is reloaded;
     * after a successful reload a sign-in sync is started. Stored text that fails JSON parsing is
     * removed, so it is not retried on every start.
     */
    private boolean tryLoadProfileFromPreferences() {
        String profileJsonRepresentation = mSettings.getString(PROFILE_KEY, null);
        if (profileJsonRepresentation == null) {
            Logger.d("Profile", "tryLoadProfileFromPreferences:   profileJsonRepresentation == null");
            // With nothing stored, settings still start with push enabled.
            setupPushEnabledByDefault();
            return false;
        } else {
            try {
                if (!isInitialized()) {
                    Logger.d("Profile", "tryLoadProfileFromPreferences:   !isInitialized" + profileJsonRepresentation);
                    setFullInfo(profileJsonRepresentation);
                    SyncTutorService.runSignInSync();
                }
                return true;
            } catch (JSONException e) {
                Logger.e("Profile", "JSONException during parsing Profile from Preferences : "
                        + e.getCause());
                putProfile(null);
                return false;
            }
        }
    }

    private void setupPushEnabledByDefault() {
        Logger.d("Profile", "setupPushEnabledByDefault");
        mProfileSettings = new ProfileSettings();
        mProfileSettings.setPushEnabled(true);
    }

    /**
     * Reads the layout written by getJsonRepresentation. The id, email, both flags and the
     * timestamp are required keys and are assigned before the optional ones; optional keys pass
     * when absent or JSON null.
     */
    private void setFullInfo(String profileJsonRepresentation) throws JSONException {
        JSONObject jsonObject = new JSONObject(profileJsonRepresentation);
        JSONObject profileData = jsonObject.getJSONObject(PROFILE_DATA_KEY);
        String timeStamp = jsonObject.getString("timestamp");
        this.mId = profileData.getString("id");
        this.mEmial = profileData.getString("email");
        this.mHasPasswordGrant = profileData.getBoolean("hasPasswordGrant");
        this.mIsEmailConfirmed = profileData.getBoolean("isEmailConfirmed");
        this.mTimestamp = timeStamp;

        ProfileData data = new ProfileData();
        if (!profileData.isNull("additionalInfo")) {
            data.setAdditionalInfo(profileData.getString("additionalInfo"));
        }

        if (!profileData.isNull("birthDate")) {
            String date = profileData.getString("birthDate");
            if (!TextUtils.isEmpty(date)) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                try {
                    Date d = format.parse(date);
                    data.setBirthDate(d);
                } catch (ParseException e) {
                    Logger.e("Profile", "ParseException during parsing Profile from Preferences : "
                            + e.getCause());
                }
            }
        }

        // Absent or null "sex" falls back to the default gender from GenderData.
        if (profileData.isNull("sex")) {
            data.setGender(GenderData.getInstance().getDefaultValue());
        } else {
            data.setGender(profileData.getString("sex"));
        }

        if (profileData.isNull("birthDateDisplayFormat")) {
            data.setBirthDateFormat(BirthDateFormat.Hide);
        } else {
            // valueOf needs an exact constant name such as ShowDateHideYear, as written by name()
            // when saving.
            data.setBirthDateFormat(BirthDateFormat.valueOf(profileData.getString("birthDateDisplayFormat")));
        }

        if (!profileData.isNull("name")) {
            data.setName(profileData.getString("name"));
        }
        if (!profileData.isNull("familyName")) {
            data.setFamilyName(profileData.getString("familyName"));
        }
        if (!profileData.isNull("userPicFull")) {
            try {
                JSONObject fullPicInfo = profileData.getJSONObject("userPicFull");
                if (!TextUtils.isEmpty(fullPicInfo.toString())) {
                    data.setFullPicInfo(UserPicPreview.fromJson(fullPicInfo));
                }
            } catch (JSONException e) {
                Logger.e("Profile", "JSONeException during parsing Profile from Preferences (userPicFull)");
            }
        }

        if (!profileData.isNull("userPicPreview")) {
            try {
                JSONObject previewPicInfo = profileData.getJSONObject("userPicPreview");
                if (!TextUtils.isEmpty(previewPicInfo.toString())) {
                    data.setPicInfo(UserPicPreview.fromJson(previewPicInfo));
                }
            } catch (JSONException e) {
                Logger.e("Profile", "JSONeException during parsing Profile from Preferences (previewPicInfo)");
            }
        }

        // The result is always a list: empty when the key is missing, and holding the entries read
        // so far when one entry fails.
        List<ProfileLanguage> languages = new ArrayList<>();
        if (!profileData.isNull("languages")) {
            try {
                JSONArray languagesArray = profileData.getJSONArray("languages");
                if (!TextUtils.isEmpty(languagesArray.toString())) {
                    for (int i = 0; i < languagesArray.length(); i++) {
                        languages.add(ProfileLanguage.fromJson(languagesArray.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                Logger.e("Profile", "JSONeException during parsing Profile from Preferences (languages)");
            }
        }
        data.setLanguages(languages);
        // This does not save; setProfileSettings below saves once, after every field has been set.
        setCommonData(data);
        // Required: a missing settings object throws JSONException.
        JSONObject profileSettings = jsonObject.getJSONObject(PROFILE_SETTINGS_KEY);
        Logger.d("Profile", "setFullInfo:   " + profileSettings);
        ProfileSettings profileSettingsModel = new ProfileSettings();

        if (!profileSettings.isNull("pushEnabled")) {
            Logger.d("Profile", "setFullInfo:   " + profileSettings.getBoolean("pushEnabled"));
            profileSettingsModel.setPushEnabled(profileSettings.getBoolean("pushEnabled"));
        } else {
            // A missing flag means push enabled, matching the defaults used elsewhere.
            profileSettingsModel.setPushEnabled(true);
        }
        setProfileSettings(profileSettingsModel);
    }

    /**
     * Email, timestamp and settings keep their values, so isInitialized() still returns true after
     * a logout.
     */
    private void clearData() {
        mId = null;
        mHasPasswordGrant = false;
        mIsEmailConfirmed = false;
        mCommonData = null;
        cleanProfileSettings();
        notifyListeners();
    }

    /**
     * Calls listeners on the caller's thread in the order they were added, while holding the lock
     * used by add and remove.
     */
    private synchronized void notifyListeners() {
        if (mListeners == null)
            return;
        for (OnProfilePropertyChanged listener : mListeners) {
            Log.d("Profile", "notifyListeners: " + listener.getClass().getSimpleName());
            listener.onChanged();
            Log.d("Profile", "notifyListeners: " + listener.getClass().getSimpleName() + " end");
        }
    }

    /**
     * True once a timestamp has been loaded from the server or from storage.
     */
    public boolean isInitialized() {
        return !TextUtils.isEmpty(mTimestamp);
    }

    /**
     * Only null counts as missing; an empty id counts as present.
     */
    public boolean hasId() {
        return mId != null;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the usual multiply-by-31 step, and a null field adds 0.
        int result = mListeners != null ? mListeners.hashCode() : 0;
        result = 31 * result + (mCommonData != null ? mCommonData.hashCode() : 0);
        result = 31 * result + (mId != null ? mId.hashCode() : 0);
        result = 31 * result + (mIsEmailConfirmed ? 1 : 0);
        result = 31 * result + (mHasPasswordGrant ? 1 : 0);
        result = 31 * result + (mEmial != null ? mEmial.hashCode() : 0);
        result = 31 * result + (mTimestamp != null ? mTimestamp.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Profile)) return false;

        Profile profile = (Profile) o;

        // True only when all six fields match; settings and listeners are ignored, so a
        // settings-only difference never counts as a change in setFullInfo.
        return !((!EqualsUtil.areEqual(mId, profile.mId)) ||
                (!EqualsUtil.areEqual(mEmial, profile.mEmial)) ||
                (!EqualsUtil.areEqual(mHasPasswordGrant, profile.mHasPasswordGrant)) ||
                (!EqualsUtil.areEqual(mIsEmailConfirmed, profile.mIsEmailConfirmed)) ||
                (!EqualsUtil.areEqual(mCommonData, profile.mCommonData)) ||
                (!EqualsUtil.areEqual(mTimestamp, profile.mTimestamp)));
    }

    /**
     * The id is read once when this is called, not at subscription; an empty id reaches
     * subscribers as an IllegalStateException with message "AUTH_REQUIRED".
     */
    public static Observable<String> emitIdOrThrow() {
        return Observable.just(getInstance().getId())
                .map(userId -> {
                    if (userId == null || userId.equals("")) {
                        throw Exceptions.propagate(new IllegalStateException("AUTH_REQUIRED"));
                    }
                    return userId;
                });
    }

    /**
     * Builds a feed User from the local profile and needs non-null common data. Gender is always
     * UNDEFINED whatever is stored, and the picture comes only from the preview image.
     */
    public User getUserEntity() {
        User user = new User();
        ProfileData data = getCommonData();

        user.setBadges(null);
        user.setBanned(false);
        user.setFirstName(data.getName());
        user.setGender(Gender.UNDEFINED);
        user.setLastName(data.getFamilyName());
        user.setId(getId());

        if (data.getUserPicPreview() != null) {
            Image image = new Image();
            UserPicPreview preview = data.getUserPicPreview();
            image.setId(preview.getId());
            image.setImageContentId(preview.getImageId());
            image.setFileName(preview.getFileName());
            image.setHeight(preview.getHeight());
            image.setWidth(preview.getWidth());
            image.setRotated(false);
            user.setPicture(image);
        }

        return user;
    }


    /**
     * Single preference key that holds the whole JSON string; the two keys below name the sections
     * inside it.
     */
    private static final String PROFILE_KEY = "PROFILE_KEY";
    private static final String PROFILE_DATA_KEY = "com.mitavik.mobile.lingvolive.model.profile.Profile.PROFILE_DATA_KEY";
    private static final String PROFILE_SETTINGS_KEY = "com.mitavik.mobile.lingvolive.model.profile.Profile.PROFILE_SETTINGS_KEY";
}
