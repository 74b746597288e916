/*
 * A horizontal list widget that shows either the dictionary adapter or the hint adapter. On
 * construction it inflates its layout, binds mRecyclerView, builds both adapters and installs the
 * hint adapter first. setDataAndRefresh then switches adapters using the model's offline flag. The
 * dictionary adapter is filled with the model's dictionaries. Otherwise the hint adapter refreshes
 * its header card. attachListener gives the same listener to both adapters, so either one can
 * report taps.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.hint.StoreHintLatAmRecyclerAdapter;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.hint.StoreHintRecyclerAdapter;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.item.StoreDictionaryItemDecoration;

public class StoreDictionariesView extends RelativeLayout {
    public static final String TAG = "StoreDictionariesView";

    @BindView(R.id.store_dictionaries_List)
    RecyclerView mRecyclerView;

    /**
     * Stays null until setDataAndRefresh runs, so getDataStoreDictionariesViewModel returns null
     * before then.
     */
    private StoreDictionariesViewModel mModel;
    private LinearLayoutManager mLayoutManager;

    private StoreDictionariesRecyclerAdapter mDictionariesAdapter;
    private StoreHintRecyclerAdapter mHintAdapter;

    public StoreDictionariesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.store_dictionaries_view, this, true);
        // Binding assigns mRecyclerView, so initRecycler must run after this or it will touch a
        // null field.
        ButterKnife.bind(this, this);
    }

    private void init() {
        initLayout();
        initRecycler();
    }

    private void initRecycler() {
        initAdapters();
        initLayoutManager();
        initItemDecoration();
    }

    private void initAdapters() {
        mDictionariesAdapter = new StoreDictionariesRecyclerAdapter();
        // The field is typed as the base hint adapter, but the instance is the subclass that can
        // also show a promo header.
        mHintAdapter = new StoreHintLatAmRecyclerAdapter(getContext());
        mRecyclerView.setAdapter(mHintAdapter);
    }

    private void initLayoutManager() {
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void initItemDecoration() {
        mRecyclerView.addItemDecoration(new StoreDictionaryItemDecoration(getContext()));
    }

    public void setDataAndRefresh(StoreDictionariesViewModel dataStorePackagesViewModel) {
        mModel = dataStorePackagesViewModel;
        // The argument must be non-null, because it is dereferenced here straight away.
        if (mModel.isOfflineEnabled()) {
            // Data is set before the adapter is attached, so the first layout already uses the
            // filtered list.
            mDictionariesAdapter.setData(mModel.getDictionaries());
            mRecyclerView.setAdapter(mDictionariesAdapter);
        } else {
            mHintAdapter.refresh();
            mRecyclerView.setAdapter(mHintAdapter);
        }

    }

    public StoreDictionariesViewModel getDataStoreDictionariesViewModel() {
        return mModel;
    }

    public void attachListener(StoreDictionariesListener listener) {
        mDictionariesAdapter.attachListener(listener);
        mHintAdapter.attachListener(listener);
    }

    /**
     * Only the hint adapter is refreshed, even if the dictionary adapter is the one on screen.
     */
    public void onErrorHappened() {
        mHintAdapter.refresh();
    }
}
