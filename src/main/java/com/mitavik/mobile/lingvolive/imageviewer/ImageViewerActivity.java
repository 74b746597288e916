/*
 * Hosts the image viewer. Callers pass an image id, height, width and a GIF flag as intent extras,
 * and on first creation the activity reads them back and installs either the GIF or the photo
 * fragment as its single fragment. On recreation it adds nothing and leaves the fragment manager
 * to restore the existing fragment.
 */
package com.mitavik.mobile.lingvolive.imageviewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class ImageViewerActivity extends BaseActivity {
    //region Fields
    private static final String IMAGE_ID = "com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.IMAGE_ID";
    private static final String IMAGE_HEIGHT = "com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.IMAGE_HEIGHT";
    private static final String IMAGE_WIDTH = "com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.IMAGE_WIDTH";
    private static final String IMAGE_IS_GIF = "com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.IMAGE_IS_GIF";
    /**
     * Names the one fragment passed to setSingleFragment.
     */
    private static final String TAG = "com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.TAG";
    //endregion

    //region Static methods
    public static void start(Activity activity, int imageId, int imageHeight, int imageWidth, boolean isGif) {
        startAnimated(activity, putExtra(new Intent(activity, ImageViewerActivity.class), imageId, imageHeight, imageWidth, isGif));
    }

    /**
     * Public so a caller can fill an intent of its own; height comes before width, the order
     * newInstance also uses.
     */
    public static Intent putExtra(Intent intent, int imageId, int imageHeight, int imageWidth, boolean isGif) {
        intent.putExtra(IMAGE_ID, imageId);
        intent.putExtra(IMAGE_HEIGHT, imageHeight);
        intent.putExtra(IMAGE_WIDTH, imageWidth);
        intent.putExtra(IMAGE_IS_GIF, isGif);
        return intent;
    }
    //endregion

    //region Lifecycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // below Lollipop the window background is removed
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }

        // On recreation the fragment manager restores the fragment already added, so a new one is
        // built only on first launch.
        if (savedInstanceState == null) {
            initFragment(getActivityDataOrNull());
        }
    }
    //endregion

    //region Private methods
    private
    @Nullable
    ImageViewerDTO getActivityDataOrNull() {
        // Missing int extras read as 0 and a missing GIF flag as false, so a bundle without them
        // still yields a DTO that selects the photo viewer.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return new ImageViewerDTO(
                    bundle.getInt(IMAGE_ID),
                    bundle.getInt(IMAGE_HEIGHT),
                    bundle.getInt(IMAGE_WIDTH),
                    bundle.getBoolean(IMAGE_IS_GIF));
        }
        return null;
    }

    private void initFragment(@Nullable ImageViewerDTO imageViewerDTO) {
        // Having no extras at all is treated as a caller error and fails at once.
        if (imageViewerDTO == null) {
            throw new NullPointerException("imageDTO");
        }

        // For example, isGif true with id 7 gives GifImageViewerFragment.newInstance(7, height,
        // width); false gives the photo viewer with the same three values.
        BaseImageViewerFragment fragment = imageViewerDTO.isGif ? GifImageViewerFragment.newInstance(imageViewerDTO.id, imageViewerDTO.height, imageViewerDTO.width) :
                PhotoViewerFragment.newInstance(imageViewerDTO.id, imageViewerDTO.height, imageViewerDTO.width);

        setSingleFragment(fragment, TAG);
    }
    //endregion

    //region Base methods
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_image_viewer);
    }
    //endregion

    //region Inner class
    private static class ImageViewerDTO {
        private int id;
        private int height;
        private int width;
        private boolean isGif;

        private ImageViewerDTO(int id, int height, int width, boolean isGif) {
            this.id = id;
            this.height = height;
            this.width = width;
            this.isGif = isGif;
        }
    }
    //endregion
}
