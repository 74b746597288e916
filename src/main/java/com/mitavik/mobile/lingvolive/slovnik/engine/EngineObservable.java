/*
 * Starts the dictionary engine on demand and hands it out as an Rx stream for offline search.
 * create builds the EngineApplication only when the premium banner reports offline access, then
 * registers an observer whose callbacks push either the engine or its failure into a
 * BehaviorSubject. getEngine checks offline access and storage permission, triggers create at
 * subscription time and reads the first value from the subject. terminate unregisters the
 * observer, shuts the application down and swaps in a new subject, so a later start does not
 * replay a stale result.
 */
package com.mitavik.mobile.lingvolive.slovnik.engine;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.engine.app.EngineManager;
import com.mitavik.mobile.lingvolive.engine.app.EngineObserver;
import com.mitavik.mobile.lingvolive.engine.app.LingvoEngineException;
import com.mitavik.mobile.lingvolive.engine.shop.model.ShopManagerImpl;
import com.mitavik.mobile.lingvolive.slovnik.engine.throwable.EnginePermissionDenied;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.subjects.BehaviorSubject;

/*
 * Lingvo.Engine initializing for offline search.
 */

public class EngineObservable extends EngineBasicObservable {
    /**
     * Holds the latest engine result and replays it to late subscribers, so getEngine works
     * whether initialization finished before or after the subscription.
     */
    private BehaviorSubject<EngineData> mEngineSubject = BehaviorSubject.create();

    private EngineObserver mEngineObserver = new EngineObserver() {
        @Override
        protected void onLingvoEngineInitialized(ILingvoEngine aLingvoEngine) {
            mEngineSubject.onNext(new EngineData(aLingvoEngine));
        }

        @Override
        protected void onLingvoEngineException(LingvoEngineException e) {
            mEngineSubject.onNext(new EngineData(e));
        }
    };

    /**
     * Holds exactly one of an engine or an exception, depending on which constructor built it; the
     * other stays null.
     */
    public static class EngineData {
        private ILingvoEngine mEngine;
        private LingvoEngineException mException;

        public EngineData(ILingvoEngine engine) {
            mEngine = engine;
        }

        public EngineData(LingvoEngineException exception) {
            mException = exception;
        }

        public ILingvoEngine getEngine() {
            return mEngine;
        }

        public LingvoEngineException getException() {
            return mException;
        }
    }
    public EngineObservable(Context context) {
        super(context);
    }

    /**
     * Engine fetching; creates the engine on first use.
     */
    public Observable<ILingvoEngine> getEngine() {
        boolean hasOfflineAccess = PremuimBanner.getInstance().hasOfflineAccess();
        if (hasOfflineAccess) {
            if (checkPermission()) {
                // create runs in doOnNext, so nothing starts until the caller subscribes; first()
                // then takes one EngineData and completes.
                return
                        Observable.just(true)
                                .doOnNext(a -> create())
                                .flatMap(a -> mEngineSubject.first())
                                .map(engineData -> {
                                    // A null engine marks a failed start, so the stored
                                    // LingvoEngineException is rethrown and the stream ends in
                                    // error.
                                    if (engineData.getEngine() == null) {
                                        throw Exceptions.propagate(engineData.getException());
                                    }
                                    return engineData.getEngine();
                                });
            } else {
                // Missing storage permission on API 23 and above ends the stream with
                // EnginePermissionDenied instead of starting the engine.
                return Observable.error(new EnginePermissionDenied());
            }
        } else {
            // Without offline access the stream completes with no items rather than failing.
            return Observable.empty();
        }
    }

    @Override
    public synchronized void create() {
        if (mEngineApplication == null) {
            if (PremuimBanner.getInstance().hasOfflineAccess()) {
                super.create();
                // getEngineManager calls create again here; the lock is reentrant and
                // mEngineApplication is already set, so that inner call returns at once.
                getEngineManager().registerEngineObserver(mEngineObserver);
            }
        }
    }

    @Override
    public void terminate() {
        // The null check matters: getEngineManager calls create, which would otherwise start a new
        // engine just to unregister from it.
        if (mEngineApplication != null) {
            getEngineManager().unregisterEngineObserver(mEngineObserver);
        }
        super.terminate();
        mEngineSubject = BehaviorSubject.create();
    }

    public EngineManager getEngineManager() {
        create();
        // Returns null when create was skipped because offline access is off.
        return mEngineApplication == null
                ? null
                : mEngineApplication.getEngineManager();
    }

    public ShopManagerImpl getShopManager() {
        create();
        return mEngineApplication == null
                ? null
                : mEngineApplication.getShopManager();
    }

    public boolean checkPermission() {
        // Below API 23 storage permission is granted at install time, so the check always passes
        // there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED : true;
    }
}
