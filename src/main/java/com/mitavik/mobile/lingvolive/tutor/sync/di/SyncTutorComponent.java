/*
 * Dagger component for SyncTutorService; it takes Gson and the API interceptor from Graph and
 * everything else from SyncTutorModule.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;

import dagger.Component;

@PerService
@Component(dependencies = Graph.class, modules = SyncTutorModule.class)
public interface SyncTutorComponent {
    void inject(SyncTutorService service);
}
