/*
 * Applies bundled Roboto typefaces to views. Each FontType maps to an asset file name through
 * toString, and getTypeface turns that name into a "fonts/..." path, loading each Typeface once
 * into a process-wide cache. The setFont family finds views directly, by id under a root, or in
 * batches, and hands each to the single-view setFont, which sets the typeface on TextView
 * subclasses. The setFontButton overloads that take no type always use FontType.BUTTON.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;

import java.util.Hashtable;

public class FontUtils {

    /**
     * Keyed by asset path, so constants that share a file share one Typeface; TITLE, BODY2, MENU
     * and BUTTON all use Roboto-Medium.ttf.
     */
    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    /**
     * toString returns the asset file name rather than the constant name, so any code that prints
     * or compares these through toString sees file names.
     */
    public enum FontType {
        HEADLINE {
            @Override public String toString() {
                return "Roboto-Regular.ttf";
            }
        },
        HEADLINE_BOLD {
            @Override public String toString() {
                return "Roboto-Bold.ttf";
            }
        },
        TITLE {
            @Override public String toString() {
                return "Roboto-Medium.ttf";
            }
        },
        MINITITLE {
            @Override public String toString() {
                return "Roboto-Regular.ttf";
            }
        },
        SUBHEAD {
            @Override public String toString() {
                return "Roboto-Regular.ttf";
            }
        },
        BODY1 {
            @Override public String toString() {
                return "Roboto-Regular.ttf";
            }
        },
        BODY2 {
            @Override public String toString() {
                return "Roboto-Medium.ttf";
            }
        },
        BODY3 {
            @Override public String toString() {
                return "Roboto-Light.ttf";
            }
        },
        BODY4 {
            @Override public String toString() {
                return "Roboto-Light.ttf";
            }
        },
        CAPTION {
            @Override public String toString() {
                return "Roboto-Regular.ttf";
            }
        },
        MENU {
            @Override public String toString() {
                return "Roboto-Medium.ttf";
            }
        },
        BUTTON {
            @Override public String toString() {
                return "Roboto-Medium.ttf";
            }
        },
        REGULAR {
            @Override public String toString() {
                return "Roboto-Regular.ttf";
            }
        },
        BOLD {
            @Override public String toString() {
                return "Roboto-Bold.ttf";
            }
        },
        MEDIUM {
            @Override public String toString() {
                return "Roboto-Medium.ttf";
            }
        },
        LIGHT {
            @Override public String toString() {
                return "Roboto-Light.ttf";
            }
        }
    }

    private static Typeface getTypeface(Context context, String fontName) {
        // Locking the cache makes the check, load and put one atomic step, so concurrent callers
        // load a path only once.
        synchronized (cache) {
            String path = "fonts/" + fontName;
            if (!cache.containsKey(path)) {
                Typeface t;
                try {
                    t = Typeface.createFromAsset(context.getAssets(), path);
                    cache.put(path, t);
                } catch (Exception e) {
                    return Typeface.DEFAULT;
                }
            }
            return cache.get(path);
        }
    }

    private static Typeface getTypeface(Context context, FontType fontType) {
        return getTypeface(context, fontType.toString());
    }

    /**
     * Null views, and views outside the TextView hierarchy, are left unchanged.
     */
    public static void setFont(FontType fontType, View textView) {
        if (textView != null) {
            // Assets are loaded through the application context, not through the view's own
            // context.
            Context context = LingvoLiveApplication.getContext();
            Typeface typeface = getTypeface(context, fontType);
            if (textView instanceof RadioButton) {
                ((RadioButton) textView).setTypeface(typeface);
            } else if (textView instanceof CheckBox) {
                ((CheckBox) textView).setTypeface(typeface);
            } else if (textView instanceof Button) {
                ((Button) textView).setTypeface(typeface);
            } else if (textView instanceof EditText) {
                ((EditText) textView).setTypeface(typeface);
            } else if (textView instanceof TextView) {
                ((TextView) textView).setTypeface(typeface);
            }
        }

    }

    /**
     * Returns root so the call can be chained.
     */
    public static View setFont(FontType font, View root, int... ids) {
        if (ids != null && root != null) {
            for (int id : ids) {
                // An id missing under root makes findViewById return null, which the single-view
                // setFont skips.
                setFont(font, root.findViewById(id));
            }
        }
        return root;
    }

    public static void setFont(FontType font, View... views) {
        if (views != null) {
            for (View item : views) {
                setFont(font, item);
            }
        }
    }

    public static TextView setFontTextView(FontType textType, View root, int textViewId) {
        // Unlike the varargs overloads, a null root throws here, and the cast fails with
        // ClassCastException if the id names a view that is not a TextView.
        TextView textView = (TextView) root.findViewById(textViewId);
        setFont(textType, textView);
        return textView;
    }

    public static Button setFontButton(FontType buttonType, View root, int buttonViewId) {
        Button button = (Button) root.findViewById(buttonViewId);
        setFont(buttonType, button);
        return button;
    }

    public static View setFontButton(View root, int... ids) {
        if (ids != null && root != null) {
            for (int id : ids) {
                // An id naming a view that is not a Button throws ClassCastException; a missing id
                // gives null, which setFont ignores.
                Button button = (Button) root.findViewById(id);

                setFontButton(button);
            }
        }
        return root;
    }

    public static Button setFontButton(View root, int viewId) {
        Button button = (Button) root.findViewById(viewId);
        return setFontButton(button);
    }

    /**
     * Every button overload that takes no type ends here, fixing the type to BUTTON, which is
     * Roboto-Medium.ttf.
     */
    public static Button setFontButton(Button button) {
        setFont(FontType.BUTTON, button);
        return button;
    }

    public static EditText setFontEditText(FontType type, View root, int viewId) {
        EditText editText = (EditText) root.findViewById(viewId);
        setFont(type, editText);
        return editText;
    }
}
