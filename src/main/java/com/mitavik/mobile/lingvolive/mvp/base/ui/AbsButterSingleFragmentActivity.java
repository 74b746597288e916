/*
 * Single-fragment activity base that releases a ButterKnife unbinder in onDestroy when one is
 * held; onCreate only defers to the parent.
 */
package com.mitavik.mobile.lingvolive.mvp.base.ui;

import android.os.Bundle;

import butterknife.Unbinder;

import com.solrelia.rxmvpandroid.core.view.AbsSingleFragmentActivity;

public abstract class AbsButterSingleFragmentActivity extends AbsSingleFragmentActivity {

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy complete when no binding was made.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
