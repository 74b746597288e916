/*
 * License activity, type and expiration date; activity and type start undefined, the date null.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.Date;

public class CLicenseState {
	public TLicenseActivity Activity;
	public TLicenseType Type;
	public Date ExpirationDate;

	public CLicenseState() {
		Activity = TLicenseActivity.LA_Undefined;
		Type = TLicenseType.LT_Undefined;
	}
}
