/*
 * Empty implementation of PlusPostMapper, which declares no methods yet.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.mapper;

public class PlusPostMapperImpl implements PlusPostMapper {
}
