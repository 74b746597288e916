/*
 * Subclasses supply only a layout resource id; it is set as the content right after
 * AppCompatActivity's onCreate, every time the activity is created.
 */
package com.solrelia.rxmvpandroid.core.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity base that sets its layout in onCreate, so subclasses find their views after
 * super.onCreate.
 */
public abstract class AbsActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();
}
