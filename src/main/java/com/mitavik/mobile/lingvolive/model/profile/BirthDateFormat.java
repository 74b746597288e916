/*
 * Birth-date display choices; Profile stores and restores them by constant name.
 */
package com.mitavik.mobile.lingvolive.model.profile;

public enum BirthDateFormat {
    Show,
    Hide,
    ShowDateHideYear
}
