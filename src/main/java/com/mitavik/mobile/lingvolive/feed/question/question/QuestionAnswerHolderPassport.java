/*
 * Supplies question-answer rows to a RecyclerView adapter. It keeps the listener, Realm,
 * tutor-card helper and part-of-speech data, plus two optional listeners, and passes all of them
 * to QuestionAnswerViewHolder.newInstance each time create is called. bind casts the recycled
 * holder and the item back to their concrete types and forwards the model. getType reports the
 * constant view type for these rows.
 */
package com.mitavik.mobile.lingvolive.feed.question.question;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;

import io.realm.Realm;

public class QuestionAnswerHolderPassport extends ViewHolderPassport {

    /**
     * Every holder this passport creates receives these same instances. The read-more and copy
     * listeners may be null, and the holder then leaves the matching row gestures unset.
     */
    private final QuestionAnswerListener mListener;
    private final Realm mRealm;
    private final TutorCardHelper mTutorCardHelper;
    private final PartOfSpeechData mPartOfSpeechData;
    private final ReadMoreListener mReadMoreListener;
    private final OnCopyToClipboardListener mCopyToClipboardListener;

    public QuestionAnswerHolderPassport(@NonNull QuestionAnswerListener listener,
                                        @NonNull Realm realm,
                                        @NonNull TutorCardHelper tutorCardHelper,
                                        @NonNull PartOfSpeechData partOfSpeechData,
                                        @Nullable ReadMoreListener readMoreListener,
                                        @Nullable OnCopyToClipboardListener copyToClipboardListener){
        mListener = listener;
        mRealm = realm;
        mTutorCardHelper = tutorCardHelper;
        mPartOfSpeechData = partOfSpeechData;
        mReadMoreListener = readMoreListener;
        mCopyToClipboardListener = copyToClipboardListener;

    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ((QuestionAnswerViewHolder)holder).bind((QuestionAnswerViewModel)item);
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return QuestionAnswerViewHolder.newInstance(parent, mListener, mRealm,
                mTutorCardHelper, mPartOfSpeechData, mReadMoreListener, mCopyToClipboardListener);
    }

    @Override
    public int getType() {
        return 10;
    }

}
