/*
 * Contract for a view model to report whether it holds no content.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel;

public interface HasEmptyState {
    boolean isEmpty();
}
