/*
 * Action counter that is met once it reaches a fixed threshold; the count is loaded from storage
 * at construction, written back on every invoke and zeroed by restart.
 */
package com.mitavik.mobile.lingvolive.rate.policy.base;

import android.content.Context;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.BaseRateComponent;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.Policy;

public class IncrementPolicy extends BaseRateComponent implements Policy {

	private final int mNumberOfActions;
	private int mCurrentNumberOfActions;

	public IncrementPolicy(Context context, String keyPrefix, int numberOfActions) {
		super(context, keyPrefix);
		mNumberOfActions = numberOfActions;
		init(keyPrefix);
	}

	private void init(String keyPrefix) {
		// Starts from the stored count, or 0 if none is saved.
		mCurrentNumberOfActions = mStorage.get("com.mitavik.mobile.lingvolive.rate.KEY_NUMER_OF_ACTIONS", 0);
		Logger.d("RateMe.IncrementalPolicy", "init " + keyPrefix + " with value currentNumberOfActions = "
				+ mCurrentNumberOfActions);
	}

	@Override
	public boolean isCorrect() {
		// Example: a threshold of 3 is met after the third invoke and stays met, since the count
		// keeps growing until restart.
		return mCurrentNumberOfActions >= mNumberOfActions;
	}

	@Override
	public void invoke() {
		mCurrentNumberOfActions++;
		mStorage.put("com.mitavik.mobile.lingvolive.rate.KEY_NUMER_OF_ACTIONS", mCurrentNumberOfActions);
		Logger.d("RateMe.IncrementalPolicy", mCurrentNumberOfActions + " target action(s) out of " + mNumberOfActions);
	}

	@Override
	public void restart() {
		mCurrentNumberOfActions = 0;
		mStorage.put("com.mitavik.mobile.lingvolive.rate.KEY_NUMER_OF_ACTIONS", mCurrentNumberOfActions);
		Logger.d("RateMe.IncrementalPolicy", "restarted");
	}
}
