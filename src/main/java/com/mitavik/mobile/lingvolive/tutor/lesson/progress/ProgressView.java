/*
 * Horizontal progress bar: a fixed-size FrameLayout that inflates view_progress and animates its
 * progress_indicator child to a width proportional to value/max. setMax must be called before
 * setProgressTo. A value that arrives before layout, while the width is 0, is held in
 * pendingProgressValue and applied on the next onDraw.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.ResizeWidthAnimation;

public class ProgressView extends FrameLayout {

    @BindView(R.id.progress_indicator)
    View progressIndicator;

    private int max;
    /**
     * -1 means no pending value, so a progress of -1 itself cannot be queued.
     */
    private int pendingProgressValue = -1;

    public ProgressView(Context context) {
        super(context);
        init(context);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with attachToRoot true and then binding against this view is what fills
     * progressIndicator.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_progress, this, true);
        ButterKnife.bind(this, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tutor_progress_background));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applies a value queued while the view still had zero width.
        runAnyPendingProgress();
    }

    private void runAnyPendingProgress() {
        if (pendingProgressValue != -1) {
            int lastVal = pendingProgressValue;
            // The pending value is cleared before setProgressTo so it is applied once; if the
            // width is still 0, setProgressTo queues it again.
            pendingProgressValue = -1;
            setProgressTo(lastVal);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs, so the size always comes from the two dimension
        // resources.
        setMeasuredDimension(
                getContext().getResources().getDimensionPixelSize(R.dimen.tutor_const_progress_width),
                getContext().getResources().getDimensionPixelSize(R.dimen.progress_height)
        );
    }

    /**
     * Negative values throw. max both caps the values given to setProgressTo and divides them in
     * currentValueToWidthConvert.
     */
    public void setMax(int max) {
        if (max < 0)
            throw new IllegalArgumentException("max must be greater than 0");
        this.max = max;
    }

    public void setProgressTo(int value) {
        if (getWidth() == 0) {
            pendingProgressValue = value;
            return;
        }
        // Values above max are clamped to max so the indicator never passes the full track. The
        // animation then runs from the indicator's current width to the target in 170 ms.
        int width = (value > max)
                ? currentValueToWidthConvert(max)
                : currentValueToWidthConvert(value);

        ResizeWidthAnimation anim = new ResizeWidthAnimation(progressIndicator);
        anim.setParams(progressIndicator.getWidth(), width);
        anim.setDuration(170);
        progressIndicator.startAnimation(anim);
    }

    private int currentValueToWidthConvert(int progressValueCur) {
        if (progressValueCur == 0) {
            return 0;
        } else {
            FrameLayout.LayoutParams lParams = (LayoutParams) progressIndicator.getLayoutParams();
            int leftMaigin = lParams.leftMargin;
            // The track is the view width minus the indicator's left margin on both sides. For
            // example, width 300, margin 10, value 5 and max 15 give 280*5/15 = 93 after integer
            // division.
            int widthProgress = (getWidth() - (leftMaigin * 2)) * progressValueCur / max;
            return widthProgress;
        }
    }
}
