/*
 * Declares the PerFragment-scoped graph for the notification screen, built from the two
 * notification modules on top of the parent Graph. It exposes the presenter through HasPresenter
 * and field injection for the fragment.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.notification.presenter.NotificationPresenter;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(
    dependencies = Graph.class,
    modules = {NotificationModule.class, NotificationApiModule.class}
)
public interface NotificationComponent extends HasPresenter<NotificationPresenter> {
    // Fills the fragment's injectable fields from this component's bindings.
    void inject(NotificationFragment fragment);
}
