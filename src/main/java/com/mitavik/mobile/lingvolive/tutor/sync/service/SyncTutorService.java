/*
 * Runs the tutor data sync in a foreground service. The static launchers for auto, user, sign-in
 * and forced syncs lead into runSync. It goes ahead only when the device is online, the user is
 * logged in, no sync is running and the type's own conditions hold, and it then sets the shared
 * running flag and starts this service and the secondary one. onHandleIntent reads the type from
 * the intent and runs syncRunning, which builds the request, posts it, applies the reply to the
 * database if saving is allowed, finishes, and stores the server timestamp. Bound clients talk to
 * the service through Messengers and receive status and, for forced syncs, error codes.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.tutor.sync.di.DaggerSyncTutorComponent;
import com.mitavik.mobile.lingvolive.tutor.sync.di.SyncTutorModule;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.GetSyncRequest;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.SyncHasChanges;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.SyncHourPassed;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.SyncTimestampManager;
import com.mitavik.mobile.lingvolive.tutor.sync.logic.ApplyPayload;
import com.mitavik.mobile.lingvolive.tutor.sync.logic.FinishSync;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncRequest;
import com.mitavik.mobile.lingvolive.tutor.sync.repository.SyncTutorRepository;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.WeakReferenceHandler;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SyncTutorService extends ForegroundSyncTutorService {
    private static final String TAG = "SYNC";
    /**
     * Bundle key carrying the sync type from startService to syncStarts; the class-name prefix
     * keeps it distinct from other extras.
     */
    private static final String KEY_SYNC_TYPE = SyncTutorService.class.getName() + ".KEY_SYNC_TYPE";

    /**
     * Both injected fields are filled in the constructor by the component and must stay
     * non-private so the member injector can assign them.
     */
    @Inject SyncTutorRepository mRepository;

    @Inject protected LingvoLiveApiErrorHelper mErrorHelper;

    /**
     * Kept so that syncIsComplete can unsubscribe the running pipeline, for example on a cancel
     * message.
     */
    private Subscription mSubscription;
    private SyncState mSyncState;
    private final Messenger mIncomingMessenger = new Messenger(new IncomingHandler(this));
    /**
     * Taken from replyTo of the latest incoming message; until a client sends one it is null, and
     * outgoing status messages are dropped.
     */
    private Messenger mOutcomingMessenger;
    private static WaitForEvents mWaitForUserSync;

    static {
        // Shared by all launchers. It is built with a runnable that starts a user sync, the value
        // 10000L and a connectivity check. runUserSync reports events to it, while the other
        // launchers terminate it before trying their own sync.
        mWaitForUserSync = new WaitForEvents(() -> runSync(SyncState.Type.TYPE_USER, null), 10000L, () -> NetworkConnectivity.isConnected(LingvoLiveApplication.getContext()));
    }

    public SyncTutorService() {
        super(TAG);
        // Injection happens here rather than in onCreate, so the application graph must already
        // exist when the system creates the service.
        DaggerSyncTutorComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .syncTutorModule(new SyncTutorModule())
                .build()
                .inject(this);
        mSyncState = new SyncState();
    }

    /**
     * Chooses the save flag from the activity's marker. The push test comes first because
     * PushSyncable extends PullSyncable, so a push screen gives true, a pull-only screen gives
     * false, and any other activity gives null, which leaves the shared flag as it was. Any
     * pending user sync is terminated before the auto sync is tried.
     */
    public static boolean runAutoSync(Activity activity) {
        final Boolean save = (activity instanceof PushSyncable) ? Boolean.valueOf(true) :
                (activity instanceof PullSyncable) ? Boolean.valueOf(false) :
                        null;
        Logger.d(TAG, "runAutoSync " + isNotRun());
        mWaitForUserSync.terminate();
        return runSync(SyncState.Type.TYPE_AUTO, save);
    }

    public static void runUserSync() {
        Logger.d(TAG, "runUserSync " + isNotRun());
        // Does not start a sync itself, and the outcome of the waiting user sync is not reported
        // to the caller.
        mWaitForUserSync.eventHappen();
    }

    public static boolean runSignInSync() {
        Logger.d(TAG, "runSignInSync " + isNotRun());
        mWaitForUserSync.terminate();
        return runSync(SyncState.Type.TYPE_SING_IN, null);
    }

    public static boolean runForcedSync() {
        Logger.d(TAG, "runForcedSync " + isNotRun());
        mWaitForUserSync.terminate();
        return runSync(SyncState.Type.TYPE_FORCED, null);
    }

    private static boolean isNotRun() {
        return !SyncState.isRun();
    }

    /**
     * Запуск синхронизации
     *
     * @param type тип запуска
     * @return true если синхронизация началась
     */
    private static boolean runSync(final SyncState.Type type, Boolean save) {
        Context context = LingvoLiveApplication.getContext();
        AtomicBoolean syncStarted = new AtomicBoolean(false);
        if (save != null) {
            SyncState.setSave(save);
        }
        // Fast path while a sync runs: nothing new is started, and only the forced type reports
        // true.
        if (checkingAlreadyRunningSync(type)) {
            return type == SyncState.Type.TYPE_FORCED;
        }
        // Each filter that sees false completes the chain without emitting, so onNext, and with it
        // startService, runs only when every check passes; the running flag is read again after
        // the login check. For sign-in and forced types every step is synchronous, so syncStarted
        // is set before the return below; for auto and user it depends on when the condition
        // observables emit.
        Observable.just(NetworkConnectivity.isConnected(context))
                .filter(Boolean::valueOf)
                .map(aBoolean -> AuthData.getInstance().isLogIn())
                .filter(Boolean::valueOf)
                .map(aBoolean -> checkingAlreadyRunningSync(type))
                .filter(aBoolean -> !aBoolean)
                .flatMap(aBoolean -> getSyncConditions(type))
                .filter(Boolean::valueOf)
                .subscribe(
                        result -> {
                            Logger.d(TAG, "runSync is prepare");
                            startService(context, type);

                            syncStarted.set(true);
                        },
                        Throwable::printStackTrace,
                        () -> Logger.d(TAG, "runSync is complete")
                );
        // Only what was emitted before subscribe returned counts here; a later emission still
        // starts the service, but this call has already returned false.
        return syncStarted.get();
    }

    /**
     * Per-type gate. Sign-in and forced always pass. Auto passes when the hour check emits true
     * and otherwise falls back to the change check, with defaultIfEmpty turning an empty result
     * into false. User passes only when there are changes, and TYPE_NONE never passes.
     */
    private static Observable<Boolean> getSyncConditions(SyncState.Type type) {
        switch (type) {
            case TYPE_SING_IN:
            case TYPE_FORCED:
                return Observable.just(true);
            case TYPE_AUTO:
                return new SyncHourPassed()
                        .get()
                        .flatMap(aBoolean -> aBoolean
                                ? Observable.just(true)
                                : new SyncHasChanges().get()
                        )
                        .defaultIfEmpty(false);
            case TYPE_USER:
                return new SyncHasChanges().get();
            default:
                return Observable.just(false);
        }
    }

    /**
     * Вспомогательный метод для runSync. Проверяет, не запущена ли уже синхронизация
     * @param type выбранная команда на вход команды по запуску синхронизации {@link #runSync(SyncState.Type, Boolean)}
     * @return состояние, запущена ли синхронизация или нет.
     *          True если синхронизация уже запущена
     */
    private static boolean checkingAlreadyRunningSync(SyncState.Type type) {
        // Returns true whenever the running flag is set, whatever the type; forced and other types
        // differ only in the log line.
        boolean continueSync = false;
        if (SyncState.isRun()) {
            if (type == SyncState.Type.TYPE_FORCED) {
                Logger.d(TAG, "runSync continue");
                continueSync = true;
            } else {
                Logger.d(TAG, "runSync break");
                continueSync = true;
            }
        } else {
            Logger.d(TAG, "runSync start");
        }
        return continueSync;
    }

    public static void startService(@NonNull Context context, @NonNull SyncState.Type type) {
        // Set before the intents are sent, so any runSync arriving in the meantime sees a sync in
        // progress and stops.
        SyncState.setRun(true);
        Bundle pParam = new Bundle();
        pParam.putSerializable(KEY_SYNC_TYPE, type);
        Intent service = new Intent(context, SyncTutorService.class);
        service.putExtras(pParam);
        context.startService(service);

        // The secondary service is started each time alongside the main one; it leaves the
        // foreground as soon as its intent is handled.
        Intent secondaryService = new Intent(context, SecondarySyncTutorService.class);
        context.startService(secondaryService);
    }

    /**
     * Основной метод. Вызывается при начале синхронизации
     */
    @Override
    protected void onHandleIntent(@NonNull Intent intent) {
        Logger.d(TAG, "sync running");
        final SyncTutorService service = this;
        // The running flag may have been cleared since startService, for instance by a cancel
        // message calling syncAborted; in that case the intent is dropped and the service stops.
        if (isNotRun()) {
            syncAborted();
            return;
        }
        syncStarts(intent);
        // The subscription is kept in mSubscription. On success, state and flag are reset; on
        // error, the failure is reported first and the same reset then runs through syncAborted.
        mSubscription = syncRunning().subscribe(
                isAll -> {
                    // isAll is true only when the payload was applied, FinishSync reported success
                    // and the server timestamp was stored; a skipped save logs push instead.
                    Log.d(TAG, "SYNC: sync " + ((isAll) ? "all" : "push") + " OK");
                    Logger.d(TAG, "sync is complete");
                    service.syncIsComplete();
                },
                error -> {
                    Log.d(TAG, "SYNC: sync error: " + error.getLocalizedMessage());
                    service.syncError(error);
                    service.syncAborted();
                }
        );
    }

    private void syncStarts(@NonNull Intent intent) {
        Logger.d(TAG, "sync start");
        SyncState.Type type = (SyncState.Type) intent.getSerializableExtra(KEY_SYNC_TYPE);
        mSyncState.setType(type);
        sendMessageSyncNow();

    }

    /**
     * Common end path for success, error and cancel: unsubscribing first stops further pipeline
     * steps, then type, flag and clients are reset and the service stops itself.
     */
    private void syncIsComplete() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        mSyncState.setType(SyncState.Type.TYPE_NONE);
        SyncState.setRun(false);
        sendMessageSyncStopped();
        stopSelf();
    }

    /**
     * Прервать синхронизацию
     */
    private void syncAborted() {
        Logger.d(TAG, "sync aborted");
        syncIsComplete();
    }

    private Observable<Boolean> syncRunning() {
        // Holds the server timestamp between steps. It is captured when the reply is accepted and
        // read only in the last step, and it stays empty when saving is skipped.
        AtomicReference<String> timestamp = new AtomicReference<>("");
        // All timing logs measure from this point, so they are cumulative: for example, 120 ms to
        // build the request plus 300 ms on the network logs json = 120 ms and http = 420 ms.
        long startMillis = System.currentTimeMillis();
        final SyncTutorService service = this;
        Observable<SyncRequest> syncRequestObservable = new GetSyncRequest().get();
        return syncRequestObservable
                .flatMap(syncRequest -> {
                    Logger.d(TAG, "json = " + (System.currentTimeMillis() - startMillis) + " ms");
                    return service.mRepository.syncTutor(syncRequest);
                })
                .flatMap(syncResultPayload -> {
                    Logger.d(TAG, "http = " + (System.currentTimeMillis() - startMillis) + " ms");
                    // A reply is discarded when saving is not allowed or a cancel has cleared the
                    // running flag. The false then flows on: FinishSync and refreshTime still run,
                    // false && sended stays false, and the server timestamp is not stored.
                    if (!service.mSyncState.isSave() || isNotRun()) {
                        return Observable.just(false);
                    }
                    // From here on, a status request is answered with MSG_IS_NOT_RUNNING, since
                    // sendCallbackMessage maps this status that way.
                    service.mSyncState.setStatus(SyncState.Status.STATUS_IS_SAVED_IN_DB);
                    service.sendMessageSyncSavedInDb();

                    timestamp.set(syncResultPayload.getTimestamp());
                    return ApplyPayload.from(syncResultPayload).apply();
                })
                .flatMap(isAll -> {
                    Logger.d(TAG, "saved = " + (System.currentTimeMillis() - startMillis) + " ms");

                    return new FinishSync().finish()
                            .map(sended -> isAll && sended);
                })
                .flatMap(isAll -> new SyncTimestampManager().refreshTime().map(sended -> isAll))
                .flatMap(isAll -> isAll
                        ? new SyncTimestampManager().set(timestamp.get())
                        : Observable.just(false)
                )
                .map(result -> {
                    Logger.d(TAG, "finish = " + (System.currentTimeMillis() - startMillis) + " ms");
                    return result;
                });
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Only logs; removing the task triggers no cleanup here.
        Logger.d(TAG, "onTaskRemoved");
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients receive the incoming messenger and reach IncomingHandler through it.
        return mIncomingMessenger.getBinder();
    }

    private void sendMessage(Message message) {
        // Without a reply messenger nothing is sent. A RemoteException, for example when the
        // client process has gone, is logged and the message is dropped.
        if (mOutcomingMessenger != null) {
            try {
                mOutcomingMessenger.send(message);
            } catch (RemoteException exception) {
                Logger.w(TAG, exception);
            }
        }
    }

    private void sendMessage(SyncState.Msg msg) {
        // The constant's ordinal becomes Message.what, with no arguments or reply target.
        Message msgSend = Message.obtain(null, msg.ordinal());
        sendMessage(msgSend);
    }

    private void sendMessageSyncNow() {
        sendMessage(SyncState.Msg.MSG_IS_CURRENTLY);
    }

    private void sendMessageSyncStopped() {
        sendMessage(SyncState.Msg.MSG_IS_NOT_RUNNING);
    }

    private void sendMessageSyncSavedInDb() {
        sendMessage(SyncState.Msg.MSG_IS_SAVED_IN_DB);
    }

    private void sendMessageSyncError(SyncState.Error error) {
        // Error messages reach clients only for forced syncs, with the Error ordinal in arg1 and 0
        // in arg2; errors from other sync types are handled silently.
        if (mSyncState.getType() == SyncState.Type.TYPE_FORCED) {
            Message message = Message.obtain(null, SyncState.Msg.MSG_ERROR.ordinal(), error.ordinal(), 0);
            sendMessage(message);
        }
    }

    protected void syncError(Throwable error) {
        // A status code is read only for bad-request, internal-server-error and unauthorized
        // failures; anything else becomes -1. Traces: 401 gives ERROR_NO_AUTH. A code from 300 to
        // 500, such as 500, refreshes the time and gives ERROR_SERVER. -1 rolls the timestamp back
        // and reports a connection or default error.
        int errorCode = mErrorHelper.isBadRequest(error) ||
                        mErrorHelper.isInternalServerError(error) ||
                        mErrorHelper.isUnauthorized(error) ?
                            mErrorHelper.getCode(error) :
                            -1;
        if (errorCode == 401) {
            sendMessageSyncError(SyncState.Error.ERROR_NO_AUTH);
        } else if (errorCode >= 300 && errorCode <= 500) {
            new SyncTimestampManager()
                .refreshTime()
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .subscribe(
                    result -> {},
                    thr -> Logger.w(TAG, error));
            sendMessageSyncError(SyncState.Error.ERROR_SERVER);

        } else {
            // onErrorComplete swallows a failed rollback, so the error message below is still
            // sent.
            new SyncTimestampManager().rollback()
                .onErrorComplete()
                .subscribe();

            if (mErrorHelper.isConnectionLost(error)) {
                sendMessageSyncError(SyncState.Error.ERROR_CONNECTION);
            } else {
                sendMessageSyncError(SyncState.Error.ERROR_DEFAULT);
            }
        }
    }

    private static class IncomingHandler extends WeakReferenceHandler<SyncTutorService> {
        IncomingHandler(SyncTutorService context) {
            super(context);
        }

        @Override
        protected void handleMessage(@NonNull SyncTutorService service, @NonNull Message message) {

            // Each incoming message replaces the reply target, so only the last client to send
            // gets later status messages; a message without replyTo sets it to null.
            service.mOutcomingMessenger = message.replyTo;
            // what is decoded as a Msg ordinal. A value outside the enum range throws, and message
            // types other than these two are ignored.
            switch (SyncState.Msg.values()[message.what]) {
                case MSG_STATUS_REQUEST:
                    sendCallbackMessage(service);
                    break;
                case MSG_CANCEL:
                    // Cancel clears the state, unsubscribes the pipeline and stops the service.
                    service.syncAborted();
                    break;
            }
        }

        private void sendCallbackMessage(@NonNull SyncTutorService service) {
            // Only STATUS_IS_RUNNING is reported as running; unknown and saved-in-database both
            // answer MSG_IS_NOT_RUNNING.
            switch (service.mSyncState.getStatus()) {
                case STATUS_UNKNOWN:
                    service.sendMessageSyncStopped();
                    break;
                case STATUS_IS_SAVED_IN_DB:
                    service.sendMessageSyncStopped();
                    break;
                case STATUS_IS_RUNNING:
                    service.sendMessageSyncNow();
                    break;
            }
        }
    }
}
