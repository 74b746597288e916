// Stand-in for the LingvoLive servers: what they hold, in memory, shared by every host role.
// Users are named by their login (e-mail).
package com.mitavik.mobile.lingvolive.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ServerState {

    /** A product of the store catalogue (products/android), in the fields the app reads. */
    public static final class Product {
        public final int id;
        public final String googlePlayId;
        public final String promoId;
        public final int subscriptionActiveMonthsPeriod;
        public final boolean isPromo;
        public final boolean isAvailable;
        public final boolean isFeatured;

        Product(int id, String googlePlayId, int subscriptionActiveMonthsPeriod, boolean isFeatured) {
            this.id = id;
            this.googlePlayId = googlePlayId;
            this.promoId = null;
            this.subscriptionActiveMonthsPeriod = subscriptionActiveMonthsPeriod;
            this.isPromo = false;
            this.isAvailable = true;
            this.isFeatured = isFeatured;
        }

        /** A promotion: no Google Play product, its access comes from the promotion itself. */
        Product(int id, String promoId, int subscriptionActiveMonthsPeriod) {
            this.id = id;
            this.googlePlayId = null;
            this.promoId = promoId;
            this.subscriptionActiveMonthsPeriod = subscriptionActiveMonthsPeriod;
            this.isPromo = true;
            this.isAvailable = true;
            this.isFeatured = false;
        }
    }

    /** A purchase of a user (purchases). */
    public static final class Purchase {
        public final int productId;
        public final Date expiryDate;
        public final boolean isActive;

        Purchase(int productId, Date expiryDate, boolean isActive) {
            this.productId = productId;
            this.expiryDate = expiryDate;
            this.isActive = isActive;
        }
    }

    public static final int PRODUCT_MONTH = 1;
    public static final int PRODUCT_YEAR = 2;

    private final List<Product> mProducts = new ArrayList<>(Arrays.asList(
            new Product(PRODUCT_MONTH, "com.mitavik.lingvolive.premium.1month", 1, false),
            new Product(PRODUCT_YEAR, "com.mitavik.lingvolive.premium.1year", 12, true)));

    /**
     * An account (auth part): identity, sign-in and the profile fields as the app sends and reads
     * them (/profile/fullInfo, /profile/updateProfile). Users are named by their e-mail.
     */
    public static final class Account {
        public final String id;
        public String email;
        public String password;
        public boolean emailConfirmed;
        public String name;
        public String familyName;
        /** The other profile fields (sex, birthDate, languages, pictures ...) as last sent. */
        final Map<String, Object> fields = new HashMap<>();
        String timestamp;

        Account(String id, String email, String password, String name, String familyName, boolean emailConfirmed) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.name = name;
            this.familyName = familyName;
            this.emailConfirmed = emailConfirmed;
        }

        public boolean hasPasswordGrant() {
            return password != null;
        }

        public synchronized Object field(String name) {
            return fields.get(name);
        }

        /** The test's own call: a profile field as the user saved it (e.g. "additionalInfo"). */
        public synchronized void putField(String name, Object value) {
            fields.put(name, value);
        }
    }

    /** A mail the server sent: to whom, and the link in it (activation or password reset). */
    public static final class Mail {
        public final String to;
        public final String link;

        Mail(String to, String link) {
            this.to = to;
            this.link = link;
        }
    }

    /** An uploaded picture, a post's or a profile's, as /pictures/{id} serves it. */
    static final class Picture {
        final long id;
        final String fileName;
        final String contentType;
        final byte[] bytes;
        final int width;
        final int height;

        Picture(long id, String fileName, String contentType, byte[] bytes, int width, int height) {
            this.id = id;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.width = width;
            this.height = height;
        }
    }

    /** The pictures of posts and profiles: one store with one id sequence, as /pictures/{id} is one path. */
    private final Map<Long, Picture> mPictures = new HashMap<>();
    private long mLastPictureId;
    private final Map<String, Account> mAccountsByEmail = new HashMap<>();
    private final Map<String, String[]> mPeopleBySocialToken = new HashMap<>();
    private final List<Mail> mMails = new ArrayList<>();
    private int mNextAccountId = 1001;
    private int mNextTimestamp = 1;
    private final Map<String, String> mUsersByToken = new HashMap<>();
    private final Map<String, List<Purchase>> mPurchasesByUser = new HashMap<>();
    private final ServerDictionaries mDictionaries = new ServerDictionaries();

    /** The dictionaries the servers serve (word lists, articles, tutor cards, the catalogue and its downloads). */
    public ServerDictionaries dictionaries() {
        return mDictionaries;
    }

    public synchronized List<Product> products() {
        return new ArrayList<>(mProducts);
    }

    /**
     * The test's own call: the store runs a promotion (promoId as the app names it, such as
     * "promo-latam-share-offline"), offered in the product list with months of access.
     */
    public synchronized void offerPromoProduct(int id, String promoId, int months) {
        mProducts.add(new Product(id, promoId, months));
    }

    /**
     * The test's own call: an account that exists before the test (a user who signed up and, when
     * confirmed, followed the activation link). Null password: an account without password sign-in.
     */
    public synchronized Account addAccount(String email, String password, String name, String familyName,
                                           boolean emailConfirmed) {
        Account account = new Account(String.valueOf(mNextAccountId++), email, password, name, familyName, emailConfirmed);
        account.timestamp = nextTimestamp();
        account.fields.put("sex", "NotSpecified");
        mAccountsByEmail.put(email, account);
        return account;
    }

    public synchronized Account account(String email) {
        return mAccountsByEmail.get(email);
    }

    synchronized Account accountById(String id) {
        for (Account account : mAccountsByEmail.values()) {
            if (account.id.equals(id)) {
                return account;
            }
        }
        return null;
    }

    synchronized void changeEmail(Account account, String newEmail) {
        mAccountsByEmail.remove(account.email);
        for (Map.Entry<String, String> entry : mUsersByToken.entrySet()) {
            if (entry.getValue().equals(account.email)) {
                entry.setValue(newEmail);
            }
        }
        account.email = newEmail;
        account.emailConfirmed = false;
        mAccountsByEmail.put(newEmail, account);
    }

    synchronized String nextTimestamp() {
        return String.valueOf(mNextTimestamp++);
    }

    /**
     * The test's own call, standing in for a provider (facebook, google, vk) that signed the user in:
     * the provider vouches that its access token belongs to this e-mail, and gives the person's name.
     */
    public synchronized void registerSocialToken(String provider, String providerToken, String email, String name,
                                                 String familyName) {
        mPeopleBySocialToken.put(provider + ":" + providerToken, new String[] {email, name, familyName});
    }

    /** The person a provider's token is for: e-mail, first and family name; null for an unknown token. */
    synchronized String[] personOfSocialToken(String provider, String providerToken) {
        return mPeopleBySocialToken.get(provider + ":" + providerToken);
    }

    synchronized void sendMail(String to, String link) {
        mMails.add(new Mail(to, link));
    }

    /** The mails sent so far, oldest first: what the users' mailboxes hold. */
    public synchronized List<Mail> mails() {
        return new ArrayList<>(mMails);
    }

    synchronized Picture addPicture(String fileName, String contentType, byte[] bytes, int width, int height) {
        Picture picture = new Picture(++mLastPictureId, fileName, contentType, bytes, width, height);
        mPictures.put(picture.id, picture);
        return picture;
    }

    synchronized Picture picture(long id) {
        return mPictures.get(id);
    }

    /**
     * A new access token for the user, as the token endpoint gives one at sign-in. A user without an
     * account gets one (confirmed, without password sign-in), as a user signed in elsewhere has.
     */
    public synchronized String issueToken(String user) {
        if (!mAccountsByEmail.containsKey(user)) {
            addAccount(user, null, null, null, true);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        mUsersByToken.put(token, user);
        return token;
    }

    /** The user of an "Authorization: Bearer TOKEN" header, or null for none or an unknown token. */
    public synchronized String userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return mUsersByToken.get(authorization.substring("Bearer ".length()));
    }

    /**
     * A purchase of the user: a test's own call, or what the store grants for a receipt that Play
     * holds, a registered promo code or a share.
     */
    public synchronized void recordPurchase(String user, int productId, Date expiryDate, boolean active) {
        List<Purchase> purchases = mPurchasesByUser.get(user);
        if (purchases == null) {
            purchases = new ArrayList<>();
            mPurchasesByUser.put(user, purchases);
        }
        purchases.add(new Purchase(productId, expiryDate, active));
    }

    synchronized List<Purchase> purchasesOf(String user) {
        List<Purchase> purchases = mPurchasesByUser.get(user);
        return purchases != null ? new ArrayList<>(purchases) : new ArrayList<>();
    }
}
