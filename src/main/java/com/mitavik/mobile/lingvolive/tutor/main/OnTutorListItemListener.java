/*
 * Callback for list item clicks: a click passes the item and its position, while a long click
 * passes only the position.
 */
package com.mitavik.mobile.lingvolive.tutor.main;

public interface OnTutorListItemListener<T> {
    void onClick(T item, int position);

    void onLongClick(int position);
}
