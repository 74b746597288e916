/*
 * Row holder whose whole item view is clickable: a tap anywhere on it calls goToMt on the supplied
 * MachineCallback. newInstance inflates item_machine_translation under the parent without
 * attaching it, and bind has nothing to update per position.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.machine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;

public class MachineViewHolder extends RecyclerView.ViewHolder {

    private MachineCallback mCallback;

    public MachineViewHolder(View itemView, MachineCallback callback) {
        super(itemView);

        mCallback = callback;

        ButterKnife.bind(this, itemView);
        // The lambda reads mCallback when the click happens, after the field has been set above,
        // and it covers the entire row rather than a single button.
        itemView.setOnClickListener((view) -> mCallback.goToMt());
    }

    public static MachineViewHolder newInstance(@NonNull ViewGroup parent, @NonNull MachineCallback callback) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_machine_translation, parent, false);
        return new MachineViewHolder(view, callback);
    }

    public void bind(){

    }

}
