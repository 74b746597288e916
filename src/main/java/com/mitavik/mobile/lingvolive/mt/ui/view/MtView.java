/*
 * Contract for the translation screen's view: it shows MtViewModel content and reports failures as
 * connection, data or general errors.
 */
package com.mitavik.mobile.lingvolive.mt.ui.view;

import com.mitavik.mobile.lingvolive.mt.ui.MtViewModel;
import com.mitavik.mobile.lingvolive.mvp.view.LceView;

public interface MtView extends LceView<MtViewModel, MtView.MtError> {

    public enum MtError {
        CONNECTION,
        DATA,
        GENERAL
    }
}
