/*
 * Loads one tutor card from Realm, maps it to a view model adjusted for the lesson direction, and
 * hands it to the attached view. onCreate reads the lesson arguments, creates the subscription set
 * and starts the first load. onDestroy unsubscribes everything. setLearningStatus runs the update,
 * then a change notification, then a reload, so the view sees the new status. parserExamples turns
 * multi-line example text into phrase/translation pairs.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.SetLearningStatusUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.TutorCardDetailedFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.view.TutorCardDetailedView;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.viewmodel.TutorCardDetailedMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import rx.Completable;
import rx.subscriptions.CompositeSubscription;

public class TutorCardDetailedPresenterImpl extends TutorCardDetailedPresenter {

    private static final String TAG = "TutorCardDetailedPresenterImpl";
    private final GetCardByIdUseCase mGetCardById;
    private final SetLearningStatusUseCase mSetLearningStatus;
    private TutorCardDetailedMapper mMapper;
    /**
     * Set only in onCreate from the lesson arguments, and both loadList and setLearningStatus rely
     * on it.
     */
    private String mTutorCardId;
    private LessonArguments mLessonArguments;
    private RealmChangeManager mRealmChangeManager;
    /**
     * Created in onCreate, so get and setLearningStatus must not run earlier. Once unsubscribed in
     * onDestroy, any subscription added later is unsubscribed at once.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Handed out by reference from getListExamples, and nothing here fills it, so whatever callers
     * put in is shared.
     */
    private List<TextView> mExamples = new ArrayList<>();

    public TutorCardDetailedPresenterImpl(@NonNull GetCardByIdUseCase getCardById,
                                          @NonNull SetLearningStatusUseCase setLearningStatus,
                                          @NonNull RealmChangeManager realmChangeManager) {
        mGetCardById = getCardById;
        mSetLearningStatus = setLearningStatus;
        mRealmChangeManager = realmChangeManager;
        mMapper = new TutorCardDetailedMapper();
    }

    @Override
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);

        // The card id comes from the LessonArguments stored under the fragment's KEY_ARGS.
        mLessonArguments = arguments.getParcelable(TutorCardDetailedFragment.KEY_ARGS);
        if (mLessonArguments != null) {
            mTutorCardId = mLessonArguments.getCardId();
        }

        // Must exist before loadList, because get adds its subscription to it.
        mSubscriptions = new CompositeSubscription();
        loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSubscriptions.unsubscribe();
    }

    @Override
    public void get(@NonNull String cardId, LessonArguments lessonArguments) {

        // checkDirection adjusts the mapped model using the lesson arguments. Errors are logged.
        mSubscriptions.add(
                RealmHelper.object(realm -> mGetCardById.getRealm(realm, cardId))
                        .map(mMapper::map)
                        .map(detailedViewModel -> mMapper.checkDirection(detailedViewModel, lessonArguments))
                        .subscribe(
                                (viewModel) -> {
                                    // The view may have been detached before the card arrived, in
                                    // which case the result is dropped.
                                    TutorCardDetailedView view = getView();

                                    if (view != null) {
                                        view.setData(viewModel);
                                        view.showContent();
                                    }
                                },
                                (throwable) -> handleError(throwable))
        );
    }

    @Override
    public void setLearningStatus(@NonNull TutorCardLearningStatus learningStatus) {
        // The notification runs only after the update completes, and loadList only after both. A
        // failing update skips both steps and is only logged.
        mSubscriptions.add(
                mSetLearningStatus.set(mTutorCardId, learningStatus.name())
                        .andThen(Completable.fromAction(() -> mRealmChangeManager.notifyCardsChanged()))
                        .compose(RxTransformers.applyCompletableComputationSchedulers())
                        .subscribe(
                                this::loadList,
                                (throwable) -> handleError(throwable)
                        )
        );
    }

    @Override
    public List<TextView> getListExamples() {
        return mExamples;
    }

    // Each line is "phrase — translation"; falls back to a plain hyphen as separator.
    @Override
    public List<Pair<String, String>> parserExamples(@NonNull String value, boolean isEngFirst) {
        List<Pair<String, String>> examples = new ArrayList<>();
        // Lines are split on CRLF only. Example: "cat — кошка" splits on the em dash into two
        // parts, giving ("cat", "кошка"). A line with no dash gives (line, ""). An empty value
        // gives an empty list.
        for (String example : TextUtils.split(value, "\r\n")) {
            String[] lang = TextUtils.split(example.trim(), "—");
            if (lang.length < 2) {
                lang = TextUtils.split(example.trim(), "-");
            }
            if (lang.length >= 2) {
                examples.add(joinStrings(isEngFirst, lang));
            } else
                examples.add(new Pair<>(example.trim(), ""));
        }
        return examples;
    }

    /**
     * Reloads with the id and arguments saved in onCreate.
     */
    public void loadList() {
        get(mTutorCardId, mLessonArguments);
    }

    private void handleError(Throwable throwable) {
        // Failures are only logged at debug level, and the view is not told, so it keeps whatever
        // it last showed.
        Logger.d(TAG, "onError() called with: throwable = [" + throwable.getMessage() + "]");
    }

    /**
     * The first floor(n/2) parts form one side and the rest the other, and each side is rejoined
     * with " - ". Example: parts "a", "b", "c" give half = 1, so the result is ("a", "b - c").
     * When isEngFirst is false the two sides are swapped.
     */
    private Pair<String, String> joinStrings(boolean isEngFirst, @NonNull String[] lang) {
        StringBuilder mStringBuilder1 = new StringBuilder();
        StringBuilder mStringBuilder2 = new StringBuilder();
        int half = lang.length / 2;
        for (int i = 0; i < half; ++i) {
            if (i > 0) mStringBuilder1.append(" - ");
            mStringBuilder1.append(lang[i].trim());
        }
        for (int i = half; i < lang.length; ++i) {
            if (i > half) mStringBuilder2.append(" - ");
            mStringBuilder2.append(lang[i].trim());
        }
        if (isEngFirst)
            return new Pair<>(mStringBuilder1.toString(), mStringBuilder2.toString());
        else
            return new Pair<>(mStringBuilder2.toString(), mStringBuilder1.toString());
    }
}
