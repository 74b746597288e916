// Stand-in for Play services' com.google.android.gms.tagmanager.TagManager: loads a container from the default
// container resource the app ships (raw JSON), never from the network. The result is delivered like a Play services
// PendingResult, to the callback on the caller's looper.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class TagManager {

    private static final String TAG = "GoogleTagManager";
    private static TagManager sInstance;

    private final Context context;
    private boolean verboseLogging;

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new TagManager(appContext);
        }
        return sInstance;
    }

    public void setVerboseLoggingEnabled(boolean enable) {
        verboseLogging = enable;
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        Holder holder = new Holder(containerId, defaultContainerResourceId);
        // The resource is read on the caller's thread before this returns, whereas Tag Manager
        // loads in the background, so here the result is never pending.
        holder.load();
        return new LoadResult(holder);
    }

    private JSONObject readContainer(int resourceId) throws IOException, JSONException {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        }
    }

    private final class Holder implements ContainerHolder {
        private final String containerId;
        private final int resourceId;
        private Container container;
        private Status status;
        private ContainerAvailableListener listener;
        private boolean released;

        Holder(String containerId, int resourceId) {
            this.containerId = containerId;
            this.resourceId = resourceId;
        }

        synchronized void load() {
            try {
                container = new Container(readContainer(resourceId));
                status = Status.RESULT_SUCCESS;
            } catch (IOException | JSONException | RuntimeException e) {
                if (verboseLogging) {
                    Log.w(TAG, "Default container " + containerId + " could not be read", e);
                }
                container = new Container(new JSONObject());
                status = Status.RESULT_INTERNAL_ERROR;
            }
        }

        @Override
        public synchronized Status getStatus() {
            return status;
        }

        @Override
        public synchronized Container getContainer() {
            return released ? null : container;
        }

        /** Loads the container again from its resource; no newer version exists, so the listener is not told. */
        @Override
        public void refresh() {
            if (!released) {
                load();
            }
        }

        @Override
        public synchronized void setContainerAvailableListener(ContainerAvailableListener listener) {
            this.listener = listener;
        }

        @Override
        public synchronized void release() {
            released = true;
            listener = null;
        }
    }

    private static final class LoadResult extends PendingResult<ContainerHolder> {
        private final ContainerHolder holder;
        private boolean canceled;

        LoadResult(ContainerHolder holder) {
            this.holder = holder;
        }

        @Override
        public ContainerHolder await() {
            return holder;
        }

        @Override
        public ContainerHolder await(long time, TimeUnit units) {
            return holder;
        }

        @Override
        public synchronized void cancel() {
            canceled = true;
        }

        @Override
        public synchronized boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(ResultCallback<? super ContainerHolder> callback) {
            deliver(callback);
        }

        @Override
        public void setResultCallback(ResultCallback<? super ContainerHolder> callback, long time, TimeUnit units) {
            // time and units are ignored, so the callback never gets a timeout status, unlike a
            // Play services PendingResult, whose callback gets a timed-out result when the wait
            // runs out.
            deliver(callback);
        }

        private void deliver(ResultCallback<? super ContainerHolder> callback) {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            new Handler(looper).post(() -> {
                if (!isCanceled()) {
                    callback.onResult(holder);
                }
            });
        }
    }
}
