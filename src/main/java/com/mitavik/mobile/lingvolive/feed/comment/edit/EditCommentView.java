package com.mitavik.mobile.lingvolive.feed.comment.edit;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.feed.comment.edit.model.EditCommentViewModel;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

/**
 * Comment input row with the user's avatar. It stays subscribed to profile changes between attach
 * and detatch.
 */
public class EditCommentView implements Profile.OnProfilePropertyChanged{

    @BindView(R.id.avatar) AvatarView avatar;
    @BindView(R.id.send) ImageView send;
    @BindView(R.id.edit) EditText edit;

    private final IImageLoader mImageLoader;
    private Profile mProfile;
    private EditCommentViewModel mModel;
    private final OnEditCommentViewListener mOnEditCommentViewListener;
    private final AvatarViewHolderListener mOnAvatarClickListener;
    private AuthData mAuthData;

    private EditCommentView(@NonNull View view,
                            @NonNull IImageLoader imageLoader,
                            @NonNull OnEditCommentViewListener editCommentViewListener,
                            @NonNull AvatarViewHolderListener avatarViewHolderListener,
                            @NonNull Profile profile,
                            @NonNull AuthData authData) {
        mImageLoader = imageLoader;
        mOnEditCommentViewListener = editCommentViewListener;
        mOnAvatarClickListener = avatarViewHolderListener;
        mProfile = profile;
        mAuthData = authData;
        ButterKnife.bind(this, view);
    }

    public static EditCommentView newInstance(@NonNull View view,
                                              @NonNull IImageLoader imageLoader,
                                              @NonNull OnEditCommentViewListener editCommentViewListener,
                                              @NonNull AvatarViewHolderListener avatarViewHolderListener,
                                              @NonNull Profile profile,
                                              @NonNull AuthData authData){
        return new EditCommentView(view,
                imageLoader,
                editCommentViewListener,
                avatarViewHolderListener,
                profile,
                authData);
    }

    public void updateEditComment() {
        // -1 is kept when the user is logged out or the profile has no preview picture. The id and
        // name then stay null.
        long imageId = -1;
        String authorName = null;
        String userId = null;

        if (mAuthData.isLogIn()) {
            userId = mProfile.getId();
            ProfileData data = mProfile.getCommonData();
            if (data != null) {
                authorName = data.getFullName();
                if (data.getUserPicPreview() != null) {
                    imageId = data.getUserPicPreview().getImageId();
                }
            }
        }
        // Each update builds a new model, so the hasComments flag goes back to false until
        // hasComments is called again.
        bind(new EditCommentViewModel(userId, authorName, imageId));
    }


    public void bind(@NonNull EditCommentViewModel model) {
        // Must be assigned before the setup calls below, because all of them read mModel.
        mModel = model;

        setupAvatar();
        setupEdit();
        setupSend();
    }

    public void setVisible(boolean visible){
        if (visible){
            UIUtils.show(edit, send, avatar);
        }else{
            UIUtils.hide(edit, send, avatar);
        }
    }

    public void clickEdit(){
        // Clicking runs the click listener first, so the list can scroll before the keyboard is
        // forced open.
        edit.performClick();
        ViewUtils.showKeyboardForce(edit);
    }

    private void setupAvatar() {
        avatar.load(mImageLoader, mModel.getImageId(), mModel.getUserId(), mModel.getAuthorName());
        // Without both an id and a name no listener is set here. A listener from an earlier bind
        // is left in place.
        if (TextUtils.isEmpty(mModel.getUserId()) || TextUtils.isEmpty(mModel.getAuthorName()))
            return;
        avatar.setOnClickListener(v -> mOnAvatarClickListener.onAvatarClicked(mModel.getUserId(), mModel.getAuthorName(), mModel.getImageId()));
    }

    private void setupEdit(){
        edit.clearFocus();
        edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Every bind adds another watcher. Each one only recomputes the send button state from the
        // text.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setEnabledEditText(editable.toString());
            }
        });
        edit.setOnClickListener(view -> {
            // Scrolls only when comments exist. The flag comes from hasComments and resets on
            // every bind.
            if (mModel.isHasComments()){
                mOnEditCommentViewListener.onScrollToEnd();
            }
        });
    }

    private void setEnabledEditText(@NonNull String str){
        // Whitespace-only text counts as empty, so "   " leaves send disabled.
        send.setEnabled(!TextUtils.isEmpty(str.trim()));
    }

    private void setupSend(){
        // The watcher reacts only to later edits, so the initial state is set here from the
        // current text.
        setEnabledEditText(edit.getText().toString());
        // The text is trimmed, matching the enable check, and it is not cleared here.
        send.setOnClickListener(view -> mOnEditCommentViewListener.onSendComment(edit.getText().toString().trim()));
    }

    public void clearEdit(){
        edit.setText("");
    }

    public void hasComments(boolean hasComments) {
        // Requires bind to have run first; otherwise mModel is null.
        mModel.setHasComments(hasComments);
    }


    public void attach() {
        mProfile.addListener(this);
        // Refreshes right away so the current profile is shown without waiting for a change.
        onChanged();
    }

    public void detatch() {
        mProfile.removeListener(this);
    }

    @Override
    public void onChanged() {
        // Posting to the avatar view runs the update on the UI thread, whichever thread reports
        // the change.
        avatar.post(()-> updateEditComment());
    }
}
