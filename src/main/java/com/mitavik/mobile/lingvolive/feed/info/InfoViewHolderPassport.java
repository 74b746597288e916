/*
 * Plugs the info footer into the feed adapter's holder passports. create inflates an
 * InfoViewHolder that shares this passport's listener, tutor-card helper and Realm. bind casts
 * both arguments and passes the model on, so it must receive only holders made by create and
 * InfoViewModel instances. getType returns the fixed value 4 for this row kind.
 */
package com.mitavik.mobile.lingvolive.feed.info;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.info.model.InfoViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;

import io.realm.Realm;

public class InfoViewHolderPassport extends ViewHolderPassport {

    private final InfoViewHolderListener mListener;
    private final TutorCardHelper mTutorCardHelper;
    private final Realm mRealm;

    public InfoViewHolderPassport(@NonNull InfoViewHolderListener listener,
                                  @NonNull TutorCardHelper tutorCardHelper,
                                  @NonNull Realm realm) {
        mListener = listener;
        mTutorCardHelper = tutorCardHelper;
        mRealm = realm;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return InfoViewHolder.newInstance(parent, mListener, mTutorCardHelper, mRealm);
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
        ((InfoViewHolder) holder).bind((InfoViewModel) model);
    }

    @Override
    public int getType() {
        return 4;
    }
}
