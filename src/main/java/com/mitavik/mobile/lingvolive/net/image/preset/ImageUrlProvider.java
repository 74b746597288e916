/*
 * Builds one URL template per image kind (feed, small and big avatar, original) from presets sized
 * for this device, and keeps them both in static fields and in a Storage named "preset".
 * calculate() fills the static fields, computing and persisting the templates on first run and
 * reloading them later. The static provide methods then substitute an id and extension and prefix
 * the HttpEngine host. Because the fields are static, the templates are shared process-wide and
 * the last calculate() wins.
 */
package com.mitavik.mobile.lingvolive.net.image.preset;

import android.content.Context;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.storage.Storage;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;

public class ImageUrlProvider {

    private static final String TAG = "ImageUrlProvider";

    /**
     * Static, so calculate() must have run in this process before any provide method; otherwise
     * the template is null and replace throws NullPointerException.
     */
    private static String sFeedUrlTemplate;
    private static int sFeedWidth;
    private static int sFeedHeight;
    private static String sAvatarSmallUrlTemplate;
    private static String sAvatarBigUrlTemplate;
    private static String sOriginalImageUrlTemplate;

    private static final String FEED_IMAGE_URL_TEMPLATE = "feed_image_url_template_new";
    private static final String FEED_IMAGE_WIDTH = "feed_image_width";
    private static final String FEED_IMAGE_HEIGHT = "feed_image_height";
    private static final String AVATAR_SMALL_URL_TEMPLATE = "avatar_small_url_template_new";
    private static final String AVATAR_BIG_URL_TEMPLATE = "avatar_big_url_template_new";
    private static final String IS_INITIALIZED = "is_initialized";
    private static final String ORIGINAL_IMAGE_URL_TEMPLATE = "original_image_url_template_new";

    /**
     * Every kind shares this path; only the {preset} query differs, filled once per kind by
     * formUrl.
     */
    private static final String AVATAR_URL = "/pictures/{id}{ext}{preset}";

    private static final String DEFAULT_EXTENSION = ".jpg";
    private static final String GIF_EXTENSION = ".gif";

    PresetBuilder mFeedPresetBuilder;
    PresetBuilder mAvatarPresetBuilder1;
    PresetBuilder mAvatarPresetBuilder2;
    PresetBuilder mOriginalImagePresetBuilder;
    Storage mStorage;

    public ImageUrlProvider(Context context) {
        mStorage = new StorageImpl(context, "preset");
        mFeedPresetBuilder = new DefaultPresetBuilder(context);
        mAvatarPresetBuilder1 = new AvatarPresetBuilder(context, R.dimen.avatar_size);
        mAvatarPresetBuilder2 = new AvatarPresetBuilder(context, R.dimen.comment_avatar_size);
        mOriginalImagePresetBuilder = new OriginalImagePresetBuilder();
    }

    public static String provideOriginalUrl(int imageId) {
        return provideOriginalUrl(imageId, false);
    }

    public static String provideOriginalUrl(int imageId, boolean isGif) {
        // E.g. id 7 with the original preset gives host +
        // "/pictures/7.jpg?preset=1280x1024,m-max".
        return HttpEngine.getHost() + sOriginalImageUrlTemplate
                .replace("{id}", String.valueOf(imageId))
                .replace("{ext}", isGif ? GIF_EXTENSION : DEFAULT_EXTENSION);
    }

    public static String provideFeed(int id) {
        // Always uses the .jpg extension, giving the same result as provideFeed(id, false).
        return HttpEngine.getHost() + sFeedUrlTemplate
                .replace("{id}", String.valueOf(id))
                .replace("{ext}", DEFAULT_EXTENSION);
    }

    public static String provideFeed(int id, boolean isGif) {
        return HttpEngine.getHost() + sFeedUrlTemplate
                .replace("{id}", String.valueOf(id))
                .replace("{ext}", isGif ? GIF_EXTENSION : DEFAULT_EXTENSION);
    }

    public static String provideAvatarSmall(long avatarId) {
        // Small and big avatar templates differ only in the pixel size taken from their preset
        // builders.
        return HttpEngine.getHost() + sAvatarSmallUrlTemplate
                .replace("{id}", String.valueOf(avatarId))
                .replace("{ext}", DEFAULT_EXTENSION);
    }

    public static String provideAvatarBig(long avatarId) {
        return HttpEngine.getHost() + sAvatarBigUrlTemplate
                .replace("{id}", String.valueOf(avatarId))
                .replace("{ext}", DEFAULT_EXTENSION);
    }

    public void calculate() {
        // The stored flag, not the static fields, decides whether to recompute, so templates
        // computed on an earlier launch are reused even if display metrics have since changed.
        if (!isInitialized()) {
            init();
        } else {
            // Missing keys read as empty strings or -1, and isNotInit then catches the empty
            // templates.
            sFeedUrlTemplate = mStorage.get(FEED_IMAGE_URL_TEMPLATE, "");
            sFeedWidth = mStorage.get(FEED_IMAGE_WIDTH, -1);
            sFeedHeight = mStorage.get(FEED_IMAGE_HEIGHT, -1);
            sAvatarSmallUrlTemplate = mStorage.get(AVATAR_SMALL_URL_TEMPLATE, "");
            sAvatarBigUrlTemplate = mStorage.get(AVATAR_BIG_URL_TEMPLATE, "");
            sOriginalImageUrlTemplate = mStorage.get(ORIGINAL_IMAGE_URL_TEMPLATE, "");
            // Any empty template clears the flag and recomputes everything; if that still leaves
            // one empty, no URLs can be built and an IllegalStateException is thrown.
            if (isNotInit()) {
                setIsInitialized(false);
                init();
                if (isNotInit()) throw new IllegalStateException("Empty Image Url Template");
            }
        }
        printLog();
    }

    private boolean isNotInit() {
        return TextUtils.isEmpty(sFeedUrlTemplate)
                || TextUtils.isEmpty(sAvatarSmallUrlTemplate)
                || TextUtils.isEmpty(sAvatarBigUrlTemplate)
                || TextUtils.isEmpty(sOriginalImageUrlTemplate);
    }

    private void init() {
        sFeedUrlTemplate = formUrl(mFeedPresetBuilder);
        // Each build() call recomputes the preset from the current display metrics.
        int width = mFeedPresetBuilder.build().getWidth();
        int height = mFeedPresetBuilder.build().getHeight();
        sFeedWidth = width;
        sFeedHeight = height;
        mStorage.put(FEED_IMAGE_URL_TEMPLATE, sFeedUrlTemplate);
        mStorage.put(FEED_IMAGE_WIDTH, width);
        mStorage.put(FEED_IMAGE_HEIGHT, height);
        sAvatarSmallUrlTemplate = formUrl(mAvatarPresetBuilder1);
        mStorage.put(AVATAR_SMALL_URL_TEMPLATE, sAvatarSmallUrlTemplate);
        sAvatarBigUrlTemplate = formUrl(mAvatarPresetBuilder2);
        mStorage.put(AVATAR_BIG_URL_TEMPLATE, sAvatarBigUrlTemplate);
        sOriginalImageUrlTemplate = formUrl(mOriginalImagePresetBuilder);
        mStorage.put(ORIGINAL_IMAGE_URL_TEMPLATE, sOriginalImageUrlTemplate);
        // The flag is set last, so if anything above throws, the next calculate() starts over.
        setIsInitialized(true);
    }

    private void printLog() {
        Logger.i(TAG, "Feed url template = " + sFeedUrlTemplate);
        Logger.i(TAG, "Avatar url template = " + sAvatarSmallUrlTemplate);
        Logger.i(TAG, "Avatar Big url template = " + sAvatarBigUrlTemplate);
        Logger.i(TAG, "Original Image url template = " + sOriginalImageUrlTemplate);
    }

    private String formUrl(PresetBuilder presetBuilder) {
        // E.g. a 160x90 scale-crop preset gives "/pictures/{id}{ext}?preset=160x90,m-scale-crop",
        // leaving id and extension for the provide methods.
        return AVATAR_URL.replace("{preset}", presetBuilder.build().getPresetString());
    }

    private boolean isInitialized() {
        return mStorage.get(IS_INITIALIZED, false);
    }

    private void setIsInitialized(boolean value) {
        mStorage.put(IS_INITIALIZED, value);
    }
}
