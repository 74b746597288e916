/*
 * Single-method test on a value, used as the match condition of an IntentFilterHandler.
 */
package com.mitavik.mobile.lingvolive.feed.intentHandlers;

interface Predicate<T> {
    boolean apply(T obj);
}
