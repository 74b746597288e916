/*
 * Builds an LCE screen from three pieces: a ComponentHelper that owns the component and its
 * presenter, the shared fragment_lce layout with a content area, and LceView methods that toggle
 * the loading, no-data and no-connection views. The lifecycle drives the helper in order. onCreate
 * finds or creates the component, onResume attaches this fragment as the view and may start the
 * first load, and onPause detaches it. onSaveInstanceState saves the component id, and onDestroy
 * lets the helper decide whether to destroy the component.
 */
package com.solrelia.rxmvpandroid.core.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solrelia.rxmvpandroid.core.R;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.persistence.holder.ComponentHelper;
import com.solrelia.rxmvpandroid.core.utils.SnackbarHelper;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

/**
 * Fragment that is its presenter's LCE view. Its component lives in a ComponentHelper, and the
 * fragment is attached as the view only while resumed. The layout (getLayoutId) holds the
 * loading/error views in container_le and a content_container into which getContentResId is
 * inflated; container_le lies over the content and is hidden while content shows.
 */
public abstract class AbsLceFragment<C extends HasPresenter,
        M extends EmptyViewModel,
        E,
        V extends LceView<M, E>>
        extends AbsFragment
        implements LceView<M, E> {

    private final ComponentHelper<C, V> mComponentHelper = new ComponentHelper<>();

    /**
     * The last data set through setData; showError and onResume read it to tell an empty screen
     * from one with content.
     */
    protected M data;

    protected android.view.View progress;
    protected android.view.View noConnection;
    protected android.view.View noData;
    protected android.view.View containerLe;

    private android.view.View mContentRoot;
    /**
     * Set in onViewCreated and cleared in the first onResume after it, so the first load is
     * requested at most once per created view.
     */
    private boolean mLoadOnResume;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createComponent runs only when the holder has no component for this screen's id.
        mComponentHelper.onCreate(savedInstanceState, getArguments(), this::createComponent);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View root = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup contentContainer = (ViewGroup) root.findViewById(R.id.content_container);
        // Inflated with attachToRoot false and added by hand, so mContentRoot is the content's own
        // root view, not the container.
        mContentRoot = inflater.inflate(getContentResId(), contentContainer, false);
        contentContainer.addView(mContentRoot);
        return root;
    }

    @Override
    protected void preSetupViews(android.view.View view) {
        super.preSetupViews(view);
        progress = view.findViewById(R.id.progress_layout);
        noConnection = view.findViewById(R.id.no_connection_layout);
        noData = view.findViewById(R.id.no_data_layout);
        containerLe = view.findViewById(R.id.container_le);
        // Both retry buttons call the same loadData as the first load; the layout must contain
        // both, or findViewById returns null here.
        android.view.View.OnClickListener retry = v -> loadData();
        view.findViewById(R.id.retry_button).setOnClickListener(retry);
        view.findViewById(R.id.retry_no_data_button).setOnClickListener(retry);
    }

    /**
     * The first creation of a screen without data asks for it once the view is attached to the
     * presenter (subclasses start their presenters in onStart); a restored screen gets its data
     * from the view state.
     */
    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The data field outlives a view recreated within the same fragment instance, so a rebuilt
        // view that already has data does not load again.
        mLoadOnResume = savedInstanceState == null && data == null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResume() {
        super.onResume();
        // Attaching first lets the presenter replay stored state into this fragment, possibly
        // setting data, before the data check below.
        mComponentHelper.attachView((V) this);
        if (mLoadOnResume) {
            mLoadOnResume = false;
            if (data == null) {
                loadData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view is held by the presenter only between onResume and onPause.
        mComponentHelper.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mComponentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the helper drops the component only if the activity is
        // finishing or the fragment was removed without its state saved.
        mComponentHelper.onDestroy(this);
    }

    protected abstract C createComponent();

    protected abstract int getContentResId();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lce;
    }

    public C getComponent() {
        return mComponentHelper.getComponent();
    }

    protected android.view.View getContentRoot() {
        return mContentRoot;
    }

    protected android.view.View getProgress() {
        return progress;
    }

    @Override
    public void setData(M data) {
        // Stores the data only; nothing is drawn here, and showError and onResume rely on this
        // field.
        this.data = data;
    }

    @Override
    public void showLoading() {
        // Both error views are hidden before progress shows, so only one of the three is visible
        // in container_le, which lies over the content.
        hide(noData);
        hide(noConnection);
        show(progress);
        show(containerLe);
    }

    @Override
    public void hideLoading() {
        hideFullLoading();
    }

    /**
     * Hides the progress view that covers the content while loading.
     */
    protected void hideFullLoading() {
        hide(progress);
    }

    @Override
    public void showContent() {
        // Hides the whole overlay at once, along with whatever progress or error view it holds.
        hide(containerLe);
    }

    /**
     * Without data the error takes the screen; over shown data it is a snackbar. Whether the
     * connection is lost decides between the no-connection and the no-data form.
     */
    @Override
    public void showError(E error) {
        // e.g. with data set and no network, the overlay hides and a no-connection snackbar
        // appears over the content; with no data and the network up, the no-data view fills the
        // overlay.
        hideLoading();
        boolean connected = isConnected();
        if (data == null) {
            if (connected) {
                showNoData();
            } else {
                showNoConnection();
            }
        } else {
            hide(containerLe);
            if (connected) {
                showSnackbarNoData();
            } else {
                showSnackbarNoConnection();
            }
        }
    }

    protected void showNoConnection() {
        hide(progress);
        hide(noData);
        show(noConnection);
        show(containerLe);
    }

    protected void showNoData() {
        hide(progress);
        hide(noConnection);
        show(noData);
        show(containerLe);
    }

    protected void showSnackbarNoConnection() {
        SnackbarHelper.show(getContentRoot(), getString(R.string.no_connection_error_text));
    }

    protected void showSnackbarNoData() {
        SnackbarHelper.show(getContentRoot(), getString(R.string.downloads_error));
    }

    /**
     * show and hide skip views the layout lacks, so a layout may leave out any of the progress,
     * error or overlay views.
     */
    protected void show(android.view.View view) {
        if (view != null) {
            view.setVisibility(android.view.View.VISIBLE);
        }
    }

    protected void hide(android.view.View view) {
        if (view != null) {
            view.setVisibility(android.view.View.GONE);
        }
    }

    private boolean isConnected() {
        // Uses getActivity, so it must run while the fragment is attached; no active network
        // counts as disconnected.
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
