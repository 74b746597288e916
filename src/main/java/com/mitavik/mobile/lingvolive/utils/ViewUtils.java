/*
 * Android view helpers: show and hide the soft keyboard, convert dp to pixels, trim a TextView's
 * text to its line limit with a trailing "...", read the max-lines value, and set an EditText
 * cursor resource through reflection. The ellipsis methods depend on layout having run. When a
 * TextView reports zero lines, they post themselves to run later, and a one-shot global layout
 * listener delivers the optional callback after the next layout pass.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.log.Logger;

import java.lang.reflect.Field;

@SuppressWarnings("deprecation")
public class ViewUtils {

    public static void showKeyboard(@NonNull View view) {
        // Posting places the request on the view's message queue, so it runs after work already
        // queued there, such as attaching or focusing the view.
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    public static void showKeyboardForce(@NonNull View view) {
        // The forced show runs only when focus is granted, because the input method serves the
        // focused view.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideKeyboard(@NonNull View view) {
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The token comes from the view's window, so any attached view in that window can
            // close the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });
    }

    /**
     * Same as hideKeyboard, but the request runs after delayMs milliseconds.
     */
    public static void hideKeyboardDelayed(@NonNull View view, int delayMs) {
            view.postDelayed(()->{
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }, delayMs);
    }

    public static void hideKeyboardForce(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardForce(@NonNull Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so the caller needs no reference to the focused view.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Converts dp units to px units
     *
     * @param dp
     * @param resources resources providing the display metrics
     * @return px
     */
    public static float convertDtToPx(int dp, Resources resources) {
        // Scales by display density: 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
    }

    /**
     * Возвращеает признак необходимости эллипсиса в таком state:
     * - true, если экран уже был отрисован и эллипсис необходимо вставить
     * - false, если экран ещё не отрисован, ожидания вызова <code>callback</code>
     *
     * @param view
     * @param callback
     * @return true if ellipsize necessary
     */
    @TargetApi(16)
    public static boolean setEllipsizeNecessary(final TextView view, final Proc callback) {
        // Below API 16 nothing happens and false is returned. When the line count is zero the text
        // is not laid out yet, so the check is posted and false is returned at once. The posted
        // call's result is dropped, and only the callback reports the outcome.
        if (VersionUtils.hasJellyBean()) {
            final int maxLines = view.getMaxLines();
            if (view.getLineCount() == 0) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        innerEllipsizeNecessary(view, callback);
                    }
                });
            } else {
                if (view.getLineCount() > maxLines) {
                    return innerEllipsizeNecessary(view, callback);
                }
            }
        }
        return false;
    }

    @TargetApi(16)
    private static boolean innerEllipsizeNecessary(final TextView view, final Proc callback) {
        if (VersionUtils.hasJellyBean()) {
            final int maxLines = view.getMaxLines();
            // Zero lines, or more than the limit, means another layout pass is pending. The
            // listener removes itself on the first pass, so the callback fires once. Exactly the
            // limit is reached only through the posted path, and then the callback runs
            // immediately.
            if (view.getLineCount() > maxLines || view.getLineCount() == 0) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                });
                return true;
            } else if (view.getLineCount() == maxLines) {
                if (callback != null) {
                    callback.invoke();
                }
                return true;
            }
        }
        return false;
    }


    @TargetApi(16)
    public static void setEllipsize(final TextView view, final Proc callback) {
        if (VersionUtils.hasJellyBean()) {
            String text = view.getText().toString();
            final int maxLines = view.getMaxLines();
            if (view.getLineCount() == 0) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        setEllipsizeInner(view, callback);
                    }
                });
            } else {
                if (view.getLineCount() > maxLines) {
                    setEllipsizeInner(view, callback);
                } else {
                    if (view.getLineCount() == maxLines && text.length() >= 3 && text.endsWith("...")) {
                        view.setText(text.subSequence(0, text.length() - 3) + "...");
                    }
                }
            }
        }
    }

    @TargetApi(16)
    private static void setEllipsizeInner(final TextView view, final Proc callback) {
        if (VersionUtils.hasJellyBean()) {
            final int maxLines = view.getMaxLines();
            if (view.getLineCount() > maxLines) {
                // getLineEnd of the last allowed line gives the cut point. With maxLines 2 and a
                // second line ending at index 40, characters 0 to 38 are kept and "..." is
                // appended.
                int lineEndIndex = view.getLayout().getLineEnd(maxLines - 1);
                CharSequence text = view.getText().subSequence(0, lineEndIndex - 1);
                if (text.charAt(text.length() - 1) == '\n')
                    text = text.subSequence(0, text.length() - 2);
                // setText triggers a new layout, but the callback runs right away, before that
                // layout happens.
                view.setText(text + "...");
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @TargetApi(16)
    public static int maxLinesTextView(TextView textView) {
        // Below API 16 TextView has no getMaxLines, so private fields are read by reflection. The
        // stored maximum counts only when the mode field equals 1. In any other case, including a
        // reflection failure, 1 is returned.
        if (Build.VERSION.SDK_INT < 16) {
            Field maximum = null;
            Field mode = null;
            try {
                maximum = textView.getClass().getDeclaredField("mMaximum");
                mode = textView.getClass().getDeclaredField("mMaxMode");
            } catch (NoSuchFieldException e) {
                Logger.w("ViewUtils", e);
            }
            if (maximum != null && mode != null) {
                maximum.setAccessible(true);
                mode.setAccessible(true);
                try {
                    int m = (int) maximum.getInt(textView);
                    if (mode.getInt(textView) == 1) return m;
                } catch (IllegalArgumentException e) {
                    Logger.w("ViewUtils", e);
                } catch (IllegalAccessException e) {
                    Logger.w("ViewUtils", e);
                }
            }
            return 1;
        } else {
            return textView.getMaxLines();
        }
    }

    /**
     *  Change EditText cursor color
     * @param editText EditText to change color
     * @param color Color, if -1 bypassed
     */
    public static void changeCursorColor(EditText editText, int color) {
        // A value of -1 leaves the cursor unchanged. Reflection errors are swallowed, so where the
        // field does not exist the call does nothing.
        if (color == -1) {
            return;
        }
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(editText, color);
        } catch (Exception ignored) {
        }
    }

}
