/*
 * Package-private media kinds with no explicit codes, so declaration order is their only
 * numbering.
 */
package com.mitavik.mobile.android.lingvo.engine;

enum TMediaType {
	MT_Undefined,
	MT_CD,
	MT_ESD,
	MT_MC,
	MT_ROM
}
