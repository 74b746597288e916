/*
 * A process-wide slot for the Tag Manager container holder. GoogleTagManager's load callback fills
 * it, and it stays null until that callback runs.
 */
package com.mitavik.mobile.lingvolive.gtm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tagmanager.ContainerHolder;

public class ContainerHolderSingleton {
    private static ContainerHolder sContainerHolder;

    private ContainerHolderSingleton() {
    }

    public static @Nullable ContainerHolder getContainerHolder() {
        return sContainerHolder;
    }

    public static void setContainerHolder(@NonNull ContainerHolder containerHolder) {
        ContainerHolderSingleton.sContainerHolder = containerHolder;
    }
}
