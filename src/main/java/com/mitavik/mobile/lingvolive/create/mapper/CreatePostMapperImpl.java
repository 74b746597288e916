/*
 * Fills a CreateSpinnedPostViewModel from an existing Post. map copies the languages and the
 * type-specific fields, records the post type, flags the model as created from a post and returns
 * the same instance it was given.
 */
package com.mitavik.mobile.lingvolive.create.mapper;

import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostViewModel;
import com.mitavik.mobile.lingvolive.feed.api.entity.Note;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;

import java.util.Arrays;

public class CreatePostMapperImpl implements CreatePostMapper {
    @Override
    public <T extends CreateSpinnedPostViewModel> T map(Post post, T model) {

        setupLangsAndRequest(post, model);
        model.setPostType(post.getPostType());
        model.setCreatedFromPost(true);

        return model;
    }

    private <T extends CreateSpinnedPostViewModel> void setupLangsAndRequest(Post post, T net) {
        net.setSourceLanguageId(post.getSourceLanguageId());
        net.setTargetLanguageId(post.getTargetLanguageId());

        // The post type decides which subclass the post is cast to, so the cast relies on
        // getPostType agreeing with the runtime class. Only the Question and Translation cases
        // copy heading, example, part of speech and topics; a Note leaves them unset.
        switch (post.getPostType()) {
            case Question:
                Question q = (Question) post;
                net.setPostDbId(q.getId());
                // For a question, the post id and the request id are both the question's own id.
                net.setRequestPostDbId(q.getId());
                net.setHeading(q.getText());
                net.setExample(q.getExamlple());
                net.setPartOfSpeech(q.getPartOfSpeech());
                // Arrays.asList gives a fixed-size list backed by the topics array, so adding to
                // it later fails, and a null topics array throws here.
                net.setTopics(Arrays.asList(q.getTopics()));
                break;
            case Translation:
                Translation t = (Translation) post;
                net.setHeading(t.getFromText());
                net.setExample(t.getExample());
                net.setPartOfSpeech(t.getPartOfSpeech());
                net.setTopics(Arrays.asList(t.getTopics()));
                net.setPostDbId(t.getId());
                // The request id comes from getQuestionId, while the post id stays the
                // translation's own id.
                net.setRequestPostDbId(t.getQuestionId());
                break;
            case Note:
                Note n = (Note) post;
                break;
        }
    }
}
