/*
 * Builds PostViewModel content from a RichPost, whose maps hold posts, images and users by id,
 * choosing note, translation or question mapping by the main post's type. A question's answers
 * come from its translation ids, each paired with its author and with a language badge label found
 * among that author's badges. postAdded and postRemoved then edit the answer list in place. Every
 * public method returns the same view model it was given, mutated.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.mapper;

import android.util.Pair;

import com.mitavik.mobile.lingvolive.feed.api.entity.Badge;
import com.mitavik.mobile.lingvolive.feed.api.entity.BadgeType;
import com.mitavik.mobile.lingvolive.feed.api.entity.Image;
import com.mitavik.mobile.lingvolive.feed.api.entity.Note;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.RichPost;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.feed.note.model.NoteViewModel;
import com.mitavik.mobile.lingvolive.feed.post.ui.viewmodel.PostViewModel;
import com.mitavik.mobile.lingvolive.feed.question.model.QuestionViewModel;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.TextEllipsizer;
import com.mitavik.mobile.lingvolive.feed.translation.model.TranslationViewModel;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.post.TopicsFormatter;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class PostMapperImpl implements PostMapper {

    private Profile mProfile;
    private TextEllipsizer mTextEllipsizer;
    /**
     * Created here rather than injected; it supplies the language list used to turn language ids
     * into abbreviations.
     */
    private LangData mLangData;

    public PostMapperImpl(Profile profile, TextEllipsizer textEllipsizer) {
        mProfile = profile;
        mTextEllipsizer = textEllipsizer;
        mLangData = new LangDataImpl();
    }

    @Override
    public PostViewModel map(PostViewModel viewModel, RichPost richPost) {
        // The main post is looked up by the rich post's own id; post types other than note,
        // translation and question leave the model untouched.
        Post post = richPost.getPosts().get(richPost.getPostId());
        if (post.getPostType() == PostType.Note) {
            Note note = (Note) post;
            Image image = richPost.getImages().get(note.getImageId());
            NoteViewModel noteViewModel = new NoteViewModel(note.getText(), image, true, post.getId());
            viewModel.setNote(noteViewModel);
        } else if (post.getPostType() == PostType.Translation) {
            viewModel.setTranslation(map((Translation) post));
        } else if (post.getPostType() == PostType.Question) {
            Question question = (Question) post;
            viewModel.setQuestion(map(question));
            question.getTranslationIds();
            // Answers are rebuilt from the question's translation ids, replacing any previous
            // list.
            viewModel.setAnswers(map(question.getTranslationIds(), richPost));
        }
        return viewModel;
    }

    private QuestionViewModel map(Question question) {
        return new QuestionViewModel(question.getText(), question.getAuthorsComment(), question.getExamlple(), formatTopics(TopicsFormatter.localizeTopics(question.getTopics())), question.getId(), false);
    }

    private TranslationViewModel map(Translation translation) {
        return new TranslationViewModel(
                translation.getFromText(),
                translation.getToText(),
                translation.getAuthorsComment(),
                translation.getExample(),
                translation.getExampleTranslation(),
                formatTopics(TopicsFormatter.localizeTopics(translation.getTopics())),
                true,
                translation.getId(),
                translation.getPartOfSpeech(),
                translation.getQuestionId()
        );
    }

    /**
     * Each topic becomes a hashtag followed by a space: [food, travel] gives "#food #travel " with
     * a trailing space, and no topics give an empty string.
     */
    private String formatTopics(List<String> topics) {
        StringBuilder builder = new StringBuilder();
        for (String topic : topics) {
            builder.append("#").append(topic).append(" ");
        }
        return builder.toString();
    }

    private List<QuestionAnswerViewModel> map(long[] translationIds, RichPost richPost) {
        Question question = (Question) richPost.getPosts().get(richPost.getPostId());
        List<QuestionAnswerViewModel> result = new LinkedList<>();
        // number is incremented before use, so answers are numbered from 1 in the order of
        // translationIds.
        int number = 0;

        for (long key : translationIds) {
            number++;
            Translation translation = (Translation) richPost.getPosts().get(key);
            // Each id must name a Translation in the posts map, and its author must be in the
            // users map, because the cast and the calls here depend on both.
            result.add(getQuestionAnswer(translation, question, richPost.getUsers().get(translation.getAuthorId()), number));
        }

        return result;
    }

    private QuestionAnswerViewModel getQuestionAnswer(Translation translation, Question question, User author, int number) {
        Pair<String, BadgeType> p = getFormattedBadge(author.getBadges(), translation.getSourceLanguageId(), translation.getTargetLanguageId());

        // The source text is shown as a comment only when it differs from the question text; a
        // translation from the exact question text gets an empty comment.
        String comment = question.getText().equals(translation.getFromText()) ? "" : translation.getFromText();

        // The own-answer flag compares the author's id with the current profile's id using equals;
        // the displayed name is first and last name joined by a space, then shortened by the
        // ellipsizer.
        QuestionAnswerViewModel answer = new QuestionAnswerViewModel(
                translation.getToText(),
                comment,
                mTextEllipsizer.ellipsizeAuthor(author.getFirstName() + " " + author.getLastName()),
                p.first,
                translation.getLikeCount(),
                question.getId(),
                author.getId().equals(mProfile.getId()),
                translation.isLiked(),
                number,
                p.second,
                translation,
                author,
                translation.getAuthorsComment(),
                translation.getExample(),
                translation.getExampleTranslation(),
                false,
                formatTopics(TopicsFormatter.localizeTopics(translation.getTopics()))
        );

        return answer;
    }

    private Pair<String, BadgeType> getFormattedBadge(Badge[] badges, int sourceLanguage, int targetLanguage) {
        if (badges != null) {
            for (Badge badge : badges) {
                // Because && binds tighter than ||, a badge matches in either direction: source 1
                // and target 2 match a badge with first 1 and second 2, or first 2 and second 1.
                // The first matching badge wins, and its label follows the badge's language order,
                // not the translation's.
                if (badge.getFirstLanguageId() == sourceLanguage
                        && badge.getSecondLanguageId() == targetLanguage
                        || badge.getFirstLanguageId() == targetLanguage
                        && badge.getSecondLanguageId() == sourceLanguage) {
                    return new Pair<>(provideHumanReadableDirections(
                            badge.getFirstLanguageId(),
                            badge.getSecondLanguageId()), badge.getType());
                }
            }
        }
        // Null badges, or no matching pair, yield an empty label and BadgeType.NONE.
        return new Pair<>("", BadgeType.NONE);
    }

    private String provideHumanReadableDirections(int firstLanguageId, int secondLanguageId) {
        // Looks up each id in the language list, passes its abbreviation through
        // StringUtils.firstCapitalize, and joins the two with a hyphen, first language first.
        return StringUtils.firstCapitalize(Language.search(firstLanguageId, mLangData.getLangs()).getAbbrev()) +
                "-" + StringUtils.firstCapitalize(Language.search(secondLanguageId, mLangData.getLangs()).getAbbrev());
    }

    @Override
    public PostViewModel postAdded(PostViewModel viewModel, Post post) {
        // Only a translation whose question id equals the shown post's id becomes a new answer;
        // any other post returns the model unchanged.
        if (post.getPostType() != PostType.Translation) return viewModel;
        Translation translation = (Translation) post;
        if (translation.getQuestionId() != viewModel.getPost().getId()) {
            return viewModel;
        }

        // The current profile's user entity is added when it is missing, so the author lookup
        // below can find it when the new translation's author is the current user.
        if (!viewModel.getUsers().containsKey(mProfile.getId())) {
            viewModel.getUsers().put(mProfile.getId(), mProfile.getUserEntity());
        }

        // The number passed is the list size before the append; getMain renumbers all answers when
        // rows are built, and the new answer goes to the end.
        QuestionAnswerViewModel answer = getQuestionAnswer(translation, (Question) viewModel.getPost(), viewModel.getUsers().get(translation.getAuthorId()), viewModel.getAnswers().size());
        viewModel.getAnswers().add(answer);

        return viewModel;
    }

    @Override
    public PostViewModel postRemoved(PostViewModel viewModel, long postId) {
        QuestionAnswerViewModel deleted = null;
        // Only the first answer with that post id is removed, and only after the loop ends, so the
        // list is not changed while it is being iterated; an unknown id leaves the model as it is.
        for (QuestionAnswerViewModel model : viewModel.getAnswers()) {
            if (model.getPost().getId() == postId) {
                deleted = model;
                break;
            }
        }
        if (deleted != null) {
            viewModel.getAnswers().remove(deleted);
        }
        return viewModel;
    }
}
