/*
 * Downloads one queued item at a time on the looper it is built with, and reports each outcome
 * back to the Handler passed in. A message with what 0 carries an item as a Bundle; what -1 quits
 * the looper. A download goes into the item's temp file. If that file already has bytes and an
 * ETag for the URL is stored, the download resumes with a Range request guarded by If-Range. The
 * response code decides whether the file is overwritten, appended to or reported as missing.
 * Results go back as what 0 for success, 1 for a broken connection, 2 for a missing file and 3 for
 * progress.
 */
package com.mitavik.mobile.lingvolive.engine.shop.installer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.engine.utils.HttpRequest;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.CloseableUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadThread extends Handler {

    /**
     * Receives every result and progress message; it is never this handler itself.
     */
    private final Handler _handler;
    /**
     * Loaded from disk when this object is built, and updated after each response that carries an
     * ETag.
     */
    private final EntityTagStorage entityTags = new EntityTagStorage();

    /**
     * Signals that the server answered 416, so there is nothing left to fetch; it is reported as
     * success.
     */
    private static class AlreadyDownloadedException extends Exception {
        private static final long serialVersionUID = 3454587330311603922L;
    }

    public DownloadThread(Handler handler, Looper looper) {
        super(looper);
        _handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            InstallQueueItem item = InstallQueueItem.fromBundle(msg.getData());
            downloadNextFile(item);
        } else if (msg.what == -1) {
            Logger.d("DownloadThread", "Message quit");
            getLooper().quit();
        }
    }

    public void postQuitMessage(){
        sendEmptyMessage(-1);
    }

    /**
     * FileNotFoundException must be caught before IOException because it is a subclass. Otherwise
     * a 404 would be reported as a broken connection.
     */
    public void downloadNextFile(InstallQueueItem item) {
        try {
            downloadItem(item);
            dispatchFileDownloadSuccess(item);
        } catch (FileNotFoundException e) {
            Logger.e("DownloadThread", "FileNotFoundException");
            dispatchFileNotFound(item);
        } catch (IOException e) {
            Logger.e("DownloadThread", "IOException. Connection is broken?", e);
            dispatchConnectionBroken(item);
        } catch (AlreadyDownloadedException e) {
            Logger.w("DownloadThread",  "Resource already was downloaded " + item.getUrl(), e);
            dispatchFileDownloadSuccess(item);
        }
    }

    private void downloadItem(@NonNull InstallQueueItem item) throws IOException, AlreadyDownloadedException {
        HttpRequest request;
        File file = new File(item.getTempFileName());
        createFileIfNotExists(file);
        request = new HttpRequest(HttpRequest.Type.Get, item.getUrl());
        // An empty new file gives 0 here, which skips resuming and requests the whole resource.
        int existingLength = (int) file.length();
        resumeDownloadIfPossible(request, existingLength, item.getUrl());

        // These four codes are the ones the switch below handles; anything else falls to the
        // default IOException.
        request.perform(new int[]{200, 206, 404, 416});
        boolean appendMode;
        switch (request.getResponseCode()) {
            case 200:
                appendMode = false;
                break;
            // 206 means the server honoured the range, so new bytes are appended after the
            // existing length.
            case 206:
                appendMode = true;
                break;
            case 404:
                throw new FileNotFoundException();
            case 416:
                throw new AlreadyDownloadedException();
            default:
                throw new IOException("Unknown response " + request.getResponseCode());
        }

        // Saved for the next attempt; without a stored ETag a partial file cannot be resumed and
        // is downloaded again from the start.
        String eTag = request.getResponseHeaderValue(HttpRequest.Header.ETag);
        if (eTag != null) {
            entityTags.putEntityTag(item.getUrl(), eTag);
        }
        // Opened before the try, so if opening fails the request is not closed by the finally
        // below.
        FileOutputStream output = new FileOutputStream(file, appendMode);
        BufferedInputStream input = null;
        try {
            input = request.getResultAsStream();
            copyStreamPublishProgress(input, output, existingLength, request.getContentLength(), item);
        } finally {
            request.close();
            CloseableUtils.close(input);
            CloseableUtils.close(output);
        }
    }

    /**
     * Resumes only when both a partial file and a stored ETag exist. Because of If-Range, the
     * server sends a full 200 instead of a range when the resource has changed, and the file is
     * then overwritten.
     */
    private void resumeDownloadIfPossible(@NonNull HttpRequest request, int length, @NonNull String url) {
        if (length == 0) {
            return;
        }
        String eTag = entityTags.getEntityTag(url);
        if (eTag == null) {
            return;
        }
        request
                .setRangeRequestHeader(length)
                .setRequestHeader(HttpRequest.Header.IfRange, eTag);
    }


    private void createFileIfNotExists(File file) throws IOException {
        Logger.d("DownloadThread", "Creating file " + file.getAbsolutePath());
        if (!file.exists()) {
            Logger.d("DownloadThread", "File not exists");
            // The result of mkdirs is not checked; a failure shows up when createNewFile fails or
            // throws.
            file.getParentFile().mkdirs();
            if (!file.createNewFile()) {
                Logger.e("DownloadThread", "Cant create new file " + file.getAbsolutePath());
                // Thrown as an IOException, so the caller reports it as a broken connection.
                throw new IOException("Cant create new file!");
            }
        } else {
            Logger.d("DownloadThread", "File exists!");
        }
    }

    /**
     * Here fileSize is the length found before the request, and totalBytes is the response content
     * length. Progress max is their sum, and counting starts at fileSize.
     */
    private void copyStreamPublishProgress(InputStream input, OutputStream output, int fileSize, int totalBytes, InstallQueueItem item) throws IOException {
        input = new BufferedInputStream(input);
        try {
            byte data[] = new byte[1024];

            int current = fileSize;
            int bytesRead ;
            int loadedBytesRead = fileSize;
            // Progress is sent, and the output flushed, only after more than this many bytes since
            // the last report. Example: a resume from 100000 bytes reports first after passing
            // 509600.
            int publishStep = 409600; //400KB
            while ((bytesRead = input.read(data)) != -1) {
                output.write(data, 0, bytesRead);

                current += bytesRead;

                if (current - loadedBytesRead > publishStep) {
                    loadedBytesRead = current;
                    publishProgress(item, current, fileSize + totalBytes);
                    output.flush();
                }
            }

            // A final report after the loop, so the listener always sees the last count even if no
            // step boundary was crossed.
            publishProgress(item, current, fileSize + totalBytes);
            output.flush();
        }
        finally {
            CloseableUtils.close(input);
        }
    }

    /**
     * Sends what 3 with the byte count in arg1 and the maximum in arg2; the item Bundle rides
     * along so the receiver knows which download it is.
     */
    private void publishProgress(InstallQueueItem item, int current, int max) {
        Logger.d("DownloadThread", "Downloaded " +  current + " bytes");
        Message message = _handler.obtainMessage();
        message.what = 3;
        message.arg1 = current;
        message.arg2 = max;
        message.setData(item.toBundle());
        _handler.sendMessage(message);
    }

    private void dispatchConnectionBroken(InstallQueueItem item) {
        Message message = _handler.obtainMessage();
        message.what = 1;
        message.setData(item.toBundle());
        _handler.sendMessage(message);
    }

    private void dispatchFileNotFound(InstallQueueItem item) {
        Message message = _handler.obtainMessage();
        message.what = 2;
        message.setData(item.toBundle());
        _handler.sendMessage(message);
    }

    private void dispatchFileDownloadSuccess(InstallQueueItem item) {
        Message message = _handler.obtainMessage();
        message.what = 0;
        message.setData(item.toBundle());
        _handler.sendMessage(message);
    }
}
