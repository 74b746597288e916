/*
 * Turns loaded posts into the post screen's view model: a full mapping from a RichPost plus
 * updates when a post is added or removed, each returning the resulting model.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.mapper;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.PostViewModel;

public interface PostMapper {
    PostViewModel map(PostViewModel viewModel, RichPost richPost);

    PostViewModel postAdded(PostViewModel viewModel, Post post);

    PostViewModel postRemoved(PostViewModel viewModel, long postId);
}
