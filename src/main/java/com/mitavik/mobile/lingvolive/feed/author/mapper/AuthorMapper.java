/*
 * Builds the author header model for one post out of a RichPost. It finds the post by the
 * RichPost's own post id, then finds that post's author in the user map. It then combines user
 * fields, post fields and a language-direction label. The label comes from resolving both language
 * ids against the language list from LangDataImpl and joining their abbreviations.
 */
package com.mitavik.mobile.lingvolive.feed.author.mapper;

import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.feed.author.model.AuthorViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.utils.StringUtils;

public class AuthorMapper {
    private TextEllipsizer mTextEllipsizer;
    private LangData mLangData;

    public AuthorMapper(TextEllipsizer textEllipsize) {
        mTextEllipsizer = textEllipsize;
        mLangData = new LangDataImpl();
    }

    /**
     * Both map lookups assume their keys exist: the post id must be in getPosts and the author id
     * in getUsers. An author without a picture gets image id -1. isMyPost compares the post's
     * author id with the id of the Profile singleton at mapping time.
     */
    public AuthorViewModel map(RichPost richPost) {
        Post post = richPost.getPosts().get(richPost.getPostId());
        User user = richPost.getUsers().get(post.getAuthorId());

        long imageId = user.getPicture() != null
                ? user.getPicture().getImageContentId()
                : -1;
        return new AuthorViewModel(
                imageId,
                mTextEllipsizer.ellipsizeAuthor(user.getFirstName() + " " + user.getLastName()),
                post.getCreatedTime(),
                getDirection(post),
                user.getGender(),
                post.getPostType(),
                post.getId(),
                post.getAuthorId().equals(Profile.getInstance().getId()),
                user.getId(),
                user);
    }

    private String getDirection(Post item) {
        return provideHumanReadableDirections(item.getSourceLanguageId(), item.getTargetLanguageId());
    }

    /**
     * Each abbreviation goes through StringUtils.firstCapitalize, and the two are joined with a
     * hyphen, source first.
     */
    private String provideHumanReadableDirections(int source, int target) {
        return StringUtils.firstCapitalize(Language.search(source,
                mLangData.getLangs()).getAbbrev())
                + "-" + StringUtils.firstCapitalize(Language.search(target,
                mLangData.getLangs()).getAbbrev());
    }
}
