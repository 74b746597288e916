/*
 * Image view whose height follows the drawable's proportions at whatever width the parent offers.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        Drawable drawable = getDrawable();
        // Example: width 300 and a 200x100 drawable give 300*100/200 = 150. With no drawable or a
        // non-positive intrinsic width the height is 0, which also avoids dividing by zero. The
        // height spec is ignored.
        int height = (drawable == null || drawable.getIntrinsicWidth() <= 0) ? 0
                : width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
