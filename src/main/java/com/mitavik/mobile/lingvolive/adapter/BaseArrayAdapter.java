/*
 * Base ArrayAdapter that passes 0 as the resource id to every super constructor and keeps a
 * LayoutInflater from the same context for subclasses to inflate row views.
 */
package com.mitavik.mobile.lingvolive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

public class BaseArrayAdapter<T> extends ArrayAdapter<T> {

    /**
     * Assigned in each of the three constructors, so it is set before any subclass method runs.
     */
    protected LayoutInflater inflater;

    public BaseArrayAdapter(Context context, List<T> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    public BaseArrayAdapter(Context context, T[] objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    public BaseArrayAdapter(Context context) {
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }
}
