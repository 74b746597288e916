package com.mitavik.mobile.android.lingvo.engine;

/**
 * LA_Undefined holds until the license state has been determined.
 */
enum TLicenseActivity {
	LA_Undefined, // State of the license hasn't been determined yet.
	LA_Active, // There is an active license. Dictionary may be used.
	LA_Expired, // License has expired.
	LA_NoLicense // There is no license for this device.
}
