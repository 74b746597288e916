/*
 * Bound of the model type M in AbsLceRefreshFragment; declares only isEmpty.
 */
package com.solrelia.rxmvpandroid.core.view.view_model;

/**
 * The data model an LCE view shows; it tells whether it holds anything to show.
 */
public interface EmptyViewModel {

    boolean isEmpty();
}
