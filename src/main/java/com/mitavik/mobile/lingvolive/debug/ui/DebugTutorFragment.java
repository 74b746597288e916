/*
 * Runs a debug screen for bulk-loading, editing, deleting and erasing tutor cards and groups. When
 * the views are set up it shows the current card and group counts. Each run* method reads one
 * radio group, or the erasing switch, and returns a one-value Observable carrying the count it
 * acted on, or 0 or false when nothing was chosen. onSaveRx zips all seven into one summary
 * string, times the whole chain, shows the result as a toast and then goes back.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.debug.interactor.DebugAddTutorCards;
import com.mitavik.mobile.lingvolive.debug.interactor.DebugAddTutorGroups;
import com.mitavik.mobile.lingvolive.debug.interactor.DebugCountTutorCardsAndGroups;
import com.mitavik.mobile.lingvolive.debug.interactor.DebugDelTutorCards;
import com.mitavik.mobile.lingvolive.debug.interactor.DebugDelTutorGroups;
import com.mitavik.mobile.lingvolive.debug.interactor.DebugEditTutorCards;
import com.mitavik.mobile.lingvolive.debug.interactor.DebugEditTutorGroups;
import com.mitavik.mobile.lingvolive.debug.interactor.DebugEditTutorGroups.EditGroupCondition;
import com.mitavik.mobile.lingvolive.debug.interactor.DebugErasingTutor;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;

/**
 * Each radio group is expected to have one of its fixed-size options checked. An unchecked group
 * yields count 0, and that operation is skipped.
 */
public class DebugTutorFragment extends DebugBaseFragment {
    public static final String TAG = DebugTutorFragment.class.getSimpleName();

    /**
     * The checked button id in each of these groups is mapped to a count of 10, 100, 1000 or 10000
     * by the matching run* method.
     */
    @BindView(R.id.debug_add_cards)
    RadioGroup addCards;
    @BindView(R.id.debug_edit_cards)
    RadioGroup editCards;
    @BindView(R.id.debug_del_cards)
    RadioGroup delCards;
    @BindView(R.id.debug_add_groups)
    RadioGroup addGroups;
    @BindView(R.id.debug_edit_groups)
    RadioGroup editGroups;
    @BindView(R.id.debug_del_groups)
    RadioGroup delGroups;
    /**
     * These strings are label prefixes; setupViews appends a space and the number to each one.
     */
    @BindString(R.string.debug_count_cards)
    String countCardsText;
    @BindString(R.string.debug_count_groups)
    String countGroupsText;
    @BindString(R.string.debug_drawer_item_tutor)
    String tutorText;

    /**
     * runErasing reads this switch once, when onSaveRx builds the chain, rather than at
     * subscription time.
     */
    @BindView(R.id.debug_erasing_tutor_switch)
    SwitchCompat erasinTutorButton;

    @BindView(R.id.debug_count_cards)
    TextView countCards;
    @BindView(R.id.debug_count_groups)
    TextView countGroups;

    public static DebugTutorFragment newInstance() {
        return new DebugTutorFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The save button shown here is what leads the host to call onSaveRx.
        getCallback().onShowSaveButton();
        getCallback().onToolbarTitle(tutorText);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // The count runs through applySchedulers, and its subscription is not passed to
        // addSubscription. Errors are only logged, so the labels keep their layout text on
        // failure.
        new DebugCountTutorCardsAndGroups().get()
                .compose(RxTransformers.applySchedulers())
                .subscribe(pair -> {
                    // In the pair, first is the card count and second is the group count. With a
                    // prefix of "Cards:" and 42 cards, the label reads "Cards: 42".
                    countCards.setText(countCardsText + " " + pair.first);
                    countGroups.setText(countGroupsText + " " + pair.second);
                }, e -> Logger.w(TAG, e));
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_debug_tutor;
    }

    @Override
    protected void setTypeface(View view) {
        FontUtils.setFont(FontUtils.FontType.SUBHEAD,
                view,
                R.id.debug_add_cards_text,
                R.id.debug_edit_cards_text,
                R.id.debug_del_cards_text,
                R.id.debug_add_groups_text,
                R.id.debug_edit_groups_text,
                R.id.debug_del_groups_text);
    }

    @Override
    public void onSave() {

    }

    //добавление карточек
    private Observable<Integer> runAddCards() {
        // Observable.just(0) only starts the stream; its value is ignored. The radio group is
        // read, and the cards are added, inside map when the chain is subscribed, not when this
        // method is called.
        return Observable.just(0)
                .map(integer -> {
                    int count;
                    switch (addCards.getCheckedRadioButtonId()) {
                        case R.id.debug_add_cards_10000:
                            count = 10000;
                            break;
                        case R.id.debug_add_cards_1000:
                            count = 1000;
                            break;
                        case R.id.debug_add_cards_100:
                            count = 100;
                            break;
                        case R.id.debug_add_cards_10:
                            count = 10;
                            break;
                        // No checked button gives -1 here, so count stays 0 and no cards are
                        // added.
                        default:
                            count = 0;
                    }
                    if (count > 0) {
                        DebugAddTutorCards debugAddTutorCards = new DebugAddTutorCards();
                        // add runs synchronously inside map, and its result is not used. The
                        // emitted value is the requested count, so "Added 100 cards" reports what
                        // was asked for, not what was stored.
                        debugAddTutorCards.add(count);
                    }
                    return count;
                });
    }

    //редактирование карточек
    private Observable<Integer> runEditCards() {
        // This follows the same pattern as runAddCards: the selection is read and edit runs
        // synchronously on subscription, and the requested count is emitted.
        return Observable.just(0)
                .map(integer -> {
                    int count;
                    switch (editCards.getCheckedRadioButtonId()) {
                        case R.id.debug_edit_cards_10000:
                            count = 10000;
                            break;
                        case R.id.debug_edit_cards_1000:
                            count = 1000;
                            break;
                        case R.id.debug_edit_cards_100:
                            count = 100;
                            break;
                        case R.id.debug_edit_cards_10:
                            count = 10;
                            break;
                        default:
                            count = 0;
                    }
                    if (count > 0) {
                        DebugEditTutorCards debugEditTutorCards = new DebugEditTutorCards();
                        debugEditTutorCards.edit(count);
                    }
                    return count;
                });
    }

    //удаление карточек
    private Observable<Integer> runDelCards() {
        // del returns an Observable, so the work is flatMapped in instead of called inside map.
        // The filter drops a count of 0, and defaultIfEmpty(0) then still emits a value. Without
        // it, this source would complete empty and the zip in onSaveRx would emit nothing, so no
        // toast would appear.
        return Observable.just(0)
                .map(integer -> {
                    int count;
                    switch (delCards.getCheckedRadioButtonId()) {
                        case R.id.debug_del_cards_10000:
                            count = 10000;
                            break;
                        case R.id.debug_del_cards_1000:
                            count = 1000;
                            break;
                        case R.id.debug_del_cards_100:
                            count = 100;
                            break;
                        case R.id.debug_del_cards_10:
                            count = 10;
                            break;
                        default:
                            count = 0;
                    }
                    return count;
                }).filter(count -> count > 0)
                .flatMap(count -> new DebugDelTutorCards().del(count))
                .defaultIfEmpty(0);
    }

    //добавление групп
    private Observable<Integer> runAddGroups() {
        // Groups are added the same way as cards: synchronously in map, with the requested count
        // emitted.
        return Observable.just(0)
                .map(integer -> {
                    int count;
                    switch (addGroups.getCheckedRadioButtonId()) {
                        case R.id.debug_add_groups_10000:
                            count = 10000;
                            break;
                        case R.id.debug_add_groups_1000:
                            count = 1000;
                            break;
                        case R.id.debug_add_groups_100:
                            count = 100;
                            break;
                        case R.id.debug_add_groups_10:
                            count = 10;
                            break;
                        default:
                            count = 0;
                    }
                    if (count > 0) {
                        DebugAddTutorGroups debugAddTutorGroups = new DebugAddTutorGroups();
                        debugAddTutorGroups.add(count);
                    }
                    return count;
                });
    }

    //редактирование групп
    private Observable<Integer> runEditGroups() {
        // Group editing is chosen by an EditGroupCondition rather than a plain count. The value
        // emitted is condition.getAll(), not a number taken from the button.
        return Observable.just(0)
                .map(integer -> {
                    EditGroupCondition condition;
                    switch (editGroups.getCheckedRadioButtonId()) {
                        case R.id.debug_edit_groups_1000x10:
                            condition = EditGroupCondition.CONDITION_1000х10;
                            break;
                        case R.id.debug_edit_groups_100x100:
                            condition = EditGroupCondition.CONDITION_100х100;
                            break;
                        case R.id.debug_edit_groups_10x1000:
                            condition = EditGroupCondition.CONDITION_10х1000;
                            break;
                        case R.id.debug_edit_groups_10x100:
                            condition = EditGroupCondition.CONDITION_10х100;
                            break;
                        // A null condition means no option is checked, so no edit runs and 0 is
                        // emitted.
                        default:
                            condition = null;
                    }
                    if (condition != null) {
                        DebugEditTutorGroups debugEditTutorGroups = new DebugEditTutorGroups();
                        debugEditTutorGroups.edit(condition);
                        return condition.getAll();
                    }
                    return 0;
                });
    }

    //удаление групп
    private Observable<Integer> runDelGroups() {
        // This mirrors runDelCards: filter, flatMap into del, and defaultIfEmpty(0), so zip always
        // gets one value.
        return Observable.just(0)
                .map(integer -> {
                    int count;
                    switch (delGroups.getCheckedRadioButtonId()) {
                        case R.id.debug_del_groups_10000:
                            count = 10000;
                            break;
                        case R.id.debug_del_groups_1000:
                            count = 1000;
                            break;
                        case R.id.debug_del_groups_100:
                            count = 100;
                            break;
                        case R.id.debug_del_groups_10:
                            count = 10;
                            break;
                        default:
                            count = 0;
                    }
                    return count;
                }).filter(count -> count > 0)
                .flatMap(count -> new DebugDelTutorGroups().del(count))
                .defaultIfEmpty(0);
    }

    //очистка карточек и групп
    private Observable<Boolean> runErasing() {
        // isChecked is evaluated right here, when onSaveRx calls this method. When it is false,
        // the filter empties the stream and defaultIfEmpty(false) supplies the value. When it is
        // true, get() returns an Observable, which map wraps and flatMap unwraps into the emitted
        // Boolean.
        return Observable.just(erasinTutorButton.isChecked())
                .filter(enable -> enable)
                .map(aBoolean -> new DebugErasingTutor().get())
                .flatMap(deleted -> deleted)
                .defaultIfEmpty(false);
    }

    @Override
    public void onSaveRx() {
        // This holds the start time so that the doOnSubscribe and onNext lambdas can share it. A
        // plain local variable could not be reassigned from inside a lambda.
        AtomicLong al = new AtomicLong();
        // zip pairs the first value from each source, so every source must emit at least once; the
        // defaultIfEmpty calls ensure that. runErasing is listed first, so it is subscribed before
        // the add, edit and delete sources.
        addSubscription(Observable
                .zip(runErasing(),
                        runAddCards(),
                        runEditCards(),
                        runDelCards(),
                        runAddGroups(),
                        runEditGroups(),
                        runDelGroups(),
                        (erasing, addCards, editCards, delCards, addGroups, editGroups, delGroups) -> {
                            StringBuilder built = new StringBuilder();

                            // When erasing ran, the message is only "Deleted all ", even though
                            // the other selected operations still ran and their counts are
                            // ignored.
                            if (erasing) {
                                built.append("Deleted ").append("all ");
                            } else {
                                if (addCards == 0 && editCards == 0 && delCards == 0
                                        && addGroups == 0 && editGroups == 0 && delGroups == 0) {
                                    // With nothing selected, the toast reads "0 in N ms".
                                    built.append("0 ");
                                } else {
                                    // Lines are ordered groups first, then cards. For example,
                                    // adding 100 cards and deleting 10 groups builds "Deleted 10
                                    // groups\nAdded 100 cards\nin ".
                                    if (addGroups > 0) {
                                        built.append("Added ").append(addGroups).append(" groups").append("\n");
                                    }
                                    if (editGroups > 0) {
                                        built.append("Edit ").append(editGroups).append(" groups").append("\n");
                                    }
                                    if (delGroups > 0) {
                                        built.append("Deleted ").append(delGroups).append(" groups").append("\n");
                                    }
                                    if (addCards > 0) {
                                        built.append("Added ").append(addCards).append(" cards").append("\n");
                                    }

                                    if (editCards > 0) {
                                        built.append("Edit ").append(editCards).append(" cards").append("\n");
                                    }
                                    if (delCards > 0) {
                                        built.append("Deleted ").append(delCards).append(" cards").append("\n");
                                    }
                                }
                            }
                            // The trailing "in " is left for the subscriber, which appends the
                            // elapsed milliseconds after the work finishes.
                            built.append("in ");
                            return built.toString();
                        })
                .compose(RxTransformers.applyComputationSchedulers())
                .doOnSubscribe(() -> {
                    // The timer starts on subscription, so the elapsed time covers every selected
                    // operation plus the scheduler hops.
                    al.set(System.currentTimeMillis());
                    mShowProgress.run();
                })
                .doOnTerminate(mHideProgress::run)
                .subscribe(built -> {
                    // For example, if the start was at 1000 and it is now 1250, "…in " becomes
                    // "…in 250 ms".
                    built = built + (System.currentTimeMillis() - al.get()) + " ms";
                    Logger.d(TAG, "TIME_REALM: " + built);
                    // The application context is used for the toast, so it does not depend on the
                    // fragment still being attached.
                    Toast toast = Toast.makeText(LingvoLiveApplication.getContext(), built, Toast.LENGTH_SHORT);
                    toast.show();
                }, e -> Logger.w(TAG, e), () -> getCallback().onBackPressed()));
    }
}
