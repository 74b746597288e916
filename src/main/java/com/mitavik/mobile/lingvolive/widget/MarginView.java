/*
 * A FrameLayout subclass with a single protected constructor that takes no arguments.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.widget.FrameLayout;

/**
 * View with margins
 */
public class MarginView extends FrameLayout {

    protected MarginView() {
        super(null);
    }
}
