/*
 * Declares the operations that build and update FeedViewModel instances: mapping a fetched
 * FeedPage, merging two pages at either end, and changing individual posts in place. Annotations
 * mark which inputs and results must be non-null.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.FeedPage;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewModel;

public interface FeedMapper {

    @NonNull
    FeedViewModel map(@NonNull FeedPage feedPage);

    @NonNull
    FeedViewModel addToEnd(@NonNull FeedViewModel current, @NonNull FeedViewModel toAdd);

    /**
     * Unlike addToEnd it returns a boolean instead of a model, so callers get a flag rather than a
     * merged result.
     */
    boolean insertToStart(@NonNull FeedViewModel current, @NonNull FeedViewModel toAdd);

    @NonNull
    FeedViewModel updateTutorCardInfo(@NonNull FeedViewModel feedViewModel, long postId);

    /**
     * The translation parameter carries no non-null annotation, unlike the other inputs.
     */
    @NonNull
    FeedViewModel addQuestionAnswer(@NonNull FeedViewModel feedViewModel, Translation translation);

    void updatePost(@NonNull FeedViewModel feedViewModel, @NonNull Post post);

}
