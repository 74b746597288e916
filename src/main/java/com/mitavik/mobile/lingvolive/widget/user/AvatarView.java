/*
 * Round avatar view built from an inflated layout holding an ImageView and a TextView. The image
 * is loaded over a coloured circle that shows initials. Each constructor first sets the circle
 * size and text size, from layout attributes or from dimension defaults, and then init inflates
 * the layout and sets up the views. load chooses between an anonymous icon and the initials
 * circle. In the initials case it may also start an image load, and the load result hides or shows
 * the initials. setColor picks one of eight palette colours from a hash of a string, and setTitle
 * builds up to two initials.
 */
package com.mitavik.mobile.lingvolive.widget.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.image.preset.ImageUrlProvider;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public class AvatarView extends FrameLayout {

    private ImageView mIcon;
    private TextView  mText;
    /**
     * Eight palette colours filled by setupColors; setColor indexes into this array with a value
     * from 0 to 7.
     */
    private int[]     mAvatarColor;
    /**
     * Diameter in pixels used as the intrinsic width and height of the oval background.
     */
    private int       mAvatarSize;
    private int       mAvatarTextSize;

    public AvatarView(@NonNull Context context) {
        super(context);
        // Sizes must be set before init, because setupViews reads mAvatarTextSize.
        mAvatarSize = getDefaultAvatarSize(context);
        mAvatarTextSize = getDefaultAvatarTextSize(context);
        init(context);
    }

    public AvatarView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        // The attribute values fall back to the same defaults as the one-argument constructor, and
        // the TypedArray is recycled once both are read.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AvatarView);
        mAvatarSize = styledAttrs.getDimensionPixelSize(R.styleable.AvatarView_avatarSize,
                getDefaultAvatarSize(context));
        mAvatarTextSize = styledAttrs.getDimensionPixelSize(R.styleable.AvatarView_avatarTextSize,
                getDefaultAvatarTextSize(context));
        styledAttrs.recycle();
        init(context);
    }

    public AvatarView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
                R.styleable.AvatarView, defStyleAttr, 0);
        mAvatarSize = styledAttrs.getDimensionPixelSize(R.styleable.AvatarView_avatarSize,
                getDefaultAvatarSize(context));
        mAvatarTextSize = styledAttrs.getDimensionPixelSize(R.styleable.AvatarView_avatarTextSize,
                getDefaultAvatarTextSize(context));
        styledAttrs.recycle();
        init(context);
    }

    private int getDefaultAvatarSize(@NonNull Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dialog_text_details_margin);
    }

    private int getDefaultAvatarTextSize(@NonNull Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.user_name_bigger_margin);
    }

    private void init(@NonNull Context context) {
        // The layout must be inflated into this view before setupViews, because findViewById looks
        // up the icon and text children in it.
        inflate(context, R.layout.view_avatar, this);
        setupColors(context);
        setupViews();
    }

    private void setupColors(@NonNull Context context) {
        mAvatarColor = new int[8];
        mAvatarColor[0] = ContextCompat.getColor(context, R.color.avatar_color_1);
        mAvatarColor[1] = ContextCompat.getColor(context, R.color.avatar_color_2);
        mAvatarColor[2] = ContextCompat.getColor(context, R.color.avatar_color_3);
        mAvatarColor[3] = ContextCompat.getColor(context, R.color.avatar_color_4);
        mAvatarColor[4] = ContextCompat.getColor(context, R.color.avatar_color_5);
        mAvatarColor[5] = ContextCompat.getColor(context, R.color.avatar_color_6);
        mAvatarColor[6] = ContextCompat.getColor(context, R.color.avatar_color_7);
        mAvatarColor[7] = ContextCompat.getColor(context, R.color.avatar_color_8);
    }

    private void setupViews() {
        mIcon = (ImageView) findViewById(R.id.icon);
        mText = (TextView) findViewById(R.id.text);
        // The size is applied in raw pixels, because getDimensionPixelSize has already converted
        // it.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAvatarTextSize);
        // The custom font is skipped in layout preview mode.
        if (!isInEditMode()) {
            FontUtils.setFont(FontUtils.FontType.MEDIUM, mText);
        }
    }

    /**
     * Receives avatar id and title (+ color index) and starts loading avatar.
     *
     * @param imageLoader {@link com.mitavik.mobile.lingvolive.net.image.IImageLoader} for loading
     *                    image from internet.
     * @param avatarId    id of the avatar. If greater than 0 the avatar is loaded by this id.
     *                    {@link #setColor(String)} and {@link #setTitle(String)} will be called.
     * @param color       data for obtaining color index; if null an anonymous icon is shown.
     * @param title       text that should be displaying on top
     */
    public void load(@NonNull IImageLoader imageLoader, long avatarId,
                     @Nullable String color, @Nullable String title) {
        // A null colour selects the anonymous mode: the initials are hidden and a fixed drawable
        // is shown instead, whatever avatarId and title are.
        if (color == null) {
            mText.setVisibility(GONE);
            mIcon.setVisibility(VISIBLE);
            mIcon.setImageResource(R.drawable.anonymous_user);
        } else {
            mText.setVisibility(VISIBLE);
            // Any previous image and colour filter are cleared, so an old avatar does not stay
            // visible while loading or when avatarId is 0 or less.
            mIcon.setImageDrawable(null);
            mIcon.setColorFilter(null);
            if (avatarId > 0) {
                // The initials stay visible while the image loads; a successful load hides them,
                // and a failed load keeps them shown.
                imageLoader.showAsync(ImageUrlProvider.provideAvatarBig(avatarId), mIcon,
                        IImageLoader.LoadVariant.AvatarCommentator, -1, new IImageLoader.ImageLoaderListener() {
                            @Override
                            public void onImageLoadError() {
                                mText.setVisibility(VISIBLE);
                            }

                            @Override
                            public void onImageLoadSuccess() {
                                mText.setVisibility(GONE);
                            }
                        });
            }
            // The colour and initials are set even when an image is being loaded, so they are
            // ready as a fallback if the load fails.
            setColor(color);
            setTitle(title);
        }
    }

    public void setColor(@Nullable String color) {
        // Null and empty strings are treated alike, so both get the same colour.
        if (TextUtils.isEmpty(color)) {
            color = "";
        }
        // The hash is folded into 0..7; for example, a hash of -13 gives abs 13, and 13 % 8 = 5,
        // which is the sixth colour.
        int index = Math.abs(color.hashCode()) % 8;
        mText.setBackground(getShapeDrawable(index));
    }

    private ShapeDrawable getShapeDrawable(int index) {
        // A new oval drawable is built on every call and used as the TextView background.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(mAvatarColor[index]);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.setIntrinsicHeight(mAvatarSize);
        shapeDrawable.setIntrinsicWidth(mAvatarSize);

        return shapeDrawable;
    }

    public void setTitle(@Nullable String title) {
        // A null or empty title leaves the current initials unchanged.
        if (!TextUtils.isEmpty(title)) {

            // Splitting on single spaces turns runs of spaces into empty pieces, which the loop
            // skips. For example, "big  red dog" gives "b" then "r", and the loop stops at two
            // characters, giving "BR". A single word gives one letter.
            String[] words = title.split(" ");
            StringBuilder builder = new StringBuilder(2);
            for (String str : words) {
                if (!TextUtils.isEmpty(str)) {
                    builder.append(str.charAt(0));
                    if (builder.length() > 1) {
                        break;
                    }
                }
            }

            // Uppercased with the default locale.
            mText.setText(builder.toString().toUpperCase());
        }
    }

    @NonNull
    public ImageView getAvatarImageView() {
        return mIcon;
    }

    @NonNull
    public TextView getTextView() {
        return mText;
    }

}
