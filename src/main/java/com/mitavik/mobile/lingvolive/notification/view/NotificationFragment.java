/*
 * Shows the user's notifications as a refreshable list. Each supported notification kind is
 * rendered by its own view-holder passport, and all passports share one image loader, one
 * avatar-click handler and one notification-click handler. Loading and refresh go to the
 * component's presenter, which delivers a NotificationViewModel through setData. setData fills the
 * adapter and switches between the list and the empty view. Errors are shown as snackbars by error
 * type, and the host activity's mark-as-viewed request is forwarded to the presenter.
 */
package com.mitavik.mobile.lingvolive.notification.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.adapter.BasicAdapter;
import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.api.entity.Comment;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.mvp.base.ui.AbsButterLceRefreshFragment;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.adapter.NotificationAnswerAnswerViewHolderPassport;
import com.mitavik.mobile.lingvolive.notification.adapter.NotificationAnswerQuestionViewHolderPassport;
import com.mitavik.mobile.lingvolive.notification.adapter.NotificationCommentAnswerViewHolderPassport;
import com.mitavik.mobile.lingvolive.notification.adapter.NotificationCommentNoteViewHolderPassport;
import com.mitavik.mobile.lingvolive.notification.adapter.NotificationCommentQuestionViewHolderPassport;
import com.mitavik.mobile.lingvolive.notification.adapter.NotificationCommentTranslateViewHolderPassport;
import com.mitavik.mobile.lingvolive.notification.adapter.NotificationDivider;
import com.mitavik.mobile.lingvolive.notification.adapter.NotificationNoteCommentViewHolderPassport;
import com.mitavik.mobile.lingvolive.notification.adapter.NotificationQuestionCommentViewHolderPassport;
import com.mitavik.mobile.lingvolive.notification.adapter.NotificationTranslateCommentViewHolderPassport;
import com.mitavik.mobile.lingvolive.notification.di.DaggerNotificationComponent;
import com.mitavik.mobile.lingvolive.notification.di.NotificationComponent;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationItemViewModel;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationViewModel;
import com.mitavik.mobile.lingvolive.profile.ProfileSummaryActivity;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

import javax.inject.Inject;

public class NotificationFragment extends
        AbsButterLceRefreshFragment<NotificationComponent, NotificationViewModel, NotificationView.NotificationError, NotificationView> implements
        NotificationActivity.OnSetAsViewedNotificationsListener,
        NotificationView {
    /**
     * Used by NotificationActivity as the fragment manager tag when it adds this fragment.
     */
    public static final String TAG = NotificationFragment.class.getSimpleName();

    /**
     * This is the package name of this class, used as a prefix so the action and extra keys are
     * unique to the app. For example, a package "a.b" gives "a.b.ACTION_VIEWED_NOTIFICATIONS".
     */
    public static final String PACKAGE = NotificationFragment.class.getPackage().getName();
    public static final String ACTION_VIEWED_NOTIFICATIONS =
            PACKAGE + ".ACTION_VIEWED_NOTIFICATIONS";
    public static final String EXTRA_COUNT_VIEWED_NOTIFICATIONS =
            PACKAGE + ".EXTRA_COUNT_VIEWED_NOTIFICATIONS";

    /**
     * Filled by NotificationFragment_MembersInjector during onCreate, and then shared by every
     * passport built in setupList.
     */
    @Inject
    protected IImageLoader imageLoader;

    /**
     * This is null until setupList runs in setupViews, so notifyEmptyView checks it before use.
     */
    private BasicAdapter mAdapter;

    @BindView(R.id.recycler_notification)
    protected RecyclerViewWithEmptySupport recyclerView;

    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Opens the tapped author's profile. The long id is narrowed to int for
     * PersonTransferViewModel.
     */
    private AvatarViewHolderListener mAvatarViewHolderListener = (userName, displayName, id) -> {
        PersonTransferViewModel person = new PersonTransferViewModel(userName, displayName, (int) id);
        ProfileSummaryActivity.start(getActivity(), userName, person);
    };
    /**
     * A root post id of 0 means no navigation. If the item data is a Comment, the post opens
     * scrolled to that comment, with 0 passed for the post id. Otherwise the data must be a Post,
     * and its id is passed with 0 for the comment id.
     */
    private OnClickNotificationListener mOnClickNotificationListener = model -> {
        long rootPostId = model.getRootPostId();
        if (rootPostId != 0) {
            if (model.getData() instanceof Comment) {
                Comment comment = (Comment) model.getData();
                PostActivity.start(getActivity(), rootPostId, 0, comment.getId());
            } else {
                Post post = (Post) model.getData();
                PostActivity.start(getActivity(), rootPostId, post.getId(), 0);
            }
        }
    };

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    /**
     * Builds the notification component on top of the application graph. The base class exposes it
     * through getComponent.
     */
    @Override
    protected NotificationComponent createComponent() {
        return DaggerNotificationComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .build();
    }

    /**
     * Reports the screen name "Notifications" to analytics. Returning true tells the base class
     * the screen was reported here.
     */
    @Override
    protected boolean setScreenGoogleAnalytics() {
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Notifications");
        return true;
    }

    /**
     * Injection has to happen here, before setupViews, because setupList passes imageLoader into
     * every passport when they are built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_feed;
    }

    /**
     * setupList must run before setupRecycler, because setupRecycler attaches mAdapter and would
     * otherwise attach null.
     */
    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        setupList();
        setupRecycler();
    }

    private void setupRecycler() {
        recyclerView.setAdapter(mAdapter);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // which lets it skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new NotificationDivider(getActivity()));
    }

    /**
     * The trailing numbers record the order in which the passports are added to the adapter.
     */
    protected void setupList() {
        mAdapter = new BasicAdapter(activity, null);
        mAdapter.addPassport(initNoteCommentViewHolderPassport()); //1
        mAdapter.addPassport(initQuestionCommentViewHolderPassport()); //2
        mAdapter.addPassport(initTranslateCommentViewHolderPassport()); //3
        mAdapter.addPassport(initAnswerQuestionViewHolderPassport()); //4
        mAdapter.addPassport(initAnswerAnswerViewHolderPassport()); //5
        mAdapter.addPassport(initCommentAnswerViewHolderPassport()); //6
        mAdapter.addPassport(initCommentNoteViewHolderPassport()); //7
        mAdapter.addPassport(initCommentQuestionViewHolderPassport()); //8
        mAdapter.addPassport(initCommentTranslationViewHolderPassport()); //9
    }

    /**
     * Each init method below builds a passport over the same image loader and the same two click
     * handlers. They differ only in which notification kind the passport handles.
     */
    @NonNull
    private ViewHolderPassport initNoteCommentViewHolderPassport() {
        return new NotificationNoteCommentViewHolderPassport(imageLoader, mAvatarViewHolderListener, mOnClickNotificationListener);
    }

    @NonNull
    private ViewHolderPassport initTranslateCommentViewHolderPassport() {
        return new NotificationTranslateCommentViewHolderPassport(
                imageLoader, mAvatarViewHolderListener, mOnClickNotificationListener);
    }

    @NonNull
    private ViewHolderPassport initQuestionCommentViewHolderPassport() {
        return new NotificationQuestionCommentViewHolderPassport(
                imageLoader, mAvatarViewHolderListener, mOnClickNotificationListener);
    }

    @NonNull
    private ViewHolderPassport initAnswerQuestionViewHolderPassport() {
        return new NotificationAnswerQuestionViewHolderPassport(
                imageLoader, mAvatarViewHolderListener, mOnClickNotificationListener);
    }

    @NonNull
    private ViewHolderPassport initAnswerAnswerViewHolderPassport() {
        return new NotificationAnswerAnswerViewHolderPassport(
                imageLoader, mAvatarViewHolderListener, mOnClickNotificationListener);
    }

    @NonNull
    private ViewHolderPassport initCommentAnswerViewHolderPassport() {
        return new NotificationCommentAnswerViewHolderPassport(
                imageLoader, mAvatarViewHolderListener, mOnClickNotificationListener);
    }

    @NonNull
    private ViewHolderPassport initCommentNoteViewHolderPassport() {
        return new NotificationCommentNoteViewHolderPassport(
                imageLoader, mAvatarViewHolderListener, mOnClickNotificationListener);
    }

    @NonNull
    private ViewHolderPassport initCommentQuestionViewHolderPassport() {
        return new NotificationCommentQuestionViewHolderPassport(
                imageLoader, mAvatarViewHolderListener, mOnClickNotificationListener);
    }

    @NonNull
    private ViewHolderPassport initCommentTranslationViewHolderPassport() {
        return new NotificationCommentTranslateViewHolderPassport(
                imageLoader, mAvatarViewHolderListener, mOnClickNotificationListener);
    }

    /**
     * When the connection comes back, a full reload is started through the same path as
     * pull-to-refresh.
     */
    @Override
    protected void onConnectionEstablished() {
        onRefresh();
    }

    /**
     * Pull-to-refresh and the initial loadData both call the same presenter method, so a refresh
     * is simply a fresh load.
     */
    @Override
    public void onRefresh() {
        getComponent().getPresenter().loadNotifications();
    }

    @Override
    public void loadData() {
        getComponent().getPresenter().loadNotifications();
    }

    /**
     * super.setData stores the model in this.data, which is why the formatted items are read from
     * the field rather than the parameter.
     */
    @Override
    public void setData(@NonNull NotificationViewModel data) {
        super.setData(data);
        mAdapter.setData(this.data.getFormatted());
        notifyEmptyView();
    }

    /**
     * When the list has no items, the empty view is shown and the list is hidden, and the reverse
     * when it has items. The null checks keep this from running before setupViews has created the
     * adapter and bound the views.
     */
    private void notifyEmptyView() {
        if (mAdapter != null && emptyView != null) {
            if (mAdapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The base class handles the error state first, then a snackbar message is picked per error
     * type. Enum values not listed show no message.
     */
    @Override
    public void showError(@NonNull NotificationView.NotificationError error) {
        super.showError(error);
        switch (error) {
            case USER_AUTH:
                showError(R.string.error_user_auth);
                break;
            case INTERNAL_SERVER_ERROR:
                showError(R.string.error_internal_server);
                break;
            case CONNECTION_LOST:
                showError(R.string.error_connection_lost);
                break;
            case GENERAL:
                showError(R.string.error_load);
                break;
        }
    }

    /**
     * The snackbar is attached to the fragment's root view.
     */
    private void showError(int id) {
        SnackBarHelper.show(getView(), getString(id));
    }

    /**
     * Called by NotificationActivity when the user leaves the screen, and forwarded to the
     * presenter.
     */
    @Override
    public void onSetAsViewedNotifications() {
        getComponent().getPresenter().setAsViewed();
    }

    /**
     * After the base no-connection state is shown, the list's own empty view is hidden on the UI
     * thread so the two placeholders do not overlap.
     */
    @Override
    protected void showNoConnection() {
        super.showNoConnection();
        getActivity().runOnUiThread(() -> recyclerView.hideEmptyView());
    }

    /**
     * Same as showNoConnection: the list's own empty view is hidden so only the base no-data state
     * is visible.
     */
    @Override
    protected void showNoData() {
        super.showNoData();
        getActivity().runOnUiThread(() -> recyclerView.hideEmptyView());
    }

    public interface OnClickNotificationListener {
        void onClickNotification(NotificationItemViewModel notificationViewModel);
    }
}
