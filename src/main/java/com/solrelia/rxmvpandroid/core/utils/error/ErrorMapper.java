package com.solrelia.rxmvpandroid.core.utils.error;

/**
 * Implementations return "" when they cannot map the given error.
 */
public interface ErrorMapper {

    /**
     * Based on Throwable, method can create error String Key.
     * Key will be then used to retrieve Enum by valueOf(..)
     * @param error to be mapped into key string
     * @return String key based on Throwable
     */
    String map(Throwable error);

}
