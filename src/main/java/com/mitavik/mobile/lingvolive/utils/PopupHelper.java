/*
 * Shows a layout resource as a wrap-content popup anchored below a view and returns it so the
 * caller can dismiss it.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {

    public static PopupWindow showPopupMenu(Context context, ViewGroup rootView, View view, int menuRes) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // rootView only supplies layout parameters; the inflated view is not attached to it.
        View popupView = inflater.inflate(menuRes, rootView, false);

        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(popupView);
        // A background together with outside touchability lets a tap outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(), android.R.color.transparent, null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(view);
        return popupWindow;
    }

}
