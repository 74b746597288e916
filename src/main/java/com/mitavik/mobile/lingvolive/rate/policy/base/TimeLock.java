/*
 * Lock that stays active for a set number of days: set stores the date once, isActive compares the
 * day difference, and the lock clears itself once that difference exceeds the limit.
 */
package com.mitavik.mobile.lingvolive.rate.policy.base;

import android.content.Context;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.BaseRateComponent;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.Lock;
import com.mitavik.mobile.lingvolive.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeLock extends BaseRateComponent implements Lock{

	private final int mTimeConst;

	public TimeLock(Context context, String keyPrefix, int timeConst) {
		super(context, keyPrefix);
		mTimeConst = timeConst;
	}

	@Override
	public boolean isActive() {
		// A stored 0 means no lock is running.
		long timeMillis = mStorage.get("KEY_TIME");
		if (timeMillis == 0) {
			return false;
		}
		// With a limit of 14, a difference of 14 still locks and 15 resets.
		boolean isActive = DateUtils.getDiffDays(timeMillis) <= mTimeConst;
		if (!isActive) {
			reset();
		}
		return isActive;
	}

	@Override
	public void set() {
		// Only the first set is recorded, so setting again while locked does not extend the lock.
		if(isFresh()){
			Date now = Calendar.getInstance().getTime();
			mStorage.put("KEY_TIME", DateUtils.removeTime(now).getTime());
			Logger.d("RateMe.TimeLock", "time is " + now.toString());
		}
	}

	@Override
	public void reset() {
		mStorage.put("KEY_TIME", 0L);

	}

	private boolean isFresh(){
		return mStorage.get("KEY_TIME", 0L) == 0L;
	}
}
