/*
 * Implements SettingsMapper; with no members on either side it adds no behavior.
 */
package com.mitavik.mobile.lingvolive.settings.ui.viewmodel.mapper;

public class SettingsMapperImpl implements SettingsMapper {
}
