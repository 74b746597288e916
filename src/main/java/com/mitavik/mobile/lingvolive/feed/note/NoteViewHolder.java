/*
 * Shows one note card in the feed. newInstance inflates the card layout, and the constructor binds
 * the views, sets the font, wires the photo tap and the read-more and copy gestures once, and
 * fixes photo visibility from the withPicture flag. bind then stores the model and fills the text,
 * and for picture cards it starts an async image load. The click lambdas read mModel when they
 * fire, so they always act on the note most recently bound, and bind must run before the card is
 * tapped.
 */
package com.mitavik.mobile.lingvolive.feed.note;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.base.holder.BaseViewHolder;
import com.mitavik.mobile.lingvolive.feed.note.model.NoteViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.image.preset.ImageUrlProvider;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.ForegroundImageView;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

public class NoteViewHolder extends BaseViewHolder {

    private final IImageLoader mImageLoader;
    private final NoteViewHolderListener mNoteListener;
    /**
     * Replaced on each bind. The lambdas read this field instead of capturing a model, so a
     * recycled holder acts on its current note.
     */
    private NoteViewModel mModel;
    /**
     * Fixed at construction; it decides both photo visibility and whether bind loads an image.
     */
    private boolean mWithPicture;

    @BindView(R.id.note_text)
    TextView noteText;
    @BindView(R.id.note_photo)
    ForegroundImageView notePhoto;
    @BindView(R.id.note_root_view)
    View noteRootView;

    public NoteViewHolder(@NonNull View parent, @NonNull IImageLoader imageLoader,
                          @NonNull NoteViewHolderListener noteViewHolderListener,
                          @Nullable ReadMoreListener readMoreListener,
                          @Nullable OnCopyToClipboardListener copyToClipboardListener,
                          boolean withPicture) {
        super(parent, readMoreListener, copyToClipboardListener);

        mNoteListener = noteViewHolderListener;
        mImageLoader = imageLoader;
        mWithPicture = withPicture;

        // Must come before the setup calls below, since all of them use the bound view fields.
        ButterKnife.bind(this, parent);

        setupFonts();
        initImage();
        initReadMore();
    }

    public static NoteViewHolder newInstance(@NonNull ViewGroup parent,
                                             @NonNull IImageLoader imageLoader,
                                             @NonNull NoteViewHolderListener listener,
                                             @Nullable ReadMoreListener readMoreListener,
                                             @Nullable OnCopyToClipboardListener copyToClipboardListener,
                                             boolean withPicture) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        View view = inflater.inflate(R.layout.card_item_notes, parent, false);
        return new NoteViewHolder(view, imageLoader, listener, readMoreListener, copyToClipboardListener, withPicture);
    }

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.REGULAR, noteText);
    }

    private void initReadMore() {
        // With a read-more listener the whole card is a click target and text selection is off.
        // Without one the text becomes selectable instead, so the two gestures do not compete.
        noteRootView.setClickable(readMoreListener != null);
        noteText.setTextIsSelectable(readMoreListener == null);

        if (readMoreListener != null) {
            noteRootView.setOnClickListener(v -> readMoreListener.read(mModel.getPostId()));
        }

        if (copyToClipboardListener != null) {
            // Returning true consumes the long press, so no other handling of it runs.
            noteRootView.setOnLongClickListener(v -> {
                copyToClipboardListener.copyPost(mModel.getPostId());
                return true;
            });
        }
    }

    public void bind(@NonNull NoteViewModel model) {
        mModel = model;

        showText();

        // Plain note holders skip the load; the constructor already hid their photo view.
        if (mWithPicture) {
            showImage();
        }
    }

    private void initImage() {
        // The tap hands the current model's Image entity to the listener, looked up at tap time.
        notePhoto.setOnClickListener(v -> mNoteListener.onNoteClicked(mModel.getImage()));

        UIUtils.setVisibility(notePhoto, mWithPicture);
    }

    private void showText() {
        // Empty text hides the text view. The text is still set, so a recycled view does not keep
        // old content.
        UIUtils.setVisibility(noteText, !StringUtils.isEmpty(mModel.getText()));
        noteText.setText(mModel.getText());
    }

    private void showImage() {
        // The feed URL comes from the image id, narrowed from long to int, and the GIF flag. It is
        // loaded with the FeedCard variant and the bg_card_item drawable.
        String imageUrl = ImageUrlProvider.provideFeed((int) mModel.getImage().getId(), mModel.getImage().isGif());
        mImageLoader.showAsync(imageUrl, notePhoto, IImageLoader.LoadVariant.FeedCard, R.drawable.bg_card_item);
    }
}
