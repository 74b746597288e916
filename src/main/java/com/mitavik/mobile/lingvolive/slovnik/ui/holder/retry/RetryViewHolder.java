/*
 * Shows a single heading row in a RecyclerView, with its text taken from a string resource held by
 * RetryViewModel. newInstance inflates the row, and the constructor binds the heading view before
 * bind() is called.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.retry;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RetryViewHolder extends RecyclerView.ViewHolder {

    public RetryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Создаёт экземпляр ViewHolder
     * @param root - кому принадлежит холдер
     * @return класс ViewHolder-a
     */
    public static RetryViewHolder newInstance(@NonNull final ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Passing false for attachToRoot leaves attaching to the RecyclerView, while the parent is
        // still used for layout parameters.
        View view = inflater.inflate(R.layout.list_item_retry, root, false);
        return new RetryViewHolder(view);
    }

    @BindView(R.id.heading)
    TextView heading;

    public void bind(final RetryViewModel data) {
        heading.setText(data.getResId());
    }
}
