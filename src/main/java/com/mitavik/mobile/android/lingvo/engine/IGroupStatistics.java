/*
 * Declares four dictionary counts for a group: total, active, enabled and licensed.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface IGroupStatistics {

	int TotalCount();
	int ActiveCount();
	int EnabledCount();
	int LicensedCount();

}
