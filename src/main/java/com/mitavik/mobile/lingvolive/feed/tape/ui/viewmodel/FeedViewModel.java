/*
 * Holds one page of the feed and turns it into adapter rows. Per-post view models sit in an
 * ordered list, while the raw posts, images and users sit in id-keyed maps. getFormatted walks the
 * list and flattens each post into several BasicItem rows. getRichPostById instead reads the maps
 * to gather one post and its related entities. Both readers need the matching setters to have been
 * called first, since neither method creates its collections.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel;

import com.mitavik.mobile.lingvolive.feed.adapter.BasicItem;
import com.mitavik.mobile.lingvolive.feed.api.entity.Image;
import com.mitavik.mobile.lingvolive.feed.api.entity.Note;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.feed.note.model.NoteViewModel;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.model.ReadMoreViewModel;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@RxMvpViewModel
public class FeedViewModel implements EmptyViewModel, Serializable {
    /**
     * Opaque paging tokens that this class only stores and returns; callers decide how the two
     * cursors are used.
     */
    private String mFreshCursor;
    private String mHistoryCursor;
    private boolean mIsHasMoreItems;

    /**
     * Order here is the order of posts in getFormatted output; null counts as empty for isEmpty.
     */
    private List<SinglePostViewModel> mSinglePostViewModels;
    /**
     * Id-keyed lookup tables read by getPostById and getRichPostById; getFormatted does not use
     * them.
     */
    private Map<Long, Post> mPosts;
    private Map<Long, Image> mImages;
    private Map<String, User> mUsers;

    public String getFreshCursor() {
        return mFreshCursor;
    }

    public void setFreshCursor(String freshCursor) {
        this.mFreshCursor = freshCursor;
    }

    public String getHistoryCursor() {
        return mHistoryCursor;
    }

    public void setHistoryCursor(String historyCursor) {
        this.mHistoryCursor = historyCursor;
    }

    public boolean isHasMoreItems() {
        return mIsHasMoreItems;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.mIsHasMoreItems = hasMoreItems;
    }

    public List<SinglePostViewModel> getSinglePostViewModels() {
        return mSinglePostViewModels;
    }

    public void setSinglePostViewModels(List<SinglePostViewModel> singlePostViewModels) {
        this.mSinglePostViewModels = singlePostViewModels;
    }

    public Map<Long, Post> getPosts() {
        return mPosts;
    }

    public void setPosts(Map<Long, Post> posts) {
        this.mPosts = posts;
    }

    public Map<Long, Image> getImages() {
        return mImages;
    }

    public void setImages(Map<Long, Image> images) {
        this.mImages = images;
    }

    public Map<String, User> getUsers() {
        return mUsers;
    }

    public void setUsers(Map<String, User> users) {
        this.mUsers = users;
    }

    @Override
    public boolean isEmpty() {
        // A null list and an empty list are treated alike, so an unset feed reports empty.
        return mSinglePostViewModels == null || mSinglePostViewModels.isEmpty();
    }

    /**
     * Requires mSinglePostViewModels to be set: unlike isEmpty, the loop dereferences it without a
     * null check.
     */
    public List<BasicItem> getFormatted() {
        // Each post yields an author row, one body row (or, for a question, one question row plus
        // a row per answer), an optional read-more row and an info row, always in that order.
        List<BasicItem> basicItemList = new LinkedList<>();
        for (SinglePostViewModel singlePostViewModel : mSinglePostViewModels) {
            basicItemList.add(new BasicItem(3, singlePostViewModel.getAuthorViewModel()));

            // No default branch, so a post type other than these three gets only its author,
            // optional read-more and info rows.
            switch (singlePostViewModel.getPost().getPostType()) {
                case Translation:
                    basicItemList.add(new BasicItem(7, singlePostViewModel.getTranslationViewModel()));
                    break;
                case Question:
                    basicItemList.add(new BasicItem(8, singlePostViewModel.getQuestionViewModel()));
                    // Numbering restarts at 1 for each question and is written into the answer
                    // view models themselves; for three answers they get 1, 2, 3, and a later call
                    // renumbers them the same way.
                    int number = 1;
                    for (QuestionAnswerViewModel answerViewModel : singlePostViewModel.getQuestionAnswerViewModel()) {
                        answerViewModel.setNumber(number);
                        basicItemList.add(new BasicItem(10, answerViewModel));
                        number++;
                    }
                    break;
                case Note:
                    NoteViewModel noteViewModel = singlePostViewModel.getNoteViewModel();
                    Image image = noteViewModel.getImage();
                    // A note whose image is null or carries id -1 takes the else branch, so a note
                    // with image id 42 gets code 12 and one with id -1 gets code 5.
                    if (image != null && image.getId() != -1) {
                        basicItemList.add(new BasicItem(12, singlePostViewModel.getNoteViewModel()));
                    } else {
                        basicItemList.add(new BasicItem(5, singlePostViewModel.getNoteViewModel()));
                    }
                    break;
            }

            ReadMoreViewModel readMoreViewModel = singlePostViewModel.getReadMoreViewModel();
            // Only posts that were given a read-more model get that row; null skips it.
            if (readMoreViewModel != null) {
                basicItemList.add(new BasicItem(11, readMoreViewModel));
            }

            basicItemList.add(new BasicItem(4, singlePostViewModel.getInfoViewModel()));
        }
        return basicItemList;
    }

    public Post getPostById(long id) {
        // Returns null for an unknown id or when mPosts holds no entry; throws if mPosts was never
        // set.
        return mPosts.get(id);
    }

    public Translation getTranslationById(long id) {
        // The cast throws ClassCastException if the stored post is another type; a missing id
        // passes null through.
        return (Translation) getPostById(id);
    }

    /**
     * Builds a self-contained RichPost from the cached maps: the requested post plus, for a
     * question, its known translations, with only the images and users those posts refer to and an
     * empty comments map.
     */
    public RichPost getRichPostById(long id) {
        RichPost richPost = new RichPost();
        richPost.setPostId(id);
        List<Post> posts = getPostsForPost(id);
        richPost.setComments(new HashMap<>());
        richPost.setPosts(getMapPostsFromPostList(posts));
        richPost.setImages(getMapImagesFromPostList(posts));
        richPost.setUsers(getMapUsersFromPostList(posts));
        return richPost;
    }


    /**
     * Empty or unset cache gives an empty list, and an unknown id gives an empty list too. For
     * question 5 with translation ids [7, 9] where only 7 is cached, the result is [post 5, post
     * 7]; missing ids are skipped.
     */
    private List<Post> getPostsForPost(long postId) {
        if (mPosts == null || mPosts.isEmpty())
            return new LinkedList<>();
        List<Post> result = new LinkedList<>();
        Post post = mPosts.get(postId);
        if (post != null)
            result.add(post);
        if (post != null && post.getPostType() == PostType.Question) {
            Question question = (Question) post;
            for (long id : question.getTranslationIds())
                if (mPosts.get(id) != null)
                    result.add(mPosts.get(id));
        }

        return result;
    }

    private Map<Long, Post> getMapPostsFromPostList(List<Post> posts) {
        Map<Long, Post> result = new HashMap<>();
        for (Post post : posts) {
            // Posts sharing an id collapse to one entry, the last one winning.
            result.put(post.getId(), post);
        }
        return result;
    }

    private Map<Long, Image> getMapImagesFromPostList(List<Post> posts) {
        Map<Long, Image> result = new HashMap<>();
        for (Post post : posts) {
            // Only notes carry an image id here; other post types contribute nothing.
            if (post.getPostType() == PostType.Note) {
                Note note = (Note) post;
                Long imageId = note.getImageId();
                if (imageId != null) {
                    // If the id is absent from mImages the key is still added, mapped to null.
                    result.put(imageId, mImages.get(imageId));
                }
            }
        }

        return result;
    }

    private Map<String, User> getMapUsersFromPostList(List<Post> posts) {
        Map<String, User> result = new HashMap<>();
        for (Post post : posts) {
            // One entry per distinct author id; an author missing from mUsers is stored with a
            // null value.
            result.put(post.getAuthorId(), mUsers.get(post.getAuthorId()));
        }

        return result;
    }

}
