/*
 * Empty implementation of PostKindsMapper; it adds no fields or methods.
 */
package com.mitavik.mobile.lingvolive.feed.api.mapper;

public class PostKindsMapperImpl implements PostKindsMapper{
}
