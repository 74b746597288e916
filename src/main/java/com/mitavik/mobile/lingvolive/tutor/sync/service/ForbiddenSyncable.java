package com.mitavik.mobile.lingvolive.tutor.sync.service;

/**
 * Маркерный интерфейс синхронизации.
 */
public interface ForbiddenSyncable {
}
