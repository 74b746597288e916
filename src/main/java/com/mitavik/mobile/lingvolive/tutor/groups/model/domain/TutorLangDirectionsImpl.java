/*
 * Keeps the user's list of tutor language directions and the current direction in a key-value
 * storage. The list is a string set of "from-to" entries, and the current direction is two int
 * keys, where -1 for both means none is stored. Adding and removing check both orientations, so a
 * pair and its reverse count as one direction. getCurrent, getAll and the default direction
 * reorient pairs through sortLeftPart so that the device locale's language or English ends up on
 * the right, and getAll also sorts the list. addAll rebuilds the list from the user's saved Realm
 * cards inside an Rx Completable, and onChangedListener reports changes to registered listeners.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.domain;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.storage.Storage;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Completable;

public class TutorLangDirectionsImpl implements TutorLangDirections {
    public static final String TAG = "TutorLangDirectionsImpl";

    private Storage mStorage;
    private LangData mLangData;
    /**
     * Null until the first listener is added. The copy-on-write list lets a listener add or remove
     * listeners while onChangedListener iterates over it, without a
     * ConcurrentModificationException.
     */
    private List<OnChangedCurrentLangDirectionListener> mOnChangedListener;

    /**
     * Storage and LangData come from overridable factory methods. These are called from the
     * constructor, so an override runs before a subclass's own fields are initialized.
     */
    public TutorLangDirectionsImpl() {
        mStorage = createStorageInstance();
        mLangData = createLangDataInstance();
    }

    protected Storage createStorageInstance() {
        return new StorageImpl(LingvoLiveApplication.getContext(), "tutor_list_lang_directions");
    }

    protected LangData createLangDataInstance() {
        return new LangDataImpl();
    }

    @Override
    public synchronized void addChangedCurrentLangDirectionListener(@NonNull OnChangedCurrentLangDirectionListener listener) {
        if (mOnChangedListener == null) {
            mOnChangedListener = new CopyOnWriteArrayList<>();
        }
        mOnChangedListener.add(listener);
    }

    @Override
    public synchronized void removeChangedCurrentLangDirectionListener(@NonNull OnChangedCurrentLangDirectionListener listener) {
        if (mOnChangedListener != null) {
            mOnChangedListener.remove(listener);
        }
    }

    @Override
    public boolean addCurrent(int langFrom, int langTo) {
        // With no current stored, the direction is also made current without notifying anyone.
        // True is returned even when the pair was already in the list.
        if (isFakeCurrent()) {
            setOrAddCurrent(langFrom, langTo, false);
            return true;
        } else {
            return addCurrent(langFrom, langTo, new TutorLangDirection(langFrom, langTo),
                    new TutorLangDirection(langTo, langFrom));
        }
    }

    /**
     * Returns false without saving when the list already holds the pair in either orientation; for
     * example, a stored 3-7 blocks adding 7-3. Otherwise the pair is saved in the orientation
     * given.
     */
    private boolean addCurrent(int langFrom, int langTo,
                               @NonNull TutorLangDirection mTutorLangDirection,
                               @NonNull TutorLangDirection mReverseTutorLangDirection) {
        for (TutorLangDirection tutorLangDirection : getAllInner()) {
            if (tutorLangDirection.equals(mTutorLangDirection) || tutorLangDirection.equals(mReverseTutorLangDirection)) {
                return false;
            }
        }
        saveInStorage(langFrom, langTo);
        return true;
    }

    @Override
    public void setOrAddCurrent(int langFrom, int langTo) {
        setOrAddCurrent(langFrom, langTo, true);
    }

    /**
     * Adds the pair if it is missing, then makes it current unless the current already matches it
     * in either orientation. Listeners are told only when notify is true, at least one listener is
     * registered, and one of the two steps changed something.
     */
    private void setOrAddCurrent(int langFrom, int langTo, boolean notify) {
        boolean wasCurrent = false;
        TutorLangDirection mTutorLangDirection = new TutorLangDirection(langFrom, langTo);
        TutorLangDirection mReverseTutorLangDirection = new TutorLangDirection(langTo, langFrom);
        boolean wasAddCurrent = addCurrent(langFrom, langTo, mTutorLangDirection, mReverseTutorLangDirection);
        // When no current is stored, getCurrent reports the default pair, so a direction that
        // matches it leaves the stored current at -1.
        TutorLangDirection currentTutorLangDirection = getCurrent();
        if (!currentTutorLangDirection.equals(mTutorLangDirection) && !currentTutorLangDirection.equals(mReverseTutorLangDirection)) {
            wasCurrent = true;
            setCurrent(langFrom, langTo);
        }
        if (mOnChangedListener != null && notify) {
            if (wasCurrent || wasAddCurrent) {
                onChangedListener();
            }
        }
    }

    /**
     * Merges a batch of directions. Each one not yet present in either orientation is saved,
     * checked against the stored entries and against those added earlier in this loop. Nothing is
     * notified here.
     */
    public void setOrAddCurrent(Set<TutorLangDirection> tutorLangDirectionSet) {
        List<TutorLangDirection> allTutorLangDirection = getAllInner();
        boolean wasAddCurrentLangDirection = false;
        TutorLangDirection langDirection = null;
        for (TutorLangDirection needTutorLangDirection : tutorLangDirectionSet) {
            boolean wasContains = false;
            for (TutorLangDirection mTutorLangDirection : allTutorLangDirection) {
                if (directionsEqualsReverse(needTutorLangDirection, mTutorLangDirection)) {
                    wasContains = true;
                    break;
                }
            }
            if (!wasContains) {
                langDirection = needTutorLangDirection;
                // Appending to the working list stops a pair and its reverse in the same batch
                // from both being saved.
                allTutorLangDirection.add(needTutorLangDirection);
                saveInStorage(needTutorLangDirection.getLangFrom(), needTutorLangDirection.getLangTo());
                wasAddCurrentLangDirection = true;
            }
        }

        // The current moves only if something new was saved and the current is not in the batch by
        // the set's own equality. It then becomes the last direction added, which depends on the
        // set's iteration order.
        if (!tutorLangDirectionSet.contains(getCurrent()) && wasAddCurrentLangDirection) {
            setCurrent(langDirection.getLangFrom(), langDirection.getLangTo());
        }
    }

    /**
     * True when both pairs match as given, or match with from and to swapped.
     */
    private boolean directionsEqualsReverse(TutorLangDirection mSourceTutorLangDirection, TutorLangDirection mOldTutorLangDirection) {
        return (mSourceTutorLangDirection.getLangFrom() == mOldTutorLangDirection.getLangFrom() &&
                mSourceTutorLangDirection.getLangTo() == mOldTutorLangDirection.getLangTo()) ||
                (mSourceTutorLangDirection.getLangFrom() == mOldTutorLangDirection.getLangTo() &&
                        mSourceTutorLangDirection.getLangTo() == mOldTutorLangDirection.getLangFrom());
    }

    @Override
    public void onChangedListener() {
        // Runs on the calling thread and does nothing until a listener has been added.
        if (mOnChangedListener != null) {
            for (OnChangedCurrentLangDirectionListener listener : mOnChangedListener) {
                listener.changedLangDirection();
            }
        }
    }

    @Override
    public List<TutorLangDirection> getAll() {
        List<TutorLangDirection> result = getAllInner();
        // An empty list yields the default direction, which is not saved.
        if (result.isEmpty()) {
            result.add(getDefaultLangDirection());
        } else {
            // The device locale's language is preferred, and English stands in when the locale
            // language is unknown. Without English, nothing is reoriented or sorted, and the list
            // keeps the order the stored set iterates in.
            Language backupLanguage = Language.search(mLangData, LocaleUtils.getDefaultLocaleLang());
            Language currentLanguage = Language.search(mLangData, Locale.ENGLISH.getLanguage());

            if (backupLanguage == null) {
                backupLanguage = currentLanguage;
            }

            if (currentLanguage != null) {
                for (TutorLangDirection langDirection : result) {
                    // Applies the same rule as sortLeftPart, in place, to the fresh copies. With
                    // locale id L and English id E, (E,L) stays, and any other pair starting with
                    // L or E is swapped, so (L,5) becomes (5,L).
                    if (!(currentLanguage.getLangId() == langDirection.getLangFrom()
                            && backupLanguage.getLangId() == langDirection.getLangTo())
                            && ((backupLanguage.getLangId() == langDirection.getLangFrom()
                            || currentLanguage.getLangId() == langDirection.getLangFrom()))) {
                        int temp = langDirection.getLangTo();
                        langDirection.setLangTo(langDirection.getLangFrom());
                        langDirection.setLangFrom(temp);
                    }
                }

                final int finalBackupId = backupLanguage.getLangId();
                final int finalCurrentId = currentLanguage.getLangId();
                // Pairs containing the locale language come first, ordered by localized from name,
                // or by to name when the from ids match. The rest follow, ordered by from name;
                // among equal froms, a to of English comes first, then the others by to name.
                Collections.sort(result, (t1, t2) -> {
                    int from1 = t1.getLangFrom();
                    int to1 = t1.getLangTo();
                    int from2 = t2.getLangFrom();
                    int to2 = t2.getLangTo();

                    // languages with one first language
                    if ((from1 == finalBackupId || to1 == finalBackupId) && (from2 == finalBackupId || to2 == finalBackupId)) {
                        if (from1 == from2) {
                            return Language.toLocalizedName(mLangData, to1)
                                    .compareTo(Language.toLocalizedName(mLangData, to2));
                        } else {
                            return Language.toLocalizedName(mLangData, from1)
                                    .compareTo(Language.toLocalizedName(mLangData, from2));
                        }

                        // all the rest
                    } else {
                        if (from1 == finalBackupId || to1 == finalBackupId) {
                            return -1; // 1st element is with first language, put it higher

                        } else if (from2 == finalBackupId || to2 == finalBackupId) {
                            return 1; // 2nd element is with first language, put 1st lower

                        } else {
                            if (from1 == from2) {
                                if (to1 == finalCurrentId) {
                                    return -1;

                                } else if (to2 == finalCurrentId) {
                                    return 1;

                                } else {
                                    return Language.toLocalizedName(mLangData, to1)
                                            .compareTo(Language.toLocalizedName(mLangData, to2));
                                }

                            } else {
                                return Language.toLocalizedName(mLangData, from1)
                                        .compareTo(Language.toLocalizedName(mLangData, from2));
                            }
                        }
                    }
                });
            }
        }
        return result;
    }

    @Override
    public synchronized void addAll() {
        // Reads every non-deleted card of the signed-in user inside a Realm sandbox and turns each
        // source and target pair into a direction. The set drops duplicates by
        // TutorLangDirection's own equality.
        Completable.fromAction(() -> {
            RealmHelper.sandboxSaved(realm -> {
                String userId = Profile.getInstance().getId();
                // With no user id, nothing is read, changed or notified.
                if (!TextUtils.isEmpty(userId)) {
                    RealmResults<RealmTutorCard> listLangDirection = realm
                            .where(RealmTutorCard.class)
                            .equalTo("user.id", userId)
                            .equalTo("isDeleted", false)
                            .findAll();

                    // Unless none was stored, the current is captured before the merge, which may
                    // replace it.
                    final TutorLangDirection current;
                    if (isFakeCurrent()) {
                        current = null;
                    } else {
                        current = getCurrent();
                    }

                    Set<TutorLangDirection> tutorLangDirections = new HashSet<>();
                    for (RealmTutorCard realmTutorCard : listLangDirection) {
                        tutorLangDirections.add(new TutorLangDirection(realmTutorCard.getSourceLangId(),
                                realmTutorCard.getTargetLangId()));
                    }
                    setOrAddCurrent(tutorLangDirections);

                    if (current != null) {
                        // Restores the captured current, re-adding it if it is absent, without
                        // notifying. The call below then notifies once.
                        setOrAddCurrent(current.getLangFrom(), current.getLangTo(), false);
                    }
                    onChangedListener();
                }
            });
        }).toObservable()
                .compose(RxTransformers.applyIoSchedulers())
                .subscribe(o -> {}, e -> Logger.w(TAG, (Throwable) e));
    }

    @Override
    public synchronized void removeAll() {
        // A stored current is reset to -1 so that isFakeCurrent holds. The list is replaced by an
        // empty set, and listeners are told even if the list was already empty.
        if (!isFakeCurrent()) {
            setCurrent(-1, -1);
        }
        mStorage.put("KEY_LANG_DIRECTIONS_ID", new HashSet<>());
        onChangedListener();
    }

    @Override
    public synchronized void remove(@NonNull TutorLangDirection langDirection) {
        remove(langDirection, true);
    }

    @Override
    public synchronized void remove(@NonNull TutorLangDirection langDirection,
                                    boolean updateCurrent) {
        List<TutorLangDirection> allTutorLangDirection = getAllInner();
        // Nothing happens when the list is empty. The null check never fires, because getAllInner
        // always returns a list.
        if (allTutorLangDirection != null && !allTutorLangDirection.isEmpty()) {
            Set<String> stringSet = mStorage.get("KEY_LANG_DIRECTIONS_ID", new HashSet<>());

            // Entries are removed by their string form, trying the given orientation first and
            // then the reverse, since either may have been saved.
            boolean wasRemove = stringSet.remove(langDirection.getLangFrom() + "-" + langDirection.getLangTo());
            if (!wasRemove) {
                wasRemove = stringSet.remove(langDirection.getLangTo() + "-" + langDirection.getLangFrom());
            }

            if (wasRemove) {
                mStorage.put("KEY_LANG_DIRECTIONS_ID", stringSet);
                List<TutorLangDirection> allTutorLangDirectionTemp = getAllInner();

                // After a removal, the current is reset whether or not it was the removed
                // direction. It becomes the first remaining entry, which follows the stored set's
                // iteration order, or -1 for both when the list is now empty.
                int from = -1;
                int to = -1;
                if (!allTutorLangDirectionTemp.isEmpty()) {
                    TutorLangDirection tutorLangDirectionCurrent = allTutorLangDirectionTemp.get(0);
                    from = tutorLangDirectionCurrent.getLangFrom();
                    to = tutorLangDirectionCurrent.getLangTo();
                }
                setCurrent(from, to);

                // updateCurrent only controls notification; the current has already been reset
                // either way.
                if (updateCurrent) {
                    onChangedListener();
                }
            }
        }
    }

    /**
     * Oriented the same way as getCurrent, and never saved.
     */
    private TutorLangDirection getDefaultLangDirection() {
        return sortLeftPart(mLangData.getSourceLang().getLangId(), mLangData.getTargetLang().getLangId());
    }

    /**
     * Reads the set, adds the entry and writes it back. The set ignores an identical string, but
     * the reverse pair is a different string, so callers check both orientations first.
     */
    private synchronized void saveInStorage(int langFrom, int langTo) {
        Set<String> stringSet = mStorage.get("KEY_LANG_DIRECTIONS_ID", new HashSet<>());

        stringSet.add(langFrom + "-" + langTo);
        mStorage.put("KEY_LANG_DIRECTIONS_ID", stringSet);
    }

    /**
     * Parses each entry at its first hyphen into from and to ids and returns a fresh mutable list,
     * which callers change without touching storage. Empty entries and entries without a hyphen
     * are skipped. A non-numeric side is logged and skipped, so "-1-2" is dropped because its from
     * part is empty.
     */
    private List<TutorLangDirection> getAllInner() {
        List<TutorLangDirection> result = new ArrayList<>();
        Set<String> stringArrayList = mStorage.get("KEY_LANG_DIRECTIONS_ID", new HashSet<>());
        if (stringArrayList != null && !stringArrayList.isEmpty()) {
            for (String entry : stringArrayList) {
                try {
                    if (!TextUtils.isEmpty(entry) && entry.contains("-")) {
                        int delimiterIndex = entry.indexOf("-");
                        int langFromId = Integer.parseInt(entry.substring(0, delimiterIndex));
                        int langTo = Integer.parseInt(entry.substring(delimiterIndex + 1, entry.length()));

                        result.add(new TutorLangDirection(langFromId, langTo));
                    }
                } catch (NumberFormatException e) {
                    Logger.w(TAG, e);
                }
            }
        }
        return result;
    }

    /**
     * Missing keys default to -1 here, so this is true both before any current was set and after a
     * reset.
     */
    public boolean isFakeCurrent() {
        int langFrom = mStorage.get("KEY_SOURCE_LANGS_ID", -1);
        int langTo = mStorage.get("KEY_TARGET_LANGS_ID", -1);

        return langFrom == -1 && langTo == -1;
    }

    @Override
    public TutorLangDirection getCurrent() {
        // Each side falls back on its own to the LangData default when it is missing or -1. The
        // pair is then reoriented, as in getAll.
        int langFrom = mStorage.get("KEY_SOURCE_LANGS_ID", mLangData.getSourceLang().getLangId());
        if (langFrom == -1) {
            langFrom = mLangData.getSourceLang().getLangId();
        }
        int langTo = mStorage.get("KEY_TARGET_LANGS_ID", mLangData.getTargetLang().getLangId());
        if (langTo == -1) {
            langTo = mLangData.getTargetLang().getLangId();
        }
        return sortLeftPart(langFrom, langTo);
    }

    /**
     * Passing -1 for both sides marks that no current is stored.
     */
    private void setCurrent(int langFrom, int langTo) {
        mStorage.put("KEY_SOURCE_LANGS_ID", langFrom);
        mStorage.put("KEY_TARGET_LANGS_ID", langTo);
    }

    /**
     * Let L be the locale language's id, or English's id E when the locale language is unknown.
     * (E,L) stays, and a pair starting with L or E is swapped, e.g. (L,9) gives (9,L) and (E,9)
     * gives (9,E). Any other pair stays as given, as does every pair when English is not found.
     */
    private TutorLangDirection sortLeftPart(int langFrom, int langTo) {
        Language backupLanguage = Language.search(mLangData, LocaleUtils.getDefaultLocaleLang());
        Language currentLanguage = Language.search(mLangData, Locale.ENGLISH.getLanguage());

        if (backupLanguage == null) {
            backupLanguage = currentLanguage;
        }

        if (currentLanguage != null) {
            if (currentLanguage.getLangId() == langFrom && backupLanguage.getLangId() == langTo) {
                return new TutorLangDirection(langFrom, langTo);
            } else if (backupLanguage.getLangId() == langFrom || currentLanguage.getLangId() == langFrom) {
                return new TutorLangDirection(langTo, langFrom);
            }
        }
        return new TutorLangDirection(langFrom, langTo);
    }
}
