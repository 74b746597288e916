/*
 * Base view for menu entries. The constructors read XML attributes through setAttrs, then let the
 * subclass inflate its layout in initializeView, which is expected to call setupView to bind the
 * icon and text. Selection is forwarded to the child views, and collapse/expand switch the view
 * between GONE and VISIBLE.
 */
package com.mitavik.mobile.lingvolive.model.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public abstract class MenuItem extends FrameLayout {
    protected ImageView mImageView;
    protected TextView mTextView;
    protected Drawable mIconDrawable;
    protected String mText;
    protected boolean mIsExternalLink;

    /**
     * No attributes are read here, so the icon and text stay null; setupView then hides the icon
     * and leaves the text unset.
     */
    public MenuItem(Context context) {
        super(context);
        initializeView(context);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before initializeView because setupView reads the fields setAttrs fills. Both
        // run before any subclass field initializers.
        setAttrs(context, attrs);
        initializeView(context);
    }

    public MenuItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttrs(context, attrs);
        initializeView(context);
    }


    /**
     * Do inflate layout in initializeView() and setup here
     */
    protected void setupView(Context context) {
        // The inflated layout must contain smi_icon and smi_text.
        mImageView = (ImageView) findViewById(R.id.smi_icon);
        if (mIconDrawable == null) {
            mImageView.setVisibility(View.GONE);
        } else {
            mImageView.setImageDrawable(mIconDrawable);
        }

        mTextView = FontUtils.setFontTextView(FontUtils.FontType.BODY2, this, R.id.smi_text);
        if (!TextUtils.isEmpty(mText)) {
            mTextView.setText(mText);
        }
        setBackgroundResource(R.drawable.menu_item_background);
    }

    protected abstract void setAttrs(Context context, AttributeSet attrs);
    protected abstract void initializeView(Context context);

    @Override
    public void setSelected(boolean selected) {
        // Relies on setupView having run; a subclass whose setupView skips the base one leaves
        // these views null.
        mImageView.setSelected(selected);
        mTextView.setSelected(selected);
        super.setSelected(selected);
    }

    public boolean isExternalLink() {
        return mIsExternalLink;
    }

    public void collapse() {
        // GONE also removes the item from the layout, so hidden section items take no space.
        setVisibility(View.GONE);
    }

    public void expand() {
        setVisibility(View.VISIBLE);
    }
}
