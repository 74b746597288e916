/*
 * Lock that stays active for a fixed number of resets after being set: set stores the full size,
 * and each reset lowers it by one down to zero, e.g. size 3 needs three resets.
 */
package com.mitavik.mobile.lingvolive.rate.policy.base;

import android.content.Context;

import com.mitavik.mobile.lingvolive.rate.policy.base.core.BaseRateComponent;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.Lock;

public class BarrierLock extends BaseRateComponent  implements Lock{

	private int barrierSize;

	public BarrierLock(Context context, String prefix, int barrierSize) {
		super(context, prefix);
		this.barrierSize = barrierSize;
	}

	@Override
	public void set() {
		mStorage.put("KEY_BARRIER_SIZE", barrierSize);
	}

	@Override
	public void reset() {
		int barrier = mStorage.get("KEY_BARRIER_SIZE", 0);
		if (barrier > 0) {
			mStorage.put("KEY_BARRIER_SIZE", --barrier);
		}
	}

	@Override
	public boolean isActive() {
		return mStorage.get("KEY_BARRIER_SIZE", 0) > 0;
	}
}
