/*
 * Presenter for the post-creation menu that holds a view reference, a mapper and a view model but
 * does little with them. attachView and detachView set and clear the view reference, onDestroy
 * clears subscriptions, and restoreViewModel can replace the empty model built in the constructor.
 * The mapper is only stored.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.ui.presenter;

import android.os.Bundle;

import com.mitavik.mobile.lingvolive.create.pluspost.ui.view.PlusPostView;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.PlusPostViewModel;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.mapper.PlusPostMapper;
import com.solrelia.rxmvpandroid.core.view.presenter.RestorablePresenter;

import rx.subscriptions.CompositeSubscription;

public class PlusPostPresenterImpl implements PlusPostPresenter, RestorablePresenter<PlusPostViewModel> {
	private PlusPostView mView;
	private CompositeSubscription mSubscriptions = new CompositeSubscription();

	private PlusPostMapper mMapper;
	private PlusPostViewModel mData;

	public PlusPostPresenterImpl(PlusPostMapper mapper) {
		mMapper = mapper;
		mData = new PlusPostViewModel();
	}

	@Override
	public void onCreate(Bundle arguments, Bundle savedInstanceState) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onDestroy() {
		// clear unsubscribes everything added so far but leaves the composite usable for later
		// additions, unlike unsubscribe.
		mSubscriptions.clear();
	}

	@Override
	public void attachView(PlusPostView wordTranslationView) {
		mView = wordTranslationView;
	}

	@Override
	public void detachView() {
		mView = null;
	}

    @Override
    public void restoreViewModel(PlusPostViewModel plusPostViewModel) {
        // A null restored model keeps the one built in the constructor, so mData is never null
        // after construction.
        mData = plusPostViewModel == null ? mData : plusPostViewModel;
    }
}
