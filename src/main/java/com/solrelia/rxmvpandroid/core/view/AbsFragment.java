/*
 * Base fragment that inflates the layout from getLayoutId without attaching it to the container.
 * Once the view exists, it calls preSetupViews and then setupViews on it. Both hooks do nothing by
 * default, so subclasses override only the ones they need.
 */
package com.solrelia.rxmvpandroid.core.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class AbsFragment extends Fragment {

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preSetupViews(view);
        setupViews(view);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void preSetupViews(android.view.View view) {

    }

    protected void setupViews(android.view.View view) {

    }

    protected abstract int getLayoutId();
}
