/*
 * Caches findViewById results per parent view in a SparseArray kept as the view's tag, so repeated
 * lookups on the same row skip the tree search.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(@NonNull View view, int id) {
        // The tag must be unset or already hold this cache, since any other tag object fails the
        // cast. A null lookup result is stored but searched again on the next call.
        SparseArray<View> holder = ((SparseArray<View>) view.getTag());
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View childView = holder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            holder.put(id, childView);
        }
        return (T) childView;
    }

    public static TextView getTextView(@NonNull View view, int id) {
        return get(view, id);
    }
}
