package com.mitavik.mobile.android.lingvo.engine;

/**
 * LT_Undefined holds until the license type has been determined.
 */
enum TLicenseType {
	LT_Undefined,// Type of the license hasn't been determined yet.
	LT_Trial,// Trial license.
	LT_Periodic,// Perpetual license for a period.
	LT_Temporary,// Temporary activated license.
	LT_Full// Unlimited license with perpetual running.
}
