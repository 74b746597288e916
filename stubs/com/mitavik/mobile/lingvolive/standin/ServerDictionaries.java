// Stand-in for the LingvoLive servers: the dictionaries they serve, one store that word lists, articles,
// minicards, usages, machine translation, tutor cards and the dictionary catalogue with its downloads all read
// (ServerState.dictionaries()). A dictionary is given in the plain text format of the engine stand-in
// (stubs/native/LingvoEngineDyn.c), "#FORMS" lines included, and is served online (a test's) or only as a
// download (the catalogue's). German has two ids, 1031 in the app's language list and 32775 in the engine's:
// both name it here.
package com.mitavik.mobile.lingvolive.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each dictionary text is parsed line by line into header fields (#NAME, #FROM, #TO), #FORMS
 * paradigms and tab-separated heading/sense lines. Every entry is counted, but articles and forms
 * are indexed only for online dictionaries. Articles sit in a TreeMap keyed by lower-case heading,
 * so find is an exact key lookup, prefixed walks the tail map until keys stop matching, and all
 * returns them in heading order. When a dictionary name repeats a heading, the existing article is
 * reused and its senses accumulate. Each entry line takes the name and languages in force when it
 * is read, so the header lines must come before the entries.
 */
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

    /**
     * A dictionary as it was given: lookups read an online one (its articles and forms), the
     * others are only downloaded.
     */
    static final class Dictionary {
        final String text;
        final boolean online;
        String name;
        int from;
        int to;
        /** Its headword lines, one a sense. */
        int entries;

        Dictionary(String text, boolean online) {
            this.text = text;
            this.online = online;
        }

        /** The id the catalogue and its downloads know it by: its name without spaces and signs (LawEnRu). */
        String id() {
            return name.replaceAll("\\W", "");
        }
    }

    /** The dictionaries by id. */
    private final Map<String, Dictionary> mDictionaries = new HashMap<>();
    /** Articles of the online dictionaries by lower-case heading, in heading order. */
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

    /** The test's own call: a dictionary served online, in the engine stand-in's plain text format. */
    public void add(String text) {
        add(text, true);
    }

    /** A dictionary in the engine stand-in's plain text format, served online or only as a download. */
    synchronized void add(String text, boolean online) {
        Dictionary dictionary = new Dictionary(text, online);
        for (String line : text.split("\n")) {
            String[] cells = line.replace("\r", "").split("\t");
            if (line.startsWith("##") || cells.length < 2) {
                continue;
            }
            switch (cells[0]) {
                case "#NAME": dictionary.name = cells[1]; break;
                case "#FROM": dictionary.from = Integer.parseInt(cells[1].trim()); break;
                case "#TO": dictionary.to = Integer.parseInt(cells[1].trim()); break;
                case "#FORMS":
                    // #FORMS<TAB>lexem<TAB>part of speech<TAB>form, form, ... (of the headings' language)
                    if (dictionary.online) {
                        mForms.computeIfAbsent(language(dictionary.from) + "/" + cells[1].toLowerCase(Locale.ROOT), k -> new ArrayList<>())
                                .add(new String[]{cells[1], cells[2], cells[3]});
                    }
                    break;
                default:
                    if (cells[0].startsWith("#")) {
                        break;
                    }
                    dictionary.entries++;
                    if (dictionary.online) {
                        article(dictionary.name, dictionary.from, dictionary.to, cells[0]).senses.add(cells[1]);
                    }
            }
        }
        mDictionaries.put(dictionary.id(), dictionary);
    }

    /** The dictionary of the id, or null. */
    synchronized Dictionary dictionary(String id) {
        return mDictionaries.get(id);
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
