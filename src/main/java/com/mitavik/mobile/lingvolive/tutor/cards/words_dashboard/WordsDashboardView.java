/*
 * View contract for the words dashboard: the loading, content and error methods of LceView typed
 * to the counts model, plus sharing an exported CSV file uri.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard;

import android.net.Uri;

import com.mitavik.mobile.lingvolive.mvp.view.LceView;

public interface WordsDashboardView extends LceView<WordsDashboardViewModel, WordsDashboardView.WordsDashboardErrors> {
    enum WordsDashboardErrors {
        DATA, GENERAL;
    }

    void shareCSV(Uri contentUri);

}
