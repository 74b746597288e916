// Stand-in for the LingvoLive servers: the feed part's endpoints on the main host (feed, posts, questions,
// translations, notes, pictures, comments, votes, complaints, notifications), in the forms of
// feed/api/LingvoLivePostsApi, LingvoLiveGetPostApi, create/repository/LingvoLiveCreateApi,
// notification/model/repository/NotificationApi and NotificationUpdaterApi. A post's author is the user of the
// token that created it, known by the id of the user's account (see idOf).
//
// Feed cursors are "newest_oldest": the ids of the newest and oldest post a client holds; a positive take asks
// for older posts than the oldest, a negative one for newer than the newest.
package com.mitavik.mobile.lingvolive.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class FeedEndpoints extends Endpoints {

    private static final Pattern POST = Pattern.compile("/posts/(\\d+)");
    private static final Pattern VOTES = Pattern.compile("/posts/(\\d+)/votes(/Like)?");
    private static final Pattern PICTURE = Pattern.compile("/pictures/(\\d+)(\\.\\w+)?");

    private static final class StoredPost {
        final long id;
        final String type;
        final String authorId;
        final Date created;
        /** The type's own fields as the author sent them (texts, languages, topics, imageId). */
        final JsonObject content;
        final Set<String> likers = new LinkedHashSet<>();
        final List<Long> commentIds = new ArrayList<>();
        final List<Long> answerIds = new ArrayList<>();
        final Long questionId;

        StoredPost(long id, String type, String authorId, JsonObject content, Long questionId) {
            this.id = id;
            this.type = type;
            this.authorId = authorId;
            this.created = new Date();
            this.content = content;
            this.questionId = questionId;
        }

        int languageFrom() {
            return content.get("Note".equals(type) ? "textLanguageId" : "fromLanguageId").getAsInt();
        }

        int languageTo() {
            return content.get("Note".equals(type) ? "aboutLanguageId" : "toLanguageId").getAsInt();
        }
    }

    private static final class StoredComment {
        final long id;
        final long postId;
        final String text;
        final String authorId;
        final Date created = new Date();

        StoredComment(long id, long postId, String text, String authorId) {
            this.id = id;
            this.postId = postId;
            this.text = text;
            this.authorId = authorId;
        }
    }

    private static final class StoredNotification {
        final long id;
        final String user;
        final long rootPostId;
        final String subscriptionObjectType;
        final long eventObjectId;
        final String eventObjectType;
        final Date created = new Date();
        boolean viewed;

        StoredNotification(long id, String user, long rootPostId, String subscriptionObjectType,
                           long eventObjectId, String eventObjectType) {
            this.id = id;
            this.user = user;
            this.rootPostId = rootPostId;
            this.subscriptionObjectType = subscriptionObjectType;
            this.eventObjectId = eventObjectId;
            this.eventObjectType = eventObjectType;
        }
    }

    /** A complaint as received, kept for the moderators. */
    private static final class StoredComplaint {
        final String user;
        final long postId;
        final String cause;
        final String comment;

        StoredComplaint(String user, long postId, String cause, String comment) {
            this.user = user;
            this.postId = postId;
            this.cause = cause;
            this.comment = comment;
        }
    }

    /** Posts, comments and notifications share one id sequence, so no two of them share an id. */
    private long mLastId;
    private final TreeMap<Long, StoredPost> mPosts = new TreeMap<>();
    private final Map<Long, StoredComment> mComments = new LinkedHashMap<>();
    private final List<StoredNotification> mNotifications = new ArrayList<>();
    private final List<StoredComplaint> mComplaints = new ArrayList<>();

    FeedEndpoints(ServerState state) {
        super(state);
    }

    @Override
    MockResponse answer(LingvoLiveServers.Role role, String method, String path, RecordedRequest request) {
        if (role != LingvoLiveServers.Role.MAIN) {
            return null;
        }
        synchronized (this) {
            return answerMain(method, path, request);
        }
    }

    private MockResponse answerMain(String method, String path, RecordedRequest request) {
        String user = idOf(mState.userOf(request.getHeader("Authorization")));
        HttpUrl url = request.getRequestUrl();
        Matcher matcher;
        if ("GET".equals(method) && "/feed".equals(path)) {
            return feed(user, url);
        }
        if ("GET".equals(method) && (matcher = POST.matcher(path)).matches()) {
            StoredPost post = mPosts.get(Long.parseLong(matcher.group(1)));
            return post == null ? status(404) : json(richPost(post, user));
        }
        if ("GET".equals(method) && (matcher = PICTURE.matcher(path)).matches()) {
            ServerState.Picture picture = mState.picture(Long.parseLong(matcher.group(1)));
            if (picture == null) {
                return status(404);
            }
            return new MockResponse().setHeader("Content-Type", picture.contentType)
                    .setBody(new Buffer().write(picture.bytes));
        }
        boolean writes = "POST".equals(method) && Arrays.asList("/questions", "/translations", "/notes", "/pictures",
                "/social/new/comment", "/social/delete/comment", "/complaints").contains(path)
                || (matcher = VOTES.matcher(path)).matches()
                || "DELETE".equals(method) && POST.matcher(path).matches();
        boolean notifications = path.startsWith("/notifications");
        if (!writes && !notifications) {
            return null;
        }
        if (user == null) {
            return status(401);
        }
        switch (method + " " + path) {
            case "POST /questions":
                return createPost(user, "Question", request);
            case "POST /translations":
                return createPost(user, "Translation", request);
            case "POST /notes":
                return createPost(user, "Note", request);
            case "POST /pictures":
                return uploadPicture(request);
            case "POST /social/new/comment":
                return addComment(user, url);
            case "POST /social/delete/comment":
                return removeComment(user, url);
            case "POST /complaints":
                return complain(user, request);
            case "GET /notifications":
                return json(notificationPage(user));
            case "GET /notifications/notViewed/count":
                return notViewedCount(user);
            case "POST /notifications/viewed/byRootPost":
                return setViewedByRootPost(user, request);
            case "POST /notifications/viewed/byTime":
                return setViewedByTime(user, request);
        }
        if ((matcher = VOTES.matcher(path)).matches()) {
            StoredPost post = mPosts.get(Long.parseLong(matcher.group(1)));
            boolean like = matcher.group(2) != null;
            if (post == null) {
                return status(404);
            }
            if (like != "POST".equals(method)) {
                return status(405);
            }
            if (like) {
                post.likers.add(user);
            } else {
                post.likers.remove(user);
            }
            return status(200);
        }
        if ("DELETE".equals(method) && (matcher = POST.matcher(path)).matches()) {
            return removePost(user, Long.parseLong(matcher.group(1)));
        }
        return status(405);
    }

    // ---------------------------------------------------------------------------------- feed

    private MockResponse feed(String user, HttpUrl url) {
        int take;
        try {
            take = Integer.parseInt(url.queryParameter("take"));
        } catch (NumberFormatException e) {
            return status(400);
        }
        String kindsParam = url.queryParameter("postKinds");
        Set<String> kinds = new HashSet<>(Arrays.asList((kindsParam == null ? "All" : kindsParam).split(",")));
        Set<Integer> languages = new HashSet<>();
        for (String language : url.queryParameterValues("languageIds")) {
            languages.add(Integer.parseInt(language));
        }
        String authorId = url.queryParameter("authorId");
        String cursor = url.queryParameter("cursor");
        long newest = Long.MAX_VALUE;
        long oldest = Long.MAX_VALUE;
        if (cursor != null) {
            String[] ends = cursor.split("_");
            if (ends.length != 2) {
                return status(400);
            }
            newest = Long.parseLong(ends[0]);
            oldest = Long.parseLong(ends[1]);
        }

        List<StoredPost> matching = new ArrayList<>();
        for (StoredPost post : (take < 0 ? mPosts.tailMap(newest, false) : mPosts.headMap(oldest, false).descendingMap()).values()) {
            if ((authorId == null || authorId.equals(post.authorId))
                    && (languages.isEmpty() || languages.contains(post.languageFrom()) || languages.contains(post.languageTo()))
                    && ofKinds(post, kinds)) {
                matching.add(post);
            }
        }
        List<StoredPost> page = new ArrayList<>(matching.subList(0, Math.min(Math.abs(take), matching.size())));
        if (take < 0) {
            java.util.Collections.reverse(page);
        }

        JsonObject result = new JsonObject();
        JsonObject request = new JsonObject();
        request.addProperty("cursor", cursor);
        result.add("request", request);
        JsonArray feed = new JsonArray();
        Map<Long, StoredPost> posts = new LinkedHashMap<>();
        for (StoredPost post : page) {
            feed.add(post.id);
            addWithAnswers(posts, post);
        }
        result.add("feed", feed);
        addPostsAndReferences(result, posts.values(), user);
        if (!page.isEmpty()) {
            long pageNewest = page.get(0).id;
            long pageOldest = page.get(page.size() - 1).id;
            if (take < 0) {
                result.addProperty("cursor", pageNewest + "_" + (cursor != null ? oldest : pageOldest));
            } else {
                result.addProperty("cursor", (cursor != null ? newest : pageNewest) + "_" + pageOldest);
            }
        }
        result.addProperty("hasMoreItems", matching.size() > page.size());
        return json(result);
    }

    /** Whether the post is of one of the kinds of the feed filter (PostKinds). */
    private boolean ofKinds(StoredPost post, Set<String> kinds) {
        if (kinds.contains("All") || kinds.contains(post.type)) {
            return true;
        }
        switch (post.type) {
            case "Question":
                return kinds.contains(post.answerIds.isEmpty() ? "QuestionWithoutAnswers" : "QuestionWithAnswers");
            case "Translation":
                return kinds.contains(post.questionId == null ? "TranslationWithoutQuestion" : "TranslationWithQuestion");
            default:
                return false;
        }
    }

    private void addWithAnswers(Map<Long, StoredPost> posts, StoredPost post) {
        posts.put(post.id, post);
        for (long answerId : post.answerIds) {
            posts.put(answerId, mPosts.get(answerId));
        }
    }

    /** Adds "posts", "users" (their authors and the given extra users) and "images" of the posts. */
    private void addPostsAndReferences(JsonObject result, Iterable<StoredPost> posts, String viewer, String... extraUsers) {
        JsonObject postsJson = new JsonObject();
        JsonObject users = new JsonObject();
        JsonObject images = new JsonObject();
        for (StoredPost post : posts) {
            postsJson.add(String.valueOf(post.id), postJson(post, viewer));
            users.add(post.authorId, userJson(post.authorId));
            JsonElement imageId = post.content.get("imageId");
            if (imageId != null && !imageId.isJsonNull() && mState.picture(imageId.getAsLong()) != null) {
                images.add(imageId.getAsString(), imageJson(mState.picture(imageId.getAsLong())));
            }
        }
        for (String user : extraUsers) {
            users.add(user, userJson(user));
        }
        result.add("posts", postsJson);
        result.add("users", users);
        result.add("images", images);
    }

    private JsonObject postJson(StoredPost post, String viewer) {
        JsonObject json = post.content.deepCopy();
        json.addProperty("id", post.id);
        json.addProperty("postType", post.type);
        json.addProperty("authorId", post.authorId);
        json.addProperty("createdTime", format(post.created));
        json.addProperty("modifiedTime", format(post.created));
        json.addProperty("commentCount", post.commentIds.size());
        json.addProperty("likeCount", post.likers.size());
        json.add("commentIds", ids(post.commentIds));
        json.addProperty("isLiked", viewer != null && post.likers.contains(viewer));
        if ("Question".equals(post.type)) {
            json.add("translationIds", ids(post.answerIds));
        }
        if (post.questionId != null) {
            json.addProperty("questionId", post.questionId);
        }
        return json;
    }

    /**
     * The id the feed knows a user by: the id of the user's account (as /profile/fullInfo gives
     * it), or the login of a user without an account here.
     */
    private String idOf(String user) {
        ServerState.Account account = user == null ? null : mState.account(user);
        return account != null ? account.id : user;
    }

    /** A user as the feed shows authors: the account's names, or the login's local part without an account. */
    private JsonObject userJson(String id) {
        ServerState.Account account = mState.accountById(id);
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        if (account != null) {
            json.addProperty("firstName", account.name != null ? account.name : "");
            json.addProperty("lastName", account.familyName != null ? account.familyName : "");
        } else {
            json.addProperty("firstName", id.contains("@") ? id.substring(0, id.indexOf('@')) : id);
            json.addProperty("lastName", "");
        }
        json.addProperty("gender", "Undefined");
        json.add("badges", new JsonArray());
        json.addProperty("isBanned", false);
        return json;
    }

    private static JsonObject imageJson(ServerState.Picture picture) {
        JsonObject json = new JsonObject();
        json.addProperty("id", picture.id);
        json.addProperty("imageContentId", picture.id);
        json.addProperty("width", picture.width);
        json.addProperty("height", picture.height);
        json.addProperty("isRotated", false);
        json.addProperty("fileName", picture.fileName);
        return json;
    }

    private static JsonObject commentJson(StoredComment comment) {
        JsonObject json = new JsonObject();
        json.addProperty("id", comment.id);
        json.addProperty("postId", comment.postId);
        json.addProperty("text", comment.text);
        json.addProperty("authorId", comment.authorId);
        json.addProperty("createdTime", format(comment.created));
        return json;
    }

    // ---------------------------------------------------------------------------------- posts

    /** GET posts/{id}: the post, its answers (or the question it answers), their comments and authors. */
    private JsonObject richPost(StoredPost post, String viewer) {
        Map<Long, StoredPost> posts = new LinkedHashMap<>();
        addWithAnswers(posts, post);
        if (post.questionId != null && mPosts.containsKey(post.questionId)) {
            posts.put(post.questionId, mPosts.get(post.questionId));
        }
        JsonObject result = new JsonObject();
        result.addProperty("postId", post.id);
        JsonObject comments = new JsonObject();
        List<String> commenters = new ArrayList<>();
        for (StoredPost each : posts.values()) {
            for (long commentId : each.commentIds) {
                StoredComment comment = mComments.get(commentId);
                comments.add(String.valueOf(commentId), commentJson(comment));
                commenters.add(comment.authorId);
            }
        }
        addPostsAndReferences(result, posts.values(), viewer, commenters.toArray(new String[0]));
        result.add("comments", comments);
        return result;
    }

    private MockResponse createPost(String user, String type, RecordedRequest request) {
        JsonObject body = body(request, JsonObject.class);
        if (body == null) {
            return status(400);
        }
        String[] fields;
        switch (type) {
            case "Question":
                fields = new String[]{"text", "authorsComment", "examlple", "partOfSpeech", "topics", "fromLanguageId", "toLanguageId"};
                break;
            case "Translation":
                fields = new String[]{"fromText", "toText", "example", "exampleTranslation", "authorsComment",
                        "partOfSpeech", "topics", "fromLanguageId", "toLanguageId"};
                break;
            default:
                fields = new String[]{"text", "textLanguageId", "aboutLanguageId", "imageId"};
                break;
        }
        JsonObject content = new JsonObject();
        for (String field : fields) {
            content.add(field, body.has(field) ? body.get(field) : JsonNull.INSTANCE);
        }
        if (!"Note".equals(type) && !content.get("topics").isJsonArray()) {
            content.add("topics", new JsonArray());
        }
        boolean complete;
        switch (type) {
            case "Question":
                complete = hasText(content, "text");
                break;
            case "Translation":
                complete = hasText(content, "fromText") && hasText(content, "toText");
                break;
            default:
                complete = hasText(content, "text") || !content.get("imageId").isJsonNull();
                break;
        }
        String[] languages = "Note".equals(type)
                ? new String[]{"textLanguageId", "aboutLanguageId"} : new String[]{"fromLanguageId", "toLanguageId"};
        for (String language : languages) {
            complete &= content.get(language).isJsonPrimitive() && content.get(language).getAsInt() > 0;
        }
        if (!complete) {
            return status(400);
        }
        if ("Note".equals(type) && !content.get("imageId").isJsonNull()
                && mState.picture(content.get("imageId").getAsLong()) == null) {
            return status(400);
        }

        StoredPost question = null;
        Long questionId = null;
        if ("Translation".equals(type) && body.has("questionId") && !body.get("questionId").isJsonNull()) {
            questionId = body.get("questionId").getAsLong();
            question = mPosts.get(questionId);
            if (question == null || !"Question".equals(question.type)) {
                return status(404);
            }
        }
        StoredPost post = new StoredPost(++mLastId, type, user, content, questionId);
        mPosts.put(post.id, post);
        if (question != null) {
            question.answerIds.add(post.id);
            notifyAnswer(question, post);
        }
        return json(post.id);
    }

    private static boolean hasText(JsonObject content, String field) {
        JsonElement value = content.get(field);
        return value != null && value.isJsonPrimitive() && !value.getAsString().trim().isEmpty();
    }

    /** DELETE /posts/{id}: only the author removes a post; a question goes with its answers. */
    private MockResponse removePost(String user, long postId) {
        StoredPost post = mPosts.get(postId);
        if (post == null) {
            return status(404);
        }
        if (!post.authorId.equals(user)) {
            return status(403);
        }
        mPosts.remove(postId);
        for (long answerId : post.answerIds) {
            mPosts.remove(answerId);
        }
        if (post.questionId != null && mPosts.containsKey(post.questionId)) {
            mPosts.get(post.questionId).answerIds.remove(postId);
        }
        return status(200);
    }

    private MockResponse uploadPicture(RecordedRequest request) {
        ServerState.Picture picture = uploadedPicture(request);
        return picture == null ? status(400) : json(picture.id);
    }

    // ---------------------------------------------------------------------------------- comments

    private MockResponse addComment(String user, HttpUrl url) {
        String message = url.queryParameter("message");
        StoredPost post;
        try {
            post = mPosts.get(Long.parseLong(url.queryParameter("postId")));
        } catch (NumberFormatException e) {
            return status(400);
        }
        if (post == null) {
            return status(404);
        }
        if (message == null || message.trim().isEmpty()) {
            return status(400);
        }
        StoredComment comment = new StoredComment(++mLastId, post.id, message, user);
        mComments.put(comment.id, comment);
        post.commentIds.add(comment.id);
        notifyComment(post, comment);
        return json(comment.id);
    }

    /** Comments are removed by their author or by the author of the post. */
    private MockResponse removeComment(String user, HttpUrl url) {
        StoredComment comment;
        try {
            comment = mComments.get(Long.parseLong(url.queryParameter("commentId")));
        } catch (NumberFormatException e) {
            return status(400);
        }
        if (comment == null) {
            return status(404);
        }
        StoredPost post = mPosts.get(comment.postId);
        if (!comment.authorId.equals(user) && (post == null || !post.authorId.equals(user))) {
            return status(403);
        }
        mComments.remove(comment.id);
        if (post != null) {
            post.commentIds.remove(comment.id);
        }
        return status(200);
    }

    private MockResponse complain(String user, RecordedRequest request) {
        JsonObject body = body(request, JsonObject.class);
        if (body == null || !body.has("postId") || !hasText(body, "cause")) {
            return status(400);
        }
        long postId = body.get("postId").getAsLong();
        if (!mPosts.containsKey(postId)) {
            return status(404);
        }
        mComplaints.add(new StoredComplaint(user, postId, body.get("cause").getAsString(),
                hasText(body, "comment") ? body.get("comment").getAsString() : null));
        return status(200);
    }

    // ---------------------------------------------------------------------------------- notifications

    /**
     * A comment notifies the post's author (subscription: the post's kind, or Answer for an
     * answer) and everyone who commented on the post before (subscription: Comment).
     */
    private void notifyComment(StoredPost post, StoredComment comment) {
        long root = post.questionId != null ? post.questionId : post.id;
        Set<String> told = new HashSet<>();
        told.add(comment.authorId);
        if (told.add(post.authorId)) {
            addNotification(post.authorId, root, post.questionId != null ? "Answer" : post.type, comment.id, "Comment");
        }
        for (long commentId : post.commentIds) {
            String commenter = mComments.get(commentId).authorId;
            if (told.add(commenter)) {
                addNotification(commenter, root, "Comment", comment.id, "Comment");
            }
        }
    }

    /** An answer notifies the question's author, its earlier answerers and its commenters. */
    private void notifyAnswer(StoredPost question, StoredPost answer) {
        Set<String> told = new HashSet<>();
        told.add(answer.authorId);
        if (told.add(question.authorId)) {
            addNotification(question.authorId, question.id, "Question", answer.id, "Answer");
        }
        for (long answerId : question.answerIds) {
            if (told.add(mPosts.get(answerId).authorId)) {
                addNotification(mPosts.get(answerId).authorId, question.id, "Answer", answer.id, "Answer");
            }
        }
        for (long commentId : question.commentIds) {
            if (told.add(mComments.get(commentId).authorId)) {
                addNotification(mComments.get(commentId).authorId, question.id, "Comment", answer.id, "Answer");
            }
        }
    }

    private void addNotification(String user, long rootPostId, String subscription, long eventId, String eventType) {
        mNotifications.add(new StoredNotification(++mLastId, user, rootPostId, subscription, eventId, eventType));
    }

    /** GET /notifications: the user's notifications, newest first, with what they point at. */
    private JsonObject notificationPage(String user) {
        JsonArray notifications = new JsonArray();
        Map<Long, StoredPost> posts = new LinkedHashMap<>();
        JsonObject comments = new JsonObject();
        List<String> users = new ArrayList<>();
        for (int i = mNotifications.size() - 1; i >= 0; i--) {
            StoredNotification notification = mNotifications.get(i);
            StoredPost root = mPosts.get(notification.rootPostId);
            StoredPost eventPost = mPosts.get(notification.eventObjectId);
            StoredComment comment = mComments.get(notification.eventObjectId);
            if (!notification.user.equals(user) || root == null || eventPost == null && comment == null) {
                continue;
            }
            JsonObject json = new JsonObject();
            json.addProperty("id", notification.id);
            json.addProperty("rootPostId", notification.rootPostId);
            json.addProperty("subscriptionObjectType", notification.subscriptionObjectType);
            json.addProperty("eventObjectId", notification.eventObjectId);
            json.addProperty("eventObjectType", notification.eventObjectType);
            json.addProperty("isViewed", notification.viewed);
            notifications.add(json);
            posts.put(root.id, root);
            if (eventPost != null) {
                posts.put(eventPost.id, eventPost);
            }
            if (comment != null) {
                comments.add(String.valueOf(comment.id), commentJson(comment));
                users.add(comment.authorId);
                if (mPosts.containsKey(comment.postId)) {
                    posts.put(comment.postId, mPosts.get(comment.postId));
                }
            }
        }
        JsonObject page = new JsonObject();
        page.add("notifications", notifications);
        addPostsAndReferences(page, posts.values(), user, users.toArray(new String[0]));
        page.add("comments", comments);
        return page;
    }

    private MockResponse notViewedCount(String user) {
        int count = 0;
        for (StoredNotification notification : mNotifications) {
            if (notification.user.equals(user) && !notification.viewed && mPosts.containsKey(notification.rootPostId)) {
                count++;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        return json(json);
    }

    private MockResponse setViewedByRootPost(String user, RecordedRequest request) {
        JsonObject body = body(request, JsonObject.class);
        if (body == null || !body.has("rootPostId")) {
            return status(400);
        }
        long rootPostId = body.get("rootPostId").getAsLong();
        for (StoredNotification notification : mNotifications) {
            if (notification.user.equals(user) && notification.rootPostId == rootPostId) {
                notification.viewed = true;
            }
        }
        return status(200);
    }

    /** The app sends "until" in its own format and zone (Gson setDateFormat, device time zone). */
    private MockResponse setViewedByTime(String user, RecordedRequest request) {
        JsonObject body = body(request, JsonObject.class);
        Date until;
        try {
            until = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).parse(body.get("until").getAsString());
        } catch (ParseException | RuntimeException e) {
            return status(400);
        }
        for (StoredNotification notification : mNotifications) {
            if (notification.user.equals(user) && !notification.created.after(until)) {
                notification.viewed = true;
            }
        }
        return status(200);
    }

    // ---------------------------------------------------------------------------------- helpers

    private static JsonArray ids(List<Long> ids) {
        JsonArray array = new JsonArray();
        for (long id : ids) {
            array.add(id);
        }
        return array;
    }

    /** Dates as the app's feed Gson reads them: UTC, milliseconds, no zone. */
    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }
}
