/*
 * A menu item that heads a collapsible section. Each selection decides whether to expand or
 * collapse and reports that to its OnChangeMenu listener, which shows or hides the items that
 * follow. The section length comes from a layout attribute, and the item's visual selected state
 * mirrors whether the section is open.
 */
package com.mitavik.mobile.lingvolive.model.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.mitavik.mobile.lingvolive.R;

public class ExpandableMenuItem extends MenuItem {
    private boolean mIsExpanded;
    private OnChangeMenu mMenu;
    /**
     * Filled by setAttrs, which the MenuItem constructor calls before this class's field
     * initializers run. The field has no initializer, so the value read survives; adding one would
     * reset it.
     */
    private int mExpandCollapseElements;

    public interface OnChangeMenu {
        void onExpand(ExpandableMenuItem caller);
        void onCollapse(ExpandableMenuItem caller);
    }

    public ExpandableMenuItem(Context context) {
        super(context);
    }

    public ExpandableMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableMenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(OnChangeMenu menu) {
        mMenu = menu;
    }

    @Override
    protected void setAttrs(Context context, AttributeSet attrs) {
        // Indexes 0 to 3 must follow the attribute order of the SimpleMenuItem styleable. The
        // section length defaults to 0, which makes the header control no items.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleMenuItem, 0/*defStyle*/, 0/*defStyleRes*/);

        try {
            mIconDrawable = array.getDrawable(2);
            mText = array.getString(3);
            mIsExternalLink = array.getBoolean(1, false);
            mExpandCollapseElements = array.getInt(0, 0);
        } finally {
            array.recycle();
        }
    }

    @Override
    protected void initializeView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.menu_item_expandable, this, true);

        setupView(context);
    }

    @Override
    protected void setupView(Context context) {
        super.setupView(context);
    }

    @Override
    public void setSelected(boolean selected) {
        // Deselecting collapses and selecting a header that is not yet selected expands. Selecting
        // an already selected header toggles, so a second click on an open header closes it.
        boolean wasSelected = isSelected();
        if (!selected) { //new state - unselected
            onSelect(false);
        } else if (!wasSelected) { //old state - unselected
            onSelect(true);
        } else { //old state - selected
            onSelect(!mIsExpanded);
        }
        // The selected state follows the section, so a collapsed header shows as unselected even
        // after setSelected(true).
        super.setSelected(mIsExpanded);
    }

    private void onSelect(boolean isExpanding) {
        // Without a listener mIsExpanded never changes, so the header stays collapsed and
        // unselected.
        if (mMenu != null) {
            if (isExpanding) {
                mMenu.onExpand(this);
                mIsExpanded = true;
            } else {
                mMenu.onCollapse(this);
                mIsExpanded = false;
            }
        }
    }

    public int getExpandedElementsNumber() {
        return mExpandCollapseElements;
    }
}
