/*
 * Getters only; key and value stay null unless filled, and T is whatever type the reader assigns.
 */
package com.mitavik.mobile.push.dialog.model;

/**
 * Gson-filled key and value of an action parameter.
 */
public class ParamPushData<T> {
    String key;
    T value;

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }
}
