/*
 * A card-shaped button for adding a group. It inflates its own layout, binds its child views,
 * applies a font and card styling, and reports clicks to an optional listener. setViewEnabled
 * switches between a clickable state and a disabled look with no click handler.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.utils.CardViewUtils;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.facebook.R;

public class AddTutorGroupCardView extends CardView {

    public interface OnAddTutorGroupCardViewListener {
        void onAddGroupClick();
    }

    @BindView(R.id.tutor_add_group_card_root)
    FrameLayout root;
    @BindView(R.id.tutor_add_group_card_description)
    TextView description;
    @Nullable
    private OnAddTutorGroupCardViewListener listener;

    public AddTutorGroupCardView(Context context) {
        super(context);
        init(context);
    }

    public AddTutorGroupCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors. Inflating attaches the layout to this card, and binding must
     * come before setupFonts because setupFonts reads the description view.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_add_tutor_group_card, this, true);
        ButterKnife.bind(this, this);

        setupFonts();
        initImpl(context);
    }

    private void initImpl(Context context) {
        // Styles the card with the add-group background color and the default card corner radius
        // dimension from resources.
        CardViewUtils.applyStyles(
                context,
                this,
                R.color.tutor_add_group_card_background,
                context.getResources().getDimensionPixelSize(R.dimen.cardview_default_radius),
                0.0F);
    }

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.BODY2, description);
    }


    public void setViewEnabled(boolean enabled) {
        if (enabled) {
            // In the enabled state the card gets a touch drawable and a click handler. The handler
            // reads the listener at click time, so setListener may be called before or after this.
            CardViewUtils.setTouchDrawable(getContext(), this, null);
            setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddGroupClick();
                }
            });
        } else {
            // In the disabled state a disabled foreground drawable replaces the current one and
            // the click handler is removed.
            setForeground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.tutor_add_group_card_disabled, null));
            setOnClickListener(null);
        }
    }

    public void setListener(@Nullable OnAddTutorGroupCardViewListener listener) {
        this.listener = listener;
    }

}
