/*
 * Holds the single-post screen's content: a note, translation or question set by the mapper, plus
 * a question's answers and expand state, on top of the shared post model. getMain turns these into
 * an ordered list of typed BasicItem rows, and getFormatted splices that list into the base rows.
 * like and unlike keep the answers' post objects in step with the base model's like state.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel;

import com.mitavik.mobile.lingvolive.feed.adapter.BasicItem;
import com.mitavik.mobile.lingvolive.feed.api.entity.Image;
import com.mitavik.mobile.lingvolive.feed.base.ui.model.BasePostViewModel;
import com.mitavik.mobile.lingvolive.feed.note.model.NoteViewModel;
import com.mitavik.mobile.lingvolive.feed.question.expand.model.ExpandViewModel;
import com.mitavik.mobile.lingvolive.feed.question.model.QuestionViewModel;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.feed.translation.model.TranslationViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

@RxMvpViewModel
public class PostViewModel extends BasePostViewModel implements Serializable {

    private NoteViewModel mNote;
    private TranslationViewModel mTranslation;
    private QuestionViewModel mQuestion;
    /**
     * Starts as an empty list so getMain and the like loops can iterate before setAnswers is
     * called.
     */
    private List<QuestionAnswerViewModel> mAnswers = new LinkedList<>();
    private ExpandViewModel mExpand;

    public void setNote(NoteViewModel model) {
        mNote = model;
    }

    public void setTranslation(TranslationViewModel model) {
        mTranslation = model;
    }

    public void setQuestion(QuestionViewModel model) {
        mQuestion = model;
    }

    public ExpandViewModel getExpand() {
        return mExpand;
    }

    public List<QuestionAnswerViewModel> getAnswers() {
        return mAnswers;
    }

    public void setAnswers(List<QuestionAnswerViewModel> answers) {
        this.mAnswers = answers;
    }

    @Override
    public void like(long postId) {
        // After the base update, every answer whose post id matches also has its post object
        // marked liked.
        super.like(postId);
        for (QuestionAnswerViewModel answer : mAnswers) {
            if (answer.getPostId() == postId) {
                answer.getPost().like();
            }
        }
    }

    @Override
    public void unlike(long postId) {
        // Mirrors like: each matching answer's post object is unliked after the base update.
        super.unlike(postId);
        for (QuestionAnswerViewModel answer : mAnswers) {
            if (answer.getPostId() == postId) {
                answer.getPost().unLike();
            }
        }
    }

    public List<BasicItem> getMain() {
        List<BasicItem> result = new LinkedList<>();

        // A note gets the illustrated item type only when it has an image whose id is not -1; any
        // other note gets the plain type.
        if (mNote != null) {
            Image image = mNote.getImage();
            if (image != null && image.getId() != -1) {
                result.add(new BasicItem(12, mNote));
            } else {
                result.add(new BasicItem(5, mNote));
            }
        }

        if (mTranslation != null) {
            result.add(new BasicItem(7, mTranslation));
        }

        // The expand row and the answer rows are emitted only under a question, in that order,
        // right after the question row.
        if (mQuestion != null) {
            result.add(new BasicItem(8, mQuestion));

            if (mExpand != null) {
                result.add(new BasicItem(9, mExpand));
            }

            if (mAnswers != null) {
                // Answers are renumbered from 1 on every call, so numbers set earlier by the
                // mapper are overwritten; for example, three answers get 1, 2 and 3 in list order.
                int i = 1;
                for (QuestionAnswerViewModel answer : mAnswers) {
                    answer.setNumber(i++);
                    result.add(new BasicItem(10, answer));
                }
            }
        }

        return result;
    }

    @Override
    public List<BasicItem> getFormatted() {
        List<BasicItem> list = super.getFormatted();
        // Type-specific rows go in at index 1, right after the first base row; the base list must
        // have at least one element and be modifiable, or addAll throws.
        list.addAll(1, getMain());
        return list;
    }
}
