package com.mitavik.mobile.lingvolive.actionpromo.latampremium;

import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.idleUntil;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.logIn;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmActivity;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 54: sharing the app on Twitter tells the store (POST offline/shared), then the store opens. */
@RunWith(RobolectricTestRunner.class)
public class LatAmActivityTest {

    @Test
    public void sharingTellsTheStoreAndOpensIt() {
        logIn(USER);
        LatAmActivity activity = Robolectric.buildActivity(LatAmActivity.class).setup().get();
        assertFalse(store().hasShared(USER));

        activity.findViewById(R.id.twitter).performClick();
        idleUntil(activity::isFinishing);

        assertTrue(store().hasShared(USER));
        assertEquals(StoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
