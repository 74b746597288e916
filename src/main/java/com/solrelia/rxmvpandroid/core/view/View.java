package com.solrelia.rxmvpandroid.core.view;

/**
 * Base interface for a View. All views will inherit from it.
 */
public interface View {

}
