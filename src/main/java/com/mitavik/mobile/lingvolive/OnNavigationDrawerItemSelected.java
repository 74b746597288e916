/*
 * Callback receiving the integer id of a chosen drawer menu item.
 */
package com.mitavik.mobile.lingvolive;

public interface OnNavigationDrawerItemSelected {
    void onNavigationDrawerItemSelected(int menuItemId);
}
