/*
 * Defines the detailed-card presenter contract: load a card by id with lesson arguments, change
 * its learning status, expose a list of example TextViews, and split example text into pairs. Both
 * TutorCardDetailedPresenterImpl and TutorCardDetailedCommunicationBus extend it. That lets the
 * bus stand in front of the real presenter and forward these calls to it.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.view.TutorCardDetailedView;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;

import java.util.List;

public abstract class TutorCardDetailedPresenter extends Presenter<TutorCardDetailedView> {

    public abstract void get(@NonNull String cardId, LessonArguments lessonArguments);

    public abstract void setLearningStatus(@NonNull TutorCardLearningStatus learningStatus);

    public abstract List<TextView> getListExamples();

    public abstract List<Pair<String, String>> parserExamples(@NonNull String value, boolean isEngFirst);
}
