package com.mitavik.mobile.lingvolive.tutor.sync.service;

/**
 * Вставляем этот интерфейс туда, где в синхронизации нужно только брать изменения с сервера.<br/>
 *     Влияет на {@link SyncTutorService#runAutoSync}
 */
@SuppressWarnings("WeakerAccess")
public interface PullSyncable {
}
