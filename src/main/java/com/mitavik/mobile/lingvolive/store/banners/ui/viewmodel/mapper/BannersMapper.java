/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.mapper;

public interface BannersMapper {
}
