/*
 * Base model for a translation entry, filled by Gson from JSON and passed between components as a
 * Parcelable. writeToParcel and the static readFromParcel helper handle the fields in the same
 * order, with the optional type stored as a presence flag followed by its enum name. equals and
 * hashCode both cover all nine fields. getSoundUri joins the dictionary name and the sound file
 * name into the key that SoundKey asks for.
 */
package com.mitavik.mobile.lingvolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.sound.SoundKey;
import com.google.gson.annotations.SerializedName;

public abstract class AbstractTranslation implements Parcelable, SoundKey {
	@SerializedName("updatedTime")
	protected String mUpdatedTime;

	@SerializedName("heading")
	protected String mHeading;

	@SerializedName("lingvoTranslations")
	protected String mLingvoTranslations;

	@SerializedName("lingvoSoundFileName")
	protected String mLingvoSoundFileName;

	@SerializedName("socialTranslations")
	protected String mSocialTranslations;

	@SerializedName("examplesCount")
	protected int mExamplesCount;

	@SerializedName("phrasesCount")
	protected int mPhrasesCount;

	@SerializedName("lingvoDictionaryName")
	protected String mLingvoDictionaryName;

	/**
	 * Matched to the enum constant ExactWord or PrefixVariant by name; may be null.
	 */
	@SerializedName("type")
	protected TYPE mType;

	/**
	 * Fills an existing instance from a parcel written by writeToParcel; the reads must mirror the
	 * writes exactly, or every later field shifts and takes the wrong value.
	 */
	protected static void readFromParcel(Parcel source, AbstractTranslation abstractTranslation) {
		abstractTranslation.mUpdatedTime = source.readString();
		abstractTranslation.mHeading = source.readString();
		abstractTranslation.mLingvoTranslations = source.readString();
		abstractTranslation.mLingvoSoundFileName = source.readString();
		abstractTranslation.mSocialTranslations = source.readString();
		abstractTranslation.mExamplesCount = source.readInt();
		abstractTranslation.mPhrasesCount = source.readInt();
		abstractTranslation.mLingvoDictionaryName = source.readString();
		// A flag of 1 means a type name follows; 0 means none was written and mType keeps its
		// current value.
		final int count = source.readInt();
		if (count == 1) {
			String value = source.readString();
			if (!TextUtils.isEmpty(value)) {
				// A name with no matching constant throws IllegalArgumentException, which is
				// logged so that mType stays unset instead of the whole read failing.
				try {
					abstractTranslation.mType = TYPE.valueOf(value);
				} catch (IllegalArgumentException e) {
					Logger.w(AbstractTranslation.class.getSimpleName(), e);
				}
			}
		}
	}

	public String getUpdatedTime() {
		return mUpdatedTime;
	}

	public void setUpdatedTime(String updatedTime) {
		this.mUpdatedTime = updatedTime;
	}

	public String getHeading() {
		return mHeading;
	}

	public void setHeading(String heading) {
		this.mHeading = heading;
	}

	public String getLingvoTranslations() {
		return mLingvoTranslations;
	}

	public void setLingvoTranslations(String lingvoTranslations) {
		this.mLingvoTranslations = lingvoTranslations;
	}

	public String getLingvoSoundFileName() {
		return mLingvoSoundFileName;
	}

	public void setLingvoSoundFileName(String lingvoSoundFileName) {
		this.mLingvoSoundFileName = lingvoSoundFileName;
	}

	public String getSocialTranslations() {
		return mSocialTranslations;
	}

	public void setSocialTranslations(String socialTranslations) {
		this.mSocialTranslations = socialTranslations;
	}

	public String getLingvoDictionaryName() {
		return mLingvoDictionaryName;
	}

	public void setLingvoDictionaryName(String lingvoDictionaryName) {
		this.mLingvoDictionaryName = lingvoDictionaryName;
	}

	/**
	 * Compares all nine persisted fields; TextUtils.equals treats two nulls as equal, so absent
	 * strings match each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof AbstractTranslation)) {
			return false;
		}
		AbstractTranslation other = (AbstractTranslation) obj;
		if (!TextUtils.equals(this.mUpdatedTime, other.mUpdatedTime)) {
			return false;
		}
		if (!TextUtils.equals(this.mHeading, other.mHeading)) {
			return false;
		}

		if (!TextUtils.equals(this.mLingvoDictionaryName, other.mLingvoDictionaryName)) {
			return false;
		}

		if (!TextUtils.equals(this.mLingvoSoundFileName, other.mLingvoSoundFileName)) {
			return false;
		}

		if (!TextUtils.equals(this.mLingvoTranslations, other.mLingvoTranslations)) {
			return false;
		}

		if (!TextUtils.equals(this.mSocialTranslations, other.mSocialTranslations)) {
			return false;
		}

		if (this.mExamplesCount != other.mExamplesCount) {
			return false;
		}

		if (this.mPhrasesCount != other.mPhrasesCount) {
			return false;
		}

		if (this.mType != other.mType) {
			return false;
		}
		return true;
	}

	/**
	 * Uses the 17/37 accumulation over the same fields as equals, counting null as 0; the type is
	 * hashed by its name, which yields the same value in every process, unlike an enum's
	 * identity-based hashCode.
	 */
	@Override
	public int hashCode() {
		int hash = 17;

		hash = hash * 37 + (this.mUpdatedTime == null ? 0 : this.mUpdatedTime.hashCode());
		hash = hash * 37 + (this.mHeading == null ? 0 : this.mHeading.hashCode());
		hash = hash * 37 + (this.mLingvoTranslations == null ? 0 : this.mLingvoTranslations.hashCode());
		hash = hash * 37 + (this.mLingvoSoundFileName == null ? 0 : this.mLingvoSoundFileName.hashCode());
		hash = hash * 37 + (this.mSocialTranslations == null ? 0 : this.mSocialTranslations.hashCode());
		hash = hash * 37 + this.mExamplesCount;
		hash = hash * 37 + this.mPhrasesCount;
		hash = hash * 37 + (this.mLingvoDictionaryName == null ? 0 : this.mLingvoDictionaryName.hashCode());
		hash = hash * 37 + (this.mType == null ? 0 : this.mType.name().hashCode());

		return hash;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mUpdatedTime);
		dest.writeString(mHeading);
		dest.writeString(mLingvoTranslations);
		dest.writeString(mLingvoSoundFileName);
		dest.writeString(mSocialTranslations);
		dest.writeInt(mExamplesCount);
		dest.writeInt(mPhrasesCount);
		dest.writeString(mLingvoDictionaryName);
		// Writes a presence flag before the name so readFromParcel knows whether a string follows.
		if (null != mType) {
			dest.writeInt(1);
			dest.writeString(mType.name());
		} else {
			dest.writeInt(0);
		}
	}

	/**
	 * Builds dictionary/file. With voice Dict and sound Dict/a.wav, the sound contains the voice,
	 * so the Dict/ prefix is stripped and re-added, giving Dict/a.wav rather than a doubled
	 * folder; sound a.wav also gives Dict/a.wav. With no dictionary the bare sound name is
	 * returned, and with no sound the result is null.
	 */
	@Override
	@Nullable
	public String getSoundUri() {
		final String voice = getLingvoDictionaryName();
		final String sound = getLingvoSoundFileName();
		if (!TextUtils.isEmpty(voice) && !TextUtils.isEmpty(sound)) {
			if (sound.contains(voice)) {
				final String val = voice + "/" + sound.replace(voice + "/", "");
				return val;
			} else {
				return voice + "/" + sound;
			}
		} else if (!TextUtils.isEmpty(sound)) {
			return sound;
		}
		return null;
	}

	public enum TYPE {
		ExactWord,
		PrefixVariant
	}

}
