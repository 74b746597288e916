package com.mitavik.mobile.lingvolive.mvp.persistence;

/**
 * Interface for creating DI component
 * @param <C> component type
 */

public interface ComponentCreator<C> {

    /**
     * Creates component for DI
     * @return DI component
     */
    C create();

}
