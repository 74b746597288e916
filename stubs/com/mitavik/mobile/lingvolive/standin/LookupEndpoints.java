// Stand-in for the LingvoLive servers: the lookup part's endpoints (translation, history, machine translation).
// Word lists, articles, minicards, recommendations, examples, phrases and machine translation are answered from
// the server's dictionaries (ServerState.dictionaries()), word forms from their "#FORMS" lines, sounds from
// addSound, community translations from addTranslationPost, history from what the app uploaded.
package com.mitavik.mobile.lingvolive.standin;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitavik.mobile.lingvolive.standin.ServerDictionaries.Article;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Requests are routed here by role. The MT role answers only POST /Language/Translate, the MAIN
 * role is dispatched on a "METHOD path" key, and any other role or unknown key yields null.
 * Handlers build Gson bodies from the shared ServerDictionaries store and from three in-memory
 * maps: sounds, translation posts and per-user history. These maps last only as long as this
 * object. answer and the two public add methods synchronize on it, so a test can fill it while the
 * app is calling. GET /Translation/History, PUT /History and /Recommendation return 401 when
 * ServerState finds no user for the Authorization header. Machine translation only requires that
 * the header is present. History appears in the history and recommendation answers only after PUT
 * /History has stored it.
 */
public final class LookupEndpoints extends Endpoints {

    private final Map<String, byte[]> mSounds = new HashMap<>();
    /** Community translations (translation posts), in the order they were added. */
    private final List<JsonObject> mTranslationPosts = new ArrayList<>();
    /** History items by user, each keyed by heading and direction. */
    private final Map<String, LinkedHashMap<String, JsonObject>> mHistory = new HashMap<>();

    LookupEndpoints(ServerState state) {
        super(state);
    }

    /** A sound file of a dictionary, served at /sounds?uri=dictionary/file. */
    public synchronized void addSound(String dictionary, String file, byte[] data) {
        mSounds.put(dictionary + "/" + file, data);
    }

    /**
     * A community translation of a heading (a translation post by the author), which the
     * summary and translationPosts endpoints answer from; example and its translation may be null.
     */
    public synchronized void addTranslationPost(String author, int src, int dst, String heading, String translation,
                                                String partOfSpeech, String example, String exampleTranslation) {
        JsonObject user = new JsonObject();
        user.addProperty("id", "id-" + author);
        user.addProperty("name", author);
        JsonObject post = new JsonObject();
        post.addProperty("postDbId", mTranslationPosts.size() + 1);
        post.addProperty("heading", heading);
        post.addProperty("translation", translation);
        post.addProperty("partOfSpeech", partOfSpeech);
        post.addProperty("sourceLanguageId", src);
        post.addProperty("targetLanguageId", dst);
        post.addProperty("example", example);
        post.addProperty("exampleTranslation", exampleTranslation);
        post.add("author", user);
        post.addProperty("createdTime", now());
        mTranslationPosts.add(post);
    }

    @Override
    synchronized MockResponse answer(LingvoLiveServers.Role role, String method, String path, RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (role == LingvoLiveServers.Role.MT) {
            return "POST".equals(method) && "/Language/Translate".equals(path) ? machineTranslation(request) : null;
        }
        if (role != LingvoLiveServers.Role.MAIN) {
            return null;
        }
        String key = method + " " + path;
        switch (key) {
            case "GET /Translation/WordListPart":
            case "GET /Translation/WordListPart/Social":
                return wordListPart(url);
            case "GET /Translation/Translate":
                return translate(url);
            case "GET /Translation/Minicard":
                return minicard(url);
            case "GET /sounds":
                return sound(url);
            case "GET /Translation/History":
                return history(request, url);
            case "PUT /History":
                return uploadHistory(request);
            case "GET /Recommendation":
                return recommendation(request);
            case "GET /social/feed/summary":
                return summary(url.queryParameter("text"), intParam(url, "srcLang", 0), intParam(url, "dstLang", 0));
            case "GET /social/feed/translationPosts":
                return translationPosts(url.queryParameter("heading"), intParam(url, "srcLang", 0), intParam(url, "dstLang", 0));
            case "GET /Translation/InflectedForms":
                return inflectedForms(url);
            case "GET /Translation/Examples":
                return usages(url, true);
            case "GET /Translation/Phrases":
                return usages(url, false);
            default:
                return null;
        }
    }

    private static int intParam(HttpUrl url, String name, int otherwise) {
        String value = url.queryParameter(name);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    private static String soundOf(Article article) {
        for (String sense : article.senses) {
            String sound = ServerDictionaries.marked(sense, "sound");
            if (sound != null) {
                return sound;
            }
        }
        return null;
    }

    private static String translations(Article article) {
        List<String> plain = new ArrayList<>();
        for (String sense : article.senses) {
            String text = ServerDictionaries.plain(sense);
            if (!text.isEmpty()) {
                plain.add(text);
            }
        }
        return String.join("; ", plain);
    }

    private static JsonObject item(Article article) {
        JsonObject item = new JsonObject();
        item.addProperty("heading", article.heading);
        item.addProperty("lingvoTranslations", translations(article));
        item.addProperty("lingvoDictionaryName", article.dictionary);
        String sound = soundOf(article);
        if (sound != null) {
            item.addProperty("lingvoSoundFileName", sound);
        }
        item.addProperty("sourceLanguageId", article.src);
        item.addProperty("targetLanguageId", article.dst);
        return item;
    }

    private static MockResponse wordListPart(int src, int dst, List<JsonObject> items, boolean hasNextPage) {
        JsonObject body = new JsonObject();
        body.addProperty("sourceLanguageId", src);
        body.addProperty("targetLanguageId", dst);
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        body.add("items", array);
        body.addProperty("hasNextPage", hasNextPage);
        return json(body);
    }

    /**
     * Headings starting with the prefix, after startPos, one page; when the direction has none,
     * the inverse direction is searched and named in the answer, as a server that detects the
     * language would.
     */
    private MockResponse wordListPart(HttpUrl url) {
        String prefix = url.queryParameter("prefix");
        String startPos = url.queryParameter("startPos");
        int pageSize = intParam(url, "pageSize", 20);
        int src = intParam(url, "srcLang", 0);
        int dst = intParam(url, "dstLang", 0);
        List<Article> found = mState.dictionaries().prefixed(prefix == null ? "" : prefix, src, dst);
        if (found.isEmpty() && prefix != null) {
            List<Article> inverse = mState.dictionaries().prefixed(prefix, dst, src);
            if (!inverse.isEmpty()) {
                found = inverse;
                int swap = src;
                src = dst;
                dst = swap;
            }
        }
        int from = 0;
        if (startPos != null) {
            while (from < found.size() && found.get(from).heading.compareToIgnoreCase(startPos) <= 0) {
                from++;
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (int i = from; i < found.size() && items.size() < pageSize; i++) {
            items.add(item(found.get(i)));
        }
        return wordListPart(src, dst, items, from + items.size() < found.size());
    }

    private static String xmlEscape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The articles of the text, each as Base64 of a small XML document: its heading and one
     * numbered sense per line (links as ref elements), which assets/card_online/card.xsl shows.
     */
    private MockResponse translate(HttpUrl url) {
        List<Article> found = mState.dictionaries().find(url.queryParameter("text"), intParam(url, "srcLang", 0), intParam(url, "dstLang", 0));
        JsonArray articles = new JsonArray();
        for (Article article : found) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><article dictionary=\"")
                    .append(xmlEscape(article.dictionary).replace("\"", "&quot;")).append("\"><heading>")
                    .append(xmlEscape(article.heading)).append("</heading>");
            for (String sense : article.senses) {
                String text = xmlEscape(sense.replaceAll("\\[t].*?\\[/t]", "").replaceAll("\\[sound].*?\\[/sound]", "")
                        .replaceAll("\\[/?abbr]", "")).trim();
                text = text.replaceAll("\\[ref](.*?)\\[/ref]", "<ref>$1</ref>");
                xml.append("<sense>").append(text).append("</sense>");
            }
            xml.append("</article>");
            JsonObject json = new JsonObject();
            json.addProperty("heading", article.heading);
            json.addProperty("dictionary", article.dictionary);
            json.addProperty("articleXml", Base64.getEncoder().encodeToString(xml.toString().getBytes(StandardCharsets.UTF_8)));
            articles.add(json);
        }
        JsonObject body = new JsonObject();
        body.add("lingvoArticles", articles);
        return json(body);
    }

    /** The first article of the text as a short translation, or isEmpty with nearby headings. */
    private MockResponse minicard(HttpUrl url) {
        String text = url.queryParameter("text");
        int src = intParam(url, "srcLang", 0);
        int dst = intParam(url, "dstLang", 0);
        List<Article> found = mState.dictionaries().find(text, src, dst);
        JsonObject body = new JsonObject();
        body.addProperty("isEmpty", found.isEmpty());
        if (!found.isEmpty()) {
            JsonObject translation = item(found.get(0));
            translation.addProperty("srcLangId", src);
            translation.addProperty("dstLangId", dst);
            body.add("translation", translation);
        } else if (text != null && text.length() > 1) {
            JsonArray seeAlso = new JsonArray();
            for (Article article : mState.dictionaries().prefixed(text.substring(0, 2), src, dst)) {
                seeAlso.add(article.heading);
            }
            body.add("seeAlso", seeAlso);
        }
        return json(body);
    }

    /**
     * GET Translation/InflectedForms: one entry per paradigm of the lexem in the language, its
     * forms as a small XML document (paradigm/form) that assets/form/Paradigm.xsl shows.
     */
    private MockResponse inflectedForms(HttpUrl url) {
        String text = String.valueOf(url.queryParameter("text")).trim();
        JsonArray forms = new JsonArray();
        for (String[] paradigm : mState.dictionaries().forms(intParam(url, "lang", 0), text)) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><paradigm><lexem>")
                    .append(xmlEscape(paradigm[0])).append("</lexem>");
            for (String form : paradigm[2].split(",")) {
                xml.append("<form>").append(xmlEscape(form.trim())).append("</form>");
            }
            JsonObject json = new JsonObject();
            json.addProperty("lexem", paradigm[0]);
            json.addProperty("partOfSpeech", paradigm[1]);
            json.addProperty("paradigmXml", xml.append("</paradigm>").toString());
            forms.add(json);
        }
        return json(forms);
    }

    /** The community translation posts of a heading in a direction, grouped by translation and part of speech. */
    private Map<String, List<JsonObject>> postsOf(String heading, int src, int dst) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject post : mTranslationPosts) {
            if (post.get("heading").getAsString().equalsIgnoreCase(String.valueOf(heading).trim())
                    && sameLanguage(post.get("sourceLanguageId").getAsInt(), src) && sameLanguage(post.get("targetLanguageId").getAsInt(), dst)) {
                groups.computeIfAbsent(post.get("partOfSpeech").getAsString() + "\n" + post.get("translation").getAsString(),
                        k -> new ArrayList<>()).add(post);
            }
        }
        return groups;
    }

    /** GET social/feed/summary: each distinct community translation once, under its part of speech. */
    private MockResponse summary(String text, int src, int dst) {
        JsonObject translations = new JsonObject();
        for (List<JsonObject> group : postsOf(text, src, dst).values()) {
            JsonObject post = group.get(0);
            String partOfSpeech = post.get("partOfSpeech").getAsString();
            JsonObject item = new JsonObject();
            item.add("heading", post.get("heading"));
            item.add("translation", post.get("translation"));
            item.addProperty("partOfSpeech", partOfSpeech);
            item.add("topics", new JsonArray());
            if (!translations.has(partOfSpeech)) {
                translations.add(partOfSpeech, new JsonArray());
            }
            translations.getAsJsonArray(partOfSpeech).add(item);
        }
        JsonObject body = new JsonObject();
        body.addProperty("heading", text);
        body.addProperty("sourceLanguage", src);
        body.addProperty("targetLanguage", dst);
        body.add("translations", translations);
        return json(body);
    }

    /** GET social/feed/translationPosts: the posts of the heading, one array per translation. */
    private MockResponse translationPosts(String heading, int src, int dst) {
        JsonArray groups = new JsonArray();
        for (List<JsonObject> group : postsOf(heading, src, dst).values()) {
            JsonArray posts = new JsonArray();
            group.forEach(posts::add);
            groups.add(posts);
        }
        return json(groups);
    }

    /** Where the word stands in the text as a whole word (case-insensitive), or -1. */
    private static int wordAt(String text, String word) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?<![\\p{L}'])" + java.util.regex.Pattern.quote(word)
                + "(?![\\p{L}'])", java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE).matcher(text);
        return m.find() ? m.start() : -1;
    }

    private static JsonObject fragment(String text, String title) {
        JsonObject info = new JsonObject();
        info.addProperty("title", title);
        info.addProperty("authors", title);
        JsonObject fragment = new JsonObject();
        fragment.addProperty("text", text);
        fragment.add("contentSorceInfo", info);
        return fragment;
    }

    /**
     * GET Translation/Examples and Translation/Phrases: the direction's headings of several words
     * that hold the text as a whole word, with their translation; sentences (a heading ending in
     * . ! or ?) are examples ("rows"), the others phrases ("foundUnits"). Paged by startIndex and
     * pageSize, hasMoreItems when more follow.
     */
    private MockResponse usages(HttpUrl url, boolean sentences) {
        String text = String.valueOf(url.queryParameter("text")).trim();
        int src = intParam(url, "srcLang", 0);
        int dst = intParam(url, "dstLang", 0);
        List<JsonObject> found = new ArrayList<>();
        for (Article article : mState.dictionaries().all()) {
            String heading = article.heading;
            int at = wordAt(heading, text);
            if (!article.of(src, dst) || !heading.trim().contains(" ") || at < 0
                    || heading.matches(".*[.!?]\\s*$") != sentences) {
                continue;
            }
            JsonObject word = new JsonObject();
            word.addProperty("begin", at);
            word.addProperty("end", at + text.length());
            JsonArray words = new JsonArray();
            words.add(word);
            JsonObject unit = new JsonObject();
            unit.add("sourceFragment", fragment(heading, article.dictionary));
            unit.add("targetFragment", fragment(translations(article), article.dictionary));
            unit.add("sourceFoundWords", words);
            unit.add("targetFoundWords", new JsonArray());
            found.add(unit);
        }
        int start = Math.min(intParam(url, "startIndex", 0), found.size());
        int end = Math.min(start + intParam(url, "pageSize", 20), found.size());
        JsonArray page = new JsonArray();
        found.subList(start, end).forEach(page::add);
        JsonObject body = new JsonObject();
        body.add(sentences ? "rows" : "foundUnits", page);
        body.addProperty("hasMoreItems", end < found.size());
        return json(body);
    }

    private MockResponse sound(HttpUrl url) {
        byte[] data = mSounds.get(url.queryParameter("uri"));
        if (data == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(new Buffer().write(data));
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static boolean sameLanguage(int a, int b) {
        return ServerDictionaries.language(a) == ServerDictionaries.language(b);
    }

    private static int langOf(JsonObject item, String name, String other) {
        JsonElement value = item.has(name) && item.get(name).getAsInt() != 0 ? item.get(name) : item.get(other);
        return value == null ? 0 : value.getAsInt();
    }

    /** PUT /History: the items the app looked up, kept per user, newest time last. */
    private MockResponse uploadHistory(RecordedRequest request) {
        String user = mState.userOf(request.getHeader("Authorization"));
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        JsonArray items = body(request, JsonArray.class);
        LinkedHashMap<String, JsonObject> history = mHistory.computeIfAbsent(user, k -> new LinkedHashMap<>());
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            int src = langOf(item, "sourceLanguageId", "srcLangId");
            int dst = langOf(item, "targetLanguageId", "dstLangId");
            String heading = item.has("heading") ? item.get("heading").getAsString() : item.get("text").getAsString();
            JsonObject stored = item.deepCopy();
            stored.addProperty("heading", heading);
            stored.addProperty("sourceLanguageId", src);
            stored.addProperty("targetLanguageId", dst);
            stored.addProperty("updatedTime", now());
            String key = ServerDictionaries.language(src) + "/" + ServerDictionaries.language(dst) + "/" + heading.toLowerCase(Locale.ROOT);
            history.remove(key);
            history.put(key, stored);
        }
        return new MockResponse().setResponseCode(200);
    }

    /** GET /Translation/History: the user's items of a direction updated after since, newest first. */
    private MockResponse history(RecordedRequest request, HttpUrl url) {
        String user = mState.userOf(request.getHeader("Authorization"));
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        int src = intParam(url, "srcLang", 0);
        int dst = intParam(url, "dstLang", 0);
        String since = url.queryParameter("since");
        List<JsonObject> matching = new ArrayList<>();
        LinkedHashMap<String, JsonObject> history = mHistory.getOrDefault(user, new LinkedHashMap<>());
        for (JsonObject item : history.values()) {
            if (sameLanguage(item.get("sourceLanguageId").getAsInt(), src) && sameLanguage(item.get("targetLanguageId").getAsInt(), dst)
                    && (since == null || item.get("updatedTime").getAsString().compareTo(since) > 0)) {
                matching.add(0, item);
            }
        }
        int start = Math.min(intParam(url, "startIndex", 0), matching.size());
        int end = Math.min(start + intParam(url, "pageSize", 20), matching.size());
        return wordListPart(src, dst, matching.subList(start, end), end < matching.size());
    }

    /**
     * Words to learn for the signed-in user: English headings of the EN-RU dictionaries that are
     * not in the user's history, at most three.
     */
    private MockResponse recommendation(RecordedRequest request) {
        String user = mState.userOf(request.getHeader("Authorization"));
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        }
        LinkedHashMap<String, JsonObject> history = mHistory.getOrDefault(user, new LinkedHashMap<>());
        List<String> words = new ArrayList<>();
        for (Article article : mState.dictionaries().all()) {
            if (article.of(1033, 1049) && words.size() < 3 && !words.contains(article.heading)
                    && !history.containsKey("1033/1049/" + article.heading.toLowerCase(Locale.ROOT))) {
                words.add(article.heading);
            }
        }
        return json(words.toArray(new String[0]));
    }

    private static final Map<String, Integer> LANG_IDS = new HashMap<>();

    static {
        LANG_IDS.put("en", 1033);
        LANG_IDS.put("ru", 1049);
        LANG_IDS.put("de", 32775);
    }

    /**
     * POST Language/Translate (form text "source=en&target=ru&servers=Auto&q=..."): word by word
     * from the dictionaries of the pair (first sense), unknown words kept. The app's token is its
     * own "invalid" placeholder, which is taken as it comes.
     */
    private MockResponse machineTranslation(RecordedRequest request) {
        if (request.getHeader("Authorization") == null) {
            return new MockResponse().setResponseCode(401);
        }
        JsonObject form = body(request, JsonObject.class);
        Integer src = LANG_IDS.get(String.valueOf(string(form, "source")).toLowerCase(Locale.ROOT));
        Integer dst = LANG_IDS.get(String.valueOf(string(form, "target")).toLowerCase(Locale.ROOT));
        String q = string(form, "q");
        if (src == null || dst == null || q == null) {
            return new MockResponse().setResponseCode(400);
        }
        java.util.regex.Matcher words = java.util.regex.Pattern.compile("[\\p{L}']+|[^\\p{L}']+").matcher(q.trim());
        StringBuilder out = new StringBuilder();
        while (words.find()) {
            String token = words.group();
            List<Article> found = Character.isLetter(token.charAt(0)) ? mState.dictionaries().find(token, src, dst) : new ArrayList<>();
            out.append(found.isEmpty() ? token : ServerDictionaries.plain(found.get(0).senses.get(0)).split("[;,]")[0].trim());
        }
        JsonObject translation = new JsonObject();
        translation.addProperty("translatedText", out.toString());
        JsonArray translations = new JsonArray();
        translations.add(translation);
        JsonObject data = new JsonObject();
        data.add("translations", translations);
        JsonObject body = new JsonObject();
        body.addProperty("Engine", 1);
        body.add("data", data);
        return json(body);
    }
}
