/*
 * Abstract AbsActivity subclass whose onCreate only defers to the superclass and adds nothing
 * else.
 */
package com.solrelia.rxmvpandroid.core.view;

import android.os.Bundle;

public abstract class AbsViewPagerActivity extends AbsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
