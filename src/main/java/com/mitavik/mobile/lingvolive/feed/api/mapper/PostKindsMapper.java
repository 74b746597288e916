/*
 * Empty interface with no members; PostKindsMapperImpl implements it.
 */
package com.mitavik.mobile.lingvolive.feed.api.mapper;

public interface PostKindsMapper {
}
