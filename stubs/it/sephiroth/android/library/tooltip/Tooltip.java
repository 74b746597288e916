// Stand-in for the Tooltip library's it.sephiroth.android.library.tooltip.Tooltip: a text bubble shown over the
// activity's window, anchored to a point on the given side (moving to another side when it does not fit), with an
// optional arrow, overlay dot and floating animation. It closes by its policy: a touch inside and/or outside the
// bubble (once the activate delay has passed), or after the given time; the callback hears of shown, close (with
// whether the user's touch was inside the bubble), hidden and failed.
package it.sephiroth.android.library.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipViewImpl(context, builder);
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public interface TooltipView {
        void show();

        void hide();

        void remove();

        boolean isShown();
    }

    public interface Callback {
        void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView view);

        void onTooltipShown(TooltipView view);

        void onTooltipHidden(TooltipView view);
    }

    public static class ClosePolicy {
        static final int NONE = 0;
        static final int TOUCH_INSIDE = 1 << 1;
        static final int TOUCH_OUTSIDE = 1 << 2;
        static final int CONSUME_INSIDE = 1 << 3;
        static final int CONSUME_OUTSIDE = 1 << 4;

        private int policy = NONE;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            policy = close ? policy | TOUCH_INSIDE : policy & ~TOUCH_INSIDE;
            policy = consume ? policy | CONSUME_INSIDE : policy & ~CONSUME_INSIDE;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            policy = close ? policy | TOUCH_OUTSIDE : policy & ~TOUCH_OUTSIDE;
            policy = consume ? policy | CONSUME_OUTSIDE : policy & ~CONSUME_OUTSIDE;
            return this;
        }

        int build() {
            return policy;
        }
    }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder(8, 400);

        final int radius;
        final long duration;

        private AnimationBuilder(int radius, long duration) {
            this.radius = radius;
            this.duration = duration;
        }
    }

    public static final class Builder {
        final int id;
        CharSequence text;
        Point point;
        Gravity gravity = Gravity.BOTTOM;
        int actionBarSize;
        int closePolicy = ClosePolicy.NONE;
        long showDuration;
        long showDelay;
        long activateDelay;
        int maxWidth = -1;
        boolean hideArrow;
        boolean overlay = true;
        AnimationBuilder floatingAnimation;
        int styleId;
        Callback callback;
        private boolean completed;

        public Builder(int id) {
            this.id = id;
        }

        private void throwIfCompleted() {
            if (completed) {
                throw new IllegalStateException("Builder cannot be modified");
            }
        }

        public Builder anchor(Point point, Gravity gravity) {
            throwIfCompleted();
            this.point = new Point(point);
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            throwIfCompleted();
            this.closePolicy = policy.build();
            this.showDuration = milliseconds;
            return this;
        }

        public Builder activateDelay(long ms) {
            throwIfCompleted();
            this.activateDelay = ms;
            return this;
        }

        public Builder actionBarSize(int actionBarSize) {
            throwIfCompleted();
            this.actionBarSize = actionBarSize;
            return this;
        }

        public Builder text(CharSequence text) {
            throwIfCompleted();
            this.text = text;
            return this;
        }

        public Builder showDelay(long ms) {
            throwIfCompleted();
            this.showDelay = ms;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            throwIfCompleted();
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean show) {
            throwIfCompleted();
            this.hideArrow = !show;
            return this;
        }

        public Builder withOverlay(boolean value) {
            throwIfCompleted();
            this.overlay = value;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder builder) {
            throwIfCompleted();
            this.floatingAnimation = builder;
            return this;
        }

        public Builder withStyleId(int styleId) {
            throwIfCompleted();
            this.styleId = styleId;
            return this;
        }

        public Builder withCallback(Callback callback) {
            throwIfCompleted();
            this.callback = callback;
            return this;
        }

        public Builder build() {
            throwIfCompleted();
            completed = true;
            overlay = overlay && gravity != Gravity.CENTER;
            return this;
        }
    }

    private static final class TooltipViewImpl extends FrameLayout implements TooltipView {
        private static final long FADE_DURATION = 200;
        private static final int PADDING = 30;

        private final Builder builder;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect bubbleRect = new Rect();
        private final int textColor;
        private final int bubbleColor;
        private final Drawable bubbleBackground;
        private Callback callback;
        private Gravity gravity;
        private TextView bubble;
        private boolean attached;
        private boolean showing;
        private boolean activated;
        private boolean positioned;
        private Animator showAnimation;
        private Animator floating;

        private final Runnable hideRunnable = () -> onClose(false, false);
        private final Runnable activateRunnable = () -> activated = true;

        TooltipViewImpl(Context context, Builder builder) {
            super(context);
            this.builder = builder;
            this.callback = builder.callback;
            this.gravity = builder.gravity;
            int color = Color.WHITE;
            Drawable background = new ColorDrawable(Color.DKGRAY);
            // In this stub the style is read only for android:textColor and android:background,
            // and the bubble padding is a fixed 30 pixels (15 with no arrow). The Tooltip library
            // instead reads its own styleable attributes for colours, padding and corners.
            if (builder.styleId != 0) {
                // Attributes in ascending id order: textColor (0x01010098) before background (0x010100d4).
                TypedArray ta = context.obtainStyledAttributes(builder.styleId,
                        new int[]{android.R.attr.textColor, android.R.attr.background});
                color = ta.getColor(0, color);
                Drawable styled = ta.getDrawable(1);
                if (styled != null) {
                    background = styled;
                }
                ta.recycle();
            }
            textColor = color;
            bubbleBackground = background;
            bubbleColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.DKGRAY;
            setWillNotDraw(false);
            setClipChildren(false);
            setVisibility(INVISIBLE);
        }

        @Override
        public void show() {
            if (getParent() == null) {
                Activity activity = activityOf(getContext());
                if (activity != null) {
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }

        @Override
        public void hide() {
            if (!attached || !showing) {
                return;
            }
            showing = false;
            if (showAnimation != null) {
                showAnimation.cancel();
            }
            showAnimation = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0f).setDuration(FADE_DURATION);
            showAnimation.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    if (callback != null) {
                        callback.onTooltipHidden(TooltipViewImpl.this);
                    }
                    remove();
                    showAnimation = null;
                }
            });
            showAnimation.start();
        }

        @Override
        public void remove() {
            if (!attached) {
                return;
            }
            handler.removeCallbacks(hideRunnable);
            handler.removeCallbacks(activateRunnable);
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            if (showAnimation != null && showAnimation.isStarted()) {
                showAnimation.cancel();
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            attached = true;
            if (bubble == null) {
                bubble = new TextView(getContext());
                bubble.setText(builder.text);
                bubble.setTextColor(textColor);
                bubble.setBackground(bubbleBackground);
                int padding = builder.hideArrow ? PADDING / 2 : PADDING;
                bubble.setPadding(padding, padding, padding, padding);
                if (builder.maxWidth > -1) {
                    bubble.setMaxWidth(builder.maxWidth);
                }
                addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            fadeIn();
        }

        @Override
        protected void onDetachedFromWindow() {
            if (floating != null) {
                floating.cancel();
                floating = null;
            }
            attached = false;
            callback = null;
            super.onDetachedFromWindow();
        }

        private void fadeIn() {
            if (showing) {
                return;
            }
            showing = true;
            showAnimation = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(FADE_DURATION);
            showAnimation.setStartDelay(builder.showDelay);
            showAnimation.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (cancelled) {
                        return;
                    }
                    if (callback != null) {
                        callback.onTooltipShown(TooltipViewImpl.this);
                    }
                    if (builder.activateDelay > 0) {
                        handler.postDelayed(activateRunnable, builder.activateDelay);
                    } else {
                        activated = true;
                    }
                }
            });
            showAnimation.start();
            if (builder.showDuration > 0) {
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, builder.showDuration);
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (changed || !positioned) {
                position(right - left, bottom - top);
            }
        }

        /** Places the bubble beside the anchor on the first side, in the library's order, where it fits. */
        private void position(int width, int height) {
            if (bubble == null || builder.point == null) {
                return;
            }
            int x = builder.point.x;
            int y = builder.point.y + builder.actionBarSize;
            int w = bubble.getMeasuredWidth();
            int h = bubble.getMeasuredHeight();
            int arrow = builder.hideArrow ? 0 : PADDING / 2;
            List<Gravity> order = new ArrayList<>(Arrays.asList(Gravity.LEFT, Gravity.RIGHT, Gravity.TOP, Gravity.BOTTOM, Gravity.CENTER));
            order.remove(builder.gravity);
            order.add(0, builder.gravity);
            for (Gravity candidate : order) {
                Rect rect = new Rect();
                switch (candidate) {
                    case BOTTOM:
                        rect.set(x - w / 2, y + arrow, x + w - w / 2, y + arrow + h);
                        break;
                    case TOP:
                        rect.set(x - w / 2, y - arrow - h, x + w - w / 2, y - arrow);
                        break;
                    case LEFT:
                        rect.set(x - arrow - w, y - h / 2, x - arrow, y + h - h / 2);
                        break;
                    case RIGHT:
                        rect.set(x + arrow, y - h / 2, x + arrow + w, y + h - h / 2);
                        break;
                    default:
                        rect.set(x - w / 2, y - h / 2, x + w - w / 2, y + h - h / 2);
                        break;
                }
                if (fit(rect, candidate, width, height, builder.actionBarSize)) {
                    gravity = candidate;
                    bubbleRect.set(rect);
                    bubble.setTranslationX(rect.left);
                    bubble.setTranslationY(rect.top);
                    if (!positioned) {
                        positioned = true;
                        startFloating();
                    }
                    invalidate();
                    return;
                }
            }
            if (callback != null) {
                callback.onTooltipFailed(this);
            }
            setVisibility(GONE);
        }

        /** Shifts the rect into the screen along the anchor's side; false if it cannot fit across it. */
        private static boolean fit(Rect rect, Gravity side, int width, int height, int top) {
            if (side == Gravity.TOP || side == Gravity.BOTTOM || side == Gravity.CENTER) {
                rect.offset(rect.right > width ? width - rect.right : rect.left < 0 ? -rect.left : 0, 0);
            }
            if (side == Gravity.LEFT || side == Gravity.RIGHT || side == Gravity.CENTER) {
                rect.offset(0, rect.bottom > height ? height - rect.bottom : rect.top < top ? top - rect.top : 0);
            }
            switch (side) {
                case BOTTOM:
                    return rect.bottom <= height;
                case TOP:
                    return rect.top >= top;
                case LEFT:
                    return rect.left >= 0;
                case RIGHT:
                    return rect.right <= width;
                default:
                    return true;
            }
        }

        private void startFloating() {
            AnimationBuilder animation = builder.floatingAnimation;
            if (animation == null) {
                return;
            }
            String property = gravity == Gravity.TOP || gravity == Gravity.BOTTOM ? "translationY" : "translationX";
            ObjectAnimator swing = ObjectAnimator.ofFloat(this, property, -animation.radius, animation.radius).setDuration(animation.duration);
            swing.setRepeatCount(ValueAnimator.INFINITE);
            swing.setRepeatMode(ValueAnimator.REVERSE);
            floating = swing;
            swing.start();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!positioned || builder.point == null) {
                return;
            }
            int x = builder.point.x;
            int y = builder.point.y + builder.actionBarSize;
            paint.setColor(bubbleColor);
            if (!builder.hideArrow && gravity != Gravity.CENTER) {
                Path path = new Path();
                path.moveTo(x, y);
                int half = PADDING / 2;
                switch (gravity) {
                    case BOTTOM:
                        path.lineTo(x - half, bubbleRect.top);
                        path.lineTo(x + half, bubbleRect.top);
                        break;
                    case TOP:
                        path.lineTo(x - half, bubbleRect.bottom);
                        path.lineTo(x + half, bubbleRect.bottom);
                        break;
                    case LEFT:
                        path.lineTo(bubbleRect.right, y - half);
                        path.lineTo(bubbleRect.right, y + half);
                        break;
                    default:
                        path.lineTo(bubbleRect.left, y - half);
                        path.lineTo(bubbleRect.left, y + half);
                        break;
                }
                path.close();
                canvas.drawPath(path, paint);
            }
            if (builder.overlay) {
                paint.setAlpha(128);
                canvas.drawCircle(x, y, PADDING / 2f, paint);
                paint.setAlpha(255);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int policy = builder.closePolicy;
            if (!attached || !showing || !isShown() || policy == ClosePolicy.NONE || !activated) {
                return false;
            }
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            Rect hit = new Rect();
            bubble.getHitRect(hit);
            boolean containsTouch = hit.contains((int) event.getX(), (int) event.getY());
            if (containsTouch) {
                if ((policy & ClosePolicy.TOUCH_INSIDE) != 0) {
                    onClose(true, true);
                }
                return (policy & ClosePolicy.CONSUME_INSIDE) != 0;
            }
            if ((policy & ClosePolicy.TOUCH_OUTSIDE) != 0) {
                onClose(true, false);
            }
            return (policy & ClosePolicy.CONSUME_OUTSIDE) != 0;
        }

        private void onClose(boolean fromUser, boolean containsTouch) {
            if (!attached) {
                return;
            }
            if (callback != null) {
                callback.onTooltipClose(this, fromUser, containsTouch);
            }
            hide();
        }

        private static Activity activityOf(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }
}
