package com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.mapper;

/**
 * Mapper of the post-type menu's model; the menu has no data to map yet.
 */
public interface PlusPostMapper {
}
