/*
 * Describes a distribution; the constructor sets id 0, undefined protection and media, and debug
 * mode on, leaving the strings and package list null.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

public class CDistributionInfo {

	String Name;
	String PartNumber;
	String FileName;
	ArrayList<String> PackagesNames;

	int Id;
	String Title;
	String EditionName;
	TProtectionSupplier Protection;
	TMediaType Media;
	boolean IsDebugMode;

	CDistributionInfo() {
		this.Id = 0;
		this.Protection = TProtectionSupplier.PS_Undefined;
		this.Media = TMediaType.MT_Undefined;
		this.IsDebugMode = true;
	}

}
