// Stand-in for the LingvoLive servers: the store part's endpoints.
// - store host (net/retrofit/store/LingvoLiveStoreApi): products, purchases, receipts (checked against the
//   purchases the Play billing stand-in holds), promo-codes/activate (only codes a test registered),
//   offline/shared (while the LatAm promotion is offered, once a user);
// - dictionaries host: the catalogue (LingvoAndroidServerApi: productlist, productdescription) and the downloads
//   (engine/shop/model/ServerUriUtils: dictionary, morphology), zips built from the server's dictionaries
//   (ServerState.dictionaries()), which hold the catalogue's for download only, in the plain format of the
//   engine stand-in (stubs/native/LingvoEngineDyn.c);
// - main host: PUT promo/{id}/referrer (net/retrofit/main/LingvoLiveApi).
// Premium comes only from a purchase a test set: a receipt for one that Play holds, a code a test registered, a
// share while a test offers the promotion, or ServerState.recordPurchase.
package com.mitavik.mobile.lingvolive.standin;

import com.android.vending.billing.PlainInAppBillingService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StoreEndpoints extends Endpoints {

    private static final String DOWNLOAD = "/lingvoservice/content/download/";
    /** The product a promo code grants: the app's promo days (FullStorePresenterImpl). */
    private static final int PRODUCT_PROMO_DAYS = 7;
    private static final String LATAM_PROMO = "promo-latam-share-offline";

    /** The referral promotions this server runs. */
    private static final Set<String> REFERRAL_PROMOS = new HashSet<>(Arrays.asList("ref-jan-2016"));

    /** The catalogue's timestamp, also that of each of its dictionary files. */
    private static final long CATALOGUE_TIMESTAMP = 635840587264500000L;

    /** The catalogue's dictionaries, which the server holds for download only. */
    private static final String[] DOWNLOADS = {
            "#NAME\tLaw (En-Ru)\n#FROM\t1033\n#TO\t1049\ncontract\tдоговор\ncontract\tконтракт\ncourt\tсуд\nlawyer\tюрист\n",
            "#NAME\tLaw (Ru-En)\n#FROM\t1049\n#TO\t1033\nдоговор\tcontract\nсуд\tcourt\nюрист\tlawyer\n",
            "#NAME\tAuto (De-Ru)\n#FROM\t32775\n#TO\t1049\nBremse\tтормоз\nRad\tколесо\n",
            "#NAME\tAuto (Ru-De)\n#FROM\t1049\n#TO\t32775\nтормоз\tBremse\nколесо\tRad\n",
            "#NAME\tModernUsage (Es-Ru)\n#FROM\t1034\n#TO\t1049\ncasa\tдом\nperro\tсобака\n"};

    /** A product (pack) of the catalogue, with the ids of its dictionaries in the server's store. */
    private static final class Pack {
        final String id;
        final String name;
        final String publisher;
        final double price;
        final double priority;
        final String description;
        final List<String> dictionaries;

        Pack(String id, String name, String publisher, double price, double priority, String description, String... dictionaries) {
            this.id = id;
            this.name = name;
            this.publisher = publisher;
            this.price = price;
            this.priority = priority;
            this.description = description;
            this.dictionaries = Arrays.asList(dictionaries);
        }
    }

    private static final List<Pack> CATALOGUE = Arrays.asList(
            new Pack("com.mitavik.lingvomobile.enru.law", "Law (Ru\u2194En)", "RUSSO", 1.99, 79.0,
                    "Legal terms of contract, civil and criminal law, with their usual translations.", "LawEnRu", "LawRuEn"),
            new Pack("com.mitavik.lingvomobile.deru.auto", "Auto (Ru\u2194De)", "RUSSO", 5.99, 66.0,
                    "Car parts, repair and traffic vocabulary.", "AutoDeRu", "AutoRuDe"),
            new Pack("com.mitavik.lingvomobile.esru.modernusage", "ModernUsage (Es\u2192Ru)", "Other", 4.99, 53.0,
                    "Everyday Spanish of today.", "ModernUsageEsRu"));

    /** Promo codes a test registered and the days each grants, and those activated already. */
    private final Map<String, Integer> mPromoCodes = new HashMap<>();
    private final Set<String> mActivatedCodes = new HashSet<>();
    /** The users of the purchase tokens whose receipts were accepted. */
    private final Map<String, String> mUsersByPurchaseToken = new HashMap<>();
    /** Google Play, which receipts are checked against. */
    private PlainInAppBillingService mPlay;
    /** Users who shared the app for offline access (offline/shared). */
    private final Set<String> mSharedUsers = new HashSet<>();
    /** Referred users and their referrers (promo/{id}/referrer). */
    private final Map<String, String> mReferrers = new LinkedHashMap<>();
    private final Map<String, byte[]> mZips = new HashMap<>();

    StoreEndpoints(ServerState state) {
        super(state);
        for (String text : DOWNLOADS) {
            mState.dictionaries().add(text, false);
        }
    }

    /** The test's own call: a promo code the store accepts once, for days of premium. */
    public synchronized void registerPromoCode(String code, int days) {
        mPromoCodes.put(code, days);
    }

    /** The test's own call: the Play billing stand-in the app is bound to, which holds the purchases. */
    public synchronized void checkReceiptsWith(PlainInAppBillingService play) {
        mPlay = play;
    }

    /** The referrer recorded for a user, or null. */
    public synchronized String referrerOf(String user) {
        return mReferrers.get(user);
    }

    @Override
    MockResponse answer(LingvoLiveServers.Role role, String method, String path, RecordedRequest request) {
        switch (role) {
            case STORE:
                return store(method, path, request);
            case DICTIONARY:
                return "GET".equals(method) && path.startsWith(DOWNLOAD)
                        ? dictionaries(path.substring(DOWNLOAD.length()), request) : null;
            case MAIN:
                return "PUT".equals(method) && path.startsWith("/promo/") && path.endsWith("/referrer")
                        ? referrer(path.substring("/promo/".length(), path.length() - "/referrer".length()), request)
                        : null;
            default:
                return null;
        }
    }

    private MockResponse store(String method, String path, RecordedRequest request) {
        if ("GET".equals(method) && "/products/android".equals(path)) {
            return json(mState.products());
        }
        String user = mState.userOf(request.getHeader("Authorization"));
        if ("GET".equals(method) && "/purchases".equals(path)) {
            return user == null ? unauthorized() : json(mState.purchasesOf(user));
        }
        if ("PUT".equals(method) && "/receipts/googlePlay".equals(path)) {
            return user == null ? unauthorized() : receipt(user, request);
        }
        if ("POST".equals(method) && "/promo-codes/activate".equals(path)) {
            return user == null ? unauthorized() : activatePromoCode(user, string(body(request, JsonObject.class), "code"));
        }
        if ("POST".equals(method) && "/offline/shared".equals(path)) {
            return user == null ? unauthorized() : shared(user);
        }
        return null;
    }

    /**
     * Accepts a receipt (PurchaseReceiptLingvoLive) when Play holds each of its purchases, and
     * records each new one for the user for its product's months; 403 when Play holds one not,
     * 400 when one was recorded for another user.
     */
    private synchronized MockResponse receipt(String user, RecordedRequest request) {
        Map<String, ServerState.Product> bought = new LinkedHashMap<>();
        for (JsonElement element : body(request, JsonObject.class).getAsJsonArray("subscriptions")) {
            String sku = element.getAsJsonObject().get("googlePlayProductId").getAsString();
            String token = element.getAsJsonObject().get("purchaseToken").getAsString();
            ServerState.Product product = product(sku, null);
            if (product == null || mPlay == null || !mPlay.holdsPurchase(sku, token)) {
                return new MockResponse().setResponseCode(403);
            }
            String owner = mUsersByPurchaseToken.get(token);
            if (owner != null && !owner.equals(user)) {
                return new MockResponse().setResponseCode(400);
            }
            if (owner == null) {
                bought.put(token, product);
            }
        }
        for (Map.Entry<String, ServerState.Product> purchase : bought.entrySet()) {
            mUsersByPurchaseToken.put(purchase.getKey(), user);
            grant(user, purchase.getValue().id, new Date(), Calendar.MONTH, purchase.getValue().subscriptionActiveMonthsPeriod);
        }
        return new MockResponse().setResponseCode(204);
    }

    /** A registered code grants its days of promo, added to any premium the user has. */
    private synchronized MockResponse activatePromoCode(String user, String code) {
        if (mActivatedCodes.contains(code)) {
            return error(103);
        }
        Integer days = code != null ? mPromoCodes.get(code) : null;
        if (days == null) {
            return error(102);
        }
        mActivatedCodes.add(code);
        Date from = new Date();
        for (ServerState.Purchase purchase : mState.purchasesOf(user)) {
            if (purchase.isActive && purchase.expiryDate.after(from)) {
                from = purchase.expiryDate;
            }
        }
        grant(user, PRODUCT_PROMO_DAYS, from, Calendar.DAY_OF_MONTH, days);
        return new MockResponse().setResponseCode(204);
    }

    /** A share while the LatAm promotion is offered grants its months, once a user. */
    private synchronized MockResponse shared(String user) {
        ServerState.Product promo = product(null, LATAM_PROMO);
        if (promo == null) {
            return error(101);
        }
        if (!mSharedUsers.add(user)) {
            return error(103);
        }
        grant(user, promo.id, new Date(), Calendar.MONTH, promo.subscriptionActiveMonthsPeriod);
        return new MockResponse().setResponseCode(204);
    }

    private void grant(String user, int productId, Date from, int field, int amount) {
        Calendar expiry = Calendar.getInstance();
        expiry.setTime(from);
        expiry.add(field, amount);
        mState.recordPurchase(user, productId, expiry.getTime(), true);
    }

    /** The product of the list with this Google Play id or promo id, or null. */
    private ServerState.Product product(String googlePlayId, String promoId) {
        for (ServerState.Product product : mState.products()) {
            if (googlePlayId != null ? googlePlayId.equals(product.googlePlayId) : promoId.equals(product.promoId)) {
                return product;
            }
        }
        return null;
    }

    private MockResponse referrer(String promoId, RecordedRequest request) {
        String user = mState.userOf(request.getHeader("Authorization"));
        if (user == null) {
            return unauthorized();
        }
        if (!REFERRAL_PROMOS.contains(promoId)) {
            return new MockResponse().setResponseCode(404);
        }
        String referrerId = string(body(request, JsonObject.class), "referrerId");
        synchronized (this) {
            if (referrerId == null || referrerId.isEmpty() || referrerId.equals(user) || mReferrers.containsKey(user)) {
                return error(102);
            }
            mReferrers.put(user, referrerId);
        }
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse dictionaries(String what, RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        switch (what) {
            case "productlist":
                return json(productList());
            case "productdescription": {
                Pack pack = pack(url.queryParameter("productId"));
                if (pack == null) {
                    return new MockResponse().setResponseCode(404);
                }
                JsonObject description = new JsonObject();
                description.addProperty("id", pack.id);
                description.addProperty("description", pack.description);
                return json(description);
            }
            case "dictionary": {
                ServerDictionaries.Dictionary dict = mState.dictionaries().dictionary(url.queryParameter("dictionaryId"));
                return dict == null ? new MockResponse().setResponseCode(404) : download(zip(dict), request);
            }
            case "morphology": {
                String shortName = shortName(url.queryParameter("locale"));
                return shortName == null ? new MockResponse().setResponseCode(404)
                        : download(zip("morphology-" + shortName, shortName + ".amm", "morphology " + shortName + "\n",
                        shortName + ".amd", "morphology data " + shortName + "\n"), request);
            }
            default:
                return null;
        }
    }

    /** The catalogue in the form of LingvoAndroidServerApi's ProductList. */
    private Map<String, Object> productList() {
        List<Object> products = new ArrayList<>();
        for (Pack pack : CATALOGUE) {
            List<Object> dictionaries = new ArrayList<>();
            int entryCount = 0;
            for (String id : pack.dictionaries) {
                ServerDictionaries.Dictionary dict = mState.dictionaries().dictionary(id);
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("size", zip(dict).length);
                file.put("timestamp", CATALOGUE_TIMESTAMP);
                Map<String, Object> dictionary = new LinkedHashMap<>();
                dictionary.put("file", file);
                dictionary.put("id", id);
                dictionary.put("from", dict.from);
                dictionary.put("to", dict.to);
                dictionary.put("name", dict.name);
                dictionaries.add(dictionary);
                entryCount += dict.entries;
            }
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("dictionaries", dictionaries);
            product.put("name", pack.name);
            product.put("id", pack.id);
            product.put("publisher", pack.publisher);
            product.put("entryCount", entryCount);
            product.put("price", pack.price);
            product.put("priority", pack.priority);
            products.add(product);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("timestamp", CATALOGUE_TIMESTAMP);
        list.put("productList", products);
        list.put("soundList", new ArrayList<>());
        return list;
    }

    /**
     * A download, whole or (with Range and a matching If-Range, as DownloadThread resumes) from the
     * asked offset; an offset at or past the end answers 416.
     */
    private static MockResponse download(byte[] zip, RecordedRequest request) {
        String eTag = "\"" + Integer.toHexString(Arrays.hashCode(zip)) + "\"";
        String range = request.getHeader("Range");
        int offset = 0;
        if (range != null && range.startsWith("bytes=") && eTag.equals(request.getHeader("If-Range"))) {
            offset = Integer.parseInt(range.substring("bytes=".length()).replaceAll("-.*", ""));
            if (offset >= zip.length) {
                return new MockResponse().setResponseCode(416);
            }
        }
        return new MockResponse()
                .setResponseCode(offset > 0 ? 206 : 200)
                .setHeader("Content-Type", "application/zip")
                .setHeader("ETag", eTag)
                .setBody(new Buffer().write(zip, offset, zip.length - offset));
    }

    /** The download of a dictionary: a zip of its plain text file. */
    private byte[] zip(ServerDictionaries.Dictionary dict) {
        return zip(dict.id(), dict.id() + ".txt", dict.text);
    }

    /** A zip of the given entries (name, text, name, text ...), built once per key. */
    private synchronized byte[] zip(String key, String... entries) {
        byte[] zip = mZips.get(key);
        if (zip == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                for (int i = 0; i < entries.length; i += 2) {
                    ZipEntry entry = new ZipEntry(entries[i]);
                    entry.setTime(0L);
                    out.putNextEntry(entry);
                    out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            zip = bytes.toByteArray();
            mZips.put(key, zip);
        }
        return zip;
    }

    private static Pack pack(String id) {
        for (Pack pack : CATALOGUE) {
            if (pack.id.equals(id)) {
                return pack;
            }
        }
        return null;
    }

    /** The engine's short name of a catalogue language (its morphology file name), or null. */
    private static String shortName(String langId) {
        Map<String, String> names = new HashMap<>();
        names.put("1033", "En");
        names.put("1049", "Ru");
        names.put("32775", "De");
        names.put("1034", "Es");
        return names.get(langId);
    }

    private static MockResponse error(int code) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        return json(body).setResponseCode(400);
    }

    private static MockResponse unauthorized() {
        return new MockResponse().setResponseCode(401);
    }
}
