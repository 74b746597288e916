/*
 * Adds promo code handling to the bottom tab screen by forwarding each lifecycle step, state
 * saving and activity results to a PromocodeActivationHandler. The handler is made in onCreate,
 * after super, from the saved state, so every later callback can use it. activatePromocode hands a
 * code to the handler.
 */
package com.mitavik.mobile.lingvolive.navigationbar.ui.view;

import android.content.Intent;
import android.os.Bundle;

import com.mitavik.mobile.lingvolive.actionpromo.promocode.PromocodeActivationHandler;

public abstract class PromocodeBottomNavigationActivity extends BottomNavigationActivity {

    private PromocodeActivationHandler mPromocodeActivationHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPromocodeActivationHandler = new PromocodeActivationHandler(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPromocodeActivationHandler.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPromocodeActivationHandler.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPromocodeActivationHandler.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPromocodeActivationHandler.onSaveInstanceState(outState);
    }

    public void activatePromocode(String code) {
        mPromocodeActivationHandler.activatePromocode(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler sees the result before the superclass does.
        mPromocodeActivationHandler.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
