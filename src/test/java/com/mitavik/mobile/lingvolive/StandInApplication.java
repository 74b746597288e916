package com.mitavik.mobile.lingvolive;

import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.utils.InAppDescriptionObservable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app as a device would run it, with its host settings pointed at the stand-in LingvoLive
 * servers before the app builds its graph. Robolectric creates it for every test
 * (robolectric.properties), each time with fresh servers. Robolectric keeps the app's classes
 * loaded from one test to the next, so from the second test on the app's process-wide singletons
 * are cleared first, as a new process would have them.
 */
public class StandInApplication extends LingvoLiveApplication {

    /**
     * Class names under the app's base package, resolved by Class.forName; a name that doesn't
     * resolve aborts onCreate with IllegalStateException.
     */
    private static final String[] PROCESS_STATE = {
            "auth.AuthData", "model.profile.Profile", "licensing.SecureStorage",
            "net.serverInfo.ServerDataManager", "rate.RateUsManager", "utils.PathUtils",
            "utils.ForegroundBackgroundDetector", "actionpromo.latampremium.LatAm",
            "actionpromo.banner.PremuimBanner",
            "mvp.persistence.holder.ComponentHolder", "mvp.legacy.persistence.holder.PresenterHolder",
            "data.ComplainTypeData", "data.GenderData", "data.TopicData", "data.PartOfSpeechData",
            "data.AbstractLocaleAwareData", "lang.LangDataImpl", "gtm.ContainerHolderSingleton",
            "engine.shop.state.StateCache",
    };

    /**
     * Static so it outlives one application instance; a non-null value tells onCreate this is not
     * the first test.
     */
    private static LingvoLiveServers sServers;

    public static LingvoLiveServers servers() {
        return sServers;
    }

    @Override
    public void onCreate() {
        try {
            if (sServers != null) {
                sServers.stop();
                clearProcessState();
            }
            sServers = LingvoLiveServers.start();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        sServers.pointApp(this);
        super.onCreate();
    }

    private static void clearProcessState() throws ReflectiveOperationException {
        // Removes the observers left by the previous test's app instance.
        InAppDescriptionObservable.getInstance().deleteObservers();
        for (String name : PROCESS_STATE) {
            for (Field field : Class.forName("com.mitavik.mobile.lingvolive." + name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only static, non-final reference fields become null; finals, primitives and
                // instance fields keep whatever the previous test left.
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
