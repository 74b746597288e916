/*
 * Gives callers one place to ask about offline translation. It holds the current language pair and
 * fetches the native engine lazily from an EngineObservable. It combines login state, premium
 * offline access and installed dictionaries into yes/no checks, and each engine-related check goes
 * through getEngine().
 */
package com.mitavik.mobile.lingvolive.engine;

import android.support.annotation.NonNull;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.slovnik.engine.EngineObservable;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import rx.Observable;

public class EngineHelper {
    private ILingvoEngine mEngine;
    private CLanguagePair mLangs;
    /**
     * Filled by the inject(this) call in each constructor, so it is set before any method can run.
     */
    @Inject
    AuthData authData;
    private EngineObservable mEngineObservable;

    public EngineHelper() {
        LingvoLiveApplication.app().getGraph().inject(this);
        mEngineObservable = LingvoLiveApplication.app().getGraph().engine();
    }

    /**
     * Differs from the no-argument constructor only in taking the EngineObservable from the caller
     * instead of the application graph.
     */
    public EngineHelper(@NonNull EngineObservable engineObservable) {
        LingvoLiveApplication.app().getGraph().inject(this);
        mEngineObservable = engineObservable;
    }

    public CLanguagePair getDirection() {
        return mLangs;
    }

    public void setDirection(@NonNull CLanguagePair langs) {
        mLangs = langs;
    }

    public CLanguagePair getEngineDirection() {
        return LanguageUtils.languagePairForEngine(mLangs);
    }

    public ILingvoEngine getEngine() {
        if (mEngine == null) {
            AtomicReference<ILingvoEngine> engine = new AtomicReference<>(null);
            // Only an emission delivered during subscribe() itself reaches the reference before
            // the next line reads it. If nothing has arrived by then, or an error is printed, null
            // is returned and not cached, so the next call subscribes again.
            mEngineObservable.getEngine().subscribe(engine::set, Throwable::printStackTrace);
            mEngine = engine.get();
        }
        return mEngine;
    }

    public Observable<ILingvoEngine> getEngineObservable() {
        return mEngineObservable.getEngine();
    }

    public boolean hasOfflineEngine() {
        return getEngine() != null;
    }
    public boolean hasOfflineDictionaries(){
        ILingvoEngine engine = getEngine();
        // The && chain stops at the first false, so dictionaries are queried only once an engine
        // exists and the engine-side pair reports IsValid().
        return engine != null
                && getEngineDirection().IsValid()
                && engine.Dictionaries().HasActiveAndEnabledDictionaries(getEngineDirection());
    }

    public boolean hasOfflineAccess() {
        return PremuimBanner.getInstance().hasOfflineAccess();
    }
    public boolean hasOfflineEnabled(){
        // The engine lookup inside hasOfflineDictionaries runs only for a logged-in user who has
        // offline access.
        return authData.isLogIn()
                && hasOfflineAccess()
                && hasOfflineDictionaries();
    }

}
