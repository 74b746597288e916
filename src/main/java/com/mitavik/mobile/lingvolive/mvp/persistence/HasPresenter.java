package com.mitavik.mobile.lingvolive.mvp.persistence;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;

/**
 * Interface to get presenter from DI component
 * @param <P> presenter type
 */
public interface HasPresenter<P extends Presenter> {

    /**
     * @return presenter
     */
    P getPresenter();

}
