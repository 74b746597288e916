/*
 * Decides when to ask the user to rate the app. One shared instance keeps a stored policy state
 * and builds a policy container for it. It forwards user-action triggers to that container. It
 * notifies an attached listener only if no time, crash or error lock is active and the container
 * reports a met threshold. Lifecycle calls and HTTP error codes from HttpEngine, to which it
 * registers itself, feed the crash and error locks. createInstance must run before getInstance.
 */
package com.mitavik.mobile.lingvolive.rate;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.rate.policy.Rate2PolicyContainer;
import com.mitavik.mobile.lingvolive.rate.policy.base.BarrierLock;
import com.mitavik.mobile.lingvolive.rate.policy.base.TimeLock;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.Lock;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.PolicyContainer;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.StubPolicyContainer;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

import java.net.HttpURLConnection;
import java.util.Date;

// Policy states kept under "KEY_POLICY_STATE": 0 - uninitialized, 1 - initialized, 2 - finished, 3 - paused
public class RateUsManager implements HttpEngine.HttpEngineListener {

    public interface RateUsManagerListener {
		void onTimeToShowRateUsDialog();
	}

    private final StorageImpl mStorage;

	private PolicyContainer mPolicyContainer;
	private PolicyContainerFactory mPolicyContainerFactory;

	private static RateUsManager sInstance;
	private final Context mContext;

	private Lock mTimeLock;
	private Lock mCrashLock;
	private Lock mErrorLock;

	/**
	 * Set by invoke for five of the triggers and consumed by the next setRateUsManagerListener,
	 * which then runs the dialog check once.
	 */
	private boolean mIsExtraCheckNeeded;

	private RateUsManagerListener mRateUsManagerListener;

	private RateUsManager(@NonNull Context context) {
		mContext = context;
        HttpEngine.setHttpEngineListener(this);
        mStorage = new StorageImpl(context, "rate2.manager");

		mPolicyContainerFactory = new PolicyContainerFactory();
		// Runs before the locks below are built, so the init path must not touch them.
		initStorage();

		mTimeLock = new TimeLock(context, ".time_lock", 14);
		// The crash lock needs three resets (cold starts or foregrounds) after a crash before it
		// clears, while the error lock clears after one.
		mCrashLock = new BarrierLock(context, ".crash_lock", 3);
		mErrorLock = new BarrierLock(context, ".error_lock", 1);
	}

	public static RateUsManager createInstance(@NonNull Context context) {
		if (sInstance == null) {
			sInstance = new RateUsManager(context);
		}
		return sInstance;
	}

	public static RateUsManager getInstance() {
		if (sInstance == null) {
			throw new NullPointerException("RateUsManager instance is null");
		}
		return sInstance;
	}

	private void updatePolicyContainerState() {
		mPolicyContainer = mPolicyContainerFactory.get(getState());
	}

	/**
	 * State 0 (first run or after reset) is promoted to 1 with all counters restarted, state 3 may
	 * resume, and states 1 and 2 just get their container.
	 */
	private void initStorage() {
		int state = getState();
		if(state == 0) {
			setInitializedState();
		} else if(state == 3) {
			checkPausedState();
		} else {
			updatePolicyContainerState();
		}
		Logger.d("RateMe.Manager", "Init in " + state + " state");
	}

	private void checkPausedState() {
		long curTime = new Date().getTime();
		long pausedTime = mStorage.get("KEY_PAUSE_DATE", 0L);

		// pause lasts at least 31 days and ends only after an app update
		boolean isTimeToContinue = (curTime - pausedTime) > 2678400000L;
		boolean isAppUpdated = !mStorage.get("KEY_PAUSE_VERSION", "").equals(VersionUtils.getAppVersionName());
		// Example: a pause made 40 days ago on the current version is kept, because both
		// conditions must hold.
		boolean isPauseValid = isTimeToContinue && isAppUpdated;

		if(isPauseValid) {
			setInitializedState();
		} else {
			updatePolicyContainerState();
		}
	}

	private void setInitializedState() {
		mStorage.put("KEY_POLICY_STATE", 1);
		updatePolicyContainerState();
		mPolicyContainer.restartAll();
	}

	private int getState() {
		return mStorage.get("KEY_POLICY_STATE", 0);
	}

	/**
	 * Counts the trigger in the current container; SEARCH_DONE and POST_LIKED are only counted,
	 * while the other five also request a check at the next listener attach.
	 */
	public void invoke(@NonNull Triggers trigger) {
        mPolicyContainer.invokeConcrete(trigger);
        if (trigger.equals(Triggers.POST_SHARED)
                || trigger.equals(Triggers.APP_RECOMMENDED)
                || trigger.equals(Triggers.ANSWER_RECEIVED)
                || trigger.equals(Triggers.CARD_CREATED)
                || trigger.equals(Triggers.LESSON_LEARNT)) {
            mIsExtraCheckNeeded = true;
        }
	}

	public void onCrash() {
		mCrashLock.set();
	}

	public void onColdStart() {
		mCrashLock.reset();
		mErrorLock.reset();
	}

	public void onNegativeAction() {
		Logger.d("RateMe.Manager", "onNegativeAction() called");
		mErrorLock.set();
	}

	public void onGoForeground() {
		Logger.d("RateMe.Manager", "onGoForeground() called");
		mCrashLock.reset();
		mErrorLock.reset();
	}

	/**
	 * Only in state 1: starts the time lock (kept if one is already running) and zeroes every
	 * policy counter, so thresholds must be met again.
	 */
	void onRateDialogClose() {
		if (getState() == 1) {
			doTimeLock();
			mPolicyContainer.restartAll();
		}
	}

	private void doTimeLock() {
		mTimeLock.set();
	}

	public void notifyIfCanShowDialog() {
		if (isGoingToShowDialog()) {
			notifyTimeToShowDialog();
		}
	}

	/**
	 * All three locks are queried before deciding, which also lets an expired time lock clear
	 * itself; any active lock blocks the dialog before the policies are asked.
	 */
	private boolean isGoingToShowDialog() {
		boolean timeLocked = mTimeLock.isActive();
		Logger.d("RateMe.Manager", "timeLocked = " + timeLocked);

		boolean crashLocked = mCrashLock.isActive();
		Logger.d("RateMe.Manager", "crashLocked = " + crashLocked);

		boolean errorLocked = mErrorLock.isActive();
		Logger.d("RateMe.Manager", "errorLocked = " + errorLocked);

		if (timeLocked || crashLocked || errorLocked) {
			return false;
		}

		boolean canShowDialog = mPolicyContainer.isCorrect();
		Logger.d("RateMe.Manager", "canShowDialog = " + canShowDialog);

		return canShowDialog;
	}

	public void finish() {
		mStorage.put("KEY_POLICY_STATE", 2);
		updatePolicyContainerState();
		Logger.d("RateMe.Manager", "finished(), RateMeDialog won't be shown again");
	}

	public void pause() {
		mStorage.put("KEY_POLICY_STATE", 3);
		mStorage.put("KEY_PAUSE_DATE", new Date().getTime());
		mStorage.put("KEY_PAUSE_VERSION", VersionUtils.getAppVersionName());
		updatePolicyContainerState();
	}

	/**
	 * Clears all locks, then sets state 0 so that initStorage promotes it to 1 and restarts the
	 * counters.
	 */
	public void reset() {
		resetLocks();
		mStorage.put("KEY_POLICY_STATE", 0);
		initStorage();
	}

	private void resetLocks() {
		mTimeLock.reset();
		// BarrierLock.reset lowers the count by one, so this loops until zero, e.g. three passes
		// right after a crash.
		while (mCrashLock.isActive()) {
			mCrashLock.reset();
		}
		while (mErrorLock.isActive()) {
			mErrorLock.reset();
		}
	}

	@Override
	public void onError(int statusCode) {
		// Any 4xx or 5xx code, e.g. 404 or 500, sets the error lock until the next cold start or
		// foreground.
		if (statusCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
			onNegativeAction();
		}
	}

	public void resetRateUsManagerListener() {
		mRateUsManagerListener = null;
	}

	public void setRateUsManagerListener(@Nullable RateUsManagerListener listener) {
		mRateUsManagerListener = listener;
		if (mIsExtraCheckNeeded) {
			mIsExtraCheckNeeded = false;
			notifyIfCanShowDialog();
		}
	}

	private void notifyTimeToShowDialog() {
		if (mRateUsManagerListener != null) {
			mRateUsManagerListener.onTimeToShowRateUsDialog();
		}
	}

	private class PolicyContainerFactory {
		public PolicyContainer get(int state) {

			// States 0, 2 and 3 get a stub container, only state 1 gets Rate2PolicyContainer, and
			// any other stored value throws.
			switch (state) {
				case 0:
				case 3:
				case 2:
					return new StubPolicyContainer();
				case 1:
					return new Rate2PolicyContainer(mContext);
			}
			throw new IllegalStateException();
		}
	}
}
