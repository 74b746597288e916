/*
 * Shows a list of language-direction models as RecyclerView rows. Each row carries the two
 * language names, a one-way or two-way arrow, the dictionary count with the total size, and a
 * download state widget. Each new ViewHolder receives the state listener held at creation time, so
 * attachStateListener has to come before rows are created. Row clicks send the direction id to the
 * listener set by attachListener. The state shown depends on premium offline access and on the
 * shop state manager's package state.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.adapter.ListRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionItemViewModel;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.widget.DirectionStateView;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.MemoryUtils;
import com.jakewharton.rxbinding.view.RxView;

public class LangDirectionsAdapter extends
		ListRecyclerViewAdapter<LDirectionItemViewModel, LangDirectionsAdapter.ViewHolder> {
    private static final String TAG = "LangDirectionsAdapter";
	/**
	 * Receives row clicks; may be null, in which case clicks are dropped.
	 */
	private OnLangDirectionListener mListener;
	/**
	 * Read only when a holder is created, so later changes reach only rows created afterwards.
	 */
	private DirectionStateView.OnLangDirectionStateListener mStateListener;

    @Override
	public ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater li = LayoutInflater.from(parent.getContext());
		View view = li.inflate(R.layout.view_item_language_direction, parent,
				false);
		return new ViewHolder(view, mStateListener);
	}

	@Override
	public void onBindHeaderView(ViewHolder holder, int position) {

	}

	@Override
	public void onBindFooterView(ViewHolder holder, int position) {

	}

	@Override
	public void onBindBasicItemView(ViewHolder holder, int position) {
		// The position is used directly as an index into the list held by the base adapter.
		final LDirectionItemViewModel direction = list.get(position);
		holder.nameFrom.setText(direction.getNameFrom());
		holder.nameTo.setText(direction.getNameTo());
		setupArrows(holder, direction.isUnidirectional());
		setupSizeAndNumberOfDictionaries(holder, direction);
		// Without offline access every row shows NOT_DOWNLOADED_NO_LICENSE, whatever the package
		// state is.
		if (PremuimBanner.getInstance().hasOfflineAccess()) {
			StateManager.ItemState itemState = Lingvo.getShopManager().getStateManager().getPackageState(direction.getId());
			// A partly downloaded direction shows NOT_COMPLETED unless its package is DOWNLOADING,
			// DOWNLOADED_ACTIVE or DOWNLOADED_PASSIVE. For example, a partly downloaded direction
			// whose package is DOWNLOADING still shows DOWNLOADING.
			if (direction.isPartiallyDownloaded() && (itemState != StateManager.ItemState.DOWNLOADING &&
					itemState != StateManager.ItemState.DOWNLOADED_ACTIVE &&
					itemState != StateManager.ItemState.DOWNLOADED_PASSIVE)) {
				holder.stateView.update(direction.getId(), StateManager.ItemState.NOT_COMPLETED);
			} else {
				holder.stateView.update(direction.getId(), itemState);
			}
		} else {
			holder.stateView.update(direction.getId(), StateManager.ItemState.NOT_DOWNLOADED_NO_LICENSE);
		}

		// Clicks are taken only from the holder's container view. Stream errors are logged under
		// TAG rather than passed on.
		RxView.clicks(holder.container)
				.subscribe(aVoid -> notifyItemClicked(direction.getId()),
						(Throwable throwable) -> Logger.w(TAG, throwable));
	}

	@Override
	public ViewHolder onCreateHeaderViewHolder(ViewGroup parent,
			int viewType) {
		return null;
	}

	@Override
	public ViewHolder onCreateFooterViewHolder(ViewGroup parent,
			int viewType) {
		return null;
	}


	private void setupSizeAndNumberOfDictionaries(ViewHolder holder, LDirectionItemViewModel direction) {
		// For example, three dictionaries give text that starts with "3, ", followed by whatever
		// bytesToHuman returns for direction.size().
		final String strAmount = String.valueOf(direction.getDictionaries().size());
		final String strSize = MemoryUtils.bytesToHuman(direction.size());
		holder.sizeAndNumberOfDictionaries.setText(String.format("%s, %s", strAmount, strSize));
	}

	/**
	 * Both arrow views are set on every bind because holders are reused. A recycled row could
	 * otherwise keep the previous direction's arrow.
	 */
	private void setupArrows(ViewHolder holder, boolean isUnidirectional) {
		if (isUnidirectional) {
			holder.uniArrow.setVisibility(View.VISIBLE);
			holder.biArrows.setVisibility(View.GONE);
		} else {
			holder.uniArrow.setVisibility(View.GONE);
			holder.biArrows.setVisibility(View.VISIBLE);
		}
	}

	private void notifyItemClicked(String directionId) {
		if(mListener != null) mListener.onItemClick(directionId);
	}

	public void attachListener(OnLangDirectionListener listener) {
		mListener = listener;
	}

	public void attachStateListener(DirectionStateView.OnLangDirectionStateListener stateListener) {
		mStateListener = stateListener;
	}

	public LangDirectionsAdapter(Context context) {
		super(context, null);
	}

	/**
	 * Looks up the row views once and applies fonts to them, so binding only sets text and
	 * visibility.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		View container;
		TextView nameFrom;
		TextView nameTo;
		DirectionStateView stateView;
		View uniArrow;
		View biArrows;
		TextView sizeAndNumberOfDictionaries;

		public ViewHolder(View itemView, DirectionStateView.OnLangDirectionStateListener stateListener) {
			super(itemView);
			this.nameFrom = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, itemView, R.id.item_language_direction_name_from);
			this.nameTo = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, itemView, R.id.item_language_direction_name_to);
			this.uniArrow = itemView.findViewById(R.id.item_language_direction_uni_arrow);
			this.biArrows = itemView.findViewById(R.id.item_language_direction_bi_arrows);
			// The "to" label gets its font here but is not kept, since binding never changes it.
			FontUtils.setFont(FontUtils.FontType.BODY1, itemView.findViewById(R.id.item_language_direction_to));
			this.sizeAndNumberOfDictionaries = FontUtils.setFontTextView(FontUtils.FontType.BODY1, itemView, R.id.item_language_direction_size_and_n_dictionaries);
			this.container = itemView.findViewById(R.id.item_language_direction_header);
			this.stateView = (DirectionStateView) itemView.findViewById(R.id.direction_state);
			// Every state view in this holder reports to the listener passed in at construction.
			this.stateView.setListener(stateListener);
		}

	}
	
	public interface OnLangDirectionListener {
        void onItemClick(String id);
    }

}
