// Stand-in for the LingvoLive servers: the tutor part's endpoints.
// - tutor host, POST /sync-requests: keeps each user's cards, decks (groups) and card-deck links from what the
//   app sent (add, edit, delete) and answers what changed since the app's previousSyncTimestamp: cards and
//   groups (each group with its cardIds), deletedCardIds, deletedGroupIds and a new timestamp. Timestamps are a
//   counter of the user's changes.
// - main host, GET Translation/tutor-cards?text=&SrcLang=&DstLang=: the cards the server's dictionaries
//   (ServerState.dictionaries()) make of a word, one per sense.
package com.mitavik.mobile.lingvolive.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

final class TutorEndpoints extends Endpoints {

    /** What the server holds for one user. */
    private static final class TutorData {
        long version;
        final Map<String, JsonObject> cards = new LinkedHashMap<>();
        final Map<String, JsonObject> groups = new LinkedHashMap<>();
        /** Cards of each group, in the order they were added. */
        final Map<String, Set<String>> links = new HashMap<>();
        /** The version at which each card, group or deletion last changed. */
        final Map<String, Long> cardVersions = new HashMap<>();
        final Map<String, Long> groupVersions = new HashMap<>();
        final Map<String, Long> deletedCards = new HashMap<>();
        final Map<String, Long> deletedGroups = new HashMap<>();
    }

    private final Map<String, TutorData> mTutorData = new HashMap<>();

    TutorEndpoints(ServerState state) {
        super(state);
    }

    @Override
    MockResponse answer(LingvoLiveServers.Role role, String method, String path, RecordedRequest request) {
        if (role == LingvoLiveServers.Role.TUTOR && method.equals("POST") && path.equals("/sync-requests")) {
            String user = mState.userOf(request.getHeader("Authorization"));
            if (user == null) {
                return new MockResponse().setResponseCode(401);
            }
            JsonObject body = body(request, JsonObject.class);
            return body == null ? new MockResponse().setResponseCode(400) : json(sync(user, body));
        }
        if (role == LingvoLiveServers.Role.MAIN && method.equals("GET") && path.equals("/Translation/tutor-cards")) {
            return json(tutorCards(request.getRequestUrl()));
        }
        return null;
    }

    private synchronized JsonObject sync(String user, JsonObject body) {
        TutorData data = mTutorData.get(user);
        if (data == null) {
            data = new TutorData();
            mTutorData.put(user, data);
        }
        long previous = parseTimestamp(string(body, "previousSyncTimestamp"));
        JsonObject payload = object(body, "payload");
        if (payload != null) {
            data.version++;
            JsonObject delete = object(payload, "delete");
            JsonObject add = object(payload, "add");
            JsonObject edit = object(payload, "edit");
            if (add != null) {
                for (JsonElement card : array(add, "cards")) {
                    putCard(data, card.getAsJsonObject(), false);
                }
                for (JsonElement group : array(add, "groups")) {
                    putGroup(data, group.getAsJsonObject(), false);
                }
                for (JsonElement relation : array(add, "cardGroupRelations")) {
                    link(data, relation.getAsJsonObject(), true);
                }
            }
            if (edit != null) {
                for (JsonElement card : array(edit, "cards")) {
                    putCard(data, card.getAsJsonObject(), true);
                }
                for (JsonElement group : array(edit, "groups")) {
                    putGroup(data, group.getAsJsonObject(), true);
                }
            }
            if (delete != null) {
                for (JsonElement relation : array(delete, "cardGroupRelations")) {
                    link(data, relation.getAsJsonObject(), false);
                }
                for (JsonElement id : array(delete, "cardIds")) {
                    deleteCard(data, id.getAsString());
                }
                for (JsonElement id : array(delete, "groupIds")) {
                    deleteGroup(data, id.getAsString());
                }
            }
        }
        return changesSince(data, previous);
    }

    private static JsonObject changesSince(TutorData data, long previous) {
        JsonArray cards = new JsonArray();
        for (Map.Entry<String, JsonObject> card : data.cards.entrySet()) {
            if (data.cardVersions.get(card.getKey()) > previous) {
                cards.add(card.getValue());
            }
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonObject> entry : data.groups.entrySet()) {
            if (data.groupVersions.get(entry.getKey()) > previous) {
                JsonObject group = entry.getValue().deepCopy();
                JsonArray cardIds = new JsonArray();
                for (String cardId : cardsOf(data, entry.getKey())) {
                    cardIds.add(cardId);
                }
                group.add("cardIds", cardIds);
                groups.add(group);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("timestamp", String.valueOf(data.version));
        result.add("cards", cards);
        result.add("groups", groups);
        result.add("deletedCardIds", idsSince(data.deletedCards, previous));
        result.add("deletedGroupIds", idsSince(data.deletedGroups, previous));
        return result;
    }

    /** Adds a card, or with merge the sent fields into the stored card; the server sets its modifiedTime. */
    private static void putCard(TutorData data, JsonObject sent, boolean merge) {
        String id = string(sent, "id");
        JsonObject card = data.cards.get(id);
        if (card == null || !merge) {
            if (merge) {
                return;
            }
            card = new JsonObject();
        }
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            card.add(field.getKey(), field.getValue());
        }
        if (merge || !card.has("modifiedTime") || card.get("modifiedTime").isJsonNull()) {
            card.addProperty("modifiedTime", formatDate(new Date()));
        }
        data.cards.put(id, card);
        data.deletedCards.remove(id);
        data.cardVersions.put(id, data.version);
        // Groups holding the card are sent again, so the app rebuilds its links to the new copy.
        for (Map.Entry<String, Set<String>> link : data.links.entrySet()) {
            if (link.getValue().contains(id) && data.groups.containsKey(link.getKey())) {
                data.groupVersions.put(link.getKey(), data.version);
            }
        }
    }

    private static void putGroup(TutorData data, JsonObject sent, boolean merge) {
        String id = string(sent, "id");
        JsonObject group = data.groups.get(id);
        if (group == null || !merge) {
            if (merge) {
                return;
            }
            group = new JsonObject();
        }
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            if (!field.getKey().equals("cardIds")) {
                group.add(field.getKey(), field.getValue());
            }
        }
        if (!group.has("createdTime") || group.get("createdTime").isJsonNull()) {
            group.addProperty("createdTime", formatDate(new Date()));
        }
        if (!merge && sent.has("cardIds") && sent.get("cardIds").isJsonArray()) {
            for (JsonElement cardId : sent.getAsJsonArray("cardIds")) {
                linksOf(data, id).add(cardId.getAsString());
            }
        }
        data.groups.put(id, group);
        data.deletedGroups.remove(id);
        data.groupVersions.put(id, data.version);
    }

    private static void link(TutorData data, JsonObject relation, boolean add) {
        String cardId = string(relation, "cardId");
        String groupId = string(relation, "groupId");
        if (cardId == null || groupId == null) {
            return;
        }
        if (add) {
            linksOf(data, groupId).add(cardId);
        } else {
            linksOf(data, groupId).remove(cardId);
        }
        if (data.groups.containsKey(groupId)) {
            data.groupVersions.put(groupId, data.version);
        }
    }

    private static void deleteCard(TutorData data, String id) {
        data.cards.remove(id);
        data.cardVersions.remove(id);
        data.deletedCards.put(id, data.version);
        for (Map.Entry<String, Set<String>> link : data.links.entrySet()) {
            if (link.getValue().remove(id) && data.groups.containsKey(link.getKey())) {
                data.groupVersions.put(link.getKey(), data.version);
            }
        }
    }

    private static void deleteGroup(TutorData data, String id) {
        data.groups.remove(id);
        data.groupVersions.remove(id);
        data.links.remove(id);
        data.deletedGroups.put(id, data.version);
    }

    private static Set<String> linksOf(TutorData data, String groupId) {
        Set<String> cards = data.links.get(groupId);
        if (cards == null) {
            cards = new LinkedHashSet<>();
            data.links.put(groupId, cards);
        }
        return cards;
    }

    /** The group's cards that the server holds. */
    private static List<String> cardsOf(TutorData data, String groupId) {
        List<String> cards = new ArrayList<>();
        Set<String> links = data.links.get(groupId);
        if (links != null) {
            for (String cardId : links) {
                if (data.cards.containsKey(cardId)) {
                    cards.add(cardId);
                }
            }
        }
        return cards;
    }

    private static JsonArray idsSince(Map<String, Long> versions, long previous) {
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, Long> entry : versions.entrySet()) {
            if (entry.getValue() > previous) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    /** An empty or unknown timestamp asks for everything. */
    private static long parseTimestamp(String timestamp) {
        try {
            return timestamp == null || timestamp.isEmpty() ? 0 : Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonArray tutorCards(HttpUrl url) {
        String text = url.queryParameter("text");
        int source = parseInt(url.queryParameter("SrcLang"));
        int target = parseInt(url.queryParameter("DstLang"));
        JsonArray cards = new JsonArray();
        for (ServerDictionaries.Article article : mState.dictionaries().find(text, source, target)) {
            List<String[]> forms = mState.dictionaries().forms(source, article.heading);
            for (String sense : article.senses) {
                JsonObject card = new JsonObject();
                card.addProperty("heading", article.heading);
                card.addProperty("translations", ServerDictionaries.plain(sense));
                card.addProperty("sourceLanguage", source);
                card.addProperty("targetLanguage", target);
                card.addProperty("partOfSpeech", forms.isEmpty() ? null : forms.get(0)[1]);
                card.addProperty("transcription", ServerDictionaries.marked(sense, "t"));
                card.addProperty("soundFileName", ServerDictionaries.marked(sense, "sound"));
                card.addProperty("dictionaryName", article.dictionary);
                cards.add(card);
            }
        }
        return cards;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The date form of the app's tutor Gson ("yyyy-MM-dd'T'HH:mm:ssZ"). */
    private static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static JsonObject object(JsonObject parent, String name) {
        JsonElement element = parent.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static JsonArray array(JsonObject parent, String name) {
        JsonElement element = parent.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }
}
