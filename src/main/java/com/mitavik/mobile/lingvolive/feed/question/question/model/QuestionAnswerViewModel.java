/*
 * Carries the display data for one answer to a question: text fields, author and badge info, like
 * state, and the underlying Translation and User objects. The constructor sets every value.
 * Afterwards only the like counter, liked flag, number and a modified toggle can change. hashCode
 * combines a subset of the fields with that toggle, so changing one of them, or calling
 * setModified, changes the input to the hash.
 */
package com.mitavik.mobile.lingvolive.feed.question.question.model;

import com.mitavik.mobile.lingvolive.feed.api.entity.BadgeType;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;

import java.io.Serializable;

public class QuestionAnswerViewModel implements Serializable {
  private String mTranslation;
  private String mQuestion;
  private String mAuthorName;
  private String mAchievement;
  private int mLikeCounter;
  private long mPostId;
  private boolean mIsMyTranslation;
  private boolean mIsLiked;
  private int mNumber;
  private BadgeType mBadgeType;
  /**
   * Toggles between 0 and 1. Outside setModified it is read only by hashCode.
   */
  private int mModified;
  private Translation mPost;
  private User mUser;
  private String mComment;
  private String mExample;
  private String mExampleTranslation;
  private boolean mIsFeed;
  private String mTopics;

  public QuestionAnswerViewModel(String translation, String question, String authorName, String achievement, int likeCounter, long postId, boolean isMyTranslation,
                                 boolean isLiked, int number, BadgeType badgeType, Translation post, User user, String comment,
                                 String example, String exampleTranslation, boolean isFeed, String topics) {
    mTranslation = translation;
    mQuestion = question;
    mAuthorName = authorName;
    mAchievement = achievement;
    mLikeCounter = likeCounter;
    mPostId = postId;
    mIsMyTranslation = isMyTranslation;
    mIsLiked = isLiked;
    mNumber = number;
    mBadgeType = badgeType;
    mPost = post;
    mUser = user;
    mComment = comment;
    mExample = example;
    mExampleTranslation = exampleTranslation;
    mIsFeed = isFeed;
    mTopics = topics;
  }

  public String getTopics() { return mTopics; }

  public boolean isFeed() {
    return mIsFeed;
  }

  public String getComment() {
    return mComment;
  }

  public String getExample() {
    return mExample;
  }

  public String getExampleTranslation() {
    return mExampleTranslation;
  }

  public User getUser() {
    return mUser;
  }

  public String getQuestion() {
    return mQuestion;
  }

  /**
   * Flips the toggle between 0 and 1. Two calls restore the original value, and with it the
   * original hashCode.
   */
  public void setModified() {
    mModified = mModified == 0 ? 1 : 0;
  }

  public BadgeType getBadgeType() {
    return mBadgeType;
  }

  public int getNumber() {
    return mNumber;
  }

  public void setNumber(int number) {
    mNumber = number;
  }

  public String getAuthorName() {
    return mAuthorName;
  }

  public String getAchievement() {
    return mAchievement;
  }

  public int getLikeCounter() {
    return mLikeCounter;
  }

  public void setLikeCounter(int likeCounter) {
    mLikeCounter = likeCounter;
  }

  public long getPostId() {
    return mPostId;
  }

  public boolean isMyTranslation() {
    return mIsMyTranslation;
  }

  public boolean isLiked() {
    return mIsLiked;
  }

  public void setLiked(boolean liked) {
    mIsLiked = liked;
  }

  public String getTranslation() {
    return mTranslation;
  }

  public Translation getPost() { return mPost; }

  /**
   * Uses the usual 31-multiplier combination. It leaves out mQuestion, mPost, mUser, the comment,
   * example, example translation, feed flag and topics, so changes to those fields do not affect
   * the result.
   */
  @Override
  public int hashCode() {
    int result = mTranslation != null ? mTranslation.hashCode() : 0;
    result = 31 * result + (mAuthorName != null ? mAuthorName.hashCode() : 0);
    result = 31 * result + (mAchievement != null ? mAchievement.hashCode() : 0);
    result = 31 * result + mLikeCounter;
    // Folds the 64-bit post id into 32 bits by XORing its high and low halves, as Long.hashCode
    // does; for example, an id of 5 contributes 5.
    result = 31 * result + (int) (mPostId ^ (mPostId >>> 32));
    result = 31 * result + (mIsMyTranslation ? 1 : 0);
    result = 31 * result + (mIsLiked ? 1 : 0);
    result = 31 * result + (mNumber);
    result = 31 * result + (mBadgeType != null ? mBadgeType.hashCode() : 0);
    result = 31 * result + (mModified);
    return result;
  }
}
