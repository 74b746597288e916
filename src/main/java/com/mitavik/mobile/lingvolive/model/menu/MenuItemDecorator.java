/*
 * A menu child with no interaction. It reads no attributes, inflates its own layout and overrides
 * setupView to do nothing, so no icon, text or background is bound. Menu.from calls
 * disableInteraction on it, and Menu.select skips it when updating selection.
 */
package com.mitavik.mobile.lingvolive.model.menu;

import com.mitavik.mobile.lingvolive.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class MenuItemDecorator extends MenuItem {
    public MenuItemDecorator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuItemDecorator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void setAttrs(Context context, AttributeSet attrs) {
    }

    @Override
    protected void initializeView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.menu_item_decorator, this, true);

        setupView(context);
    }

    @Override
    protected void setupView(Context context) {
    }

    public void disableInteraction() {
        setClickable(false);
        setEnabled(false);
    }
}
