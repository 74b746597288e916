/*
 * Builds the edit part of a sync request by turning each queued card or group edit into a JSON
 * string and zipping the two string arrays into a SyncEdit. For each kind, the queued edit records
 * are read, their ids are used to look up the current entities, and the i-th entity is serialized
 * through toJson with the i-th record's split change list.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.interactors;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.GetTutorGroupById;
import com.mitavik.mobile.lingvolive.tutor.sync.model.card.SyncTutorCardEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.model.group.SyncTutorGroupEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncEdit;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class GetSyncEdit {

    private Observable<String[]> getSyncEditedTutorCards() {
        return new GetSyncCards().getCardsEdit()
                .map(cardEdits -> {
                    List<String> stringList = new LinkedList<>();
                    // Collects ids in queue order; the lookup result is later matched to these
                    // records only by position.
                    for (SyncTutorCardEdit cardEdit : cardEdits) {
                        stringList.add(cardEdit.getCardId());
                    }
                    return new GetCardById().get(stringList)
                            .map(cardList -> {
                                // The array is sized by the lookup result, so the pairing relies
                                // on the lookup returning one entity per id in the same order; if
                                // fewer come back, the trailing edit records get no entry.
                                String[] edits = new String[cardList.size()];
                                for (int i = 0; i < cardList.size(); i++) {
                                    SyncTutorCardEdit cardEdit = cardEdits.get(i);
                                    TutorCard card = cardList.get(i);
                                    // The stored change string is comma-separated; for example
                                    // "a,b" splits into {"a","b"} before it is passed to toJson.
                                    edits[i] = card.toJson(cardEdit.getChanges().split(","));
                                }
                                return edits;
                            });
                }).flatMap(next -> next);
    }

    private Observable<String[]> getSyncEditedGroups() {
        return new GetSyncGroups().getGroupsEdit()
                .map(groupEdits -> {
                    List<String> stringList = new LinkedList<>();
                    for (SyncTutorGroupEdit groupEdit : groupEdits) {
                        stringList.add(groupEdit.getGroupId());
                    }
                    return new GetTutorGroupById().get(stringList)
                            .map(groupList -> {
                                String[] edits = new String[groupList.size()];
                                for (int i = 0; i < groupList.size(); i++) {
                                    SyncTutorGroupEdit groupEdit = groupEdits.get(i);
                                    TutorGroup group = groupList.get(i);
                                    edits[i] = group.toJson(groupEdit.getChanges().split(","));
                                }
                                return edits;
                            });
                }).flatMap(next -> next);
    }

    public Observable<SyncEdit> get() {
        // Emits only once both the card and group arrays have been produced.
        return Observable.zip(getSyncEditedTutorCards(), getSyncEditedGroups(), SyncEdit::new);
    }
}
