/*
 * Wraps a single integer language id in a mutable, serializable value object, with named id
 * constants in CLangIds. Equality and hashing use only Id, so instances with the same id act as
 * the same key. Name and ShortName turn the id into text through CEngineLocalization and a native
 * call, and Swap exchanges ids between two instances in place.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.io.Serializable;

public final class LANGID implements Serializable {
	private static final long serialVersionUID = 1L;

	public static class CLangIds {
		public final static int Afrikaans = 1078;
		public final static int Armenian = 1067;
		public final static int Basque = 1069;
		public final static int Belarusian = 1059;
		public final static int Bulgarian = 1026;
		public final static int Chinese = 1028; // Taiwan
		public final static int ChinesePRC = 2052;
		public final static int Czech = 1029;
		public final static int Danish = 1030;
		public final static int Dutch = 1043;
		public final static int English = 1033;
		public final static int Finnish = 1035;
		public final static int French = 1036;
		public final static int German = 1031;
		public final static int GermanNewSpelling = 0x8007;
		public final static int Greek = 1032;
		public final static int Hungarian = 1038;
		public final static int Icelandic = 1039;
		public final static int Indonesian = 1057;
		public final static int Italian = 1040;
		public final static int Kazakh = 1087;
		public final static int Latin = 1142;
		public final static int LatinLegacy = 1540;
		public final static int Latvian = 1062;
		public final static int Lithuanian = 1063;
		public final static int NorwegianBokmal = 1044;
		public final static int NorwegianNynorsk = 2068;
		public final static int Polish = 1045;
		public final static int PortugueseBrazil = 1046;
		public final static int PortugueseStandard = 2070;
		public final static int Romanian = 1048;
		public final static int Russian = 1049;
		public final static int SerbianCyrillic = 3098;
		public final static int Slovak = 1051;
		public final static int Slovenian = 1060;
		public final static int SpanishModernSort = 3082;
		public final static int SpanishTraditionalSort = 1034;
		public final static int Swahili = 1089;
		public final static int Swedish = 1053;
		public final static int Tatar = 1092;
		public final static int Turkish = 1055;
		public final static int Ukrainian = 1058;
	};

	/**
	 * Public and mutable, and hashCode returns it, so changing it directly or through Swap while
	 * the object is a key in a hash-based collection leaves that key unfindable.
	 */
	public int Id;

	public LANGID(int id) {
		Id = id;
	}

	public LANGID(LANGID langId) {
		Id = langId.Id;
	}

	/**
	 * Null-safe comparison: two nulls are equal through the identity check, a null left with a
	 * non-null right gives false, and otherwise the instance equals decides.
	 */
	public static boolean equals(LANGID left, LANGID right) {
		return (left == right) || ((left != null) && left.equals(right));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		LANGID langId = (LANGID) obj;
		return Id == langId.Id;
	}

	@Override
	public int hashCode() {
		return Id;
	}

	@Override
	public String toString() {
		return Name();
	}

	public String Name() {
		return CEngineLocalization.GetLanguageName(this);
	}

	public String ShortName() {
		return nativeGetShortName(Id);
	}

	/**
	 * Mutates both objects and returns this: with this.Id 1049 and another.Id 1033, afterwards
	 * this.Id is 1033 and another.Id is 1049. Swapping with itself changes nothing, and a null
	 * argument throws NullPointerException.
	 */
	public LANGID Swap(LANGID another) {
		int temp = another.Id;
		another.Id = this.Id;
		this.Id = temp;
		return this;
	}

	private native static String nativeGetShortName(int id);
}
