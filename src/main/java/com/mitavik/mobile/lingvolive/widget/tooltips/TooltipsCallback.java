/*
 * Receives the tooltip lifecycle events that Tooltips forwards: shown, hidden, close, click and
 * failure.
 */
package com.mitavik.mobile.lingvolive.widget.tooltips;

public interface TooltipsCallback {

    void onTooltipClose();

    void onTooltipFailed();

    void onTooltipShown();

    void onTooltipHidden();

    void onTooltipClick();

}
