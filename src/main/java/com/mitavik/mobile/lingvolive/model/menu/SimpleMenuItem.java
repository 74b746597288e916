/*
 * A plain menu entry that inflates its own layout and reads the icon, text and external-link flag
 * from XML. It forwards a selection change only when the new state differs from the current one.
 */
package com.mitavik.mobile.lingvolive.model.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.mitavik.mobile.lingvolive.R;

public class SimpleMenuItem extends MenuItem {
    public SimpleMenuItem(Context context) {
        super(context);
    }

    public SimpleMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initializeView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.menu_item_simple, this, true);

        setupView(context);
    }

    @Override
    protected void setupView(Context context) {
        super.setupView(context);
    }

    @Override
    protected void setAttrs(Context context, AttributeSet attrs) {
        // Uses the same index layout as ExpandableMenuItem but leaves out index 0, the section
        // length, which only headers use.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleMenuItem, 0/*defStyle*/, 0/*defStyleRes*/);

        try {
            mIconDrawable = array.getDrawable(2);
            mText = array.getString(3);
            mIsExternalLink = array.getBoolean(1, false);
        } finally {
            array.recycle();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Menu.select calls setSelected on every non-decorator item at each selection, so items
        // whose state is unchanged return here without touching their child views.
        if (isSelected() == selected) {
            return;
        }
        super.setSelected(selected);
    }
}
