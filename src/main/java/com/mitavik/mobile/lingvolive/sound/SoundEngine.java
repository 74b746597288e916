/*
 * Plays a sound named by a SoundKey and downloads it first when it is not cached. play works on a
 * single-threaded pool: it gets the SoundCache lazily and reads bytes by the key's URI. It then
 * either plays the cached file straight away or calls load, whose HTTP callback stores the bytes
 * and then plays them. mSoundKey and isWaiting together mark the sound being loaded or played;
 * afterStopPlaying and afterStopLoading clear both and report to the current OnSoundStateListener.
 * release frees the player and closes the cache.
 */
package com.mitavik.mobile.lingvolive.sound;

import android.app.FragmentManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.ProcTwo;
import com.mitavik.mobile.lingvolive.utils.ThreadPool;

import java.io.File;
import java.io.IOException;

public class SoundEngine {

    private MediaPlayer mMediaPlayer;
    /**
     * Volatile because play reads it on the caller's thread while background callbacks clear it.
     */
    private volatile boolean isWaiting = false;
    private SoundCache mSoundCache;
    private OnSoundStateListener mOnSoundStateListener;
    private SoundKey mSoundKey;

    public SoundEngine() {
    }

    public void play(final FragmentManager fm, @NonNull final SoundKey soundKey, final OnSoundStateListener listener) {
        // While one sound is busy, requests for a different key (compared by reference) are
        // dropped; the same key goes through, which lets a repeat request stop playback.
        if (isWaiting && mSoundKey != soundKey) {
            return;
        }
        isWaiting = true;
        mOnSoundStateListener = listener;
        final SoundEngine self = this;
        // Cache access and playback start run on one background thread, so requests are handled in
        // order.
        ThreadPool.getInstance().getSingleThreaded().execute(() -> {
            if (self.mSoundCache == null) {
                self.mSoundCache = SoundCache.getInstance(fm);
                // Called again because the retained instance may have been closed by an earlier
                // release; this reopens it.
                self.mSoundCache.initDiskCache();
            }
            String key = getKey(soundKey);
            byte[] data = self.mSoundCache.getFromCache(key);
            if (data == null) {
                self.load(soundKey, listener);
            } else {
                try {
                    self.audioPlayer(self.mSoundCache.getDiskCacheDir(), soundKey);
                } catch (IOException e) {
                    Logger.e("SoundEngine", e);
                }
            }
        });
    }

    private void audioPlayer(File fileName, SoundKey soundKey) {
        try {
            // Without a listener nothing plays, as after release has cleared it.
            if (mOnSoundStateListener == null) return;

            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                afterStopPlaying(null);
                return;
            } else {
                // reset returns a reused player to its idle state so a new data source can be set.
                mMediaPlayer.reset();
            }
            String stringKey = getKey(soundKey);
            String key = SoundCache.hashKeyForDisk(stringKey);
            //Для себя: в диске uri.0
            String data = fileName + "/" + key + ".0";

            final SoundEngine self = this;
            // On completion the busy state is cleared and the finished key is reported.
            mMediaPlayer.setOnCompletionListener(
                    mediaPlayer -> self.afterStopPlaying(soundKey)
            );

            mMediaPlayer.setDataSource(data);
            // prepare blocks until the file is ready to play.
            mMediaPlayer.prepare();
            mMediaPlayer.start();

            mOnSoundStateListener.onStartPlayingSound(soundKey);
            mSoundKey = soundKey;
        } catch (Exception ex) {
            // On any failure the busy state is cleared without calling the listener.
            ex.printStackTrace();
            isWaiting = false;
            mSoundKey = null;
        }
    }

    private void afterStopPlaying(@Nullable SoundKey soundKey) {
        isWaiting = false;
        mSoundKey = null;
        if (mOnSoundStateListener != null) {
            mOnSoundStateListener.onEndPlayingSound(soundKey);
        }
    }

    private void afterStopLoading(@Nullable SoundKey soundKey, boolean isPrefetch) {
        isWaiting = false;
        mSoundKey = null;
        if (mOnSoundStateListener != null) {
            mOnSoundStateListener.onEndLoadingSound(soundKey, isPrefetch);
        }
    }

    /**
     * Освобождает ресурсы.
     */
    public void release() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
                mMediaPlayer = null;
                // End of playing is reported for the current key before the fields are cleared.
                afterStopPlaying(mSoundKey);
                mSoundKey = null;
                mOnSoundStateListener = null;
                isWaiting = false;
                // Closing the cache makes the next play reopen it through initDiskCache.
                mSoundCache.close();
                mSoundCache = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private String getKey(SoundKey soundKey) {
        return soundKey.getSoundUri();
    }

    private void load(SoundKey soundKey, OnSoundStateListener listener) {
        final SoundEngine self = this;
        // Download callback: code is compared with 200 as a status, and data holds the fetched
        // bytes.
        final ProcTwo<Integer, byte[]> onComplete = ((code, data) -> {
            int message = 0;
            // mSoundKey was cleared while downloading, for example by release, so the result is
            // dropped and only end of loading is reported.
            if (self.mSoundKey == null) {
                afterStopLoading(null, false);
                return;
            }
            if (code != 200) {
                // Codes of 1000 and above are shown directly as the toast message; other non-200
                // codes show the generic unknown-error text.
                message = (code >= 1000) ? code : R.string.title_unknown_error;
            } else if (data != null) {
                // Помещаем в кэш полученные данные
                String info = getKey(soundKey);
                self.mSoundCache.addToCache(info, data);
                if (self.mOnSoundStateListener != null) {
                    // Оповещаем об окончании загрузки
                    self.mOnSoundStateListener.onEndLoadingSound(soundKey, false);
                }

                try {
                    // Проигрываем звук если звук все еще можно проигрывать
                    if (listener.canPlay()) {
                        self.audioPlayer(self.mSoundCache.getDiskCacheDir(), soundKey);
                    } else {
                        self.isWaiting = false;
                        self.mSoundKey = null;
                    }
                } catch (IOException e) {
                    Logger.e("SoundEngine", e);
                }
            } else {
                message = R.string.title_unknown_error;
            }
            // Every failure reports end of loading for this key and shows the chosen toast.
            if (message != 0) {
                afterStopLoading(soundKey, false);
                ToastMessage.showToast(message);
            }
        });

        // The same key here usually means its download is already pending, so the repeat request
        // only reports end of loading with a null key.
        if (mSoundKey != soundKey) {
            mSoundKey = soundKey;

            if (mOnSoundStateListener != null) {
                mOnSoundStateListener.onStartLoadingSound(soundKey);
            }

            if (NetworkConnectivity.isConnected(LingvoLiveApplication.getContext())) {
                HttpEngine.sound(onComplete, soundKey.getSoundUri());
            } else {
                // Offline: end of loading is reported with the prefetch flag set to true, and a
                // network error toast is shown.
                afterStopLoading(null, true);
                ToastMessage.showToast(R.string.error_network_unavailable);
            }
        } else {
            afterStopLoading(null, false);
        }

    }

}
