/*
 * Turns a gallery pick or a camera shot into a small upright JPEG. tryPickGallery and tryTakePhoto
 * start the pickers with request codes that the caller matches in onActivityResult. getPath turns
 * a picked uri into a readable file path, copying the content when needed, and
 * extractAngleFromExif says how far to turn it. ImageTransformer then downsamples and rotates the
 * picture, writing into the temp images folder. Every new file comes from createTempImageFile, so
 * that folder must exist before use.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picking a picture from the gallery or the camera, and preparing it for upload: scaled down to
 * the size its use needs, turned upright, stored as JPEG in the temp images folder.
 */
public final class AttachPhotoUtils {

    private static final String TAG = "AttachPhotoUtils";

    /** Request codes that the fragments' onActivityResult check. */
    private static final int SELECT_PICTURE_RESULT = 2015;
    private static final int TAKE_PICTURE_RESULT = 2016;

    /**
     * Shared by imageToByteArray and save, so uploaded bytes and stored files are encoded alike.
     */
    private static final int JPEG_QUALITY = 90;

    public enum PictureType {
        /**
         * For example, Avatar keeps at most 512 pixels on the long side and Post at most 1280.
         */
        Avatar(512),
        Post(1280);

        /** The longest side, in pixels, that a picture of this use keeps. */
        private final int maxSide;

        PictureType(int maxSide) {
            this.maxSide = maxSide;
        }
    }

    private AttachPhotoUtils() {
    }

    /** Opens a picker of images; its answer comes to the fragment with request code 2015. */
    public static void tryPickGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // When no app handles the intent, nothing starts and the fragment gets no result.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivityForResult(intent, SELECT_PICTURE_RESULT);
        }
    }

    /**
     * Starts the camera, which saves its photo to a new temp file; the answer comes to the
     * fragment with request code 2016. Returns the file's path, or null if no camera app is
     * there or the file could not be made.
     */
    public static String tryTakePhoto(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checked first, so no temp file is made when no camera app can answer.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        File photo;
        try {
            photo = createTempImageFile();
        } catch (IOException e) {
            Logger.e(TAG, "tryTakePhoto: temp file", e);
            return null;
        }
        // The authority must match a FileProvider the app declares for the temp images folder, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app writes the photo through this uri, so it needs the write grant.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, TAKE_PICTURE_RESULT);
        // The caller must keep this path: it is where the photo will be once the result arrives.
        return photo.getAbsolutePath();
    }

    /**
     * The file path of a picked picture: the file itself for file: and media store uris, else a
     * copy of the content in the temp images folder. Null if it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file: uri already names the file.
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String path = null;
        Cursor cursor = null;
        try {
            // Providers that expose a file path give it in the data column; the others leave path
            // null.
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0) {
                    path = cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // A provider that rejects the column may throw; the error is logged and the copy below
            // is tried.
            Logger.w(TAG, "getPath: no data column for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A path that exists but cannot be read also falls through to copying.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        InputStream input = null;
        OutputStream output = null;
        try {
            input = resolver.openInputStream(uri);
            if (input == null) {
                return null;
            }
            File copy = createTempImageFile();
            output = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // Nothing here deletes the copy; it stays in the temp folder.
            return copy.getAbsolutePath();
        } catch (IOException e) {
            Logger.e(TAG, "getPath: copy of " + uri, e);
            return null;
        } finally {
            CloseableUtils.close(input);
            CloseableUtils.close(output);
        }
    }

    /** How many degrees clockwise the picture must turn to stand upright, per its EXIF data. */
    public static int extractAngleFromExif(String path) throws IOException {
        ExifInterface exif = new ExifInterface(path);
        // A missing tag and orientations not listed, such as mirrored ones, give 0.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    public static Bitmap getBitmapByPath(String path) {
        // Decodes at full size and returns null when the file is not a decodable image.
        return BitmapFactory.decodeFile(path);
    }

    public static void setupImageByPath(ImageView imageView, String path) {
        imageView.setImageBitmap(getBitmapByPath(path));
    }

    /** The bitmap as JPEG bytes, or null if it cannot be encoded. */
    public static byte[] imageToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // compress returns false when encoding fails, and null reports that to the caller instead
        // of empty bytes.
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)) {
            return null;
        }
        return stream.toByteArray();
    }

    private static File createTempImageFile() throws IOException {
        // The name is "image", random characters and ".jpeg"; createTempFile throws IOException
        // when the folder is missing or not writable.
        return File.createTempFile("image", ".jpeg", new File(PathUtils.getInstance().getTempImagesPath()));
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        // Writes the file from the start; the stream is closed even when encoding fails.
        OutputStream output = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output)) {
                throw new IOException("JPEG encoding failed for " + file);
            }
        } finally {
            CloseableUtils.close(output);
        }
    }

    /**
     * Prepares one picture: optimize() reads it scaled down to its type's size, rotate() turns
     * it; each step writes the result to a temp file whose path getPath() gives (null until a
     * step succeeded, or when the source is not a readable picture).
     */
    public static class ImageTransformer {

        private final String mSourcePath;
        private final PictureType mType;
        /**
         * The latest stage; null until optimize decodes the source.
         */
        private Bitmap mBitmap;
        /**
         * Set by the first store and reused after that, so rotate overwrites the file optimize
         * wrote instead of making a new one.
         */
        private String mPath;

        public ImageTransformer(String path, PictureType type) {
            mSourcePath = path;
            mType = type;
        }

        public ImageTransformer optimize() throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mSourcePath, bounds);
            // The bounds-only decode gives the size without allocating pixels. A non-positive size
            // means the file is no decodable image, and the transformer stays empty.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return this;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            // Doubles the sample size while the long side would still be at least maxSide. For
            // example, a 4000x3000 Post picture stops at 2 (about 2000x1500), and an Avatar stops
            // at 4 (about 1000x750).
            while (longest / (options.inSampleSize * 2) >= mType.maxSide) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(mSourcePath, options);
            if (bitmap == null) {
                return this;
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // The long side after sampling is still at least maxSide, so this scale only shrinks.
            // For example, 2000x1500 becomes 1280x960 for Post (scale 0.64).
            if (side > mType.maxSide) {
                float scale = (float) mType.maxSide / side;
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            mBitmap = bitmap;
            store();
            return this;
        }

        public ImageTransformer rotate(int angle) throws IOException {
            // Before a successful optimize this does nothing, so optimize must come first; angles
            // of 0, 360 or -360 are skipped as well.
            if (mBitmap == null || angle % 360 == 0) {
                return this;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // Turning by 90 or 270 degrees swaps width and height.
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            store();
            return this;
        }

        public String getPath() {
            return mPath;
        }

        private void store() throws IOException {
            File file = mPath != null ? new File(mPath) : createTempImageFile();
            // Written before mPath is set, so a failed save leaves getPath at its last good value.
            save(mBitmap, file);
            mPath = file.getAbsolutePath();
        }
    }
}
