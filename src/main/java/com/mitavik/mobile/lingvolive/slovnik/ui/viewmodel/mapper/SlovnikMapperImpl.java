/*
 * Implements SlovnikMapper, which declares no methods, so this class is empty.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.mapper;

public class SlovnikMapperImpl implements SlovnikMapper {

}
