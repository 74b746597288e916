/*
 * Dagger module for the spinned post screens, scoped per fragment. It provides the language data
 * and two UpdateLangHintRunnable instances, "target" and "source", that differ only in the boolean
 * passed to the constructor. Both are attached to the same UpdateUIOnLangChange before they are
 * handed out.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class CreateSpinnedPostModule {
    @Provides
    @PerFragment
    LangData provideLangData() {
        return new LangDataImpl();
    }

    @Provides
    @PerFragment
    @Named("target")
    UpdateLangHintRunnable provideUpdateLangHintRunnableText(UpdateUIOnLangChange updateUIOnLangChange) {
        // The "target" runnable is built with false; the "source" one below uses true.
        UpdateLangHintRunnable runnable = new UpdateLangHintRunnable(false);
        // Attached before returning, so the runnable already holds its UpdateUIOnLangChange when
        // it is injected.
        runnable.attachFragment(updateUIOnLangChange);
        return runnable;
    }

    @Provides
    @PerFragment
    @Named("source")
    UpdateLangHintRunnable provideUpdateLangHintRunnableAbout(UpdateUIOnLangChange updateUIOnLangChange) {
        UpdateLangHintRunnable runnable = new UpdateLangHintRunnable(true);
        runnable.attachFragment(updateUIOnLangChange);
        return runnable;
    }
}
