/*
 * Hosts a single PostFragment for one post. The static start overloads put either a whole RichPost
 * or bare ids into the Intent. onCreate reads them back, or on recreation reads the post and title
 * from the saved Bundle, and builds a minimal RichPost from an id when needed. The fragment is
 * added only on first creation, and without a post the activity finishes and opens FeedActivity.
 * It also hides the bottom navigation bar while the soft keyboard is shown.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;
import com.mitavik.mobile.lingvolive.utils.KeyboardUtil;

public class PostActivity extends BottomNavigationActivity {
    /**
     * Extra keys are prefixed with the canonical class name so they cannot clash with keys other
     * components put in the same Intent.
     */
    private static final String PACKAGE = PostActivity.class.getCanonicalName();
    public static final String KEY_POST = PACKAGE + ".KEY_POST";
    public static final String KEY_POST_ID = PACKAGE + ".POST_ID";
    public static final String KEY_COMMENT_ID = PACKAGE + ".COMMENT_ID";
    public static final String   KEY_SCROLL_TO_COMMENTS = PACKAGE + ".SCROLL_TO_COMMENTS";
    public static final String KEY_ANSWER_ID = PACKAGE + ".ANSWER_ID";
    public static final String KEY_TITLE_RES_ID = PACKAGE + ".KEY_TITLE_RES_ID";

    private static final String TAG = PostActivity.class.getSimpleName();

    protected RichPost post;
    /**
     * Kept so the title survives recreation: setTitle stores it and onSaveInstanceState writes it
     * out.
     */
    private int     mTitleResId;

    public static void start(@NonNull Activity activity, @NonNull RichPost post){
        Intent intent = new Intent(activity, PostActivity.class);
        intent.putExtra(KEY_POST, post);
        startAnimated(activity, intent);
    }

    /**
     * scrollToComments is read back in onCreate and passed to PostFragment.newInstance.
     */
    public static void start(@NonNull Activity activity, @NonNull RichPost post, boolean scrollToComments){
        Intent intent = new Intent(activity, PostActivity.class);
        intent.putExtra(KEY_POST, post);
        intent.putExtra(PostActivity.KEY_SCROLL_TO_COMMENTS, scrollToComments);
        startAnimated(activity, intent);
    }

    public static void start(@NonNull Activity activity, long rootPostId){
        Intent intent = new Intent(activity, PostActivity.class);
        intent.putExtra(KEY_POST_ID, rootPostId);
        startAnimated(activity, intent);
    }

    /**
     * An answerId or commentId of 0 reads the same as absent, because onCreate defaults both to 0.
     */
    public static void start(@NonNull Activity activity, long rootPostId, long answerId, long commentId){
        Intent intent = new Intent(activity, PostActivity.class);
        intent.putExtra(KEY_POST_ID, rootPostId);
        intent.putExtra(KEY_ANSWER_ID, answerId);
        intent.putExtra(KEY_COMMENT_ID, commentId);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate: CALLED!");

        Bundle bundle = null;
        // On the restore path these defaults stay unchanged; they are only needed to create the
        // fragment, which is skipped then.
        long answerId = 0;
        long commentId = 0;
        boolean scrollToComment = false;
        if(savedInstanceState != null){
            post = (RichPost) savedInstanceState.getSerializable(KEY_POST);
            mTitleResId = savedInstanceState.getInt(KEY_TITLE_RES_ID);
            setTitle(mTitleResId);
        } else {
            bundle = getIntent().getExtras();
            scrollToComment = bundle.getBoolean(KEY_SCROLL_TO_COMMENTS);
            answerId = convertToLong(bundle.get(KEY_ANSWER_ID));
            commentId = convertToLong(bundle.get(KEY_COMMENT_ID));
            // A full RichPost takes precedence over KEY_POST_ID when both extras are present.
            if(bundle.containsKey(KEY_POST)){
                post = (RichPost) bundle.getSerializable(KEY_POST);
            } else if(bundle.containsKey(KEY_POST_ID)){
                long rootPostId = convertToLong(bundle.get(KEY_POST_ID));

                Log.d(TAG, "onCreate: " + rootPostId);
                // An id of 0 is what convertToLong returns for missing or unparsable input, so it
                // counts as no post and leads to the finish branch below.
                if(rootPostId != 0){
                    post = new RichPost();
                    post.setPostId(rootPostId);
                }
            }
            Logger.d(TAG, "FCM:: rootPostId = " + (post != null ? post.getPostId() : 0L));
            Logger.d(TAG, "FCM:: answerId = " + answerId);
            Logger.d(TAG, "FCM:: commentId = " + commentId);
            Logger.d(TAG, "FCM:: POST_ACTIVITY");
        }

        if(post != null){
            // After recreation the FragmentManager restores the existing fragment, so adding one
            // here would stack a duplicate.
            if(savedInstanceState == null) {
                setSingleFragment(PostFragment.newInstance(post, answerId, commentId, scrollToComment), PostFragment.TAG);
            }

        } else {
            Logger.w(TAG, "Can not launch PostActivity without any data");
            finish();
            FeedActivity.start(this);
        }
    }

    /**
     * Accepts ids that arrive either as Long or as String. E.g. "42" gives 42, while null, "",
     * "4x2" or any other type such as Integer give 0, with a warning logged only for an unparsable
     * string.
     */
    private long convertToLong(@Nullable Object value) {
        long result = 0;
        if(value != null){
            if(value instanceof Long){
                result = (long) value;
            } else if(value instanceof String){
                String strValue = (String) value;
                if(!TextUtils.isEmpty(strValue)){
                    try{
                        result = Long.parseLong(strValue);
                    } catch (NumberFormatException exc){
                        Logger.w(TAG, exc);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // Prints the call stack that led to finish()
        try{
            throw new RuntimeException("sd");
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_POST, post);
        outState.putInt(KEY_TITLE_RES_ID, mTitleResId);
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
        setToolbarTitleColor(ContextCompat.getColor(this, R.color.active_back_purple));
        setToolbarColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Stores the resource id before updating the toolbar, so a later save writes the latest title.
     */
    @Override
    public void setTitle(int titleResId){
        mTitleResId = titleResId;
        setToolbarTitle(titleResId);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setupKeyboardListener();
    }

    private void setupKeyboardListener() {
        // The bar is hidden at once when the keyboard opens, but shown again only after a 100 ms
        // delay when it closes.
        KeyboardUtil.setEventListener(this, keyboardVisible -> {
            if (keyboardVisible) {
                setVisibleNavBar(false);
            } else {
                postDelayed(() -> setVisibleNavBar(true), 100);
            }
        });
    }
}
