/*
 * Holds one language in a profile: a numeric language id, a LangLevel, and the usages as one
 * string of LangUsage names joined by ", ". Instances come from Gson, fromJson, the checked
 * constructor, the copy constructor or a parcel, and go back out through toJson or writeToParcel.
 * Static helpers map a level or usage to a string resource id, returning -1 when there is none.
 * equals compares the parsed usage sets, so the order of the usage names does not matter.
 */
package com.mitavik.mobile.lingvolive.model.profile;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.mitavik.mobile.lingvolive.utils.EqualsUtil.areEqual;

public class ProfileLanguage implements Parcelable, UniqueIdCallback {

    @SerializedName("language")
    private int mLanguage;

    @SerializedName("langLevel")
    private LangLevel mLangLevel;

    /**
     * Kept as text, for example "Studying, Teaching"; getUsages parses it on demand.
     */
    @SerializedName("langUsage")
    private String mLangUsageString;

    public ProfileLanguage(ProfileLanguage profileLanguage) {
        this.mLangLevel = profileLanguage.mLangLevel;
        this.mLangUsageString = profileLanguage.mLangUsageString;
        this.mLanguage = profileLanguage.mLanguage;
    }

    private ProfileLanguage() {
    }

    /**
     * Level and usage string are required and throw NullPointerException when null; the language
     * id is not checked.
     */
    public ProfileLanguage(int language, LangLevel mLangLevel, String mLangUsageString) {
        if (mLangLevel == null) {
            throw new NullPointerException();
        }

        if (mLangUsageString == null) {
            throw new NullPointerException();
        }

        this.mLanguage = language;
        this.mLangUsageString = mLangUsageString;
        this.mLangLevel = mLangLevel;
    }

    /**
     * Every level has its own text, with NotSpecified shown as the profile's "not specified"
     * string; -1 is only the fallback.
     */
    public static int getLocalizedLangLevelResourceId(LangLevel lang) {
        switch (lang) {
            case NotSpecified:
                return R.string.profile_not_specified;
            case Beginner:
                return R.string.beginner;
            case Elementary:
                return R.string.elementary;
            case Intermediate:
                return R.string.intermediate;
            case UpperIntermediate:
                return R.string.upper_intermediate;
            case Advanced:
                return R.string.advanced;
            case Proficiency:
                return R.string.proficiency;
            case Native:
                return R.string.native_lang;
            default:
                return -1;
        }
    }

    /**
     * Unlike the level mapping, NotSpecified returns -1, the same as the fallback, so it has no
     * text of its own.
     */
    public static int getLocalizedLangUsageResourceId(LangUsage lang) {
        switch (lang) {
            case NotSpecified:
                return -1;
            case Studying:
                return R.string.studying;
            case Teaching:
                return R.string.teaching;
            case Translating:
                return R.string.translating;
            case WorkAndLife:
                return R.string.work_and_life;
            default:
                return -1;
        }
    }

    /**
     * All three keys are required: a missing key throws JSONException, and an unknown level name
     * makes valueOf throw IllegalArgumentException.
     */
    public static ProfileLanguage fromJson(JSONObject jo) throws JSONException {
        ProfileLanguage language = new ProfileLanguage();

        language.mLanguage = jo.getInt("language");
        language.mLangLevel = LangLevel.valueOf(jo.getString("langLevel"));
        language.mLangUsageString = jo.getString("langUsage");
        return language;
    }

    public int getLangId() {
        return mLanguage;
    }

    public LangLevel getLevel() {
        return mLangLevel;
    }

    public void setLangLevel(LangLevel langLevel) {
        this.mLangLevel = langLevel;
    }

    public List<LangUsage> getUsages() {
        // Splits on exactly comma plus space: "Studying, Teaching" gives [Studying, Teaching].
        // Each piece must be an exact LangUsage name, or valueOf throws, and the stored string
        // must be non-null.
        String[] usages = mLangUsageString.split(", ");
        List<LangUsage> langUsages = new ArrayList<>();
        for (String usage : usages) {
            langUsages.add(LangUsage.valueOf(usage));
        }
        return langUsages;
    }

    public String getUsageString() {
        return mLangUsageString;
    }

    public void setUsageString(String usageString) {
        this.mLangUsageString = usageString;
    }

    public boolean hasData() {
        // True when either part is set: level NotSpecified with usage "Studying" gives true; only
        // NotSpecified with "NotSpecified" gives false.
        return mLangLevel != LangLevel.NotSpecified || !mLangUsageString.equals(LangUsage.NotSpecified.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null level or usage is written as NotSpecified, so CREATOR's valueOf always gets a valid
        // name. The order (level, usage, id) must match CREATOR.
        dest.writeString((mLangLevel == null ? LangLevel.NotSpecified : mLangLevel).name());
        dest.writeString(mLangUsageString == null ? LangUsage.NotSpecified.toString() : mLangUsageString);
        dest.writeInt(mLanguage);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("language", mLanguage);
        // A missing level is sent as Beginner here, while writeToParcel uses NotSpecified.
        if (mLangLevel != null) {
            jo.put("langLevel", mLangLevel);
        } else {
            jo.put("langLevel", LangLevel.Beginner);
        }

        // Both a null and an empty usage string are sent as "NotSpecified".
        if (!TextUtils.isEmpty(mLangUsageString)) {
            jo.put("langUsage", mLangUsageString);
        } else {
            jo.put("langUsage", LangUsage.NotSpecified.name());
        }

        return jo;
    }

    @Override
    public int hashCode() {
        // Hashes the raw usage string, while equals compares parsed usages.
        int result = mLanguage;
        result = 31 * result + (mLangLevel != null ? mLangLevel.hashCode() : 0);
        result = 31 * result + (mLangUsageString != null ? mLangUsageString.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileLanguage)) return false;

        ProfileLanguage that = (ProfileLanguage) o;

        // Level and id must match, and the usage lists must hold the same constants.
        return !(!areEqual(mLangLevel, that.mLangLevel) ||
                !areEqual(mLanguage, that.mLanguage) ||
                !areLangUsagesEqual(this, that));
    }

    /**
     * Both usage strings are parsed. The lists must have equal length, and every usage in the
     * first must appear in the second, so "Studying, Teaching" equals "Teaching, Studying".
     */
    private boolean areLangUsagesEqual(ProfileLanguage l, ProfileLanguage ll) {
        List<LangUsage> first = l.getUsages();
        List<LangUsage> second = ll.getUsages();
        if (first.size() != second.size()) {
            return false;
        }

        for (LangUsage langUsage_first : first) {
            boolean containedInSecond = false;
            for (LangUsage langUsage_second : second) {
                if (langUsage_first == langUsage_second) {
                    containedInSecond = true;
                    break;
                }
            }
            if (!containedInSecond) {
                return false;
            }
        }

        return true;
    }

    public static final Creator<ProfileLanguage> CREATOR =
            new Creator<ProfileLanguage>() {
                @Override
                public ProfileLanguage createFromParcel(Parcel source) {
                    // Reads level, usage string and id in the order writeToParcel wrote them.
                    ProfileLanguage profileLanguage = new ProfileLanguage();
                    profileLanguage.mLangLevel = LangLevel.valueOf(source.readString());
                    profileLanguage.mLangUsageString = source.readString();
                    profileLanguage.mLanguage = source.readInt();
                    return profileLanguage;
                }

                @Override
                public ProfileLanguage[] newArray(int size) {
                    return new ProfileLanguage[size];
                }
            };
}
