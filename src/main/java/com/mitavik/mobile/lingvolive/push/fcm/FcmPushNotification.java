/*
 * Turns a received push message into a system notification that opens the related post.
 * parserActions drops the message when no user is logged in, forwards the badge count, and stops
 * when Aliveable.Builder.hasActive() is true. Otherwise it injects the post API, and loadPost
 * fetches the root post. parser finds the comment or post named by the event, builds a title and a
 * partly bold message, and gets the author's avatar or a default picture before showNotification
 * posts it. hashCode derives one id from the post, answer and comment ids, so hideNotification can
 * cancel that same notification.
 */
package com.mitavik.mobile.lingvolive.push.fcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLiveGetPostApi;
import com.mitavik.mobile.lingvolive.feed.api.entity.Comment;
import com.mitavik.mobile.lingvolive.feed.api.entity.Image;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.image.preset.ImageUrlProvider;
import com.mitavik.mobile.lingvolive.notification.model.entity.EventObjectType;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.ui.activity.Aliveable;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;
import com.mitavik.mobile.push.PushNotification;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class FcmPushNotification extends PushNotification {

    /**
     * Filled by the injection in parserActions; loadPost dereferences it, so it must not run
     * before that injection.
     */
    @Inject
    LingvoLiveGetPostApi api;

    /**
     * Holds the subscription of each post request that loadPost starts.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Rebuilds the id with the same hashCode that showNotification uses. The cancel reaches a
     * notification only when all three ids match those it was shown with.
     */
    public static void hideNotification(@NonNull Context context, long parentPostId, long postId, long commentId) {
        int id = hashCode(parentPostId, postId, commentId);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    public static void hideAllNotifications(@NonNull Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    public void parserActions(@NonNull Context context, int badge, @NonNull String message,
                              long rootPostId,
                              long subscriptionObjectId, EventObjectType subscriptionObjectType,
                              long eventObjectId, EventObjectType eventObjectType) {

        // Logged-out users get nothing, not even the badge update below.
        if (!AuthData.getInstance().isLogIn()) return;

        // The badge is sent before the active-screen check, so it is updated even when no
        // notification follows.
        NotificationUpdater.sendViewedNotifications(context, badge);

        if (Aliveable.Builder.hasActive()) return;

        // The get-post component added here is removed again in loadPost's completion callback.
        LingvoLiveApplication.app().getComponent().addGetPostApiComponent().inject(this);

        loadPost(context, rootPostId, eventObjectType, eventObjectId, message, subscriptionObjectType);
    }

    @Override
    protected int getIconNotificationResId() {
        return R.drawable.ic_status_notification_logo;
    }

    /**
     * Requests the root post and passes the result to parser on the schedulers that
     * applySchedulers sets up. Errors are ignored, so a failed request shows no notification. The
     * get-post component is removed only in the completion callback.
     */
    private void loadPost(final @NonNull Context context,
                          final long parentPostId,
                          final @NonNull EventObjectType eventObjectType,
                          final long eventObjectId,
                          final @NonNull String message,
                          final @NonNull EventObjectType subscriptionObjectType) {

        Subscription subscription = api.getPost(parentPostId)
                .compose(RxTransformers.<RichPost>applySchedulers())
                .subscribe(
                        richPost -> {
                            parser(context, parentPostId, richPost, eventObjectType, eventObjectId, message, subscriptionObjectType);
                        },
                        throwable -> {
                            //nothing
                        },
                        () -> {
                            LingvoLiveApplication.app().getComponent().removeGetPostApiComponent();
                        });

        subscriptions.add(subscription);
    }

    /**
     * postId and commentId stay 0 unless the event object is found, and then the intent and id
     * refer to the root post alone. The defaults are the app name as title and the pushed text in
     * guillemets as message.
     */
    private void parser(final @NonNull Context context, long parentPostId, @NonNull RichPost richPost,
                        @NonNull EventObjectType eventObjectType,
                        long eventObjectId, @NonNull String commentText,
                        @NonNull EventObjectType subscriptionObjectType) {

        long postId = 0;
        long commentId = 0;

        String title = context.getString(R.string.app_name);
        SpannableStringBuilder message = new SpannableStringBuilder("«" + commentText + "»");
        long imageId = 0;

        // For a comment event, the comment is looked up by eventObjectId in the post's comment
        // map. The subscription type then picks the lead-in text.
        if (eventObjectType == EventObjectType.Comment) {
            Comment comment = richPost.getComments().get(eventObjectId);

            if (comment != null) {
                commentId = comment.getId();

                imageId = getAuthorAvatarId(richPost, comment.getAuthorId());

                User commentAuthor = richPost.getUsers().get(comment.getAuthorId());

                title = commentAuthor.getFirstName() + " " + commentAuthor.getLastName();

                int strId = textCommentForMe(subscriptionObjectType);
                // A subscription type outside the four that textCommentForMe handles gives 0. The
                // message then keeps its plain quoted form with no lead-in.
                if (strId != 0) {
                    String beforeText = textForMe(context, commentAuthor, strId);
                    message = setBold(beforeText, commentText);
                }
            }
        } else {
            // Any event type other than Comment is treated as a post, and its lead-in is always
            // the push_answered_your_question text.
            Post post = richPost.getPosts().get(eventObjectId);

            if (post != null) {
                postId = post.getId();

                imageId = getAuthorAvatarId(richPost, post.getAuthorId());

                User postAuthor = richPost.getUsers().get(post.getAuthorId());

                title = postAuthor.getFirstName() + " " + postAuthor.getLastName();

                String beforeText = textForMe(context, postAuthor, R.array.push_answered_your_question);
                message = setBold(beforeText, commentText);
            }
        }

        // An image id of 0 means the author was not found or has no picture. In that case the
        // default userpic is decoded directly instead of loading a URL.
        if (imageId != 0) {
            String url = ImageUrlProvider.provideAvatarSmall(imageId);

            // Copied into effectively final locals because the lambda below cannot capture
            // variables that were reassigned above.
            String finalTitle = title;
            SpannableStringBuilder finalMessage = message;
            long finalPostId = postId;
            long finalCommentId = commentId;
            LingvoLiveApplication.app().getGraph().imageLoader()
                    .loadAsync(url, IImageLoader.LoadVariant.Avatar, bitmap -> {
                        showNotification(context, finalTitle, finalMessage, bitmap, parentPostId, finalPostId, finalCommentId);
                        // The notification is posted from the loader's callback with the bitmap it
                        // delivers, and the callback returns null as its value.
                        return null;
                    });

        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_userpic);
            showNotification(context, title, message, bitmap, parentPostId, postId, commentId);
        }
    }

    /**
     * Example: beforeText "X" (length 1) and commentText "ab" give "X «ab»" of length 6. The span
     * then runs from 1 to 1+2+3=6, which is the end of the string.
     */
    private SpannableStringBuilder setBold(@NonNull String beforeText, @NonNull String commentText) {
        int length = beforeText.length();
        SpannableStringBuilder spannable = new SpannableStringBuilder(beforeText + " «" + commentText + "»");

        // bold part covers the quoted text together with the leading space and quotes
        spannable.setSpan(new StyleSpan(Typeface.BOLD), length, length + commentText.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Maps the subscribed object's type to a string-array resource. Any other type returns 0,
     * which parser reads as having no lead-in.
     */
    private
    @ArrayRes
    int textCommentForMe(@NonNull EventObjectType subscriptionObjectType) {
        switch (subscriptionObjectType) {
            case Answer:
                return R.array.push_comment_your_answer;
            case Note:
                return R.array.push_comment_your_note;
            case Question:
                return R.array.push_comment_your_question;
            case Translation:
                return R.array.push_comment_your_translation;
        }
        return 0;
    }

    /**
     * An array of exactly three entries is indexed by the ordinal of the author's gender, and an
     * array of any other length yields its first entry. For example, with three entries and a
     * gender of ordinal 1, names[1] is returned.
     */
    private String textForMe(@NonNull Context context, @NonNull User postAuthor, @ArrayRes int strId) {
        int index = postAuthor.getGender().ordinal();
        String[] names = context.getResources().getStringArray(strId);
        return names.length == 3 ? names[index] : names[0];
    }

    /**
     * Returns 0 when the author is missing from the user map or has no picture, and parser treats
     * 0 as a signal to use the default image.
     */
    private long getAuthorAvatarId(@NonNull RichPost richPost, String authorId) {
        User postAuthor = richPost.getUsers().get(authorId);

        if (postAuthor != null) {
            Image postAvatar = postAuthor.getPicture();
            if (postAvatar != null) {
                return postAvatar.getId();
            }
        }
        return 0;
    }

    /**
     * Posts the notification with the loaded avatar (see FcmPushBitmapFunc).
     */
    static Object parseWithBitmap(@NonNull FcmPushNotification receiver, @NonNull Context context,
                                  @NonNull String title, @NonNull SpannableStringBuilder message,
                                  long parentPostId, long postId, long commentId, @NonNull Bitmap bitmap) {
        // Calls the receiver's private showNotification with the loaded bitmap and returns null as
        // its value.
        receiver.showNotification(context, title, message, bitmap, parentPostId, postId, commentId);
        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void showNotification(@NonNull Context context, @NonNull String title,
                                  @NonNull CharSequence message, @NonNull Bitmap bitmap,
                                  long parentPostId, long postId, long commentId) {
        // The same id is used for the intent action, the logs and NotificationManager.notify. A
        // new push with the same three ids therefore replaces the earlier notification instead of
        // adding a second one.
        int id = hashCode(parentPostId, postId, commentId);

        Logger.d(TAG, "FCM:: rootPostId = " + parentPostId);
        Logger.d(TAG, "FCM:: answerId = " + postId);
        Logger.d(TAG, "FCM:: commentId = " + commentId);
        Logger.d(TAG, "FCM:: action = " + context.getPackageName() + ".notify_dialog." + id);
        Logger.d(TAG, "FCM:: SHOW id = " + id);

        Intent intent = new Intent(context, PostActivity.class);
        // Intents that differ only in their extras compare equal under Intent.filterEquals, so the
        // id in the action keeps each notification's intent distinct.
        intent.setAction(context.getPackageName() + ".notify_dialog." + id);
        // The context here comes from the push service rather than an activity, so the started
        // activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(PostActivity.KEY_POST_ID, parentPostId);
        intent.putExtra(PostActivity.KEY_ANSWER_ID, postId);
        intent.putExtra(PostActivity.KEY_COMMENT_ID, commentId);

        NotificationCompat.Builder notificationBuilder = buildNotification(intent,
                context,
                bitmap,
                title,
                message,
                System.currentTimeMillis(),
                id);

        // The category is set only on Lollipop and later, which are the versions that support
        // notification categories.
        if (VersionUtils.hasLollipop()) {
            notificationBuilder.setCategory(Notification.CATEGORY_SOCIAL);
        }
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        //noinspection ResourceType
        notificationBuilder.setLights(ContextCompat.getColor(context, R.color.color_active_blue), 1000, 5000);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Folds the three ids together with multiplier 31 in long arithmetic, then keeps the low 32
     * bits through the cast. For example, (1, 2, 3) gives 1*31+2=33, then 33*31+3=1026. Distinct
     * triples can end up with the same int.
     */
    public static int hashCode(long parentPostId, long postId, long commentId) {
        long i0 = parentPostId;
        i0 = i0 * 31 + postId;
        i0 = i0 * 31 + commentId;
        return (int) i0;
    }
}
