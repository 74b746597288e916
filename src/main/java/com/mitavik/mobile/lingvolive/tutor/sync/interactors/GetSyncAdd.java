/*
 * Gathers the locally queued card, group and card-group link creations into one SyncAdd. Card and
 * group create records are mapped through SyncTutorMapper and then resolved to full entities by id
 * lookup, while link records are only mapped to relation objects. The three streams are zipped, so
 * each SyncAdd needs one emission from every source.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.interactors;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.GetTutorGroupById;
import com.mitavik.mobile.lingvolive.tutor.sync.mapper.SyncTutorMapper;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncAdd;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncCardGroupRelations;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import rx.Observable;

public class GetSyncAdd {

    /**
     * Each emission of the create queue becomes an inner card lookup, and flatMap flattens it,
     * giving one TutorCard array per queue read; the lookup list is copied into an array sized to
     * that list.
     */
    private Observable<TutorCard[]> getSyncAddTutorCards() {
        return new GetSyncCards().getCardsCreate()
                .map(SyncTutorMapper::mapCardCreate)
                .map(i -> new GetCardById().get(i)
                        .map(cardList -> {
                            return Stream.of(cardList)
                                    .collect(Collectors.toList())
                                    .toArray(new TutorCard[cardList.size()]);
                        })).flatMap(next -> next);
    }

    /**
     * Passing a zero-length array lets toArray allocate one of the right size for the looked-up
     * groups.
     */
    private Observable<TutorGroup[]> getSyncAddTutorGroups() {
        return new GetSyncGroups().getGroupsCreate()
                .map(SyncTutorMapper::mapGroupCreate)
                .map(i -> new GetTutorGroupById().get(i)
                        .map(tutorGroups -> tutorGroups.toArray(new TutorGroup[0]))).flatMap(next -> next);
    }

    private Observable<SyncCardGroupRelations[]> getSyncCardGroupRelations() {
        return new GetSyncLink().getLinksCreate()
                .map(SyncTutorMapper::mapSyncLinkCreate);
    }

    /**
     * zip emits only when every source has emitted; if any source completes without emitting, no
     * SyncAdd is produced.
     */
    public Observable<SyncAdd> get() {
        return Observable.zip(getSyncAddTutorCards(), getSyncAddTutorGroups(),
                getSyncCardGroupRelations(), SyncAdd::new);
    }
}
