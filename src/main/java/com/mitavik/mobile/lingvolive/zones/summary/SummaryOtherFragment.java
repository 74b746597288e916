/*
 * Shows a list of posts passed in through fragment arguments. newInstance stores the list in a
 * Bundle. When setupViews runs, the fragment finds its list and empty views, builds a
 * SummaryOtherAdapter from the stored posts and makes the list visible. onCreate also attaches a
 * post-delete dialog helper to the hosting activity.
 */
package com.mitavik.mobile.lingvolive.zones.summary;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.post.PostDeleteDialogWrapper;
import com.mitavik.mobile.lingvolive.model.post.Post;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class SummaryOtherFragment extends BaseFragment {

    public static final String TAG = "SummaryOtherFragment";

    private View mEmpty;
    private ListView mList;

    /**
     * A null list leaves the fragment with no arguments at all. The list is stored under
     * SummaryOtherActivity.KEY_LIST_POSTS, which setupList reads back with the same key.
     */
    public static SummaryOtherFragment newInstance(@Nullable ArrayList<Post> posts){
        SummaryOtherFragment fragment = new SummaryOtherFragment();

        if (posts != null) {
            Bundle args = new Bundle();
            args.putParcelableArrayList(SummaryOtherActivity.KEY_LIST_POSTS, posts);
            fragment.setArguments(args);
        }

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited activity field is cast to BaseActivity, so hosting this fragment in any
        // other kind of activity throws ClassCastException here.
        new PostDeleteDialogWrapper().attachActivity((BaseActivity) activity);
    }

    @Override
    protected int getViewResId() {
        return R.layout.summary_other_fragment;
    }

    @Override
    protected void setupViews(@NonNull View view) {
        mList = (ListView) view.findViewById(R.id.list);
        mEmpty = view.findViewById(R.id.empty);
        // Both views must be looked up before setupList, which sets the adapter on mList and then
        // has showList hide mEmpty.
        setupList();
    }

    private void setupList() {
        // Without a list newInstance sets no arguments, so fall back to an empty list
        Bundle args = getArguments();
        ArrayList<Post> posts = args != null
                ? args.<Post>getParcelableArrayList(SummaryOtherActivity.KEY_LIST_POSTS)
                : new ArrayList<Post>();
        SummaryOtherAdapter adapter = new SummaryOtherAdapter(activity, posts);
        mList.setAdapter(adapter);
        showList();
    }

    protected void showList() {
        mEmpty.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

}
