/*
 * Formats share texts for the three post types, note, translation and question, each as a title or
 * question heading, optional text and the post URL. Public entry points switch on the post type
 * and delegate to per-type builders; the trimmed variants differ only in which types receive the
 * length limit, -1 meaning none. Titles come from string resources, and question headings add the
 * target language's localized name. Post URLs are chosen by the default locale's language, and
 * appendSignature splits a "<br />"-joined text into HTML links inside a signature template.
 * Helpers that take no context use the application context.
 */
package com.mitavik.mobile.lingvolive.share.post.text;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.api.entity.Note;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.lang.LangAbbrev;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.share.ShareUtils;
import com.mitavik.mobile.lingvolive.utils.InAppDescriptionObservable;
import com.mitavik.mobile.lingvolive.utils.StringUtils;

import java.util.Locale;

/**
 * получение готового форматированого сообщения
 */

public class ShareTextUtils {

    /***
     * Функция возвращает сообщение для передачи его в СМС.
     * это строка <shareTitle> + <ссылка на пост>.
     *
     * @param post пост
     * @return текст
     */
    public static String getTextSms(Context context, Post post) {
        // A null post yields null rather than an exception.
        if (post == null) {
            return null;
        }

        final PostType postType = post.getPostType();
        // Any post type other than these three throws EnumConstantNotPresentException.
        switch (postType) {
            case Note: {
                String res = buildNoteSms(context, post);
                return res;
            }
            case Translation: {
                String res = buildTranslationSms(context, post);
                return res;
            }
            case Question: {
                String res = buildQuestionSms(context, post);
                return res;
            }
            default:
                throw new EnumConstantNotPresentException(PostType.class, postType.name());
        }
    }


    private static String buildNoteSms(Context context, Post note) {
        // Short title and URL are concatenated with no separator between them.
        String res = getShareTitle(note, true) + getPostUrl(context, note);
        return res;
    }

    private static String buildTranslationSms(Context context, Post translation) {
        String res = getShareTitle(translation, true) + getPostUrl(context, translation);
        return res;
    }

    private static String buildQuestionSms(Context context, Post question) {
        String res = getShareTitle(question, true) + getPostUrl(context, question);
        return res;
    }

    /***
     * Функция возвращает текст поста, обрезанный до указанной длины, с заголовком и ссылкой
     * @param post - пост
     * @param messageLen - длина, до которой обрезается текст поста, -1 без обрезки
     */
    public static String getTextAllTrimmed(Context context, Post post, int messageLen, boolean isHtmlNewLine/*для мыла*/) {
        if (post == null) {
            return null;
        }

        String res = getTextAllTrimmedImpl(context, post, messageLen, isHtmlNewLine);
        return res;
    }

    /***
     * Получить тело note. Трим указанной длины с ...
     * @param isHtmlNewLine при true разрыв строки html, иначе обычный \n
     */
    public static String getTextNoteTrimmed(Context context, Post note, int messageLen, boolean isHtmlNewLine) {
        if (note == null) {
            return null;
        }

        final PostType postType = note.getPostType();
        // Only notes receive messageLen; translations and questions use the -1 overloads and come
        // back whole.
        switch (postType) {
            case Note: {
                String res = buildNote(context, (Note) note, messageLen, isHtmlNewLine);
                return res;
            }
            case Translation: {
                String res = buildTranslation(context, (Translation) note, isHtmlNewLine);
                return res;
            }
            case Question: {
                String res = buildQuestion(context, (Question) note, isHtmlNewLine);
                return res;
            }
            default:
                throw new EnumConstantNotPresentException(PostType.class, postType.name());
        }
    }

    private static String getTextAllTrimmedImpl(Context context, Post post, int messageLen, boolean isHtmlNewLine) {
        final PostType postType = post.getPostType();
        // Unlike getTextNoteTrimmed, every type here receives messageLen.
        switch (postType) {
            case Note: {
                String res = buildNote(context, (Note) post, messageLen, isHtmlNewLine);
                return res;
            }
            case Translation: {
                String res = buildTranslation(context, (Translation) post, messageLen, isHtmlNewLine);
                return res;
            }
            case Question: {
                String res = buildQuestion(context, (Question) post, messageLen, isHtmlNewLine);
                return res;
            }
            default:
                throw new EnumConstantNotPresentException(PostType.class, postType.name());
        }
    }

    /**
     * Layout is long title, ": ", note text, line break, URL; with messageLen 5 and text
     * "abcdefgh" the first line reads "<title>: abcde..." before the break and URL.
     */
    private static String buildNote(Context context, Note note, int messageLen, boolean isHtmlNewLine) {
        String res = getShareTitle(note, false) + ": ";

        String text = note.getText();
        // trimMessage needs a non-negative length when the text is longer, so -1 has to skip it.
        if (messageLen != -1) {
            text = trimMessage(text, messageLen);
        }

        res += text;

        // The "<br />" form is the marker appendSignature splits on to separate the text from the
        // URL.
        if(isHtmlNewLine){
            res += "<br />";
        } else {
            res += "\n";
        }

        res += getPostUrl(context, note);
        return res;
    }

    /**
     * Untrimmed overload used by getTextNoteTrimmed; delegates with -1.
     */
    private static String buildTranslation(Context context, Translation translation, boolean isHtmlNewLine) {
        String res = buildTranslation(context, translation, -1, isHtmlNewLine);
        return res;
    }

    private static String buildTranslation(Context context, Translation translation, int messageLen, boolean isHtmlNewLine) {
        String res = getShareTitle(translation, false) + ": ";

        if (messageLen == -1) {
            res += translation.getFromText() + " - " + translation.getToText();
        } else {
            // Cases for from text "hello": with messageLen 6 it fits, but 5 + 3 exceeds 6, so the
            // middle branch gives "hello..."; with messageLen 3 it becomes "hel..." and the first
            // branch uses it alone.
            String fromText = trimMessage(translation.getFromText(), messageLen);
            //если форомтекст не помещается, обрубаем его
            if (fromText.length() > messageLen) {
                res += fromText; //уже обрублено
            }
            //если форомтекст без тудатекст не помещается, добавим ... и вернем
            else if (fromText.length() + " - ".length() > messageLen) {
                res += forceTrimMessage(fromText); //форс трим
            }
            //иначе фром-тудатекст должно поместиться в рамки
            else {
                // Here from text plus " - " fits, so any cut made by trimMessage falls inside the
                // to text; with messageLen 50, "hello - world" (13 characters) stays whole.
                String text = fromText + " - " + translation.getToText();
                text = trimMessage(text, messageLen);
                res += text; //уже обрублено
            }
        }

        if(isHtmlNewLine){
            res += "<br />";
        } else {
            res += "\n";
        }

        res += getPostUrl(context, translation);
        return res;
    }

    /**
     * Untrimmed overload used by getTextNoteTrimmed; delegates with -1.
     */
    private static String buildQuestion(Context context, Question question, boolean isHtmlNewLine) {
        String res = buildQuestion(context, question, -1, isHtmlNewLine);
        return res;
    }

    private static String buildQuestion(Context context, Question question, int messageLen, boolean isHtmlNewLine) {
        // Questions have no separate title: the heading with the quoted, possibly trimmed text
        // forms the whole first line.
        String res = buildQuestionTitle(context, question, messageLen);

        if(isHtmlNewLine){
            res += "<br />";
        } else {
            res += "\n";
        }

        res += getPostUrl(context, question);
        return res;
    }

    private static String buildQuestionTitle(Context context, Question question) {
        return buildQuestionTitle(context, question, -1);
    }

    /**
     * Result is the prefix resource, the language name, a space and the question text in double
     * quotes; only the text is trimmed, so the heading can exceed messageLen.
     */
    private static String buildQuestionTitle(Context context, Question question, int messageLen) {
        StringBuilder builder = new StringBuilder();
        builder.append(context.getResources().getString(R.string.share_question_prefix));

        // The target language id has to match an entry from LangDataImpl; otherwise a
        // NullPointerException with message "language" is thrown.
        Language lang = Language.search(question.getTargetLanguageId(), new LangDataImpl().getLangs());
        if (lang == null) {
            throw new NullPointerException("language");
        }
        final String englishLang = Locale.getDefault().getLanguage();
        String localizedLanguage = lang.getLocalizedName();
        // When the default locale's language code is "en" the name keeps its case; in any other
        // locale it is lowercased by that locale's rules.
        if (englishLang.equals("en")) {
            builder.append(localizedLanguage);
        } else {
            builder.append(localizedLanguage.toLowerCase(Locale.getDefault()));
        }
        builder.append(" \"");

        String text = question.getText();
        if (messageLen != -1) {
            text = trimMessage(text, messageLen);
        }

        builder.append(text);
        builder.append("\"");

        return builder.toString();
    }

    /**
     * Picks a title resource per type; the long question title is instead the full untrimmed
     * heading, built with the application context since no context is passed.
     */
    public static String getShareTitle(Post post, boolean isShortVersion) {
        final PostType postType = post.getPostType();
        int res = 0;
        switch (postType) {
            case Note:
                res = isShortVersion ? R.string.share_title_note_short : R.string.share_title_note;
                break;
            case Translation:
                res = isShortVersion ? R.string.share_title_translation_short : R.string.share_title_translation;
                break;
            case Question:
                if (isShortVersion) {
                    res = R.string.share_title_question_short;
                } else {
                    return buildQuestionTitle(LingvoLiveApplication.getContext(), (Question) post);
                }
                break;
        }
        return LingvoLiveApplication.getContext().getString(res);
    }

    /**
     * Null or empty becomes ""; text longer than messageLen keeps its first messageLen characters
     * plus "...", so "abcdefgh" with 5 gives "abcde..." (8 characters), and text of exactly
     * messageLen is unchanged. messageLen must not be negative when the text is longer.
     */
    private static String trimMessage(String message, int messageLen) {
        final String textSeparator = "...";
        if (TextUtils.isEmpty(message))
            message = "";
        else if (message.length() > messageLen)
            message = message.substring(0, messageLen) + textSeparator;
        return message;
    }

    /**
     * Appends "..." unconditionally; used when the from text fits but the " - " separator would
     * not.
     */
    private static String forceTrimMessage(String message) {
        final String textSeparator = "...";
        message = message + textSeparator;
        return message;
    }

    /**
     * Подставляет текст в шаблон подписи сообщения
     */
    public static CharSequence appendSignature(Context context, String text) {
        // Only the first "<br />" counts: text before it becomes the link label and text after it
        // the link target, so "T: hi<br /><url>" gives label "T: hi" and target "<url>".
        if (text.contains("<br />")) {

            int pos = text.indexOf("<br />");
            String linkText = text.substring(0, pos);
            // 6 is the length of "<br />", so the target starts right after the marker.
            String link = text.substring(pos + 6, text.length());
            // Emits the label linked to the URL, an HTML break, then the URL linked to itself.
            text = "<a href=\"" + link + "\">" + linkText + "</a><br />\n" +
                    "<a href=\"" + link + "\">" + link + "</a>";
        }


        Resources resources = context.getResources();
        String appendStr = InAppDescriptionObservable.getStringWithInAppDescription(resources, R.string.share_signature);
        // The header placeholder receives the built text and the package placeholder the
        // application's package name.
        String result = appendStr.replace("%%HEADER_PLACEHOLDER%%", text);
        result = result.replace("%%APP_PACKAGE_NAME%%", LingvoLiveApplication.getContext().getPackageName());

        CharSequence charSequence = StringUtils.html(ShareUtils.formatLangsAndDict(result));
        return charSequence;
    }

    public static String getPostUrl(Context context, Post note) {
        Resources resources = context.getResources();

        // The locale language code is uppercased to compare with RU, ES and PT; any other
        // language, English included, uses the English link template.
        final String lang = Locale.getDefault().getLanguage().toUpperCase(Locale.getDefault());
        String link;

        if (LangAbbrev.RU.equalsUpper(lang)) {
            link = resources.getString(R.string.post_link_ru);
        } else if (LangAbbrev.ES.equalsUpper(lang)) {
            link = resources.getString(R.string.post_link_es);
        } else if (LangAbbrev.PT.equalsUpper(lang)) {
            link = resources.getString(R.string.post_link_pt);
        } else {
            link = resources.getString(R.string.post_link_en);
        }

        // The post must be non-null; its id fills the chosen template through String.format.
        return String.format(link, note.getId());
    }
}
