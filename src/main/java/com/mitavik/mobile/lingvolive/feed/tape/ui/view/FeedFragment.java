/*
 * Shows the post feed as an endlessly scrolling, swipe-to-refresh list and turns taps on its cards
 * into presenter calls or new screens. Each card type is drawn by a passport added to a single
 * BasicAdapter, and each passport reports taps to one of the listener fields declared here. Likes,
 * unlikes, removals, complaints, translations and tutor-card additions are wrapped in DTOs and
 * handed to confirmedHelper. The lambdas registered in setupConfirmedPassports then carry out the
 * matching action. The presenter, reached through getComponent(), loads pages and reports back
 * through setData, showError and the loading-history methods.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.view;

import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.endlessscroll.EndlessScroll;
import com.mitavik.mobile.lingvolive.adapter.endlessscroll.OnFirstItemListener;
import com.mitavik.mobile.lingvolive.adapter.endlessscroll.OnNextPageListener;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreatePostTranslationActivity;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.adapter.BasicAdapter;
import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.api.entity.Note;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.author.AuthorViewHolderListener;
import com.mitavik.mobile.lingvolive.feed.author.AuthorViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.author.CheckConfirmedPassportComplain;
import com.mitavik.mobile.lingvolive.feed.author.CheckConfirmedPassportRemove;
import com.mitavik.mobile.lingvolive.feed.author.model.ComplainDto;
import com.mitavik.mobile.lingvolive.feed.author.model.RemoveDto;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.feed.info.CheckConfirmedPassportLike;
import com.mitavik.mobile.lingvolive.feed.info.CheckConfirmedPassportTranslate;
import com.mitavik.mobile.lingvolive.feed.info.CheckConfirmedPassportUnlike;
import com.mitavik.mobile.lingvolive.feed.info.InfoViewHolderListener;
import com.mitavik.mobile.lingvolive.feed.info.InfoViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.info.model.LikeDto;
import com.mitavik.mobile.lingvolive.feed.info.model.TranslateDto;
import com.mitavik.mobile.lingvolive.feed.info.model.UnlikeDto;
import com.mitavik.mobile.lingvolive.feed.note.NoteImageViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.note.NoteViewHolderListener;
import com.mitavik.mobile.lingvolive.feed.note.NoteViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.feed.question.QuestionViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.question.question.CheckConfirmedPassportAddCard;
import com.mitavik.mobile.lingvolive.feed.question.question.QuestionAnswerHolderPassport;
import com.mitavik.mobile.lingvolive.feed.question.question.QuestionAnswerListener;
import com.mitavik.mobile.lingvolive.feed.question.question.model.AddCardDto;
import com.mitavik.mobile.lingvolive.feed.tape.di.DaggerFeedComponent;
import com.mitavik.mobile.lingvolive.feed.tape.di.FeedComponent;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewModel;
import com.mitavik.mobile.lingvolive.feed.translation.TranslationViewHolderPassport;
import com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.mvp.base.ui.AbsButterLceRefreshFragment;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Tab;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.profile.ProfileSummaryActivity;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;
import com.mitavik.mobile.lingvolive.rate.Triggers;
import com.mitavik.mobile.lingvolive.share.ShareHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.ui.OnDirectionScrollListener;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.ComplaintDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;

import io.realm.Realm;

import javax.inject.Inject;

public class FeedFragment extends AbsButterLceRefreshFragment<
        FeedComponent,
        FeedViewModel,
        FeedView.FeedError,
        FeedView> implements
        OnFirstItemListener,
        OnNextPageListener,
        FeedView,
        OnDirectionScrollListener
{

    /**
     * Also serves as the log tag when copying to the clipboard fails.
     */
    public static final String TAG = "FeedFragment";
    /**
     * Prefix for every key and extra below, so each one reads as the fully qualified class name
     * plus a suffix, such as
     * "com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedFragment.KEY_LIKE".
     */
    private static final String PACKAGE = FeedFragment.class.getName() + "";

    /**
     * Holds mShowFirstItem in the saved instance state so that it survives recreation of the
     * fragment.
     */
    public static final String KEY_SHOW_FIRST_ITEM = PACKAGE + ".KEY_SHOW_FIRST_ITEM";
    public static final String KEY_POST_TYPE = PACKAGE + ".KEY_POST_TYPE";
    public static final String EXTRA_POST_UPDATED = PACKAGE + ".EXTRA_POST_UPDATED";
    public static final String EXTRA_MAIL_IS_NOT_CONFIRMED = PACKAGE + ".EXTRA_MAIL_IS_NOT_CONFIRMED";
    public static final String KEY_COMMENTS_COUNT = PACKAGE + ".KEY_COMMENTS_COUNT";
    public static final String KEY_ANSWERS_COUNT = PACKAGE + ".KEY_ANSWERS_COUNT";
    public static final String KEY_DISLIKE = PACKAGE + ".KEY_DISLIKE";
    public static final String KEY_LIKE = PACKAGE + ".KEY_LIKE";
    public static final String KEY_LIKE_COUNT = PACKAGE + ".KEY_LIKE_COUNT";
    public static final String KEY_DISLIKE_COUNT = PACKAGE + ".KEY_DISLIKE_COUNT";
    public static final String EXTRA_POSTS_REFRESHED = PACKAGE + ".EXTRA_POSTS_REFRESHED";
    public static final String KEY_POST_IDS = PACKAGE + ".KEY_POST_IDS";
    public static final String EXTRA_POST_CREATED = PACKAGE + ".EXTRA_POST_CREATED";
    public static final String KEY_LANGS_ID = PACKAGE + ".KEY_LANGS_ID";

    /**
     * Filled by getComponent().inject(this) in onCreate. It is shared by the note, note-image and
     * author passports.
     */
    @Inject
    protected IImageLoader imageLoader;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    /**
     * Its spinner offset is set in setupSwipeToRefresh so that the spinner appears below the
     * action bar.
     */
    @BindView(R.id.swipe_to_refresh)
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in onCreate and played inside mProgressLoadingHistory while an older page is
     * loading.
     */
    private AnimationDrawable mAnimProgressLoadingHistory;

    /**
     * The progress image inside the list footer. It is assigned in createFooter, which setupViews
     * reaches before any loading-history call can use it.
     */
    private ImageView mProgressLoadingHistory;

    /**
     * Read from the arguments in onCreate. If it is null or empty, the author passport is built
     * with its flag set to false.
     */
    private String mUserId;

    /**
     * Built in setupList. setupViews calls setupList before setupRecycler, so the recycler and
     * EndlessScroll both receive this instance rather than null.
     */
    private BasicAdapter mAdapter;

    @Inject
    protected PartOfSpeechData partOfSpeechData;

    @Inject
    protected TutorCardHelper tutorCardHelper;

    @Inject
    protected CheckConfirmedPassportHelper confirmedHelper;

    /**
     * Opened in onCreate and closed in onDestroy. The info and question-answer passports receive
     * it, so it must stay open for as long as the list can bind rows.
     */
    protected Realm realm;

    private LinearLayoutManager mLayoutManager;

    /**
     * Flipped by the EndlessScroll first-item callbacks and written to the saved state.
     */
    private boolean mShowFirstItem;

    private EndlessScroll mEndlessScroll;

    /**
     * Only copyPost does anything. Copy requests for plain text or a comment are ignored on this
     * screen.
     */
    private OnCopyToClipboardListener mCopyToClipboardListener = new OnCopyToClipboardListener() {
        @Override
        public void copyPost(long postId) {
            copyToClipboard(postId);
        }

        @Override
        public void copyText(String text) {
        }

        @Override
        public void copyComment(long commentId) {
        }
    };

    /**
     * Answer actions go through the same confirmedHelper DTOs as post actions, so they reach the
     * same presenter calls and dialogs. Only user opens a screen directly.
     */
    private QuestionAnswerListener mQuestionAnswerListener = new QuestionAnswerListener() {
        @Override
        public void like(long id) {
            confirmedHelper.start(new LikeDto(id));
        }

        @Override
        public void unlike(long id) {
            confirmedHelper.start(new UnlikeDto(id));
        }

        @Override
        public void remove(long id) {
            confirmedHelper.start(new RemoveDto(id));
        }

        @Override
        public void learn(@NonNull Translation translation) {
            confirmedHelper.start(new AddCardDto(translation));
        }

        @Override
        public void complain(long id) {
            confirmedHelper.start(new ComplainDto(id));
        }

        @Override
        public void user(@NonNull String nazUser, @NonNull String imgUser, long idUser) {
            // The cast keeps only the low 32 bits of the id, so 4294967297 becomes 1.
            PersonTransferViewModel personTransferViewModel = new PersonTransferViewModel(nazUser, imgUser, (int) idUser);
            ProfileSummaryActivity.start(getActivity(), nazUser, personTransferViewModel);
        }
    };

    /**
     * Looks the post up in the currently displayed view model. It therefore works only for ids
     * that came from the last setData.
     */
    private ReadMoreListener mReadMoreListener = postId ->
        PostActivity.start(activity, data.getRichPostById(postId));

    /**
     * When there is no connection, an image tap is ignored without any message.
     */
    private NoteViewHolderListener mNoteViewHolderListener = image -> {
        if (NetworkConnectivity.isConnected(activity)) {
            ImageViewerActivity.start(activity, (int) image.getId(), image.getHeight(), image.getWidth(), image.isGif());
        }
    };

     private InfoViewHolderListener mInfoViewHolderListener = new InfoViewHolderListener() {

        @Override
        public void onLikeClicked(long postId) {
            confirmedHelper.start(new LikeDto(postId));
        }

        @Override
        public void onUnlikeClicked(long postId) {
            confirmedHelper.start(new UnlikeDto(postId));
        }

        // Opens the same post screen as read-more, but with the extra argument true.
        @Override
        public void onCommentClicked(long postId) {
            PostActivity.start(activity, data.getRichPostById(postId), true);
        }

        @Override
        public void onTranslateClicked(long postId) {
            // The post is resolved when the tap happens and handed to the translation passport,
            // which opens CreatePostTranslationActivity.
            confirmedHelper.start(new TranslateDto(data.getPostById(postId)));
        }

        @Override
        public void onShareClicked(long postId) {
            // Sharing also feeds the rate-us trigger and sends an analytics event that carries the
            // post id.
            Post post = data.getPostById(postId);
            ShareHelper.sharePost(activity, post);
            RateUsManager.getInstance().invoke(Triggers.POST_SHARED);
            LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Shared Post", "postID:" + post
                    .getId());
        }

         @Override
         public void onLearnClicked(long translationId) {
             // Resolves the translation in the current view model and routes it to the add-card
             // passport, which asks the presenter for addTutorCard.
             Translation translation = data.getTranslationById(translationId);
             confirmedHelper.start(new AddCardDto(translation));
         }
    };

    private AuthorViewHolderListener mAuthorViewHolderListener = new AuthorViewHolderListener() {
        @Override
        public void onRemovePost(long id) {
            confirmedHelper.start(new RemoveDto(id));
        }

        @Override
        public void onComplainAboutPost(long id) {
            confirmedHelper.start(new ComplainDto(id));
        }

        @Override
        public void onAvatarClicked(@NonNull String nazUser, @NonNull String imgUser,long idUser) {
            PersonTransferViewModel personTransferViewModel = new PersonTransferViewModel(nazUser, imgUser, (int) idUser);
            ProfileSummaryActivity.start(getActivity(), nazUser, personTransferViewModel);
        }
    };

    /**
     * Stores userId under FeedActivity.KEY_USER_ID, which onCreate reads back. A fragment created
     * without these arguments would fail at getArguments() in onCreate.
     */
    public static FeedFragment newInstance(@NonNull String userId) {
        FeedFragment fragment = new FeedFragment();
        Bundle args = new Bundle();
        args.putString(FeedActivity.KEY_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because confirmedHelper, imageLoader and the other @Inject fields stay
        // null until it does, and initConfirmedHelper uses confirmedHelper straight away.
        getComponent().inject(this);

        realm = Realm.getDefaultInstance();

        // Receives the saved state so that the helper can restore its own state before the
        // passports are registered.
        initConfirmedHelper(savedInstanceState);

        // On a first launch the flag stays false.
        if (savedInstanceState != null) {
            mShowFirstItem = savedInstanceState.getBoolean(KEY_SHOW_FIRST_ITEM);
        }
        if (getArguments().containsKey(FeedActivity.KEY_USER_ID)) {
            mUserId = getArguments().getString(FeedActivity.KEY_USER_ID);
        }

        // Needs the activity, so it is created here rather than in a field initializer.
        mAnimProgressLoadingHistory = AnimUtils.getMiniProgressAnimation(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is started and stopped in step with the fragment's visible lifetime.
        getComponent().getPresenter().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        confirmedHelper.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onResume and onStart. The helper is stopped before the presenter.
        confirmedHelper.onStop();
        getComponent().getPresenter().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        confirmedHelper.onDestroy();
        // Pairs with Realm.getDefaultInstance() in onCreate. Each call to getDefaultInstance needs
        // a matching close.
        realm.close();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SHOW_FIRST_ITEM, mShowFirstItem);
    }

    @Override
    protected FeedComponent createComponent() {
        // Builds the Dagger component on top of the application-wide graph.
        return DaggerFeedComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .build();
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        // Reports the "Feed" screen and returns true.
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Feed");
        return true;
    }

    @Override
    protected void onConnectionEstablished() {
        // A restored connection reloads the feed from the start, just like a pull to refresh.
        onRefresh();
    }

    @Override
    protected void setupViews(@NonNull View root) {
        // The order matters: setupList creates the adapter that setupRecycler attaches and passes
        // to EndlessScroll.
        super.setupViews(root);

        setupList();
        setupRecycler();
        setupSwipeToRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_feed_content;
    }

    protected String getUserId() {
        return mUserId;
    }

    protected void setUserId(String userId) {
        this.mUserId = userId;
    }

    private void setupSwipeToRefresh() {
        // getDimension gives pixels as a float, which is truncated to int.
        int navHeight = (int) getResources().getDimension(R.dimen.height_actionbar);
        // Ends the spinner at navHeight + navHeight/8 using integer division. With navHeight 60,
        // for example, 60/8 = 7, so the offset is 67.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (navHeight / 8) + navHeight);
    }

    private void setupRecycler() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        // The cast holds for the recycler's default animator but throws if a
        // non-SimpleItemAnimator is installed. Turning change animations off stops rows from
        // cross-fading when they are rebound in place.
        SimpleItemAnimator simpleItemAnimator = ((SimpleItemAnimator) recyclerView.getItemAnimator());
        simpleItemAnimator.setSupportsChangeAnimations(false);
        setupEndlessScroll();
    }

    private void setupEndlessScroll() {
        // EndlessScroll watches the layout manager and the adapter, and calls this fragment back
        // for the next page, the scroll direction and the visibility of the first item.
        mEndlessScroll = new EndlessScroll(mLayoutManager, mAdapter, this);
        mEndlessScroll.setOnDirectionScrollListener(this);
        mEndlessScroll.setOnFirstItemListener(this);
        recyclerView.addOnScrollListener(mEndlessScroll);
    }

    protected void setupList() {
        // The header and footer are added before the passports. Each passport handles one card
        // type and is wired to the listener fields above.
        mAdapter = new BasicAdapter(activity, null);
        mAdapter.addHeader(provideAdapterHeader());
        mAdapter.addFooter(createFooter());
        mAdapter.addPassport(initAuthorViewHolderPassport());
        mAdapter.addPassport(initInfoViewHolderPassport());
        mAdapter.addPassport(initNoteViewHolderPassport());
        mAdapter.addPassport(initNoteImageViewHolderPassport());
        mAdapter.addPassport(initTranslationViewHolderPassport());
        mAdapter.addPassport(initReadMoreViewHolderPassport());
        mAdapter.addPassport(initQuestionHolderPassport());
        mAdapter.addPassport(initQuestionAnswerHolderPassport());
    }

    protected View provideAdapterHeader() {
        // The empty-state card. Both its title and its button lead to the search tab.
        View result = LayoutInflater.from(activity).inflate(R.layout.card_empty, null);
        View.OnClickListener navigateSearch = (View view) -> navigateSearch();
        result.findViewById(R.id.title).setOnClickListener(navigateSearch);
        result.findViewById(R.id.button).setOnClickListener(navigateSearch);
        return result;
    }

    protected void navigateSearch() {
        // The host activity must be a BottomNavigationActivity, or this cast throws.
        BottomNavigationActivity bNav = (BottomNavigationActivity) activity;
        bNav.getNavigator().choosesTab(activity, Tab.SEARCH);
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Tapped Ask Button", "Feed");
    }

    private View createFooter() {
        // The footer stays in the adapter but is shown only while history is loading. The fragment
        // keeps its progress image so it can animate it.
        View result = LayoutInflater.from(activity).inflate(R.layout.view_progress_bar_no_backround_small, null, false);
        mProgressLoadingHistory = (ImageView) result.findViewById(R.id.progress);
        return result;
    }

    @Override
    public void onRefresh() {
        // A refresh and the initial load both ask the presenter for the same first-page feed.
        getComponent().getPresenter().feed();
    }

    @Override
    public void loadData() {
        getComponent().getPresenter().feed();
    }

    @Override
    public void setData(@NonNull FeedViewModel data) {
        super.setData(data);
        // Rebuilds the adapter from the formatted rows of the model now held in the inherited data
        // field. The listeners above read that same field when they resolve ids.
        mAdapter.setData(this.data.getFormatted());
    }

    @Override
    public void navigateComplaintSuccess() {
        Toast.makeText(activity, R.string.complaint_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * A successful removal has no confirmation message here.
     */
    @Override
    public void navigateRemovalSuccess() {
    }

    private void initConfirmedHelper(Bundle bundle) {
        // The host activity must be a BaseActivity. The passports are registered right after the
        // helper's onCreate.
        confirmedHelper.onCreate(bundle, (BaseActivity) activity);

        setupConfirmedPassports();
    }

    @Override
    public void showError(@NonNull FeedView.FeedError error) {
        // WRONG_FORMAT_CURSOR and GENERAL share the general message. Any constant without a case
        // shows nothing.
        switch (error) {
            case USER_AUTH:
                showError(R.string.error_auth_required);
                break;
            case USER_NOT_FOUND:
                showError(R.string.error_user_not_found);
                break;
            case USER_BANNED:
                showError(R.string.error_user_banned);
                break;
            case WRONG_FORMAT_CURSOR:
            case GENERAL:
                showError(R.string.error_general);
                break;
            case INTERNAL_SERVER_ERROR:
                showError(R.string.error_internal_server_error);
                break;
            case CONNECTION_LOST:
                showError(R.string.error_connection_lost_repeat_again_later);
                break;
            case FORBIDDEN_REMOVE_POST:
                showError(R.string.error_forbidden_post_remove);
                break;
            case FORBIDDEN_LIKE_POST:
                showError(R.string.error_forbidden_post_like);
                break;
            case POST_NOT_FOUND:
                showError(R.string.error_post_not_found);
                break;
        }
    }

    private void showError(int message) {
        // Shows the message as a snackbar on the fragment's root view.
        SnackBarHelper.show(getView(), getString(message));
    }

    /**
     * Pairs each DTO type that the listeners pass to confirmedHelper.start with the action to run
     * for it. Like, unlike and add-card call the presenter, complain and remove open a dialog
     * first, and translate opens the translation screen.
     */
    protected void setupConfirmedPassports() {
        confirmedHelper.add(new CheckConfirmedPassportLike(dto ->
                getComponent().getPresenter().like(dto.getPostId())));

        confirmedHelper.add(new CheckConfirmedPassportUnlike(dto ->
                getComponent().getPresenter().unlike(dto.getPostId())));

        confirmedHelper.add(new CheckConfirmedPassportComplain(dto ->
                complain(dto.getPostId())));

        confirmedHelper.add(new CheckConfirmedPassportRemove(dto ->
                remove(dto.getPostId())));

        confirmedHelper.add(new CheckConfirmedPassportTranslate(dto ->
                CreatePostTranslationActivity.start(activity, dto.getPost())));

        confirmedHelper.add(new CheckConfirmedPassportAddCard(dto ->
                getComponent().getPresenter().addTutorCard(dto.getPost())));
    }

    private void complain(long postId) {
        // Posting to the view's queue shows the dialog on a later pass of the main loop rather
        // than inside the current callback. This needs getView() to be non-null.
        getView().post(() -> {
            final ComplaintDialog complaintDialog = (ComplaintDialog) Dialog.newComplaintDialogBuilder(activity)
                    .setOnDialogListener(new ComplaintListener(this, postId))
                    .show(activity, "COMPLAIN_DLG");
        });
    }

    private void remove(long postId) {
        // Nothing is removed until the user presses OK. The dialog can be cancelled, and
        // cancelling leaves the post untouched.
        Dialog.newConfirmDialogBuilder(activity)
                .setTitleResourcesId(R.string.delete_post_title)
                .setPositiveButtonTextResourcesId(R.string.action_delete)
                .setPositiveButtonTextColorResourcesId(R.color.green_button_confirm)
                .setNegativeButtonTextResourcesId(R.string.action_cancel)
                .setNegativeButtonTextColorResourcesId(R.color.green_button_confirm)
                .setCancellable(true)
                .setOnDialogListener(new OnConfirmDialogListener() {
                    @Override
                    public void onOkDialog(DialogFragment dialogFragment) {
                        getComponent().getPresenter().remove(postId);
                    }

                    @Override
                    public void onCancelDialog(DialogFragment dialogFragment) {

                    }
                })
                .show(activity);
    }

    private ViewHolderPassport initNoteViewHolderPassport() {
        // Text notes and image notes share the same three listeners.
        return new NoteViewHolderPassport(imageLoader, mNoteViewHolderListener, mReadMoreListener, mCopyToClipboardListener);
    }

    private ViewHolderPassport initNoteImageViewHolderPassport() {
        return new NoteImageViewHolderPassport(imageLoader, mNoteViewHolderListener, mReadMoreListener, mCopyToClipboardListener);
    }

    private ViewHolderPassport initInfoViewHolderPassport() {
        return new InfoViewHolderPassport(mInfoViewHolderListener, tutorCardHelper, realm);
    }

    private ViewHolderPassport initTranslationViewHolderPassport() {
        return new TranslationViewHolderPassport(mReadMoreListener, mCopyToClipboardListener, partOfSpeechData);
    }

    private ViewHolderPassport initReadMoreViewHolderPassport() {
        return new ReadMoreViewHolderPassport(mReadMoreListener);
    }

    private ViewHolderPassport initAuthorViewHolderPassport() {
        // The flag is true only when a non-empty user id was supplied.
        return new AuthorViewHolderPassport(imageLoader, mAuthorViewHolderListener, !TextUtils.isEmpty(mUserId));
    }

    private ViewHolderPassport initQuestionHolderPassport() {
        return new QuestionViewHolderPassport(mReadMoreListener, mCopyToClipboardListener);
    }

    private ViewHolderPassport initQuestionAnswerHolderPassport() {
        // Receives realm and tutorCardHelper as well as the read-more and copy listeners.
        return new QuestionAnswerHolderPassport(mQuestionAnswerListener, realm, tutorCardHelper,
                partOfSpeechData, mReadMoreListener, mCopyToClipboardListener);
    }

    @Override
    public void onShowFirstItem() {
        // The flag is recorded before the presenter is told, so a save that happens afterwards
        // keeps the latest value.
        mShowFirstItem = true;
        getComponent().getPresenter().onShowFirstItem();
    }

    @Override
    public void onHideFirstItem() {
        mShowFirstItem = false;
        getComponent().getPresenter().onHideFirstItem();
    }

    @Override
    public void onNextPage() {
        // Loads the next, older page when EndlessScroll reaches the end of the list.
        getComponent().getPresenter().historyFeed();
    }

    @Override
    public void scrollToTop() {
        // The callback may arrive off the UI thread, so the scroll is moved onto it. An empty
        // adapter is left alone.
        runOnUiThread(() -> {
            if (!mAdapter.isEmpty()) {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }

    @Override
    public void showLoadingHistory() {
        // Shows and animates the footer, then scrolls toward the end of the list so the spinner
        // can be seen.
        runOnUiThread(() -> {
            mAdapter.showFooter();
            AnimUtils.showAnimationInUIThread(mAnimProgressLoadingHistory, mProgressLoadingHistory);
            recyclerView.smoothScrollToPosition(mAdapter.getItemCount());
        });
    }

    @Override
    public void hideLoadingHistory() {
        runOnUiThread(() -> {
            // Hides the footer and stops its animation, again on the UI thread.
            mAdapter.hideFooter();
            AnimUtils.stopAnimationInUIThread(mAnimProgressLoadingHistory, mProgressLoadingHistory);
        });
    }

    @Override
    public void clearStateEndlessScroll() {
        // Resets EndlessScroll's own paging state.
        mEndlessScroll.clear();
    }

    private void copyToClipboard(long postId) {
        // This runs outside the try block, so only failures from the clipboard calls are caught,
        // reported in a toast and logged.
        String textPost = getTextToCopyFromPost(postId);
        try {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(activity.getString(R.string.post_card), textPost);
            clipboardManager.setPrimaryClip(clip);
            Toast.makeText(activity, getString(R.string.copied_to_clipboard_successful), Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            Toast.makeText(activity, getString(R.string.copied_to_clipboard_error), Toast.LENGTH_SHORT).show();
            Logger.w(TAG, exception);
        }
    }

    private String getTextToCopyFromPost(long postId) {
        // Post types with no case below leave the result as the empty string.
        String result = "";
        Post post = data.getPostById(postId);
        switch (post.getPostType()) {
            case Translation:
                Translation translation = (Translation) post;
                // The source and target texts are joined by a newline, so "cat" and "Katze" become
                // "cat\nKatze".
                result = translation.getFromText() + "\n" + translation.getToText();
                break;
            case Question:
                Question question = (Question) post;
                result = question.getText();
                break;
            case Note:
                Note note = (Note) post;
                result = note.getText();
                break;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to confirmedHelper after the base class has handled them.
        confirmedHelper.onActivityResult(requestCode, resultCode, data);
    }


}
