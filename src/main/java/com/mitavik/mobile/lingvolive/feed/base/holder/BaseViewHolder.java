/*
 * RecyclerView holder base that keeps the item view plus two optional listeners, one for read-more
 * and one for copy-to-clipboard. The listeners are stored in protected final fields for
 * subclasses. Either may be null, so subclasses have to check before calling them.
 */
package com.mitavik.mobile.lingvolive.feed.base.holder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected final ReadMoreListener readMoreListener;
    protected final OnCopyToClipboardListener copyToClipboardListener;

    public BaseViewHolder(@NonNull View itemView,
                          @Nullable ReadMoreListener readMoreListener,
                          @Nullable OnCopyToClipboardListener copyToClipboardListener) {
        super(itemView);
        this.readMoreListener = readMoreListener;
        this.copyToClipboardListener = copyToClipboardListener;
    }
}
