/*
 * Marker interface that declares no methods; SlovnikMapperImpl implements it.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.mapper;

public interface SlovnikMapper {

}
