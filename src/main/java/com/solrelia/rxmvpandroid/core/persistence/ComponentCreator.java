/*
 * Factory that builds a component of type C without arguments.
 */
package com.solrelia.rxmvpandroid.core.persistence;

public interface ComponentCreator<C> {
    C create();
}
