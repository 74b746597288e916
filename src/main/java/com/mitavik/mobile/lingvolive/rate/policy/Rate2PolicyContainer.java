/*
 * Counts user-action triggers with one IncrementPolicy per trigger, each with its own threshold.
 * It reports the dialog as allowed once any single threshold is met and a trigger has arrived
 * since this container was built. RateUsManager creates it only for the initialized state and
 * calls invokeConcrete, restartAll and isCorrect on it.
 */
package com.mitavik.mobile.lingvolive.rate.policy;

import android.content.Context;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.rate.Triggers;
import com.mitavik.mobile.lingvolive.rate.policy.base.IncrementPolicy;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.Policy;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.PolicyContainer;

import java.util.HashMap;
import java.util.Map;

public class Rate2PolicyContainer implements PolicyContainer {
	/**
	 * SEARCH_DONE threshold: 20 when the string comparison holds, otherwise 2.
	 */
	private static final int NUMBER_OF_SEARCHES_CONST =
			"googleplay".equals(Flavors.googleplay.name()) ? 20 : 2;
	private static final String TAG = Rate2PolicyContainer.class.getSimpleName();

	/**
	 * Kept only in memory, so it starts false in every new container and makes isCorrect return
	 * false until the next trigger, even if stored counts are already met.
	 */
	private boolean mWasTrigger = false;

	private Map<Triggers, Policy> policiesMap = new HashMap<>();

	public Rate2PolicyContainer(Context rootContext) {

		addIncrementPolicy(rootContext, Triggers.ANSWER_RECEIVED, 1);
        addIncrementPolicy(rootContext, Triggers.SEARCH_DONE, NUMBER_OF_SEARCHES_CONST);
        addIncrementPolicy(rootContext, Triggers.CARD_CREATED, 3);
        addIncrementPolicy(rootContext, Triggers.LESSON_LEARNT, 1);
        addIncrementPolicy(rootContext, Triggers.POST_LIKED, 3);
        addIncrementPolicy(rootContext, Triggers.POST_SHARED, 1);
        addIncrementPolicy(rootContext, Triggers.APP_RECOMMENDED, 1);
	}

	@Override
	public void invokeConcrete(Triggers trigger) {
		mWasTrigger = true;
		Policy policy = policiesMap.get(trigger);
		Logger.d(TAG, trigger.name() + " invoked");
		if (policy != null) {
			policy.invoke();
		}
	}

	@Override
	public void restartAll() {
		for (Triggers key : policiesMap.keySet()) {
			policiesMap.get(key).restart();
		}
	}

	@Override
	public boolean isCorrect() {
		// Policies are combined by OR in HashMap order; e.g. one ANSWER_RECEIVED reaches its
		// threshold of 1 and ends the loop.
		for (Triggers key : policiesMap.keySet()) {
			boolean policyResult = policiesMap.get(key).isCorrect();
			Logger.d(TAG, key.name() + " = " + policyResult);
			if (policyResult) {
				return mWasTrigger;
			}
		}
		return false;
	}

	private void addIncrementPolicy(Context context, Triggers key, int numberOfActions) {
		policiesMap.put(key, new IncrementPolicy(context, formPolicyStorageName(key), numberOfActions));
	}

	private String formPolicyStorageName(Triggers key) {
		return ".policy." + key.name();
	}
}
