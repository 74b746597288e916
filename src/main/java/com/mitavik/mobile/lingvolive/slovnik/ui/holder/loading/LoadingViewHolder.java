/*
 * Shows a loading row. newInstance inflates its layout, and the constructor binds the loading
 * view. bind then shows that view or removes it from layout according to the model's flag.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.loading;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.loading_view)
    View loadingView;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static LoadingViewHolder newInstance(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_loading_slovnik, parent, false);
        return new LoadingViewHolder(itemView);
    }

    public void bind(LoadingViewModel loadingViewModel) {
        // GONE rather than INVISIBLE, so a row that is not loading takes no space in the list.
        loadingView.setVisibility(loadingViewModel.isLoading() ? View.VISIBLE : View.GONE);
    }
}
