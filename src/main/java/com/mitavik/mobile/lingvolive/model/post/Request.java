/*
 * Holds a post's heading, example, language ids, author, timestamps, like and comment counts, post
 * type, and nested arrays of answer Posts and Comments, all filled from JSON by Gson. Post extends
 * this class, so each answer carries its own request fields and parcelling recurses through them.
 * writeToParcel and the protected static readFromParcel share one fixed field order.
 * readFromParcel fills an existing instance, which lets a subclass read the inherited part before
 * its own fields. Each array is written as a count, followed by the data only when the count is
 * non-zero.
 */
package com.mitavik.mobile.lingvolive.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Request implements Parcelable {
    @SerializedName("heading")
    protected String heading;
    @SerializedName("answers")
    protected Post[] answers;
    @SerializedName("answersCount")
    protected int answersCount;
    @SerializedName("example")
    protected String example;
    @SerializedName("sourceLanguageId")
    protected int sourceLanguageId;
    @SerializedName("targetLanguageId")
    protected int targetLanguageId;
    @SerializedName("authorsComment")
    protected String authorsComment;
    @SerializedName("partOfSpeech")
    protected String partOfSpeech;
    /**
     * Post.getUniqueId returns this value.
     */
    @SerializedName("postDbId")
    protected int postDbId;
    @SerializedName("topicsJson")
    protected String topicsJson;
    /**
     * Has no serialized name here and is set only through setTopics or read back from a parcel,
     * alongside topicsJson.
     */
    protected String[] topics;
    @SerializedName("author")
    protected Author author;
    @SerializedName("createdTime")
    protected String createdTime;
    @SerializedName("commentsCount")
    protected int commentsCount;
    @SerializedName("comments")
    protected Comment[] comments;
    @SerializedName("likesCount")
    protected int likesCount;
    @SerializedName("liked")
    protected boolean liked;
    @SerializedName("timestamp")
    protected String timestamp;
    @SerializedName("postType")
    protected PostType postType;

    /**
     * Reads fields in exactly the order writeToParcel writes them. It takes the target as an
     * argument so that Post's creator can fill the inherited part of a new Post before reading its
     * own fields.
     */
    protected static void readFromParcel(Parcel parcel, Request request) {
        request.heading = parcel.readString();

        int answersLength = parcel.readInt();
        // A count of 0 means no array follows and answers stays null, so an empty array on the
        // writing side comes back as null.
        if (answersLength > 0) {
            Parcelable[] answers = parcel.readParcelableArray(Post.class.getClassLoader());
            // readParcelableArray returns a Parcelable[], which cannot be cast to Post[]; copyOf
            // builds an array of the right runtime type with the same elements.
            request.answers = Arrays.copyOf(answers, answers.length, Post[].class);
        }

        request.answersCount = parcel.readInt();
        request.example = parcel.readString();
        request.sourceLanguageId = parcel.readInt();
        request.targetLanguageId = parcel.readInt();
        request.authorsComment = parcel.readString();
        request.partOfSpeech = parcel.readString();
        request.postDbId = parcel.readInt();
        request.author = parcel.readParcelable(Author.class.getClassLoader());
        request.createdTime = parcel.readString();
        request.commentsCount = parcel.readInt();

        request.likesCount = parcel.readInt();

        request.timestamp = parcel.readString();

        // The enum travels by its constant name, and a null or empty name leaves postType null. A
        // name that is not a PostType constant makes valueOf throw IllegalArgumentException.
        String postTypeName = parcel.readString();
        if (!TextUtils.isEmpty(postTypeName)) {
            request.postType = PostType.valueOf(postTypeName);
        }

        // Only 1 is read as true, matching the 1 or 0 written for liked.
        request.liked = parcel.readInt() == 1;

        int commentsLength = parcel.readInt();
        if (commentsLength > 0) {
            Parcelable[] comments = parcel.readParcelableArray(Comment.class.getClassLoader());
            request.comments = Arrays.copyOf(comments, comments.length, Comment[].class);
        }

        request.topicsJson = parcel.readString();
        // The count written before the string array sizes the array that readStringArray fills, so
        // both sides must agree. A count of 0 leaves topics null.
        int topicsLength = parcel.readInt();
        if (topicsLength > 0) {
            request.topics = new String[topicsLength];
            parcel.readStringArray(request.topics);
        }
    }

    public void setAnswersCount(int answersCount) {
        this.answersCount = answersCount;
    }

    public String getHeading() {
        return heading;
    }

    public String getExample() {
        return example;
    }

    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    public int getPostDbId() {
        return postDbId;
    }

    public String getTopicsJson() {
        return topicsJson;
    }

    public String[] getTopics() {
        return topics;
    }

    public void setTopics(String[] topics) {
        this.topics = topics;
    }

    public Author getAuthor() {
        return author;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public PostType getPostType() {
        return postType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(heading);
        // Null and empty both write 0 so that the reader skips the array; for example, three
        // answers write 3 and then the array.
        int answersLength = answers == null || answers.length == 0 ? 0 : answers.length;
        parcel.writeInt(answersLength);
        if (answersLength > 0) {
            parcel.writeParcelableArray(answers, flags);
        }
        parcel.writeInt(answersCount);
        parcel.writeString(example);
        parcel.writeInt(sourceLanguageId);
        parcel.writeInt(targetLanguageId);
        parcel.writeString(authorsComment);
        parcel.writeString(partOfSpeech);
        parcel.writeInt(postDbId);
        parcel.writeParcelable(author, flags);
        parcel.writeString(createdTime);
        parcel.writeInt(commentsCount);
        parcel.writeInt(likesCount);

        parcel.writeString(timestamp);
        // Writes the enum name, or null when unset, which readFromParcel turns back into a null
        // postType.
        parcel.writeString(postType != null ? postType.name() : null);

        parcel.writeInt(liked ? 1 : 0);

        int commentsLength = comments == null || comments.length == 0 ? 0 : comments.length;
        parcel.writeInt(commentsLength);
        if (commentsLength > 0) {
            parcel.writeParcelableArray(comments, flags);
        }
        parcel.writeString(topicsJson);
        int topicsLength = topics == null || topics.length == 0 ? 0 : topics.length;
        parcel.writeInt(topicsLength);
        if (topicsLength > 0) {
            parcel.writeStringArray(topics);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel parcel) {
            Request request = new Request();
            // This is the same routine Post uses for its inherited fields, so a plain Request and
            // the Request part of a Post are read identically.
            Request.readFromParcel(parcel, request);
            return request;
        }

        @Override
        public Request[] newArray(int count) {
            return new Request[count];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass keeps a Request from ever equaling a Post, which matches Post.equals.
        if (o == null || getClass() != o.getClass()) return false;

        Request request = (Request) o;

        if (answersCount != request.answersCount) return false;
        if (commentsCount != request.commentsCount) return false;
        if (liked != request.liked) return false;
        if (likesCount != request.likesCount) return false;
        if (postDbId != request.postDbId) return false;
        if (sourceLanguageId != request.sourceLanguageId) return false;
        if (targetLanguageId != request.targetLanguageId) return false;
        // Arrays.equals compares the arrays element by element with each element's equals, so
        // answers and comments are compared deeply, and two null arrays match.
        if (!Arrays.equals(answers, request.answers)) return false;
        if (author != null ? !author.equals(request.author) : request.author != null) return false;
        if (authorsComment != null ? !authorsComment.equals(request.authorsComment) : request.authorsComment != null)
            return false;
        if (!Arrays.equals(comments, request.comments)) return false;
        if (createdTime != null ? !createdTime.equals(request.createdTime) : request.createdTime != null)
            return false;
        if (example != null ? !example.equals(request.example) : request.example != null)
            return false;
        if (heading != null ? !heading.equals(request.heading) : request.heading != null)
            return false;
        if (partOfSpeech != null ? !partOfSpeech.equals(request.partOfSpeech) : request.partOfSpeech != null)
            return false;
        // Enum constants are singletons, so a reference comparison is enough.
        if (postType != request.postType) return false;
        if (timestamp != null ? !timestamp.equals(request.timestamp) : request.timestamp != null)
            return false;
        if (!Arrays.equals(topics, request.topics)) return false;
        if (topicsJson != null ? !topicsJson.equals(request.topicsJson) : request.topicsJson != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals and uses Arrays.hashCode for the arrays, so equal
        // element contents give equal hashes.
        int result = heading != null ? heading.hashCode() : 0;
        result = 31 * result + (answers != null ? Arrays.hashCode(answers) : 0);
        result = 31 * result + answersCount;
        result = 31 * result + (example != null ? example.hashCode() : 0);
        result = 31 * result + sourceLanguageId;
        result = 31 * result + targetLanguageId;
        result = 31 * result + (authorsComment != null ? authorsComment.hashCode() : 0);
        result = 31 * result + (partOfSpeech != null ? partOfSpeech.hashCode() : 0);
        result = 31 * result + postDbId;
        result = 31 * result + (topicsJson != null ? topicsJson.hashCode() : 0);
        result = 31 * result + (topics != null ? Arrays.hashCode(topics) : 0);
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (createdTime != null ? createdTime.hashCode() : 0);
        result = 31 * result + commentsCount;
        result = 31 * result + (comments != null ? Arrays.hashCode(comments) : 0);
        result = 31 * result + likesCount;
        result = 31 * result + (liked ? 1 : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (postType != null ? postType.hashCode() : 0);
        return result;
    }
}
