/*
 * Holds the title that ViewPagerAdapter shows as a page's title.
 */
package com.mitavik.mobile.lingvolive.ui.view_pager;

public class ViewPagerElementConfig {

    String title;

    public ViewPagerElementConfig(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
