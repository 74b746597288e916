/*
 * Shows one text tooltip at a time, anchored at a screen point, using the sephiroth tooltip
 * library. The tooltip's events are forwarded to an optional TooltipsCallback. When the tooltip is
 * shown or hidden, an optional shadow view is shown or hidden and an optional shadow listener is
 * told. Set the shadow, callback and listener before calling showTooltips, because events arriving
 * before then reach none of them. destroy hides and removes the tooltip, destroys the shadow and
 * drops every reference, but keeps the context.
 */
package com.mitavik.mobile.lingvolive.widget.tooltips;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.anim.ViewAnim;

import it.sephiroth.android.library.tooltip.Tooltip;

public final class Tooltips {

    /**
     * Kept so that showTooltips can build tooltips and read resources after construction.
     */
    private Context                       mContext;
    private Tooltip.TooltipView           mTooltip;
    private Tooltip.Gravity               mGravity;
    private TooltipsCallback              mCallback;
    private ViewAnim                      mShadow;
    private OnTooltipsShadowListener      mListener;
    private int                           mWidth;
    /**
     * Adapter from library events to this class; every callback first checks mCallback for null,
     * so events are ignored when no TooltipsCallback is set.
     */
    private Tooltip.Callback              mTooltipsCallback = new Tooltip.Callback() {
        @Override
        public void onTooltipClose(Tooltip.TooltipView view, boolean b, boolean b1) {
            if (null != mCallback) {
                // When the last flag passed to onTooltipClose is true, onTooltipClick is reported
                // before onTooltipClose; otherwise only onTooltipClose is reported.
                if (b1) {
                    mCallback.onTooltipClick();
                }
                mCallback.onTooltipClose();
            }
        }

        @Override
        public void onTooltipFailed(Tooltip.TooltipView view) {
            if (null != mCallback) {
                mCallback.onTooltipFailed();
            }
        }

        @Override
        public void onTooltipShown(Tooltip.TooltipView view) {
            if (null != mCallback) {
                mCallback.onTooltipShown();
            }
            // The shadow is switched even when no callback is set, because switchTooltipsShadow
            // checks its own targets.
            switchTooltipsShadow(true);
        }

        @Override
        public void onTooltipHidden(Tooltip.TooltipView view) {
            if (null != mCallback) {
                mCallback.onTooltipHidden();
            }
            switchTooltipsShadow(false);
        }
    };

    public Tooltips(@NonNull Context context) {
        mContext = context;
        mGravity = Tooltip.Gravity.BOTTOM;
        // The default maximum tooltip width comes from a dimension resource, in whole pixels.
        mWidth = context.getResources().getDimensionPixelOffset(R.dimen.dialog_content_width);
    }

    public void setShadow(@NonNull View shadow) {
        // Replaces any earlier shadow; ViewAnim starts hidden and is only made visible by
        // switchTooltipsShadow when a tooltip is shown.
        mShadow = new ViewAnim.Builder(mContext, shadow)
                .setVisible(false)
                .build();
    }

    public void setCallback(@NonNull TooltipsCallback callback) {
        mCallback = callback;
    }

    public void setOnShadowListener(@NonNull OnTooltipsShadowListener listener) {
        mListener = listener;
    }

    /**
     * The shadow and the listener are each optional and checked separately, so either one can be
     * set without the other.
     */
    private void switchTooltipsShadow(boolean show) {
        if (null != mShadow) {
            mShadow.switchShadow(show);
        }
        if (null != mListener) {
            mListener.onSwitchShadow(show);
        }
    }

    public void showTooltips(int x, int y, @NonNull String caption) {
        // Only one tooltip reference is kept, so a tooltip that is currently shown is hidden and
        // removed before the field is overwritten.
        if (null != mTooltip && mTooltip.isShown()) {
            mTooltip.hide();
            mTooltip.remove();
        }

        // The tooltip appears 300 ms after show and becomes active after 800 ms. It is capped at
        // mWidth, and the action bar size is taken from resources.
        Tooltip.Builder builder = new Tooltip.Builder(101)
                .anchor(new Point(x, y), mGravity)
                .closePolicy(new Tooltip.ClosePolicy()
                        .insidePolicy(true, false)
                        .outsidePolicy(true, false), -1)
                .activateDelay(800)
                .actionBarSize(mContext.getResources().getDimensionPixelSize(R.dimen.actionbar_size))
                .text(caption)
                .showDelay(300)
                .maxWidth(mWidth)
                .withArrow(true)
                .withOverlay(false)
                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                .withStyleId(R.style.ToolTipLayoutCustomStyle)
                .withCallback(mTooltipsCallback);

        // Events from this tooltip arrive through mTooltipsCallback, which drives the shadow and
        // the callback.
        mTooltip = Tooltip.make(mContext, builder.build());
        mTooltip.show();
    }

    /**
     * After this call showTooltips still works, since mContext is kept, but no shadow, callback or
     * listener is used until they are set again.
     */
    public void destroy() {
        if (null != mTooltip) {
            if (mTooltip.isShown()) {
                mTooltip.hide();
            }
            mTooltip.remove();
        }
        mTooltip = null;

        if (null != mShadow) {
            mShadow.destroy();
        }
        mShadow = null;
        mCallback = null;
        mListener = null;
    }
}
