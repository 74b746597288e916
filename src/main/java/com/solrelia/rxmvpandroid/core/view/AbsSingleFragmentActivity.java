/*
 * Abstract subclass of AbsActivity that adds no behaviour of its own.
 */
package com.solrelia.rxmvpandroid.core.view;

public abstract class AbsSingleFragmentActivity extends AbsActivity {


}
