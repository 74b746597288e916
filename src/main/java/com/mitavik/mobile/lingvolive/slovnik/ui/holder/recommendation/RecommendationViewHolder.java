/*
 * Displays one RecommendationViewModel as a row with a heading, a translation, an optional next
 * button and an optional sound icon, and routes the three clickable views to callbacks. bind
 * rebuilds the per-row SoundViewModel every time the holder is reused, so a sound tap plays the
 * current item's URI. On a sound tap the shared SoundManager is given this icon before the
 * OnSoundClickListener is called.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundManager;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundViewModel;
import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

public class RecommendationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passed in by the passport, so every holder that passport creates uses the same instance.
     */
    private final SoundManager soundManager;
    private final RecommendationCallback callback;
    private final OnSoundClickListener onSoundClickListener;

    @BindView(R.id.heading)
    TextView heading;

    @BindView(R.id.translation)
    TextView translation;

    @BindView(R.id.sound_image)
    ImageView soundImage;

    @BindView(R.id.next_button)
    TextView nextButton;

    /**
     * Rebuilt on every bind from the model's sound URI; onSoundClick does nothing while it is
     * null, which is the case before the first bind.
     */
    private SoundViewModel sound;

    public RecommendationViewHolder(@NonNull View view,
                                    @NonNull RecommendationCallback callback,
                                    @NonNull OnSoundClickListener onSoundClickListener,
                                    @NonNull SoundManager soundManager) {
        super(view);
        this.callback = callback;
        this.onSoundClickListener = onSoundClickListener;
        this.soundManager = soundManager;
        ButterKnife.bind(this, view);
    }

    public static RecommendationViewHolder newInstance(@NonNull ViewGroup parent,
                                                       @NonNull RecommendationCallback callback,
                                                       @NonNull OnSoundClickListener onSoundClickListener,
                                                       @NonNull SoundManager soundManager) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_person_recommendation, parent, false);
        return new RecommendationViewHolder(view, callback, onSoundClickListener, soundManager);
    }

    public void bind(RecommendationViewModel viewModel) {
        sound = null;
        setupNext(viewModel.hasNext());
        setupSound(viewModel.getSoundUri());
        setupTranslation(viewModel.getTranslation());
        setupHeading(viewModel.getHeading());
    }

    private void setupNext(boolean hasNext) {
        // GONE rather than INVISIBLE, so the row gives up the button's space when there is no next
        // recommendation.
        nextButton.setVisibility(hasNext ? View.VISIBLE : View.GONE);
    }


    private void setupSound(String soundUri) {
        // The SoundViewModel is created even for an empty URI, so onSoundClick's null check still
        // passes; only hiding the icon keeps it from being tapped.
        sound = new SoundViewModel(soundUri);
        // For example, a null or "" soundUri hides the icon, and any non-empty string shows it.
        UIUtils.setVisibility(soundImage, !TextUtils.isEmpty(soundUri));
    }

    private void setupTranslation(String translation) {
        this.translation.setText(translation);
    }

    private void setupHeading(String heading) {
        this.heading.setText(heading);
    }

    @OnClick(R.id.later_button)
    void onLearnClick() {
        callback.learn();
    }

    @OnClick(R.id.next_button)
    void onNextClick() {
        callback.next();
    }

    @OnClick(R.id.sound_image)
    void onSoundClick() {
        // onSoundClickListener is final and set in the constructor, so in practice the gate is
        // whether bind has already set sound.
        if (onSoundClickListener != null && sound != null) {
            // The manager is detached from any icon before this icon's animation is stopped, so a
            // tap on a row that is already playing starts again from a stopped state.
            if (soundImage != null) {
                soundManager.setSoundImage(null);
                soundManager.getSoundAnimation().stopingSoundAnimation(soundImage);
            }

            // This icon is registered with the manager before onSound runs, so the manager holds
            // it while playback starts.
            soundManager.setSoundImage(soundImage);
            onSoundClickListener.onSound(sound);
        }
    }

}
