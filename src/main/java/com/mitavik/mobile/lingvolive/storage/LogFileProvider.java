/*
 * Lets other apps read files from the app's log directory through content URIs, read-only.
 * onCreate registers one URI pattern. openFile matches an incoming URI against it, rejects names
 * that could leave the directory, joins the name to the log path and opens that file. The query,
 * insert, update, delete and type calls do nothing and report nothing found or changed, so file
 * opening is the only working operation.
 */
package com.mitavik.mobile.lingvolive.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.PathUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class LogFileProvider extends ContentProvider{

    /**
     * Built in onCreate, which the platform calls before any openFile request reaches this
     * provider.
     */
    private UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The "*" pattern matches any text within a single path segment, so only URIs with exactly
        // one segment after the authority get code 1; a URI such as .../a/b.log falls to the else
        // branch of openFile.
        uriMatcher.addURI("com.mitavik.mobile.lingvolive.mailattach.provider", "*", 1);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        // No cursor is offered; a caller querying this provider gets null.
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {

        // Returns 1 for the single-segment pattern registered in onCreate and NO_MATCH (-1) for
        // anything else.
        int resID = uriMatcher.match(uri);

        if (resID == 1) {
            // getLastPathSegment returns the decoded segment, so an encoded slash such as %2F is
            // already a "/" when checked below.
            String fileName = uri.getLastPathSegment();
            // only plain file names inside the log directory may be opened
            if (fileName != null && (fileName.contains("/") || fileName.contains(".."))) {
                throw new FileNotFoundException("Unsupported uri: " + uri.toString());
            }
            // The log path is joined by plain concatenation, so it must end with a separator for
            // the name to land inside the directory.
            String path = PathUtils.getInstance().getLogPath() + fileName;
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        } else {
            Logger.v("LogFileProvider", "Unsupported uri: '" + uri + "'.");
            throw new FileNotFoundException("Unsupported uri: " + uri.toString());
        }
    }

}
