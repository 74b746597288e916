/*
 * Declares a parsed serial with normalized and display strings, an equality test and a schema
 * validity check.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface ISerialNumber {
	boolean IsValidForCurrentSchema();

	String GetNormalizedString();

	String GetDisplayString();

	boolean IsEqual(ISerialNumber sn);
}
