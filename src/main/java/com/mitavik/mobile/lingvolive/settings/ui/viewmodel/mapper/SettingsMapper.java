/*
 * Declares a settings mapper interface that has no members.
 */
package com.mitavik.mobile.lingvolive.settings.ui.viewmodel.mapper;

public interface SettingsMapper {
}
