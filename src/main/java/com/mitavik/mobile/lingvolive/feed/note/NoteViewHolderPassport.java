/*
 * Tells the feed adapter how to make and fill plain note cards. It keeps the image loader and the
 * three listeners and hands them to each new NoteViewHolder. On bind it casts the holder and the
 * model to their note types. The picture variant subclasses it, reusing these fields and bind
 * while overriding create and getType.
 */
package com.mitavik.mobile.lingvolive.feed.note;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.note.model.NoteViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;

public class NoteViewHolderPassport extends ViewHolderPassport {

    protected final IImageLoader mImageLoader;
    protected final NoteViewHolderListener mListener;
    /**
     * Nullable; the holder uses its presence to decide whether the whole card is clickable.
     */
    protected final ReadMoreListener mReadMoreListener;
    protected final OnCopyToClipboardListener mCopyToClipboardListener;

    public NoteViewHolderPassport(@NonNull IImageLoader imageLoader,
                                  @NonNull NoteViewHolderListener listener,
                                  @Nullable ReadMoreListener readMoreListener,
                                  @Nullable OnCopyToClipboardListener copyToClipboardListener) {
        mImageLoader = imageLoader;
        mListener = listener;
        mReadMoreListener = readMoreListener;
        mCopyToClipboardListener = copyToClipboardListener;
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder,
                     @NonNull Object model) {
        // Both casts expect a holder made by this passport's create and a NoteViewModel item.
        // Anything else throws ClassCastException.
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        viewHolder.bind((NoteViewModel) model);
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        // false leaves the photo hidden and skips image loading on bind.
        return NoteViewHolder.newInstance(parent, mImageLoader, mListener, mReadMoreListener, mCopyToClipboardListener, false);
    }

    @Override
    public int getType() {
        // Type number for plain notes; the picture variant reports 12.
        return 5;
    }
}
