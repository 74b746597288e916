/*
 * Implements the memberless BannersMapper interface with an empty class body.
 */
package com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.mapper;

public class BannersMapperImpl implements BannersMapper {
}
