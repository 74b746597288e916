/*
 * Contract of one no-argument, void method, updateProfile(), for presenters to implement.
 */
package com.mitavik.mobile.lingvolive.create.view;

public interface UpdateProfilePresenter {
    void updateProfile();
}
