// Stand-in for BottomBar's com.roughike.bottombar.BottomBarTab: one tab of a BottomBar, a vertical LinearLayout with
// the tab's icon (an AppCompatImageView, id bb_bottom_bar_icon) over its title (a TextView, id bb_bottom_bar_title),
// tinted with the active or the inactive colour.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {

    private final AppCompatImageView iconView;
    private final TextView titleView;
    private final int activeColor;
    private final int inActiveColor;

    BottomBarTab(Context context, int id, int iconResId, CharSequence title, int activeColor, int inActiveColor) {
        super(context);
        this.activeColor = activeColor;
        this.inActiveColor = inActiveColor;
        setId(id);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        iconView = new AppCompatImageView(context);
        iconView.setId(R.id.bb_bottom_bar_icon);
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setId(R.id.bb_bottom_bar_title);
        titleView.setText(title);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        deselect();
    }

    /**
     * The colours change at once, with no animation; the library animates the change when a tab is
     * selected.
     */
    void select() {
        setSelected(true);
        iconView.setColorFilter(activeColor);
        titleView.setTextColor(activeColor);
    }

    void deselect() {
        setSelected(false);
        iconView.setColorFilter(inActiveColor);
        titleView.setTextColor(inActiveColor);
    }

    int getIndexInTabContainer() {
        return ((ViewGroup) getParent()).indexOfChild(this);
    }

    static int defaultInActiveColor() {
        return Color.parseColor("#747474");
    }
}
