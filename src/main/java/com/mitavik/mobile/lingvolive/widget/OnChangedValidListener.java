/*
 * Single-method callback interface that receives one boolean, valid.
 */
package com.mitavik.mobile.lingvolive.widget;

public interface OnChangedValidListener {
    void onChangedValid(boolean valid);
}
