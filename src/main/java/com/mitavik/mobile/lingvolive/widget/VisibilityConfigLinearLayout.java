/*
 * A LinearLayout that stores one VisibilityChangeListener reference, exposed through a getter and
 * a setter. It offers only the constructor used when inflating from XML with attributes.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VisibilityConfigLinearLayout extends LinearLayout{

    private VisibilityChangeListener mListener;


    public VisibilityConfigLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityChangeListener getListener() {
        return mListener;
    }

    public void setListener(VisibilityChangeListener listener) {
        this.mListener = listener;
    }


    public interface VisibilityChangeListener{
    }
}
