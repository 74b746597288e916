/*
 * RecyclerView holder for a feed item's author header. It shows an avatar, an HTML line with the
 * author, the action phrase and the language direction, and a popup menu to remove or complain
 * about the post. The constructor binds views through ButterKnife before wiring listeners, because
 * the setup methods use the bound fields. bind stores the AuthorViewModel that the click handlers
 * read when clicked, so menu and row clicks act on the most recently bound item. User actions go
 * out through AuthorViewHolderListener and are not handled here.
 */
package com.mitavik.mobile.lingvolive.feed.author;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.feed.author.model.AuthorViewModel;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.TimeUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

public class AuthorViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.avatar)
    AvatarView avatar;
    @BindView(R.id.body_text)
    TextView bodyText;
    @BindView(R.id.menu)
    View menuView;
    @BindView(R.id.root)
    View rootView;

    private final IImageLoader mImageLoader;
    private final AuthorViewHolderListener mListener;
    /**
     * When true, no click listener is set on the row, so tapping it never reports onAvatarClicked.
     */
    private final boolean mIsUserFeed;

    /**
     * Set by bind and null before the first bind; every click handler reads it at click time, not
     * at setup.
     */
    private AuthorViewModel mModel;

    public AuthorViewHolder(@NonNull View itemView,
                            @NonNull IImageLoader imageLoader,
                            @NonNull AuthorViewHolderListener listener,
                            boolean isUserFeed) {
        super(itemView);
        mImageLoader = imageLoader;
        mListener = listener;
        mIsUserFeed = isUserFeed;

        // Must run before the setup calls below, which dereference bodyText, menuView and
        // rootView.
        ButterKnife.bind(this, itemView);

        setupFonts();
        initMenu();
        initAvatar();
    }

    public static AuthorViewHolder newInstance(@NonNull ViewGroup parent,
                                               @NonNull IImageLoader imageLoader,
                                               @NonNull AuthorViewHolderListener listener,
                                               boolean isUserFeed) {
        // Inflated without attaching to parent, since RecyclerView attaches holder views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_feed_author, parent, false);
        return new AuthorViewHolder(view, imageLoader, listener, isUserFeed);
    }

     private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.REGULAR, bodyText);
    }

    private void initAvatar() {
        if (!mIsUserFeed){
            // The listener sits on the whole root view, not only the avatar, and builds the name
            // as first name, a space, then last name from the bound model's User.
            rootView.setOnClickListener(view -> {
                final User u = mModel.getUser();
                final String n = u.getFirstName() + " " + u.getLastName();
                mListener.onAvatarClicked(mModel.getAuthorId(), n, mModel.getImageId());
            });
        }
    }

    private void initMenu() {
        menuView.setOnClickListener(view -> showActionMenu());
    }

    public void bind(@NonNull AuthorViewModel model) {
        mModel = model;
        showAvatar();
        showBody();
    }

    private void showAvatar() {
        avatar.load(mImageLoader, mModel.getImageId(), mModel.getAuthorId(), mModel.getAuthorName());
    }

    /**
     * Builds HTML of the bold author name, the gendered action phrase, the bold direction and a
     * relative time from the creation date; for example, a Question by a FEMALE author gets
     * R.string.askedFemale as the middle phrase.
     */
    private void showBody() {
        StringBuilder sb = new StringBuilder();
        sb.append("<b>")
            .append(mModel.getAuthorName())
            .append("</b>")
            .append(" ")
            .append(getAction())
            .append(" ")
            .append("<b>")
            .append(mModel.getDirection())
            .append("</b>")
            .append(" ")
            .append(TimeUtils.convertToTimeAgo(bodyText.getContext(), mModel.getCreationDate()));

        Spanned body;
        // From API 24 the flag-taking fromHtml is used; the single-argument form is deprecated
        // there but is the only one available on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            body = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            body = Html.fromHtml(sb.toString());
        }
        bodyText.setText(body);
    }

    /**
     * Picks a string resource by post type and then by author gender; the All type shares the note
     * phrases with Note.
     */
    private String getAction() {
        int action = 0;
        switch (mModel.getPostType()) {
            case Question:
                switch (mModel.getGender()) {
                    case MALE:
                        action = R.string.askedMale;
                        break;
                    case FEMALE:
                        action = R.string.askedFemale;
                        break;
                    case UNDEFINED:
                        action = R.string.askedNeutral;
                        break;
                    default:
                        break;
                }
                break;
            case Note:
            case All:
                switch (mModel.getGender()) {
                    case MALE:
                        action = R.string.recordedNoteMale;
                        break;
                    case FEMALE:
                        action = R.string.recordedNoteFemale;
                        break;
                    case UNDEFINED:
                        action = R.string.recordedNoteNeutral;
                        break;
                    default:
                        break;
                }
                break;
            case Translation:
                switch (mModel.getGender()) {
                    case MALE:
                        action = R.string.recordedTranslationMale;
                        break;
                    case FEMALE:
                        action = R.string.recordedTranslationFemale;
                        break;
                    case UNDEFINED:
                        action = R.string.recordedTranslationNeutral;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return bodyText.getContext().getString(action);
    }

    /**
     * A fresh PopupWindow is built on each menu tap and anchored below menuView.
     */
    public void showActionMenu() {
        Context context = menuView.getContext();
        View popupLayout = LayoutInflater.from(context).inflate(R.layout.popupwindow_complain, null);

        PopupWindow window = new PopupWindow(context);
        window.setContentView(popupLayout);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // close it.
        window.setBackgroundDrawable(ResourcesCompat.getDrawable(context.getResources(),
            android.R.color.transparent, null));
        window.setOutsideTouchable(true);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Both items are set up on every tap, because their visibility and post id come from the
        // currently bound model.
        setupRemoveItem(popupLayout, window);
        setupComplainItem(popupLayout, window);
        window.showAsDropDown(menuView);
    }

    private void setupComplainItem(View popupLayout, PopupWindow window) {
        TextView complainItem = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, popupLayout,
            R.id.complain_item);
        // Gets the negation of the flag passed for the remove item, so the two items toggle on
        // opposite sides of isMyPost.
        UIUtils.setVisibility(complainItem, !mModel.isMyPost());
        complainItem.setOnClickListener(view -> {
            // The popup is dismissed before the listener acts on the post id.
            window.dismiss();
            mListener.onComplainAboutPost(mModel.getPostId());
        });

        // For others' posts the top padding is replaced with the bottom padding value; left, right
        // and bottom stay unchanged.
        if (!mModel.isMyPost()) {
            complainItem.setPadding(complainItem.getPaddingLeft(), complainItem.getPaddingBottom(),
                complainItem.getPaddingRight(), complainItem.getPaddingBottom());
        }
    }

    private void setupRemoveItem(View popupLayout, PopupWindow window) {
        TextView removeItem = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, popupLayout, R.id.remove_item);
        UIUtils.setVisibility(removeItem, mModel.isMyPost());
        removeItem.setOnClickListener(view -> {
            window.dismiss();
            mListener.onRemovePost(mModel.getPostId());
        });
    }
}
