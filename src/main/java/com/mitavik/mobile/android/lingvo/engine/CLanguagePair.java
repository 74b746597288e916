package com.mitavik.mobile.android.lingvo.engine;

import com.mitavik.mobile.android.lingvo.engine.internal.CLanguagePairNativeSupport;

import java.io.Serializable;
import java.util.ArrayList;

/** This class is used to hold a pair of language identifiers: the headings language and the contents language.
 */

public final class CLanguagePair implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/** This is the identifier of the language of translation headings. (Keys.)
	 *
	 * @see LANGID */
	public LANGID HeadingsLangId;

	/** This is the identifier of the language of translation contents. (Translations.)
	 *
	 * @see LANGID */
	public LANGID ContentsLangId; 

	/** Creates empty CLanguagePair object. */
	public CLanguagePair() {
		// Both ids are 0, so the pair is null (IsNull) and not valid.
		super();
		HeadingsLangId = new LANGID(0);
		ContentsLangId = new LANGID(0);
	}

	/** Create CLanguagePair identical to the parameter.
	 *
	 * @param pair pair of language ids to use */
	public CLanguagePair(final CLanguagePair pair) {
		super();
		// Uses new LANGID objects, so later changes to either pair's ids don't affect the other. A
		// null pair throws.
		HeadingsLangId  = new LANGID(pair.HeadingsLangId );
		ContentsLangId  = new LANGID(pair.ContentsLangId );
	}

	/** This is the main constructor for the CLanguagePair object.
	 *
	 * @param headingsLanguageId
	 * @param contentsLanguageId */
	public CLanguagePair(final LANGID headingsLanguageId, final LANGID contentsLanguageId) {
		super();
		// The LANGID objects are kept, not copied. Pairs built from another pair's ids share those
		// objects, as InvertedLanguagePair and HeadingsLanguagePair do.
		HeadingsLangId = headingsLanguageId;
		ContentsLangId = contentsLanguageId;
	}

	public CLanguagePair(final int headingsLanguageId, final int contentsLanguageId) {
		this(new LANGID(headingsLanguageId), new LANGID(contentsLanguageId));
	}

	public CLanguagePair(final TLingvoSupportedLanguage headingsSupportedLanguage, final TLingvoSupportedLanguage contentsSupportedLanguage) {
		// A null native result throws in the copy constructor.
		this(CLanguagePairNativeSupport.CreateLanguagePair(headingsSupportedLanguage, contentsSupportedLanguage));
	}

	/** Swaps internal representation of this pair with the passed object.
	 *
	 * @param other a language pair for swapping */
	public void Swap(final CLanguagePair other) {
		// Both pairs change. Value, ValueFromName, ValueFromShortName and the Convert methods swap
		// with a pair that is then discarded.
		ContentsLangId.Swap(other.ContentsLangId);
		HeadingsLangId.Swap(other.HeadingsLangId);
	}

	/** Checks whether the language pair is null.
	 *
	 * @return true if the pair is null. */
	public boolean IsNull() {
		// A pair with only one zero id is neither null nor valid.
		return (HeadingsLangId.Id == 0 && ContentsLangId.Id == 0);
	}

	/** Checks whether both language ids of the pair are non-zero.
	 *
	 * @return true if the pair contains valid values. */
	 public boolean IsValid() {
	 	return (HeadingsLangId.Id != 0 && ContentsLangId.Id != 0);
	 }

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CLanguagePair other = (CLanguagePair) obj;
		return (LANGID.equals(HeadingsLangId, other.HeadingsLangId) && LANGID.equals(ContentsLangId, other.ContentsLangId));
	}

	@Override
	public int hashCode() {
		// Position matters: headings 1 and contents 2 hash to 32 ^ 2 = 34, while the inverted pair
		// hashes to 64 ^ 1 = 65.
		return (HeadingsLangId.Id << 5) ^ ContentsLangId.Id;
	}

	/** Inverts this language pair so that the headings language becomes the contents language and vice versa.
	 * The current pair is changed.
	 *
	 * @return the link to the current modified pair. */
	public CLanguagePair Invert() {
		HeadingsLangId.Swap(ContentsLangId);
		return this;
	}

	/** Converts this language pair to the string representation. It can be used to get back the language pair by method {@link #Value(String)}.
	 *
	 * @return the string representation of this pair. */
	public String Str() {
		return CLanguagePairNativeSupport.Str(this);
	}

	/** Assigns the language pair value using the string representation. This method is used as inverse for {@link #Str()} method.
	 *
	 * @param languagePairStr the source string with language pair.
	 * @return <I>true</I> if the value has been properly converted from the string representation. */
	public boolean Value(final String languagePairStr) {
		// On a null result this pair stays unchanged and false is returned.
		final CLanguagePair languagePair = CLanguagePairNativeSupport.Value(languagePairStr);
		if (languagePair != null) {
			this.Swap(languagePair);
			return true;
		}
		return false;
	}

	/** Returns the name of the language pair: the headings language and the contents language joined by "-".
	 *
	 * @return the name of this language pair. */
	public String Name() {
		return HeadingsLangId.toString() + "-" + ContentsLangId.toString();
	}

	/** Assigns the language pair value using the language pair name.
	 *
	 * @param languagePairName
	 * @return <I>true</I> if the value has been properly assigned by the name of the language pair. */
	public boolean ValueFromName(final String languagePairName) {
		// As in Value, an unrecognized name leaves this pair unchanged.
		final CLanguagePair languagePair = CLanguagePairNativeSupport.ValueFromName(languagePairName);
		if (languagePair != null) {
			this.Swap(languagePair);
			return true;
		}
		return false;
	}

	/** Returns the short name of the language pair.
	 *
	 * @return <I>short name</I> of the pair.
	 *
	 * @see #ValueFromShortName(String) */
	public String ShortName() {
		return CLanguagePairNativeSupport.ShortName(this);
	}

	/** Assigns the language pair value from its short name.
	 *
	 * @param languagePairShortName the short name of the language pair.
	 * @return <i>true</i> if value has been assigned
	 * @see #ShortName() */
	public boolean ValueFromShortName(final String languagePairShortName) {
		// An unrecognized short name leaves this pair unchanged.
		final CLanguagePair languagePair = CLanguagePairNativeSupport.ValueFromShortName(languagePairShortName);
		if (languagePair != null) {
			this.Swap(languagePair);
			return true;
		}
		return false;
	}

	/** Returns true if this pair of languages has passed Id in Headings or Contents language position. */
	public boolean HasLangId(final LANGID langId) {
		// Compares ids only: the pair (1,2) has 1 and 2 but not 3.
		return (HeadingsLangId.Id == langId.Id || ContentsLangId.Id == langId.Id);
	}

	/** Returns true if the language translation is symmetrical. */
	public boolean IsSymmetrical() {
		return (HeadingsLangId.Id == ContentsLangId.Id);
	}

	/** Checks whether the language pair is supported. */
	public boolean IsSupported() {
		return CLanguagePairNativeSupport.IsSupported(this);
	}

	/** Checks whether this language pair equals the passed direction or the symmetrical pair of its headings language.
	 *
	 * @param direction a language pair to compare with.
	 * @return {@code true} if this pair can be a member of the direction. */
	public boolean IsMemberOfDirection(final CLanguagePair direction) {
		// For direction (A,B) this matches (A,B) or (A,A). The direction must not be null.
		return this.equals(direction) || this.equals(direction.HeadingsLanguagePair());
	}
	/** Returns the new composed inverted language pair.
	 * The current pair is not changed.
	 *
	 * @return the inverted language pair.
	 *
	 * @see #Invert() */
	public CLanguagePair InvertedLanguagePair() {
		// Shares the LANGID objects with this pair instead of copying them, so changes to those
		// objects show in both pairs.
		return new CLanguagePair(ContentsLangId, HeadingsLangId);
	}

	/** Returns language pair that have as headings and contents language language of headings of this pair.
	 *
	 * @return the pair to the current pair headings language. */
	public CLanguagePair HeadingsLanguagePair() {
		// One LANGID object fills both positions, and it is also this pair's HeadingsLangId.
		return new CLanguagePair(HeadingsLangId, HeadingsLangId);
	}

	/** Fills the passed directions array with default language pair variants.
	 *
	 * @param directions        an array for a collected language pair variants.
	 * @param direction         an initial pair.
	 * @param onlySupportedPair <i>true</i> to skip directions that are not fully supported.
	 *
	 * @return the result of the native call. */
	public static boolean GetDefaultLanguagePairVariants(final ArrayList<CLanguagePair> directions, final CLanguagePair direction, final boolean onlySupportedPair) {
		return CLanguagePairNativeSupport.GetDefaultLanguagePairVariants(directions, direction, onlySupportedPair);
	}

	public static boolean GetDefaultLanguagePairVariants(final ArrayList<CLanguagePair> directions) {
		// Starts from an empty pair (ids 0) and includes pairs that are not fully supported.
		return GetDefaultLanguagePairVariants(directions, new CLanguagePair(), false);
	}

	public static boolean GetDefaultLanguagePairVariants(final ArrayList<CLanguagePair> directions, final CLanguagePair direction) {
		return GetDefaultLanguagePairVariants(directions, direction, false);
	}

	/** Creates the default language pair for the passed {@code direction}.
	 *
	 * @param direction         an initial pair.
	 * @param onlySupportedPair <i>true</i> if a directions that is not fully supported should be skiped.
	 *
	 * @return created CLanguagePair object. */
	public static CLanguagePair DefaultLanguagePair(final CLanguagePair direction, final boolean onlySupportedPair) {
		return CLanguagePairNativeSupport.DefaultLanguagePair(direction, onlySupportedPair);
	}

	public static CLanguagePair DefaultLanguagePair() {
		// Starts from an empty pair (ids 0) and includes pairs that are not fully supported.
		return DefaultLanguagePair(new CLanguagePair(), false);
	}

	public static CLanguagePair DefaultLanguagePair(final CLanguagePair direction) {
		return DefaultLanguagePair(direction, false);
	}

	/** This function returns whenever the language pair is old. */
	public boolean IsOld() {
		return CLanguagePairNativeSupport.IsOld(this);
	}

	public boolean IsNew() {
		return CLanguagePairNativeSupport.IsNew(this);
	}

	/**
	 * Swaps internal representation of this pair with the converted language pair.
	 */
	public void ConvertToOld() {
		// The native result must not be null, or Swap throws. That result is discarded after the
		// swap.
		Swap(CLanguagePairNativeSupport.ConvertToOld(this));
	}

	public void ConvertToNew() {
		Swap(CLanguagePairNativeSupport.ConvertToNew(this));
	}

	public int HashKey() {
		// Comes from native code and is separate from hashCode.
		return CLanguagePairNativeSupport.HashKey(this);
	}

	/**
	 * Opposite of {@link #IsValid()}.
	 */
	public boolean IsInvalid()
	{
	    return !IsValid();
	}

}
