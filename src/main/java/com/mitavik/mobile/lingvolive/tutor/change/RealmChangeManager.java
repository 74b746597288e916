package com.mitavik.mobile.lingvolive.tutor.change;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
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
        // Changes are often notified from a worker thread; subscribers reload their views.
        return mGroupChangedSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> getCardNotifier() {
        return mCardChangedSubject.observeOn(AndroidSchedulers.mainThread());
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
