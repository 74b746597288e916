// Stand-in for BottomBar's com.roughike.bottombar.BottomBar: a horizontal bar of BottomBarTabs read from the XML
// resource named by its bb_tabXmlResource attribute (<tabs><tab id="@+id/.." icon="@drawable/.." title=".."/></tabs>).
// The first tab starts selected; a click or selectTabWithId selects a tab, and the listener hears of every change of
// selection (and of the current tab when it is set).
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class BottomBar extends android.widget.LinearLayout implements View.OnClickListener {

    private int currentTabPosition;
    @Nullable
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only bb_tabXmlResource is read from the attributes; the library's BottomBar also reads
        // other bb_ attributes, such as its active and inactive tab colours, and this stub ignores
        // them.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int tabXmlResource;
        try {
            tabXmlResource = ta.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        } finally {
            ta.recycle();
        }
        if (tabXmlResource != 0) {
            setItems(tabXmlResource);
        }
    }

    private void setItems(int xmlRes) {
        int activeColor = primaryColor();
        int inActiveColor = BottomBarTab.defaultInActiveColor();
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) {
                    continue;
                }
                // Each tab takes only its id, icon and title; the library's tab XML also accepts
                // per-tab colour attributes such as activeColor and inActiveColor, which are
                // ignored here.
                int id = parser.getAttributeResourceValue(null, "id", View.NO_ID);
                int icon = parser.getAttributeResourceValue(null, "icon", 0);
                int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                CharSequence title = titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(null, "title");
                BottomBarTab tab = new BottomBarTab(getContext(), id, icon, title, activeColor, inActiveColor);
                tab.setOnClickListener(this);
                addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException("Could not read the tabs of the BottomBar", e);
        } finally {
            parser.close();
        }
        if (getTabCount() > 0) {
            getTabAtPosition(currentTabPosition).select();
        }
    }

    private int primaryColor() {
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
            return value.data;
        }
        return BottomBarTab.defaultInActiveColor();
    }

    public int getTabCount() {
        return getChildCount();
    }

    public BottomBarTab getTabAtPosition(int position) {
        return (BottomBarTab) getChildAt(position);
    }

    public BottomBarTab getTabWithId(@IdRes int tabId) {
        return (BottomBarTab) findViewById(tabId);
    }

    public void selectTabWithId(@IdRes int tabResId) {
        selectTabAtPosition(getTabWithId(tabResId).getIndexInTabContainer());
    }

    private void selectTabAtPosition(int position) {
        if (position > getTabCount() - 1 || position < 0) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has no items at that position.");
        }
        getTabAtPosition(currentTabPosition).deselect();
        getTabAtPosition(position).select();
        updateSelectedTab(position);
    }

    /** Sets the listener; it is told at once of the current tab, as the library does. */
    public void setOnTabSelectListener(@Nullable OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && getTabCount() > 0) {
            listener.onTabSelected(getTabAtPosition(currentTabPosition).getId());
        }
    }

    @Override
    public void onClick(View target) {
        if (target instanceof BottomBarTab) {
            // A click on the tab that is already selected tells no listener, since
            // updateSelectedTab sees no change; the library passes that case to its
            // OnTabReselectListener, which this stub lacks.
            selectTabAtPosition(((BottomBarTab) target).getIndexInTabContainer());
        }
    }

    private void updateSelectedTab(int newPosition) {
        int newTabId = getTabAtPosition(newPosition).getId();
        boolean changed = newPosition != currentTabPosition;
        currentTabPosition = newPosition;
        if (changed && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(newTabId);
        }
    }
}
