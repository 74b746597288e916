/*
 * Relative layout whose height is forced from its width and a ratio read from XML or set in code,
 * with 16:9 as the default.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.mitavik.mobile.lingvolive.R;

/**
 * Custom layout with fixed aspect ratio
 */
public class AspectRelativeLayout extends RelativeLayout {

    private float mAspectRatio = 16f / 9f;

    public AspectRelativeLayout(Context context) {
        super(context);
    }

    public AspectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRelativeLayout);
        // Index 0 is the first entry of the AspectRelativeLayout styleable; if the attribute is
        // missing, 16/9 is kept.
        mAspectRatio = a.getFloat(0, 16f / 9f);
        a.recycle();
    }

    public AspectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRelativeLayout, defStyleAttr, 0);
        mAspectRatio = a.getFloat(0, 16f / 9f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 at 16/9 gives 607.5, truncated to 607. The incoming height spec is
        // ignored, and both sizes are passed down as EXACTLY.
        int height = (int) (width / mAspectRatio);
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        // Does not request a new layout, so the new ratio applies only at the next measure pass.
        mAspectRatio = aspectRatio;
    }
}
