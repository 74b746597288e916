/*
 * Kinds of package item, numbered only by their declaration order.
 */
package com.mitavik.mobile.android.lingvo.engine;

public enum TPackageItemType {
	PIT_Undefined,
	PIT_Data,
	PIT_Dictionary,
	PIT_Morphology,
	PIT_Sound
}
