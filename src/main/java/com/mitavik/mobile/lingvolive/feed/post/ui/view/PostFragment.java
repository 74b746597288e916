/*
 * Shows one feed post (translation, question or note) in a RecyclerView, together with its author,
 * info row, answers and comments, and a comment editor under the list. The presenter loads the
 * post. showContent then passes the formatted item list to a BasicAdapter, whose passports draw
 * each item type and report clicks to the listener fields declared here. Most user actions become
 * a DTO that is passed to confirmedHelper. The passports registered with that helper in
 * setupConfirmedPassports then call the presenter or open a dialog, and the helper receives the
 * fragment's lifecycle callbacks. One Realm instance is opened in onCreate, shared by the info and
 * answer passports, and closed in onDestroy.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreatePostTranslationActivity;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.adapter.BasicAdapter;
import com.mitavik.mobile.lingvolive.feed.adapter.BasicItem;
import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.api.entity.Note;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.author.AuthorViewHolderListener;
import com.mitavik.mobile.lingvolive.feed.author.AuthorViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.feed.author.CheckConfirmedPassportComplain;
import com.mitavik.mobile.lingvolive.feed.author.CheckConfirmedPassportRemove;
import com.mitavik.mobile.lingvolive.feed.author.model.ComplainDto;
import com.mitavik.mobile.lingvolive.feed.author.model.RemoveDto;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.feed.comment.edit.CheckConfirmedPassportSendComment;
import com.mitavik.mobile.lingvolive.feed.comment.edit.EditCommentView;
import com.mitavik.mobile.lingvolive.feed.comment.edit.OnEditCommentViewListener;
import com.mitavik.mobile.lingvolive.feed.comment.edit.model.EditCommentDto;
import com.mitavik.mobile.lingvolive.feed.comment.empty.CommentEmptyViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.comment.summary.CommentSummaryViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.comment.ui.CommentViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.comment.ui.OnCommentMenuListener;
import com.mitavik.mobile.lingvolive.feed.comment.ui.model.CommentViewModel;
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
import com.mitavik.mobile.lingvolive.feed.post.di.DaggerPostComponent;
import com.mitavik.mobile.lingvolive.feed.post.di.PostComponent;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.PostViewModel;
import com.mitavik.mobile.lingvolive.feed.question.QuestionViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.question.expand.ExpandListener;
import com.mitavik.mobile.lingvolive.feed.question.expand.ExpandViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.question.question.CheckConfirmedPassportAddCard;
import com.mitavik.mobile.lingvolive.feed.question.question.QuestionAnswerHolderPassport;
import com.mitavik.mobile.lingvolive.feed.question.question.QuestionAnswerListener;
import com.mitavik.mobile.lingvolive.feed.question.question.model.AddCardDto;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.translation.TranslationViewHolderPassport;
import com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.mvp.base.ui.AbsButterLceRefreshFragment;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.profile.ProfileSummaryActivity;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;
import com.mitavik.mobile.lingvolive.rate.Triggers;
import com.mitavik.mobile.lingvolive.share.ShareHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.CommentMenuDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.ComplaintDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;

import io.realm.Realm;

import javax.inject.Inject;

public class PostFragment extends AbsButterLceRefreshFragment<PostComponent, PostViewModel, PostView.PostError, PostView> implements PostView {

    /**
     * Tag passed to Logger when copying to the clipboard fails.
     */
    static final String TAG = PostFragment.class.getSimpleName();

    @Inject
    Profile profile;
    @Inject
    IImageLoader imageLoader;
    @Inject
    AuthData authData;
    @Inject
    PartOfSpeechData partOfSpeechData;
    @Inject
    CheckConfirmedPassportHelper confirmedHelper;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.white_field)
    View whiteField;

    /**
     * Created in setupList and read by every scroll helper. It must exist before setupRecycler
     * attaches it.
     */
    BasicAdapter adapter;
    /**
     * Built in setupEditComment from the inflated view. onResume, onStop and the listener
     * callbacks call it without a null check, so the views must be set up before those callbacks
     * run.
     */
    private EditCommentView editCommentView;

    /**
     * Opened in onCreate and closed in onDestroy. The same instance goes to the info and
     * question-answer passports, so those adapters must not outlive the fragment.
     */
    private Realm realm;

    /**
     * A single helper instance is shared by the info passport and the question-answer passport.
     */
    private TutorCardHelper tutorCardHelper = new TutorCardHelper();

    private OnCopyToClipboardListener mCopyToClipboardListener = new OnCopyToClipboardListener() {

        @Override
        public void copyPost(long postId) {
            // postId is ignored because the text always comes from the post currently held in
            // data.
            copyTextToClipboard(getTextToCopyFromPost());
        }

        @Override
        public void copyComment(long commentId) {
            // If no comment matches the id, an empty string is copied and the success toast still
            // shows.
            copyTextToClipboard(getTextToCopyFromComment(commentId));
        }

        @Override
        public void copyText(String text) {

        }
    };

    private QuestionAnswerListener mQuestionAnswerListener = new QuestionAnswerListener() {
        // Each answer action is wrapped in its DTO and sent through confirmedHelper. Only the user
        // link opens a screen directly.
        @Override
        public void like(long id) {
            confirmedHelper.start(new LikeDto(id));
        }

        @Override
        public void unlike(long id) {
            confirmedHelper.start(new UnlikeDto(id));
        }

        @Override
        public void learn(@NonNull Translation translation) {
            confirmedHelper.start(new AddCardDto(translation));
        }

        @Override
        public void remove(long id) {
            confirmedHelper.start(new RemoveDto(id));
        }

        @Override
        public void complain(long id) {
            confirmedHelper.start(new ComplainDto(id));
        }

        @Override
        public void user(String displayName, String userName, long userId) {
            openProfileSummary(displayName, userName, userId);
        }
    };

    /**
     * Opens the image viewer only while a network connection is available; otherwise the tap does
     * nothing. The long image id is narrowed to int for the viewer.
     */
    private NoteViewHolderListener mNoteInnerViewHolderListener = image -> {
        if(NetworkConnectivity.isConnected(activity)) {
            ImageViewerActivity.start(activity, (int) image.getId(), image.getHeight(), image.getWidth(), image.isGif());
        }
    };

    private ExpandListener mExpandListener = new ExpandListener() {
        @Override
        public void expand() {
            // true asks the presenter to show the hidden answers and false collapses them. The
            // presenter is expected to push a new list through showContent.
            getComponent().getPresenter().expandAnswers(true);
        }

        @Override
        public void hide() {
            getComponent().getPresenter().expandAnswers(false);
        }
    };

    private OnEditCommentViewListener mOnEditCommentViewListener = new OnEditCommentViewListener() {

        @Override
        public void onSendComment(@NonNull String body) {
            // The comment body travels inside EditCommentDto. The registered send-comment passport
            // then calls presenter.addComment with it.
            confirmedHelper.start(new EditCommentDto(body));
        }

        @Override
        public void onScrollToEnd() {
            // The 200 ms delay lets the list take new items before the position is computed. Long
            // lists jump instead of animating: 80 items gives scrollToPosition(79), while 30 items
            // gives smoothScrollToPosition(29).
            handler.postDelayed(() -> {
                int count = adapter.getItemCount();
                if (count > 50) {
                    recyclerView.scrollToPosition(count - 1);
                } else {
                    recyclerView.smoothScrollToPosition(count - 1);
                }
            }, 200);
        }
    };
    /**
     * Opens the comment menu. isMy is passed to the dialog builder, and any action value other
     * than the two handled is ignored.
     */
    private OnCommentMenuListener mCommentMenuListener = (commentId, isMy) -> {
        Dialog
            .newCommentMenuDialogBuilder(activity)
            .setCommentId(commentId)
            .setCommentIsMy(isMy)
            .setOnDialogListener((CommentMenuDialog.CommentMenuDialogListener) (action, id) -> {
                switch (action) {
                    case 1: // copy
                        mCopyToClipboardListener.copyComment(id);
                        break;
                    case 2: // remove
                        getComponent().getPresenter().removeComment(id);
                        break;
                }
            })
            .build().show(activity);
    };

    /**
     * Avatar taps open the profile. Remove and complain go through confirmedHelper, and their
     * passports then show a confirmation or complaint dialog.
     */
    private AuthorViewHolderListener mAuthorViewHolderListener = new AuthorViewHolderListener() {
        @Override
        public void onAvatarClicked(@NonNull String displayName, @NonNull String userName, long userId) {
            openProfileSummary(displayName, userName, userId);
        }

        @Override
        public void onRemovePost(long postId) {
            confirmedHelper.start(new RemoveDto(postId));
        }

        @Override
        public void onComplainAboutPost(long postId) {
            confirmedHelper.start(new ComplainDto(postId));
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

        @Override
        public void onCommentClicked(long postId) {
            // postId is unused here; the tap just focuses the comment editor.
            editCommentView.clickEdit();
        }

        @Override
        public void onTranslateClicked(long postId) {
            // Uses the whole current post rather than the id. The translate passport then opens
            // CreatePostTranslationActivity with it.
            confirmedHelper.start(new TranslateDto(data.getPost()));
        }

        @Override
        public void onShareClicked(long postId) {
            // Sharing also counts as a rate-us trigger and logs an analytics action whose label is
            // built from the post id, for example "postID:42".
            ShareHelper.sharePost(activity, data.getPost());

            RateUsManager.getInstance().invoke(Triggers.POST_SHARED);

            LingvoLiveApplication.app().getGraph().gAnalytics().action(
                "User", "Shared Post", "postID:" + data.getPost().getId());
        }

        @Override
        public void onLearnClicked(long postId) {
            // Assumes the current post is a Translation. Any other post type here would throw
            // ClassCastException.
            confirmedHelper.start(new AddCardDto((Translation) data.getPost()));
        }
    };

    /**
     * The lambda's three values are forwarded positionally to openProfileSummary's displayName,
     * userName and userId.
     */
    private AvatarViewHolderListener mAvatarViewHolderListener = (login, name, id) -> openProfileSummary(login, name, id);

    /**
     * Packs the post and the navigation targets into the fragment arguments under PostActivity's
     * keys. answerId and commentId are stored as boxed serializable longs, not with putLong.
     */
    public static PostFragment newInstance(@NonNull RichPost post, long answerId, long commentId, boolean scrollToComments) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putSerializable(PostActivity.KEY_POST, post);
        args.putSerializable(PostActivity.KEY_ANSWER_ID, answerId);
        args.putSerializable(PostActivity.KEY_COMMENT_ID, commentId);
        args.putBoolean(PostActivity.KEY_SCROLL_TO_COMMENTS, scrollToComments);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any exception while getting the clipboard or setting the clip shows the error toast and is
     * logged. The success toast appears only after setPrimaryClip returns.
     */
    private void copyTextToClipboard(@NonNull String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(activity.getString(R.string.label), text);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(activity, getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, getString(R.string.copy_to_clipboard_error), Toast.LENGTH_SHORT).show();
            Logger.w(TAG, e);
        }
    }

    /**
     * Linear search over the loaded comments. It returns the first comment with the same id, or ""
     * when none matches.
     */
    private String getTextToCopyFromComment(long commentId) {
        for (CommentViewModel viewModel : data.getComments()) {
            if (commentId == viewModel.getCommentId()) {
                return viewModel.getBody();
            }
        }
        return "";
    }

    /**
     * A translation yields its source text and target text on two lines, for example "cat\nкот".
     * Questions and notes yield their text, and any other post type leaves the result as "".
     */
    private String getTextToCopyFromPost() {
        Post post = data.getPost();
        String result = "";
        switch (post.getPostType()) {
            case Translation:
                Translation translation = (Translation) post;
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
    protected void onAttachToContext(@NonNull Activity activity) {
        super.onAttachToContext(activity);
        // Keeps the soft keyboard hidden when the post screen opens, even though it contains a
        // comment editor.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post;
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_post_content;
    }

    @Override
    protected PostComponent createComponent() {
        // Builds the screen's Dagger component on top of the application graph. onCreate uses it
        // to inject the fields above and to reach the presenter.
        return DaggerPostComponent.builder()
            .graph(LingvoLiveApplication.app().getGraph())
            .build();
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        // Reports the "POST" screen to analytics. Returning true tells the base class the screen
        // was reported.
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("POST");
        return true;
    }

    /**
     * Registers one passport per item type the post screen can show. Each passport gets the
     * listeners defined above. The info and question-answer passports also receive realm, so this
     * must run after onCreate has opened it.
     */
    private void setupList() {
        adapter = new BasicAdapter(activity, null);
        adapter.addPassport(initCommentViewHolder());
        adapter.addPassport(initCommentSummaryViewHolder());
        adapter.addPassport(initAuthorViewHolder());
        adapter.addPassport(initInfoViewHolder());
        adapter.addPassport(initCommentEmptyViewHolder());
        adapter.addPassport(initNotePassport());
        adapter.addPassport(initNoteImagePassport());
        adapter.addPassport(initTranslationPassport());
        adapter.addPassport(initQuestionPassport());
        adapter.addPassport(initQuestionExpandPassport());
        adapter.addPassport(initQuestionAnswerPassport());
    }

    @Override
    public void showError(@NonNull PostError postError) {
        // The base class handles the error first. Each known error is then shown as a snackbar
        // with its message, and any value not listed gets only the base handling.
        super.showError(postError);
        switch (postError) {
            case USER_AUTH:
                showError(R.string.error_user_auth);
                break;
            case USER_NOT_FOUND:
                showError(R.string.error_user_not_found);
                break;
            case INTERNAL_SERVER_ERROR:
                showError(R.string.server_error);
                break;
            case CONNECTION_LOST:
                showError(R.string.connection_error);
                break;
            case FORBIDDEN_REMOVE_POST:
                showError(R.string.forbidden_remove_post_error);
                break;
            case FORBIDDEN_LIKE_POST:
                showError(R.string.forbidden_like_post_error);
                break;
            case GENERAL:
                showError(R.string.unknown_error);
                break;
            case USER_BANNED:
                showError(R.string.error_user_is_banned);
                break;
        }
    }

    private void showError(int resId) {
        // Uses getView(), so it only works while the fragment's view exists.
        SnackBarHelper.show(getView(), getString(resId));
    }

    private ViewHolderPassport initNotePassport() {
        // The note and note-image passports share the image-tap listener and get null for their
        // last two listeners.
        return new NoteViewHolderPassport(imageLoader, mNoteInnerViewHolderListener, null, null);
    }

    private ViewHolderPassport initNoteImagePassport() {
        return new NoteImageViewHolderPassport(imageLoader, mNoteInnerViewHolderListener, null, null);
    }

    private ViewHolderPassport initTranslationPassport() {
        return new TranslationViewHolderPassport(null, null, partOfSpeechData);
    }

    private ViewHolderPassport initQuestionPassport() {
        return new QuestionViewHolderPassport(null, null);
    }

    private ViewHolderPassport initQuestionExpandPassport() {
        return new ExpandViewHolderPassport(mExpandListener);
    }

    private ViewHolderPassport initQuestionAnswerPassport() {
        // Answers get their own listener plus realm and tutorCardHelper, which they use to show
        // card state.
        return new QuestionAnswerHolderPassport(mQuestionAnswerListener, realm, tutorCardHelper, partOfSpeechData, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initConfirmedHelper, because confirmedHelper itself is an
        // injected field.
        getComponent().inject(this);
        realm = Realm.getDefaultInstance();
        initConfirmedHelper(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the helper keep its pending state across recreation. onCreate passes the saved
        // bundle back to it.
        confirmedHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper and the comment editor are attached here and detached in onStop, so they stay
        // paired across pause and resume.
        confirmedHelper.onResume();
        editCommentView.attach();
    }

    @Override
    public void onStop() {
        super.onStop();
        confirmedHelper.onStop();
        editCommentView.detatch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        confirmedHelper.onDestroy();
        // Closes the Realm opened in onCreate. After the base and helper teardown, no passport may
        // touch it.
        realm.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the helper reports that it handled the result, the comment editor is refreshed.
        if (confirmedHelper.onActivityResult(requestCode, resultCode, data)) {
            editCommentView.updateEditComment();
        }
    }

    @Override
    protected void onConnectionEstablished() {
        // Reloads the post as soon as connectivity returns.
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Runs the base refresh, then flags the presenter that the next load comes from a
        // pull-to-refresh.
        getComponent().getPresenter().setRefreshed();
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // The order matters: setupList creates the adapter that setupRecycler attaches, and the
        // comment editor needs the inflated view.
        setupList();
        setupEditComment(view);
        setupRecycler();
    }

    @Override
    public void setVisibleEditComment(boolean visible) {
        editCommentView.setVisible(visible);
    }

    @Override
    public void scrollToComment(long id) {
        // Walks the adapter from the top. It scrolls to the first comment item whose id matches
        // and does nothing if none does.
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            BasicItem item = adapter.get(i);
            // 1: comment item
            if (item.getItemType() == 1) {
                CommentViewModel comment = (CommentViewModel) item.getDataToBind();
                if (comment.getCommentId() == id) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    @Override
    public void scrollToFirstComment() {
        // Uses the same comment item type as scrollToComment and jumps to the first such item, if
        // any.
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            BasicItem item = adapter.get(i);
            if (item.getItemType() == 1) {
                recyclerView.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void scrollToAnswer(long id) {
        // Checks only question-answer items. Items whose post is null are skipped, and the first
        // id match is scrolled to.
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            BasicItem item = adapter.get(i);
            // 10: question answer item
            if (item.getItemType() == 10) {
                QuestionAnswerViewModel result = (QuestionAnswerViewModel) item.getDataToBind();
                Post post = result.getPost();
                if (post != null && post.getId() == id) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    private void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void loadData() {
        // Asks the presenter to load the post again by the id of the post already held in data.
        getComponent().getPresenter().loadPost(data.getPost().getId());
    }

    @Override
    public void showContent() {
        // Empty data means the post cannot be shown, so a toast appears and the hosting activity
        // is closed.
        if (!data.isEmpty()) {
            super.showContent();
            // The white field turns transparent when there is at least one comment and stays white
            // when the comment list is null or empty.
            if (data.getComments() != null && data.getComments().size() != 0) {
                whiteField.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            } else {
                whiteField.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            }
            adapter.setData(data.getFormatted());
        } else {
            Toast.makeText(activity, R.string.post_not_available, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void navigateCommentPosted() {
        editCommentView.clearEdit();
        // Clears the editor and jumps to the last adapter position.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void navigateComplaintSuccess() {
        Toast.makeText(activity, R.string.complaint_to_post_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateRemovalSuccess() {
        // Unlike navigateRemovalSuccessToast, this also closes the hosting activity.
        Toast.makeText(activity, R.string.post_was_removed, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void setTitle(int titleRes) {
        activity.setTitle(titleRes);
    }

    @Override
    public void stateLiked() {
        adapter.notifyLiked();
    }

    @Override
    public void stateCommentRemoved() {
        adapter.notifyCommentRemoved();
    }

    @Override
    public void stateCommentAdded() {
        adapter.notifyCommentAdded();
    }

    @Override
    public void navigateRemovalSuccessToast() {
        // Shows the same removal message but keeps the screen open.
        Toast.makeText(activity, R.string.post_was_removed, Toast.LENGTH_SHORT).show();
    }

    private void initConfirmedHelper(Bundle bundle) {
        // The host activity is cast to BaseActivity, so this fragment must be hosted by a
        // BaseActivity subclass.
        confirmedHelper.onCreate(bundle, (BaseActivity) activity);
        setupConfirmedPassports();
    }

    /**
     * Pairs each DTO kind with its final action. Like, unlike, send-comment and add-card call the
     * presenter directly. Complain and remove first open a dialog, and translate opens the
     * translation editor with the current post.
     */
    protected void setupConfirmedPassports() {
        confirmedHelper.add(new CheckConfirmedPassportLike(dto -> getComponent().getPresenter().like(dto.getPostId())));
        confirmedHelper.add(new CheckConfirmedPassportUnlike(dto -> getComponent().getPresenter().unlike(dto.getPostId())));
        confirmedHelper.add(new CheckConfirmedPassportComplain(dto -> complain(dto.getPostId())));
        confirmedHelper.add(new CheckConfirmedPassportSendComment(dto -> getComponent().getPresenter().addComment(dto.getComment())));
        confirmedHelper.add(new CheckConfirmedPassportRemove(dto -> remove(dto.getPostId())));
        confirmedHelper.add(new CheckConfirmedPassportTranslate(dto -> {
            CreatePostTranslationActivity.start(activity, this.data.getPost());
        }));
        confirmedHelper.add(new CheckConfirmedPassportAddCard(dto -> {
            getComponent().getPresenter().addTutorCard(dto.getPost());
        }));
    }

    private void setupEditComment(@NonNull View view) {
        // Builds the editor from views inside the fragment layout, then updates it straight away
        // so it reflects the current profile and auth data.
        editCommentView = EditCommentView.newInstance(view, imageLoader, mOnEditCommentViewListener, mAvatarViewHolderListener, profile, authData);
        editCommentView.updateEditComment();
    }

    private ViewHolderPassport initAuthorViewHolder() {
        // The false flag is passed to the author passport as its last constructor option.
        return new AuthorViewHolderPassport(imageLoader, mAuthorViewHolderListener, false);
    }

    private ViewHolderPassport initCommentViewHolder() {
        return new CommentViewHolderPassport(imageLoader, mAvatarViewHolderListener, mCommentMenuListener, profile);
    }

    private ViewHolderPassport initCommentSummaryViewHolder() {
        return new CommentSummaryViewHolderPassport();
    }

    private ViewHolderPassport initCommentEmptyViewHolder() {
        return new CommentEmptyViewHolderPassport();
    }

    private ViewHolderPassport initInfoViewHolder() {
        return new InfoViewHolderPassport(mInfoViewHolderListener, tutorCardHelper, realm);
    }

    public void openProfileSummary(@NonNull String displayName, @NonNull String userName, long userId) {
        // The long user id is narrowed to int for PersonTransferViewModel, and displayName is
        // passed again as the screen's own argument.
        PersonTransferViewModel person = new PersonTransferViewModel(displayName, userName, (int) userId);
        ProfileSummaryActivity.start(getActivity(), displayName, person);
    }

    private void complain(long postId) {
        // The dialog is shown from a runnable posted to the view's queue rather than inside the
        // current call.
        getView().post(() -> {
            Dialog
                .newComplaintDialogBuilder(activity)
                .setOnDialogListener(new ComplaintDialog.OnComplaintDialogListener() {
                    @Override
                    public void onOkDialog(String reason, String complaint) {
                        // The dialog returns reason before complaint, but the presenter takes
                        // complaint before reason, so the two values are swapped here on purpose.
                        getComponent().getPresenter().complain(postId, complaint, reason);
                    }

                    @Override
                    public void onCancelDialog() {
                    }
                })
                .show(activity, "COMPLAIN_DIALOG_TAG");
        });
    }

    private void remove(long postId) {
        // A confirmation dialog guards deletion. Only the positive button calls presenter.remove,
        // while cancelling or dismissing does nothing.
        Dialog
            .newConfirmDialogBuilder(activity)
            .setTitleResourcesId(R.string.note_popup_delete_title)
            .setPositiveButtonTextResourcesId(R.string.button_delete)
            .setPositiveButtonTextColorResourcesId(R.color.blue)
            .setNegativeButtonTextResourcesId(R.string.button_cancel)
            .setNegativeButtonTextColorResourcesId(R.color.blue)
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

    @Override
    public void hasComments(boolean hasComments) {
        // Forwards the flag to the comment editor.
        editCommentView.hasComments(hasComments);
    }
}
