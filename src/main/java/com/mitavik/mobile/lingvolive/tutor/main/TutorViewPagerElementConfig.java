/*
 * Extends a view-pager page config, built from a name, with a menu resource id that getMenuResId
 * returns for that page.
 */
package com.mitavik.mobile.lingvolive.tutor.main;

import com.mitavik.mobile.lingvolive.ui.view_pager.ViewPagerElementConfig;

public class TutorViewPagerElementConfig extends ViewPagerElementConfig {

    int menuResId;

    public TutorViewPagerElementConfig(String name, int menuResId) {
        super(name);
        this.menuResId = menuResId;
    }

    public int getMenuResId() {
        return menuResId;
    }
}
