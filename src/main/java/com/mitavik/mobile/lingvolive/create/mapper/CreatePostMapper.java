/*
 * Contract for copying an existing Post's fields into a CreateSpinnedPostViewModel, or a subclass,
 * and returning it typed as passed in.
 */
package com.mitavik.mobile.lingvolive.create.mapper;

import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostViewModel;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;

public interface CreatePostMapper {

    <T extends CreateSpinnedPostViewModel> T map(Post post, T model);
}
