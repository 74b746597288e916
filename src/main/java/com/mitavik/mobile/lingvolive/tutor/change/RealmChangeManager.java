package com.mitavik.mobile.lingvolive.tutor.change;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Позволяет оповещать подписчиков об изменениях в БД
 */

public class RealmChangeManager {
    /**
     * PublishSubject replays nothing, so a subscriber only sees changes made after it subscribes.
     */
    private PublishSubject<Boolean> mGroupChangedSubject = PublishSubject.create();
    private PublishSubject<Boolean> mCardChangedSubject = PublishSubject.create();

    public Observable<Boolean> getGroupNotifier() {
        return mGroupChangedSubject;
    }

    public Observable<Boolean> getCardNotifier() {
        return mCardChangedSubject;
    }

    /**
     * A card change also fires the group notifier, but a group change never fires the card
     * notifier.
     */
    public void notifyCardsChanged() {
        mCardChangedSubject.onNext(true);
        mGroupChangedSubject.onNext(true);
    }

    public void notifyGroupChanged() {
        mGroupChangedSubject.onNext(true);
    }
}
