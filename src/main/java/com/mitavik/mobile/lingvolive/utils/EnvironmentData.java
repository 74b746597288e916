/*
 * Collects device and app facts into labelled text lines. The nested Builder fills one instance
 * field by field, each method reading a platform or app source, and build hands back that same
 * instance. toString then emits a "label = value" line for each field that is set and non-empty,
 * in a fixed order. The labels come from string resources read through the application context.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.profile.Profile;

import java.util.Locale;

public class EnvironmentData {
    private String mApiLevelString;
    private String mDeviceModel;

    private String mFreeInternalDiskSpace;
    private String mFreeExternalDiskSpace;
    private String mFreeRam;

    private String mAppVersionName;
    private String mAppLanguage;
    private String mDirection;
    private String mUserId;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This order, not the order of builder calls, decides the order of lines; fields never set
     * stay null and are skipped.
     */
    @Override public String toString() {
        StringBuilder text = new StringBuilder();

        tryBuildPart(text, mDeviceModel, R.string.device_model_key);
        tryBuildPart(text, mApiLevelString, R.string.api_level_key);

        tryBuildPart(text, mFreeInternalDiskSpace, R.string.free_internal_disk_space_key);
        tryBuildPart(text, mFreeExternalDiskSpace, R.string.free_external_disk_space_key);
        tryBuildPart(text, mFreeRam, R.string.free_ram_key);
        tryBuildPart(text, mAppVersionName, R.string.app_version_key);
        tryBuildPart(text, mAppLanguage, R.string.app_language_key);
        tryBuildPart(text, mUserId, R.string.user_id_key);
        tryBuildPart(text, mDirection, R.string.direction_key);
        return text.toString();
    }

    private String getResourceString(int resourceId) {
        Context c = LingvoLiveApplication.getContext();
        return c.getString(resourceId);
    }

    private void tryBuildPart(StringBuilder builder, String value, int resourceId) {
        if (TextUtils.isEmpty(value))
            return;

        String key = getResourceString(resourceId);
        // With SDK 23, apiLevel yields the api_level_key text followed by " = 23" and a newline.
        builder.append(String.format("%s = %s\n", key, value));
    }

    public static class Builder {
        /**
         * build returns this object without copying it, so builder calls made after build still
         * change the returned EnvironmentData.
         */
        private EnvironmentData mInstance;

        public Builder() {
            mInstance = new EnvironmentData();
        }

        public Builder apiLevel() {
            mInstance.mApiLevelString = String.valueOf(Build.VERSION.SDK_INT);
            return this;
        }

        public Builder deviceModel() {
            mInstance.mDeviceModel = Build.MODEL;
            return this;
        }

        public Builder freeDiskSpace() {
            // The external figure is read only when external storage is mounted; otherwise that
            // field stays null and its line is left out.
            boolean isExternalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

            mInstance.mFreeInternalDiskSpace = MemoryUtils.getFreeMemoryHumanReadable(MemoryUtils.MemoryType.Internal);

            if (isExternalStorageAvailable)
                mInstance.mFreeExternalDiskSpace = MemoryUtils.getFreeMemoryHumanReadable(MemoryUtils.MemoryType.External);

            return this;
        }


        public Builder freeRAM() {
            mInstance.mFreeRam = MemoryUtils.getFreeMemoryHumanReadable(MemoryUtils.MemoryType.RAM);
            return this;
        }

        public Builder appVersion() {
            mInstance.mAppVersionName = VersionUtils.getAppVersionName();
            return this;
        }


        public Builder locale() {
            // Stores the default locale's language name as rendered in that same locale, a word
            // such as "English" rather than a code.
            mInstance.mAppLanguage = Locale.getDefault().getDisplayLanguage();
            return this;
        }

        public Builder userId() {
            // Falls back to the unregistered_user string when the profile has no id, so the user
            // line still appears for users without one.
            mInstance.mUserId = Profile.getInstance().getId() != null ? Profile.getInstance().getId() :
                    LingvoLiveApplication.getContext().getString(R.string.unregistered_user);
            return this;
        }

        public Builder direction() {
            mInstance.mDirection = new LangDataImpl().toString();
            return this;
        }

        public EnvironmentData build() {
            return mInstance;
        }

    }
}
