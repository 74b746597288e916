/*
 * Supplies the picture variant of the note card. It reuses the listeners and bind logic of the
 * plain note passport and differs only in the holder it builds and the type number it reports.
 */
package com.mitavik.mobile.lingvolive.feed.note;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;

public class NoteImageViewHolderPassport extends NoteViewHolderPassport {

    public NoteImageViewHolderPassport(@NonNull IImageLoader imageLoader,
                                       @NonNull NoteViewHolderListener listener,
                                       @Nullable ReadMoreListener readMoreListener,
                                       @Nullable OnCopyToClipboardListener copyToClipboardListener) {
        super(imageLoader, listener, readMoreListener, copyToClipboardListener);

    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        // Passing true makes the holder show its photo view and load the image on each bind.
        return NoteViewHolder.newInstance(parent, mImageLoader, mListener, mReadMoreListener, mCopyToClipboardListener, true);
    }

    @Override
    public int getType() {
        // Type 12 keeps these cards apart from plain notes, which report 5, so the two holder
        // kinds get distinct type numbers.
        return 12;
    }
}
