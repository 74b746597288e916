/*
 * Callback that Tooltips invokes with true when a tooltip is shown and false when it is hidden.
 */
package com.mitavik.mobile.lingvolive.widget.tooltips;

public interface OnTooltipsShadowListener {

    void onSwitchShadow(boolean visible);

}
