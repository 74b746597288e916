/*
 * Contract for a source of tutor group lists delivered as an Observable;
 * GetTutorGroupListByLangDirection implements it.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.interactor;

import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;

import java.util.List;

import rx.Observable;

public interface GetTutorGroupListUseCase {

    Observable<List<TutorGroup>> get();
}
