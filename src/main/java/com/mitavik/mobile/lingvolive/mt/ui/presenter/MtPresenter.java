/*
 * Presenter contract for the translation screen, adding one entry point that starts loading
 * translations.
 */
package com.mitavik.mobile.lingvolive.mt.ui.presenter;

import com.mitavik.mobile.lingvolive.mt.ui.view.MtView;
import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;

public abstract class MtPresenter extends Presenter<MtView> {

    public abstract void loadTranslations();
}
