/*
 * Lists the signed-in user's non-deleted groups for a language pair, matched in either direction,
 * newest first. Each group becomes a lightweight view model holding only its id. The filter is the
 * same as GetTutorGroupListByLangDirection.query, with a descending sort on creation time added.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;

import io.realm.Sort;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class LazyGetTutorGroupList {

    private static final String TAG = "LazyGetTutorGroupList";

    private final int mSourceLang;
    private final int mTargetLang;

    public LazyGetTutorGroupList(int sourceLang, int targetLang) {
        mSourceLang = sourceLang;
        mTargetLang = targetLang;
    }

    public Observable<List<LazyTutorViewModel>> get() {
        // With sourceLang 1 and targetLang 2, a group stored as (2, 1) and created later comes
        // before a group stored as (1, 2) and created earlier.
        return Profile.emitIdOrThrow().flatMap(s -> RealmHelper.sandboxObservable(realm -> map(realm.where(RealmTutorGroup.class)
                .equalTo("user.id", s)
                .equalTo("isDeleted", false)
                .beginGroup()
                .beginGroup()
                .equalTo("sourceLangId", mSourceLang)
                .equalTo("targetLangId", mTargetLang)
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("sourceLangId", mTargetLang)
                .equalTo("targetLangId", mSourceLang)
                .endGroup()
                .endGroup()
                .sort("timeCreation", Sort.DESCENDING)
                .findAll())));
    }

    @NonNull
    private List<LazyTutorViewModel> map(@NonNull List<RealmTutorGroup> list) {
        List<LazyTutorViewModel> result = new LinkedList<>();
        for (RealmTutorGroup g : list) {
            result.add(map(g));
        }
        return result;
    }

    @NonNull
    private LazyTutorViewModel map(@NonNull RealmTutorGroup group) {
        return new LazyTutorViewModel(group.getId());
    }
}
