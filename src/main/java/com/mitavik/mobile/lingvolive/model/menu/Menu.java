/*
 * Builds a navigation menu from a container's children and coordinates selection and section
 * expansion across them. from() indexes the children by position, wires expandable headers to call
 * back here, disables decorators and starts with every section collapsed. Clicks go through the
 * listeners set in initItemClickCallbacks, which notify the host and then call select(). select()
 * updates each item's selected state, remembers the last regular selection and reopens the section
 * holding the last touched item. releaseItemClickCallbacks removes those listeners.
 */
package com.mitavik.mobile.lingvolive.model.menu;

import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.OnNavigationDrawerItemSelected;
import com.mitavik.mobile.lingvolive.log.Logger;

import java.io.InvalidClassException;

public class Menu implements ExpandableMenuItem.OnChangeMenu {
    /**
     * Indexed by child position. Children that are not MenuItems leave null slots, so positions
     * still match the container.
     */
    private MenuItem[] mMenuItems;
    /**
     * Stays -1 until a non-expandable item is selected; isInitializing reads this.
     */
    private int mCurrentSelectedPosition = -1;
    private int mLastTouchedPosition = -1;

    private Menu() {

    }

    public static Menu from(ViewGroup container) {
        if (container == null) {
            throw new NullPointerException("MenuContainer wasnt provided");
        }

        int childCountWithHeader = container.getChildCount();
        Menu menu = new Menu();

        menu.mMenuItems = new MenuItem[childCountWithHeader];

        for (int i = 0; i < childCountWithHeader; ++i) {
            View nextChild = container.getChildAt(i);
            if (nextChild == null) {
                continue;
            }
            if (nextChild instanceof MenuItem) {
                menu.mMenuItems[i] = (MenuItem) nextChild;
            }
            if (nextChild instanceof ExpandableMenuItem) {
                ((ExpandableMenuItem) nextChild).setListener(menu);
            } else if (nextChild instanceof MenuItemDecorator) {
                ((MenuItemDecorator) nextChild).disableInteraction();
            }
        }

        // Collapses each section at startup. For example, a header at 3 with an element count of 2
        // hides items 4 and 5.
        for (int i = childCountWithHeader - 1; i >= 0; --i) {
            if (menu.mMenuItems[i] instanceof ExpandableMenuItem) {
                int elemCount = ((ExpandableMenuItem) menu.mMenuItems[i]).getExpandedElementsNumber();
                try {
                    menu.collapse(i, elemCount);
                } catch (InvalidClassException e) {
                    Logger.d("Menu", e.getMessage());
                }
            }
        }

        return menu;
    }

    private void collapse(int headerPosition, int elementCount) throws InvalidClassException {
        if (!(mMenuItems[headerPosition] instanceof ExpandableMenuItem)) {
            throw new InvalidClassException("This elements is not supposed to expand/collapse");
        }
        // Bounded by the array length, so a count that reaches past the end hides only the items
        // that exist.
        for (int i = headerPosition + 1; i < Math.min(mMenuItems.length, headerPosition + elementCount + 1); ++i) {
            if (mMenuItems[i] != null) { mMenuItems[i].collapse(); }
        }
    }

    private void expand(int headerPosition, int elementCount) throws InvalidClassException {
        if (!(mMenuItems[headerPosition] instanceof ExpandableMenuItem)) {
            throw new InvalidClassException("This elements is not supposed to expand/collapse");
        }
        for (int i = headerPosition + 1; i < Math.min(mMenuItems.length, headerPosition + elementCount + 1); ++i) {
            if (mMenuItems[i] != null) { mMenuItems[i].expand(); }
        }
    }

    @Override
    public void onExpand(ExpandableMenuItem caller) {
        // Identity search; a caller that is not in this menu is logged and ignored.
        int headerPos = findPos(caller);
        if (headerPos == -1) {
            Logger.d("Menu", "Cant find expandable item in MenuItems Array");
            return;
        }

        try {
            expand(headerPos, caller.getExpandedElementsNumber());
        } catch (InvalidClassException e) {
            Logger.d("Menu", e.getMessage());
        }
    }

    @Override
    public void onCollapse(ExpandableMenuItem caller) {
        int headerPos = findPos(caller);
        if (headerPos == -1) {
            Logger.d("Menu", "Cant find expandable item in MenuItems Array");
            return;
        }

        try {
            collapse(headerPos, caller.getExpandedElementsNumber());
        } catch (InvalidClassException e) {
            Logger.d("Menu", e.getMessage());
        }
    }

    private int findPos(ExpandableMenuItem caller) {
        for (int i = 0; i < mMenuItems.length; ++i) {
            if (caller == mMenuItems[i]) {
                return i;
            }
        }
        return -1;
    }

    public void initItemClickCallbacks(final OnNavigationDrawerItemSelected callbacks) {
        if (callbacks == null) {
            Logger.d("Menu", "Host-activity для меню не найдена");
            return;
        }

        for (int i = 0; i < mMenuItems.length; ++i) {
            if (mMenuItems[i] == null) {
                continue;
            }
            // Copied into a final local so each listener keeps its own position.
            final int position = i;

            mMenuItems[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only position 9 counts as an expand header, so clicking it changes expansion
                    // without notifying the host.
                    if (!isExpandHeader(position)) {
                        callbacks.onNavigationDrawerItemSelected(position);
                    }
                    // Recorded before select() so expandExpandableSectionIfNeeded sees this click.
                    mLastTouchedPosition = position;
                    select(position);
                }
            });
        }
    }

    public void select(int position) {
        if (position < 0 || position >= mMenuItems.length) {
            return;
        }

        // Position 0 is never selectable, and external links leave the current selection
        // untouched.
        if (position == 0) {
            return;
        }

        if (mMenuItems[position].isExternalLink()) {
            return;
        }

        for (int i = mMenuItems.length - 1; i >= 0; --i) {
            if (mMenuItems[i] == null || mMenuItems[i] instanceof MenuItemDecorator) {
                continue;
            }
            // Each regular item and header receives the new state. Headers react in
            // ExpandableMenuItem.setSelected, so the header at position toggles and all others
            // collapse. Decorators are skipped because they never bind the icon and text views.
            mMenuItems[i].setSelected(i == position);
        }

        // A header click re-highlights the last regular selection and does not replace
        // mCurrentSelectedPosition.
        if (mMenuItems[position] instanceof ExpandableMenuItem) {
            if (!isInitializing()) {
                mMenuItems[mCurrentSelectedPosition].setSelected(true);
            }
        } else {
            mCurrentSelectedPosition = position;
        }
        expandExpandableSectionIfNeeded(mLastTouchedPosition);
    }

    private void expandExpandableSectionIfNeeded(int lastTouchedPosition) {
        // Walks headers up to the last touched position, jumping over each section's items. The
        // first header whose section holds that position is selected again, which reopens it after
        // select() collapsed it. For example, a header at 3 with length 2 and last touched 5 gives
        // 3 < 5 <= 5, a match. With -1 the first iteration returns.
        for (int i = 0; i < mMenuItems.length - 1; ++i) {
            if (i > lastTouchedPosition) {
                return;
            }
            if (mMenuItems[i] instanceof ExpandableMenuItem) {
                int sectionLength = ((ExpandableMenuItem) mMenuItems[i]).getExpandedElementsNumber();
                if (lastTouchedPosition > i && lastTouchedPosition <= i + sectionLength) {
                    mMenuItems[i].setSelected(true);
                    return;
                }
                i += sectionLength;
            }
        }
    }

    private boolean isInitializing() {
        return mCurrentSelectedPosition == -1;
    }

    public void releaseItemClickCallbacks() {
        // Pairs with initItemClickCallbacks and removes the listeners that capture this menu.
        for (MenuItem item : mMenuItems) {
            if (item == null) {
                continue;
            }
            item.setOnClickListener(null);
        }
    }

    private static boolean isExpandHeader(int position) {
        return position == 9;
    }
 }
