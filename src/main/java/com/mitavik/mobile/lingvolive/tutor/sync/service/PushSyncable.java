package com.mitavik.mobile.lingvolive.tutor.sync.service;

/**
 * Вставляем этот интерфейс туда, где в синхронизации нужно отправить изменения на сервер
 * и только потом начать брать изменения у сервера.<br/>
 *     Влияет на {@link SyncTutorService#runAutoSync}
 */
@SuppressWarnings("WeakerAccess")
public interface PushSyncable extends PullSyncable {
}
