/*
 * Contract for a view model that exposes its content as a list.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel;

import java.util.List;

public interface ListViewModel<T> {
    List<T> getItems();
}
