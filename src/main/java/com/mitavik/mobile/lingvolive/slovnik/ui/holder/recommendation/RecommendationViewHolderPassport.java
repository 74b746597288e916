/*
 * Adapter passport for the recommendation row. It keeps the callback, sound listener and
 * SoundManager given at construction and passes the same three to every RecommendationViewHolder
 * it creates, so all such rows report to one place and share one sound manager. bind casts the
 * generic holder and model to their recommendation types, and getType reports 22.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundManager;
import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;

public class RecommendationViewHolderPassport extends ViewHolderPassport {

    private final SoundManager soundManager;
    private final RecommendationCallback callback;
    private final OnSoundClickListener onSoundClickListener;

    public RecommendationViewHolderPassport(@NonNull RecommendationCallback callback,
                                            @NonNull OnSoundClickListener onSoundClickListener,
                                            @NonNull SoundManager soundManager) {
        this.callback = callback;
        this.onSoundClickListener = onSoundClickListener;
        this.soundManager = soundManager;
    }

    /**
     * Both casts throw ClassCastException if the adapter pairs this passport with a holder or
     * model of another type.
     */
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
        ((RecommendationViewHolder) holder).bind((RecommendationViewModel) model);
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return RecommendationViewHolder.newInstance(parent, callback, onSoundClickListener, soundManager);
    }

    @Override
    public int getType() {
        // Distinct from the 18 and 19 returned by the machine and login passports.
        return 22;
    }
}
