/*
 * Groups everything needed to render one feed post: the post itself, plus sub-view-models for the
 * author, info, body and optional read-more parts. The author, info and post are fixed at
 * construction. The type-specific parts are set afterwards and stay null until then.
 * FeedViewModel.getFormatted reads only the body part that matches the post type.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.author.model.AuthorViewModel;
import com.mitavik.mobile.lingvolive.feed.info.model.InfoViewModel;
import com.mitavik.mobile.lingvolive.feed.note.model.NoteViewModel;
import com.mitavik.mobile.lingvolive.feed.question.model.QuestionViewModel;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.model.ReadMoreViewModel;
import com.mitavik.mobile.lingvolive.feed.translation.model.TranslationViewModel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can travel inside FeedViewModel when feed state is saved; every referenced
 * model must be serializable as well.
 */
public class SinglePostViewModel implements Serializable {
    private Post mPost;
    private AuthorViewModel mAuthorViewModel;
    private InfoViewModel mInfoViewModel;
    /**
     * Of the body parts, getFormatted uses only the one for the post's type: translation, note, or
     * question with its answers.
     */
    private TranslationViewModel mTranslationViewModel;
    private NoteViewModel mNoteViewModel;
    private QuestionViewModel mQuestionViewModel;
    /**
     * For question posts getFormatted iterates this list directly, so it must be set (possibly
     * empty) before formatting; the same call also writes a number into each element.
     */
    private List<QuestionAnswerViewModel> mQuestionAnswerViewModel;
    /**
     * Optional; leaving it null means getFormatted adds no read-more row for this post.
     */
    private ReadMoreViewModel mReadMoreViewModel;

    /**
     * The three parts every post renders are set here and have no setters, so they cannot be
     * replaced after construction.
     */
    public SinglePostViewModel(Post post, AuthorViewModel authorViewModel, InfoViewModel infoViewModel) {
        mPost = post;
        mAuthorViewModel = authorViewModel;
        mInfoViewModel = infoViewModel;
    }

    public ReadMoreViewModel getReadMoreViewModel() {
        return mReadMoreViewModel;
    }

    public void setReadMoreViewModel(ReadMoreViewModel readMoreViewModel) {
        this.mReadMoreViewModel = readMoreViewModel;
    }

    public QuestionViewModel getQuestionViewModel() {
        return mQuestionViewModel;
    }

    public void setQuestionViewModel(QuestionViewModel questionViewModel) {
        this.mQuestionViewModel = questionViewModel;
    }

    public List<QuestionAnswerViewModel> getQuestionAnswerViewModel() {
        return mQuestionAnswerViewModel;
    }

    public void setQuestionAnswerViewModel(List<QuestionAnswerViewModel> questionAnswerViewModel) {
        this.mQuestionAnswerViewModel = questionAnswerViewModel;
    }

    public TranslationViewModel getTranslationViewModel() {
        return mTranslationViewModel;
    }

    public void setTranslationViewModel(TranslationViewModel translationViewModel) {
        this.mTranslationViewModel = translationViewModel;
    }

    public NoteViewModel getNoteViewModel() {
        return mNoteViewModel;
    }

    public void setNoteViewModel(NoteViewModel noteViewModel) {
        this.mNoteViewModel = noteViewModel;
    }

    public Post getPost() {
        return mPost;
    }

    public AuthorViewModel getAuthorViewModel() {
        return mAuthorViewModel;
    }

    public InfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }
}
