/*
 * Shows the feed's language filter as a list backed by FeedFilterAdapter, and adds languages
 * picked in a selection dialog to that list. onCreate attaches the feed-language Dagger
 * subcomponent and injects feedLangData before any view is built. setupViews then creates the
 * adapter, passing this fragment as both dialog listeners, so dialog results come back to
 * onOkDialog. On detach the adapter is asked to update the feed filter, and onDestroy releases the
 * adapter and removes the subcomponent, so the add and remove calls must stay paired.
 */
package com.mitavik.mobile.lingvolive.feed.filter;

import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.feedlang.FeedLangData;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.feed.FeedLanguage;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnSelectListDialogListener;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;

import java.util.List;

import javax.inject.Inject;

public class FeedFilterFragment extends BaseFragment implements OnConfirmDialogListener,
        OnSelectListDialogListener<Language> {

    public final static String TAG = "FeedFilterFragment";

    @Inject
    FeedLangData feedLangData;

    @BindView(R.id.feed_filter_list)
    ListView langsList;

    private FeedFilterAdapter mAdapter;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_feed_filter;
    }

    public static FeedFilterFragment newInstance() {
        return new FeedFilterFragment();
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupViews and any dialog result, because onOkDialog reads feedLangData;
        // the matching removeFeedLangDataComponent call is in onDestroy.
        LingvoLiveApplication.app().getComponent().addFeedLangDataComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter exists only after setupViews has run, so a fragment destroyed before its
        // view was set up skips this call.
        if (mAdapter != null)
            mAdapter.onDestroy();
        LingvoLiveApplication.app().getComponent().removeFeedLangDataComponent();
    }

    @Override
    public void onCancelDialog(@NonNull DialogFragment dialog) {

    }

    @Override
    public void onOkDialog(@NonNull DialogFragment dialog) {

    }

    @Override
    public void onCancelDialog() {

    }

    @Override
    public void onOkDialog(@Nullable List<Language> selectedItems) {
        if(selectedItems != null) {
            // Insertion starts at index 1, so position 0 keeps whatever row the adapter already
            // holds there; e.g. two newly accepted languages land at 1 and 2, in the order they
            // were selected.
            int indexInsert = 1;
            for(Language language : selectedItems) {
                FeedLanguage feedLanguage = new FeedLanguage(language, true);
                // Only languages that addOrUpdateSelectedLangs reports as true are inserted, so a
                // rejected language gets no row and does not advance indexInsert.
                if(feedLangData.addOrUpdateSelectedLangs(feedLanguage)){
                    // Change notification is paused around insert and checkAddLangButton so the
                    // list is not redrawn halfway through the update, then switched back on.
                    mAdapter.setNotifyOnChange(false);
                    mAdapter.insert(feedLanguage, indexInsert++);
                    mAdapter.checkAddLangButton();
                    mAdapter.setNotifyOnChange(true);
                    mAdapter.notifyFeedFilterData();
                }
            }
            // Refreshes the list once after every selected language has been processed.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pushes the chosen filter to the feed when the fragment leaves its activity; the null
        // check covers a fragment whose view was never set up.
        if (mAdapter != null)
            mAdapter.updateFilterForFeed(true);
    }

    @Override
    protected void setupViews(@NonNull View view) {
        super.setupViews(view);
        setupList();
    }

    private void setupList() {
        mAdapter = new FeedFilterAdapter((BaseActivity) getActivity(), this, this);
        langsList.setAdapter(mAdapter);
    }

    @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the padding dimension after a configuration change so the side padding follows
        // the new resources; top and bottom padding stay zero.
        final int sidePadding = (int) getResources().getDimension(R.dimen.dimen48);
        langsList.setPadding(sidePadding, 0, sidePadding, 0);
    }
}
