/*
 * Creates a tutor group for the signed-in user and emits its new id. The profile id is fetched
 * first. Then, inside one Realm transaction, the language pair is recorded as current and the
 * built group is copied into the database. After that the id is queued for sync and a user sync is
 * started. The constructor injects the lang-directions helper from the application graph, so it is
 * set before add() can run.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.GetSyncGroups;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;

import io.realm.Realm;

import javax.inject.Inject;

import rx.Observable;

public class AddTutorGroup {

    private static final String TAG = "AddTutorGroup";

    @Inject
    protected TutorLangDirections tutorLangDirections;

    public AddTutorGroup() {
        LingvoLiveApplication.app().getGraph().inject(AddTutorGroup.this);
    }

    public Observable<String> add(@NonNull String title, @NonNull String color, int sourceLang, int targetLang) {
        Logger.d(TAG, "Tutor. Add group title = " + title);

        // Profile.emitIdOrThrow fails the stream when no user id is available, and in that case
        // nothing is written.
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.sandboxObservableTransaction(realm -> addInner(realm, userId, title, color, sourceLang, targetLang)))
                .filter(id -> id != null).map(id -> {
                    GetSyncGroups op = new GetSyncGroups();
                    // The sync-record creation is subscribed and left running; the id is returned
                    // without waiting for it.
                    op.create(id).subscribe();
                    SyncTutorService.runUserSync();
                    return id;
                });

    }

    private String addInner(@NonNull Realm realm, @NonNull String userId, @NonNull String title, @NonNull String color,
                            int sourceLang, int targetLang) {
        // Runs inside the caller's transaction. copyToRealm returns the managed copy, whose id is
        // the Builder's random UUID.
        tutorLangDirections.setOrAddCurrent(sourceLang, targetLang);
        return realm.copyToRealm(new RealmTutorGroup.Builder().setUserId(userId).setTitle(title).setSourceLangId(sourceLang)
                .setTargetLangId(targetLang).setColor(color).build()).getId();
    }

}
