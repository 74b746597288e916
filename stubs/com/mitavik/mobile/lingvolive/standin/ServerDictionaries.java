// Stand-in for the LingvoLive servers: the dictionaries they serve, one store that word lists, articles,
// minicards, usages, machine translation and tutor cards all read (ServerState.dictionaries()). A test gives
// them in the plain text format of the engine stand-in (stubs/native/LingvoEngineDyn.c), "#FORMS" lines
// included. German has two ids, 1031 in the app's language list and 32775 in the engine's: both name it here.
package com.mitavik.mobile.lingvolive.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ServerDictionaries {

    /** One dictionary article: every line of one headword in one dictionary. */
    static final class Article {
        final String dictionary;
        final int src;
        final int dst;
        final String heading;
        final List<String> senses = new ArrayList<>();

        Article(String dictionary, int src, int dst, String heading) {
            this.dictionary = dictionary;
            this.src = src;
            this.dst = dst;
            this.heading = heading;
        }

        /** Whether the article is of the direction, German under either of its ids. */
        boolean of(int src, int dst) {
            return language(this.src) == language(src) && language(this.dst) == language(dst);
        }
    }

    /** Articles by lower-case heading, in heading order. */
    private final TreeMap<String, List<Article>> mArticles = new TreeMap<>();
    /** Word forms by language and lower-case lexem: lexem, part of speech, then the forms. */
    private final Map<String, List<String[]>> mForms = new HashMap<>();

    /** One id for each language: German's engine id 32775 is taken as its id 1031. */
    static int language(int id) {
        return id == 32775 ? 1031 : id;
    }

    /** Plain text of a sense: links and abbreviations keep their text, transcriptions and sounds go. */
    static String plain(String sense) {
        return sense.replaceAll("\\[t].*?\\[/t]", "").replaceAll("\\[sound].*?\\[/sound]", "")
                .replaceAll("\\[/?(ref|abbr)]", "").trim();
    }

    /** The text of a sense's first [tag]...[/tag], or null. */
    static String marked(String sense, String tag) {
        Matcher m = Pattern.compile("\\[" + tag + "](.*?)\\[/" + tag + "]").matcher(sense);
        return m.find() ? m.group(1) : null;
    }

    /** The test's own call: a dictionary in the engine stand-in's plain text format. */
    public synchronized void add(String text) {
        String name = null;
        int from = 0;
        int to = 0;
        for (String line : text.split("\n")) {
            String[] cells = line.replace("\r", "").split("\t");
            if (line.startsWith("##") || cells.length < 2) {
                continue;
            }
            switch (cells[0]) {
                case "#NAME": name = cells[1]; break;
                case "#FROM": from = Integer.parseInt(cells[1].trim()); break;
                case "#TO": to = Integer.parseInt(cells[1].trim()); break;
                case "#FORMS":
                    // #FORMS<TAB>lexem<TAB>part of speech<TAB>form, form, ... (of the headings' language)
                    mForms.computeIfAbsent(language(from) + "/" + cells[1].toLowerCase(Locale.ROOT), k -> new ArrayList<>())
                            .add(new String[]{cells[1], cells[2], cells[3]});
                    break;
                default:
                    if (cells[0].startsWith("#")) {
                        break;
                    }
                    article(name, from, to, cells[0]).senses.add(cells[1]);
            }
        }
    }

    private Article article(String dictionary, int src, int dst, String heading) {
        List<Article> articles = mArticles.computeIfAbsent(heading.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
        for (Article article : articles) {
            if (article.dictionary.equals(dictionary)) {
                return article;
            }
        }
        Article article = new Article(dictionary, src, dst, heading);
        articles.add(article);
        return article;
    }

    /** Articles of a direction whose heading is the text (case-insensitive). */
    synchronized List<Article> find(String text, int src, int dst) {
        List<Article> found = new ArrayList<>();
        List<Article> articles = text == null ? null : mArticles.get(text.trim().toLowerCase(Locale.ROOT));
        if (articles != null) {
            for (Article article : articles) {
                if (article.of(src, dst)) {
                    found.add(article);
                }
            }
        }
        return found;
    }

    /** Headings of a direction starting with the prefix, each once, in heading order. */
    synchronized List<Article> prefixed(String prefix, int src, int dst) {
        List<Article> found = new ArrayList<>();
        String lower = prefix.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, List<Article>> entry : mArticles.tailMap(lower, true).entrySet()) {
            if (!entry.getKey().startsWith(lower)) {
                break;
            }
            for (Article article : entry.getValue()) {
                if (article.of(src, dst)) {
                    found.add(article);
                    break;
                }
            }
        }
        return found;
    }

    /** Every article, in heading order. */
    synchronized List<Article> all() {
        List<Article> all = new ArrayList<>();
        mArticles.values().forEach(all::addAll);
        return all;
    }

    /** The paradigms of a lexem in a language: lexem, part of speech, forms (comma-separated). */
    synchronized List<String[]> forms(int lang, String lexem) {
        return new ArrayList<>(mForms.getOrDefault(language(lang) + "/" + lexem.trim().toLowerCase(Locale.ROOT), new ArrayList<>()));
    }
}
