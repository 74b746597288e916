package com.mitavik.mobile.lingvolive.mvp.persistence;

/**
 * Component-managed base of the store screens, which work on the offline engine's shop state.
 * Its presenter is attached to the fragment as to any component-managed one.
 */
public abstract class ComponentManagerEngineFragment<C extends HasPresenter, V> extends ComponentManagerBaseFragment<C, V> {
}
