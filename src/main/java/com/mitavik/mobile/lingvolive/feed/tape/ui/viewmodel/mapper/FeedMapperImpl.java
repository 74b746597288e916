/*
 * Turns a server feed page (an ordered list of post ids plus maps of posts, users and images) into
 * a FeedViewModel of per-post view models, then merges later pages into it and re-maps single
 * posts after edits. map walks the feed ids in order through mapSinglePost. That method builds
 * author and info models and then a note, translation or question model depending on post type.
 * Long texts are cut by the shared TextEllipsizer, and any cut turns on a read-more link.
 * insertToStart and addToEnd merge a newly mapped page at the front or back, while updatePost,
 * addQuestionAnswer and updateTutorCardInfo change the target in place, relying on its maps
 * holding every post, user and image its posts refer to.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.mitavik.mobile.lingvolive.feed.api.entity.Badge;
import com.mitavik.mobile.lingvolive.feed.api.entity.BadgeType;
import com.mitavik.mobile.lingvolive.feed.api.entity.FeedPage;
import com.mitavik.mobile.lingvolive.feed.api.entity.Image;
import com.mitavik.mobile.lingvolive.feed.api.entity.Note;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.feed.author.model.AuthorViewModel;
import com.mitavik.mobile.lingvolive.feed.info.model.InfoViewModel;
import com.mitavik.mobile.lingvolive.feed.note.model.NoteViewModel;
import com.mitavik.mobile.lingvolive.feed.question.model.QuestionViewModel;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.model.ReadMoreViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.SinglePostViewModel;
import com.mitavik.mobile.lingvolive.feed.translation.model.TranslationViewModel;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.post.TopicsFormatter;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FeedMapperImpl implements FeedMapper {

    /**
     * Current user: its id decides which posts and answers are marked as the viewer's own, and
     * addQuestionAnswer adds its user entity to the users map.
     */
    private Profile mProfile;
    /**
     * Language table used to turn language ids into abbreviations for direction labels; it is
     * created in the constructor, not passed in.
     */
    private LangData mLangData;
    /**
     * Shared text cutter for every field; the flags it returns decide where read-more links
     * appear.
     */
    private TextEllipsizer mTextEllipsizer;

    public FeedMapperImpl(Profile profile, TextEllipsizer textEllipsizer) {
        mProfile = profile;
        mTextEllipsizer = textEllipsizer;
        mLangData = new LangDataImpl();
    }

    @Override
    @NonNull
    public FeedViewModel map(@NonNull FeedPage feedPage) {
        List<SinglePostViewModel> singlePostViewModels = new LinkedList<>();

        // Posts appear in the order of the feed's id list. Each id must have a post in getPosts
        // and that post's author must be in getUsers, because mapSinglePost dereferences both
        // lookups.
        for (long postId : feedPage.getFeed()) {
            singlePostViewModels.add(mapSinglePost(postId, feedPage.getImages(), feedPage.getPosts(), feedPage.getUsers()));
        }

        FeedViewModel feedViewModel = new FeedViewModel();
        feedViewModel.setSinglePostViewModels(singlePostViewModels);
        feedViewModel.setUsers(feedPage.getUsers());
        feedViewModel.setPosts(feedPage.getPosts());
        feedViewModel.setImages(feedPage.getImages());
        // A page without its own cursor falls back to the cursor it was requested with. Fresh and
        // history cursors start from the same value, so later prepends and appends both continue
        // from this page.
        String cursor = feedPage.getCursor() == null ? feedPage.getRequest().getCursor() : feedPage.getCursor();
        feedViewModel.setFreshCursor(cursor);
        feedViewModel.setHistoryCursor(cursor);
        feedViewModel.setHasMoreItems(feedPage.isHasMoreItems());
        return feedViewModel;
    }

    @Override
    public boolean insertToStart(@NonNull FeedViewModel target, @NonNull FeedViewModel insert) {
        // Computed before merging; true only when the fresher page contributed at least one post.
        boolean hasNew = !insert.getSinglePostViewModels().isEmpty();
        List<SinglePostViewModel> singlePostViewModels = target.getSinglePostViewModels();
        // Mutates target's list in place, putting the new posts before the existing ones in their
        // own order. The map merges let entries from insert overwrite entries with the same key.
        singlePostViewModels.addAll(0, insert.getSinglePostViewModels());
        target.setSinglePostViewModels(singlePostViewModels);
        target.getUsers().putAll(insert.getUsers());
        target.getPosts().putAll(insert.getPosts());
        target.getImages().putAll(insert.getImages());
        // Only the fresh cursor moves; the history cursor still points past the oldest loaded
        // page.
        target.setFreshCursor(insert.getFreshCursor());
        target.setHasMoreItems(insert.isHasMoreItems());
        return hasNew;
    }

    @Override
    @NonNull
    public FeedViewModel addToEnd(@NonNull FeedViewModel target, @NonNull FeedViewModel insert) {
        List<SinglePostViewModel> singlePostViewModels = target.getSinglePostViewModels();
        singlePostViewModels.addAll(insert.getSinglePostViewModels());
        target.setSinglePostViewModels(singlePostViewModels);
        target.getUsers().putAll(insert.getUsers());
        target.getPosts().putAll(insert.getPosts());
        target.getImages().putAll(insert.getImages());
        // Mirror of insertToStart: older posts are appended and only the history cursor advances.
        target.setHistoryCursor(insert.getHistoryCursor());
        target.setHasMoreItems(insert.isHasMoreItems());
        return target;
    }

    @NonNull
    private SinglePostViewModel mapSinglePost(
            long id
            , @NonNull Map<Long, Image> images
            , @NonNull Map<Long, Post> posts
            , @NonNull Map<String, User> users
    ) {
        // Precondition: the id is present in posts and the post's author id in users, otherwise
        // the lookups return null and the calls below fail.
        Post post = posts.get(id);
        User user = users.get(post.getAuthorId());
        SinglePostViewModel singlePostViewModel = new SinglePostViewModel(post, getAuthor(post, user), getInfo(post));

        // Post types other than Note, Translation and Question keep only the author and info
        // models.
        if (post.getPostType() == PostType.Note) {
            mapNote(singlePostViewModel, (Note) post, images);
        } else if (post.getPostType() == PostType.Translation) {
            mapTranslation(singlePostViewModel, (Translation) post);
        } else if (post.getPostType() == PostType.Question) {
            mapQuestion(singlePostViewModel, (Question) post, posts, users);
        }
        return singlePostViewModel;
    }

    private void mapTranslation(SinglePostViewModel singlePostViewModel, Translation translation) {
        // Each text field is cut to three lines at the font size of its kind: heading, comment,
        // example or caption.
        Pair<Boolean, String> translation_text= mTextEllipsizer.ellipsizeHeading(translation.getFromText());
        Pair<Boolean, String> original_text= mTextEllipsizer.ellipsizeHeading(translation.getToText());
        Pair<Boolean, String> comment_text= mTextEllipsizer.ellipsizeComment(translation.getAuthorsComment());
        Pair<Boolean, String> example_text= mTextEllipsizer.ellipsizeExample(translation.getExample());
        Pair<Boolean, String> example_translation_text= mTextEllipsizer.ellipsizeExample(translation.getExampleTranslation());
        Pair<Boolean, String> topics_text= mTextEllipsizer.ellipsizeCaption(formatTopics(TopicsFormatter.localizeTopics(translation.getTopics())));
        
        // One shortened field is enough to show read more. For example, a short heading with a
        // long example still sets the flag.
        boolean readMore = false
                | translation_text.first
                | original_text.first
                | comment_text.first
                | example_text.first
                | example_translation_text.first
                | topics_text.first;
                
        TranslationViewModel translationViewModel;
        translationViewModel = new TranslationViewModel(translation_text.second
        , original_text.second
        , comment_text.second
        , example_text.second
        , example_translation_text.second, topics_text.second, false, translation.getId(), translation.getPartOfSpeech(), translation.getQuestionId());
        singlePostViewModel.setTranslationViewModel(translationViewModel);
        if (readMore) {
            // A translation attached to a question (non-zero question id) opens the whole
            // question; a standalone translation opens itself.
            if (translation.getQuestionId() != 0) {
                singlePostViewModel.setReadMoreViewModel(new ReadMoreViewModel(translation.getQuestionId()));
            } else {
                singlePostViewModel.setReadMoreViewModel(new ReadMoreViewModel(translation.getId()));
            }
        }
    }

    private void mapNote(SinglePostViewModel singlePostViewModel, Note note, Map<Long, Image> images) {
        // Note text gets five lines at the large font size. The image is looked up by id and is
        // null when the images map has no entry for it.
        Pair<Boolean, String> note_text = mTextEllipsizer.ellipsizeNote(note.getText());
        NoteViewModel noteViewModel = new NoteViewModel(note_text.second, images.get(note.getImageId()), false, note.getId());
        if (note_text.first) {
            singlePostViewModel.setReadMoreViewModel(new ReadMoreViewModel(note.getId()));
        }
        singlePostViewModel.setNoteViewModel(noteViewModel);
    }

    private void mapQuestion(SinglePostViewModel singlePostViewModel, Question question, Map<Long, Post> posts, Map<String, User> users) {
        Pair<Boolean, String> question_text= mTextEllipsizer.ellipsizeHeading(question.getText());
        Pair<Boolean, String> comment_text = mTextEllipsizer.ellipsizeComment(question.getAuthorsComment());
        Pair<Boolean, String> example_text= mTextEllipsizer.ellipsizeExample(question.getExamlple());
        Pair<Boolean, String> topics_text= mTextEllipsizer.ellipsizeCaption(formatTopics(TopicsFormatter.localizeTopics(question.getTopics())));
        boolean readMore = false
                | question_text.first
                | comment_text.first
                | example_text.first
                | topics_text.first;
        QuestionViewModel questionViewModel;
        questionViewModel = new QuestionViewModel(question_text.second, comment_text.second, example_text.second, topics_text.second
                , question.getId(), true);
        LinkedList<QuestionAnswerViewModel> question_answersList = new LinkedList<>();
        int a_counter = 0;
        // Only the first two answers are previewed, and each answer id must map to a Translation
        // in posts. a_counter is incremented before mapping, so the previews are numbered 1 and 2.
        while (a_counter < question.getTranslationIds().length && a_counter < 2) {
            Translation answer = (Translation) posts.get(question.getTranslationIds()[a_counter]);
            a_counter++;
            Pair<Boolean, QuestionAnswerViewModel> question_answer = mapQuestionAnswer(answer, users, a_counter, question);
            question_answersList.add(question_answer.second);
            // A cut inside any previewed answer also turns on the question's read-more link.
            readMore = readMore |= question_answer.first;
        }
        singlePostViewModel.setQuestionAnswerViewModel(question_answersList);
        // Hidden answers also need read more: with three answer ids, two are shown and 3 > 2 sets
        // the flag even if no text was cut.
        if ((question.getTranslationIds().length > question_answersList.size())) {
            readMore = true;
        }
        if (readMore) {
            singlePostViewModel.setReadMoreViewModel(new ReadMoreViewModel(question.getId()));
        }
        singlePostViewModel.setQuestionViewModel(questionViewModel);
    }

    @NonNull
    private Pair<Boolean, QuestionAnswerViewModel> mapQuestionAnswer(Translation translation, Map<String, User> users, int n, Question question) {
        User translationAuthor = users.get(translation.getAuthorId());
        Pair<String, BadgeType> badge_text = getFormattedBadge(translationAuthor.getBadges(), translation.getSourceLanguageId(), translation.getTargetLanguageId());

        // An answer whose source text equals the question text gets an empty source line, so the
        // question wording is not printed twice.
        String fromText = question.getText().equals(translation.getFromText()) ? "" : translation.getFromText();

        // Unlike a standalone translation, every answer field, comment and examples included, uses
        // the three-line heading budget. Topics are formatted but not shortened.
        Pair<Boolean, String> original_text = mTextEllipsizer.ellipsizeHeading(translation.getToText());
        Pair<Boolean, String> translation_text = mTextEllipsizer.ellipsizeHeading(fromText);
        Pair<Boolean, String> comment_text = mTextEllipsizer.ellipsizeHeading(translation.getAuthorsComment());
        Pair<Boolean, String> example_text = mTextEllipsizer.ellipsizeHeading(translation.getExample());
        Pair<Boolean, String> example_translation_text = mTextEllipsizer.ellipsizeHeading(translation.getExampleTranslation());
        boolean readMore = false
                | original_text.first
                | translation_text.first
                | example_text.first
                | comment_text.first
                | example_translation_text.first;

        // The answer carries the question id, and it is marked as the viewer's own when its author
        // id equals the profile id.
        QuestionAnswerViewModel questionAnswerViewModel = new QuestionAnswerViewModel(
                original_text.second
                , translation_text.second
                , mTextEllipsizer.ellipsizeAuthor(translationAuthor.getFirstName() + " " + translationAuthor.getLastName())
                , badge_text.first
                , translation.getLikeCount()
                , question.getId()
                , translationAuthor.getId().equals(mProfile.getId())
                , translation.isLiked()
                , n
                , badge_text.second
                , translation
                , translationAuthor
                , comment_text.second
                , example_text.second
                , example_translation_text.second
                , true, formatTopics(TopicsFormatter.localizeTopics(translation.getTopics())));
        return new Pair<>(readMore, questionAnswerViewModel);
    }

    @NonNull
    private InfoViewModel getInfo(@NonNull Post post) {
        InfoViewModel infoViewModel = new InfoViewModel(post.getLikeCount()
                , post.getCommentCount()
                , post.getPostType()
                , post.getId()
                , post.isLiked()
                , false);
        // Only translation info models keep a reference to the post itself.
        if (infoViewModel.getPostType() == PostType.Translation) {
            infoViewModel.setPost(post);
        }
        return infoViewModel;
    }

    @NonNull
    private Pair<String, BadgeType> getFormattedBadge(Badge[] badges, int sourceLanguageId, int targetLanguageId) {
        // Returns the first badge whose language pair matches the translation in either order,
        // labelled in the badge's own order. So a badge for languages 2 and 1 on a 1-to-2
        // translation is labelled from 2 to 1. Null badges or no match give an empty label and
        // BadgeType.NONE.
        if (badges != null)
        for (Badge b : badges) {
            if ((b.getFirstLanguageId() == sourceLanguageId && b.getSecondLanguageId() == targetLanguageId)
                    ||
                    (b.getFirstLanguageId() == targetLanguageId && b.getSecondLanguageId() == sourceLanguageId))
                return new Pair<>(provideHumanReadableDirections(b.getFirstLanguageId(), b.getSecondLanguageId()), b.getType());
        }
        return new Pair<>("", BadgeType.NONE);
    }

    @NonNull
    private AuthorViewModel getAuthor(@NonNull Post post, @NonNull User user) {
        // Authors without a picture get picture id -1. The full name is cut by ellipsizeAuthor,
        // and the own-post flag compares the author id with the profile id.
        return new AuthorViewModel(
                user.getPicture() != null ? user.getPicture().getId() : -1
                , mTextEllipsizer.ellipsizeAuthor(user.getFirstName() + " " +  user.getLastName())
                , post.getCreatedTime()
                , getDirection(post)
                , user.getGender()
                , post.getPostType()
                , post.getId()
                , StringUtils.equals(post.getAuthorId(), mProfile.getId())
                , post.getAuthorId(), user);
    }

    @NonNull
    private String getDirection(@NonNull Post post) {
        return provideHumanReadableDirections(
                post.getSourceLanguageId()
                , post.getTargetLanguageId()
        );
    }

    @NonNull
    private String provideHumanReadableDirections(int sourceLanguageId, int targetLanguageId) {
        // Each language id is searched in the LangData table. Its abbreviation goes through
        // StringUtils.firstCapitalize, and the two results are joined with a hyphen.
        String languageFromAbbrev = StringUtils.firstCapitalize(Language.search(sourceLanguageId, mLangData.getLangs()).getAbbrev());
        String languageToAbbrev = StringUtils.firstCapitalize(Language.search(targetLanguageId, mLangData.getLangs()).getAbbrev());
        return  languageFromAbbrev + "-" + languageToAbbrev;
    }

    @NonNull
    private String formatTopics(@NonNull List<String> topics) {
        // Topics a and b become "#a #b " with a trailing space; an empty list gives an empty
        // string.
        StringBuilder topicsString = new StringBuilder();
        for(String topic :  topics) {
            topicsString.append("#").append(topic).append(" ");
        }
        return topicsString.toString();
    }

    @Override
    public void updatePost(@NonNull FeedViewModel target, @NonNull Post post) {
        // Stores the new post first, so mapSinglePost reads the updated version and, for a
        // question, its current answer ids.
        target.getPosts().put(post.getId(), post);
        SinglePostViewModel singlePostViewModel = mapSinglePost(post.getId(), target.getImages(), target.getPosts(), target.getUsers());
        // Every view model with this post id is replaced at the same index, since removing and
        // then inserting keeps list order. The loop keeps scanning, so duplicates are replaced
        // too.
        for(int i = 0; i < target.getSinglePostViewModels().size(); i ++) {
            if (target.getSinglePostViewModels().get(i).getPost().getId() == post.getId()) {
                target.getSinglePostViewModels().remove(i);
                target.getSinglePostViewModels().add(i, singlePostViewModel);
            }
        }
    }

    @Override
    @NonNull
    public FeedViewModel addQuestionAnswer(@NonNull FeedViewModel target, Translation answer) {
        // The viewer must be in the users map because mapQuestionAnswer looks up each answer's
        // author there.
        if (!target.getUsers().containsKey(mProfile.getId()))
            target.getUsers().put(mProfile.getId(),mProfile.getUserEntity() );
        target.getPosts().put(answer.getId(), answer);
        // The answer's question must already be in posts. Its answer id array is copied one
        // element longer with the new id at the end, which changes the stored question object.
        Question question = (Question) target.getPosts().get(answer.getQuestionId());
        long[] ids = new long[question.getTranslationIds().length + 1];
        System.arraycopy(question.getTranslationIds(), 0, ids, 0, question.getTranslationIds().length);
        ids[question.getTranslationIds().length] = answer.getId();
        question.setTranslationIds(ids);
        // Re-mapping shows the new answer only if it is among the first two; otherwise it only
        // forces read more through the hidden-answer check.
        updatePost(target, question);
        return target;
    }

    @Override
    @NonNull
    public FeedViewModel updateTutorCardInfo(@NonNull FeedViewModel target, long postId) {
        // Sets flags on existing view models without re-mapping: the info model of the matching
        // post and every answer preview of that post.
        for (final SinglePostViewModel post : target.getSinglePostViewModels()) {
           if (post.getInfoViewModel().getPostId()==postId)
                post.getInfoViewModel().setTutorCardAdded();
            if (post.getQuestionAnswerViewModel()!=null)
                for (final QuestionAnswerViewModel answer : post.getQuestionAnswerViewModel()) {
                    if (answer.getPost().getId() == postId)
                        answer.setModified();
                }
        }
        return target;
    }
}
