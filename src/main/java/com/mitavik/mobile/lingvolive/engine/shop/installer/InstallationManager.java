/*
 * Runs installs of language directions, morphologies and sounds. It turns each request into queue
 * items, sends them to a download thread and, after a successful download, to an unpack thread.
 * Both threads report back through InstallEventsHandler, whose dispatch methods update the
 * installation state, the stored file states and the progress listener. An item counts as done
 * after unpacking succeeds or its file is missing. A package finishes when none of its items are
 * still tracked and none failed. The parent service is told to stop once no tasks remain.
 */
package com.mitavik.mobile.lingvolive.engine.shop.installer;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.engine.shop.notification.ProgressListener;
import com.mitavik.mobile.lingvolive.engine.shop.state.LocalFileStateManager;
import com.mitavik.mobile.lingvolive.engine.shop.state.LocalFileStateManagerImpl;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionDictionary;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetLocalLangDirectionInteractor;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class InstallationManager implements Closeable {
    private final InstallerService _parentService;
    private final InstallationStateManager _installationState;
    private final LocalFileStateManager _localFileState;
    private final ProgressListener _progressListener;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds this manager. All results from the worker threads are handled there.
     */
    private final Handler _installEventsHandler = new InstallEventsHandler();
    private final DownloadThread _downloadThread;
    private final Looper _downloadThreadLooper;
    private final UnpackThread _unzipThread;
    private final Looper _unzipThreadLooper;
    /**
     * Package ids that hit an error; such a package never reports success until a new install of
     * one of its items clears the entry.
     */
    private final Set<String> _failedPackages = new HashSet<>();

    public InstallationManager(@NonNull InstallerService parent,
                               @NonNull ProgressListener progressListener,
                               @NonNull LocalFileStateManagerImpl localFileState) {
        _parentService = parent;
        _installationState = new InstallationStateManager();
        _progressListener = progressListener;
        _localFileState = localFileState;

        // getLooper blocks until the started thread has its looper, so the handler built next is
        // ready to receive messages.
        HandlerThread downloadThread = new HandlerThread("Lingvo Download ServiceThread", Process.THREAD_PRIORITY_BACKGROUND);
        downloadThread.start();
        _downloadThreadLooper = downloadThread.getLooper();
        _downloadThread = new DownloadThread(_installEventsHandler, _downloadThreadLooper);

        HandlerThread unzipThread = new HandlerThread("Lingvo unpack ServiceThread", Process.THREAD_PRIORITY_BACKGROUND);
        unzipThread.start();
        _unzipThreadLooper = unzipThread.getLooper();
        _unzipThread = new UnpackThread(_installEventsHandler, _unzipThreadLooper);
    }

    public void installPackage(String directionId, PendingIntent pendingIntent) {
        new GetLocalLangDirectionInteractor().get(directionId)
                .compose(RxTransformers.applyIoSchedulers())
                .subscribe(localLangDirectionItem -> {
                            installPackageInner(localLangDirectionItem, pendingIntent);
                        },
                        throwable -> {
                            Logger.w("InstallationManager", throwable);
                        });

    }

    /**
     * For each dictionary, the dictionary is queued first and then the morphology of its source
     * language. Listeners and the service hear about the start only if at least one item was
     * actually queued.
     */
    private void installPackageInner(LDirectionItem item, PendingIntent pendingIntent) {
        final Collection<String> queuedItems = new ArrayList<>(item.getDictionaryList().size());
        for (LDirectionDictionary dictionary : item.getDictionaryList()) {
            final String dictionaryId = dictionary.getId();
            if (installDictionaryIfNeed(item.getId(), dictionaryId)){
                queuedItems.add(dictionaryId);
            }
            final int morphologyId = dictionary.getFrom();
            // The dictionary itself is still queued above; only its morphology is skipped.
            if(isNotSupportedMorphology(morphologyId)){
                Logger.w("InstallationManager", "Morphology for language "+morphologyId+" is not supported. Skipping.");
                continue;
            }
            if (installMorphologyIfNeed(item.getId(), morphologyId)) {
                queuedItems.add(Integer.toString(morphologyId));
            }
        }

        if(!queuedItems.isEmpty()){
            _progressListener.onStartPackageInstall(item.getId(), queuedItems, makeName(item), pendingIntent);
            _parentService.onStartInstallPackage(item.getId());
        }
    }

    private String makeName(LDirectionItem item){
        LangDataImpl langData = new LangDataImpl();
        return String.format("%s - %s",
                Language.toLocalizedName(langData, item.getFrom()),
                Language.toLocalizedName(langData, item.getTo()));
    }

    public void installSound(String soundId, String name, PendingIntent pendintIntent) {
        if (installSoundIfNeed(soundId)) {
            _progressListener.onStartSoundInstall(soundId, name, pendintIntent);
        }
    }

    void installMorphology(String id, String directionId, PendingIntent pendingIntent) {
        final Collection<String> queuedItems = new ArrayList<>();
        // A non-numeric id throws NumberFormatException here.
        final int morphologyId = Integer.parseInt(id);
        if(!isNotSupportedMorphology(morphologyId) && installMorphologyIfNeed(directionId, morphologyId)){
            queuedItems.add(id);
        }
        if (!queuedItems.isEmpty()) {
            _progressListener.onStartPackageInstall("morphologies.id", queuedItems, "morphology", pendingIntent);
        }
    }

    public void clearStates() {
        _installationState.removeAll();
    }

    @Override
    public void close() throws IOException {
        Logger.d("InstallationManager", "close");
        // The download thread quits through a queued message after its pending downloads. The
        // unpack looper is quit at once, which drops unpack messages still waiting.
        _downloadThread.postQuitMessage();
        _unzipThreadLooper.quit();
    }

    boolean installDictionaryIfNeed(String directionId, String dictionaryId) {
        if (!isDownloadableState(dictionaryId)) {
            return false;
        }
        startInstall(InstallQueueItem.makeDictionary(dictionaryId, directionId));
        return true;
    }

    boolean installMorphologyIfNeed(String directionId, int languageId) {
        final InstallQueueItem item = InstallQueueItem.makeMorphology(languageId, directionId);
        if (!isDownloadableState(item.getId())) {
            return false;
        }
        startInstall(item);
        return true;
    }

    boolean installSoundIfNeed(String soundFile) {
        if (!isDownloadableState(soundFile)) {
            return false;
        }
        startInstall(InstallQueueItem.makeSound(soundFile));
        return true;
    }

    /**
     * Clearing an earlier failure first lets a retried package reach the success path again.
     */
    private void startInstall(InstallQueueItem item){
        _failedPackages.remove(item.getPackageId());
        _installationState.startInstall(item);
        startDownloading(item);
    }

    /**
     * An id qualifies only if it is not already downloaded and is in the NOT_INSTALLING state.
     * This prevents a second download of the same item.
     */
    private boolean isDownloadableState(String id) {
        return !_localFileState.getState(id).equals(LocalFileStateManager.LocalFileState.DOWNLOADED)
            && _installationState.getInstallationState(id) == InstallationStateManager.InstallationState.NOT_INSTALLING;
    }

    private void startDownloading(InstallQueueItem item) {
        Logger.d("InstallationManager", "startDownloading: " + item.getId());
        Message message = _downloadThread.obtainMessage();
        message.what = 0;
        message.setData(item.toBundle());
        _downloadThread.sendMessage(message);
    }

    protected void dispatchPublishProgress(InstallQueueItem item, int current, int max) {
        Logger.d("InstallationManager", "dispatchPublishProgress: "+ item.getId() + " progress: " + current +"/"+max);
        _progressListener.setProgress(item.getPackageId(), item.getId(), current, max);
    }

    /**
     * Marks the item as unpacking before handing it to the unpack thread with what 0.
     */
    public void dispatchDownloadSuccess(InstallQueueItem item) {
        Logger.d("InstallationManager", "dispatchDownloadSuccess: "+ item.getId());
        _installationState.startUnpack(item.getId());
        Message message = _unzipThread.obtainMessage();
        message.what = 0;
        message.setData(item.toBundle());
        _unzipThread.sendMessage(message);
    }

    public void dispatchUnpackSucceed(InstallQueueItem item) {
        Logger.d("InstallationManager", "dispatchUnpackSucceed: "+ item.getId());
        _localFileState.setState(item.getId(), LocalFileStateManager.LocalFileState.DOWNLOADED);
        _installationState.finishUnpack(item.getId());
        finishPackageInstalling(item);
    }

    /**
     * Once no item of the package is still tracked and none of it failed, the package counts as
     * installed. Sounds reach this point after their single item.
     */
    private void finishPackageInstalling(InstallQueueItem item){
        if(!_installationState.hasPackageId(item.getPackageId())
                && !_failedPackages.contains(item.getPackageId())) {
            _installationState.removePackage(item.getPackageId());
            _progressListener.onInstallationFinished(item.getPackageId());
            _localFileState.setState(item.getPackageId(), LocalFileStateManager.LocalFileState.DOWNLOADED);
            _parentService.onInstalled(item);
        }
        // Runs whether or not the package finished, so the service can stop even after partial
        // results.
        tryStopService();
    }

    public void dispatchConnectionBroken(InstallQueueItem item) {
        Logger.d("InstallationManager", "dispatchConnectionBroken: "+ item.getId());
        _parentService.onConnectionBroken(item);
        dispatchError(item);
    }

    /**
     * A missing file is not treated as a package error. The item stops being tracked without being
     * marked downloaded, so the rest of its package can still finish.
     */
    public void dispatchFileNotFound(InstallQueueItem item) {
        Logger.d("InstallationManager", "File not found: "+ item.getUrl());
        _parentService.onFileNotFound(item);
        _installationState.finishUnpack(item.getId());
        finishPackageInstalling(item);
    }

    public void dispatchUnpackFailed(InstallQueueItem item) {
        Logger.d("InstallationManager", "dispatchUnpackFailed: "+ item.getId());
        _parentService.onUnpackFailed(item);
        dispatchError(item);
    }

    /**
     * Removing all tracked items of the package, together with the failed set, keeps later results
     * from that package from reporting success.
     */
    private void dispatchError(InstallQueueItem item) {
        _progressListener.onInstallationError(item.getPackageId());
        _failedPackages.add(item.getPackageId());
        _installationState.removePackage(item.getPackageId());
        tryStopService();
    }

    private void tryStopService() {
        if (!_installationState.hasMoreTasks()) {
            _parentService.onTaskFinished();
        }
    }

    public static boolean isNotSupportedMorphology(int morphologyId){
        // A single language id is excluded from morphology installs.
        return morphologyId == 1039;
    }

    /**
     * Codes 0 to 3 come from DownloadThread; 4 and 5 are routed to unpack success and failure. Any
     * other code is ignored after its Bundle is read.
     */
    public class InstallEventsHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            InstallQueueItem item = InstallQueueItem.fromBundle(msg.getData());
            switch (msg.what) {
                case 0:
                    dispatchDownloadSuccess(item);
                    break;
                case 1:
                    dispatchConnectionBroken(item);
                    break;
                case 2:
                    dispatchFileNotFound(item);
                    break;
                case 3:
                    dispatchPublishProgress(item, msg.arg1, msg.arg2);
                    break;
                case 4:
                    dispatchUnpackSucceed(item);
                    break;
                case 5:
                    dispatchUnpackFailed(item);
                    break;
            }
        }
    }
}
