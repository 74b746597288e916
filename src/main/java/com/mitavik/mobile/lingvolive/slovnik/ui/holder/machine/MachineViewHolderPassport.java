/*
 * Adapter passport for the machine translation row. The MachineViewHolder instances it creates
 * share one MachineCallback, and it reports type 18.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.machine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;

public class MachineViewHolderPassport extends ViewHolderPassport {
    private MachineCallback mCallback;

    public MachineViewHolderPassport(MachineCallback callback) {
        mCallback = callback;
    }

    /**
     * The cast throws ClassCastException if the adapter hands over a holder made by a different
     * passport.
     */
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
        ((MachineViewHolder) holder).bind();
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return MachineViewHolder.newInstance(parent, mCallback);
    }

    @Override
    public int getType() {
        return 18;
    }
}
