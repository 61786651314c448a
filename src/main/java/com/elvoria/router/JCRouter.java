/*
 * Process-wide registry that looks up one module for each of the three services with ServiceLoader
 * when the class is first used, and keeps them for the life of the process. The lookup also
 * registers each found module with the application and activity lifecycle dispatchers, so calling
 * getInstance is what makes modules hear callbacks.
 */
package com.elvoria.router;

import com.elvoria.router.lifecycle.JCActivityLifecycle;
import com.elvoria.router.lifecycle.JCActivityLifecycleListener;
import com.elvoria.router.lifecycle.JCApplicationLifecycle;
import com.elvoria.router.lifecycle.JCApplicationLifecycleListener;
import com.elvoria.router.service.CallbackService;
import com.elvoria.router.service.InAppService;
import com.elvoria.router.service.TrackService;

import java.util.ServiceLoader;

/**
 * Finds, once, the module of each service on the class path (META-INF/services). A service with
 * no module is null. Modules that take a lifecycle are registered with it.
 */
public class JCRouter {
    /**
     * Field initializers run in textual order during this construction, so the lookups happen
     * once: in-app first, then callback, then track.
     */
    private static final JCRouter instance = new JCRouter();
    private final InAppService mInAppService = load(InAppService.class);
    private final CallbackService mCallbackService = load(CallbackService.class);
    private final TrackService mTrackService = load(TrackService.class);

    private JCRouter() {
    }

    public static JCRouter getInstance() {
        return instance;
    }

    /**
     * Only the first module ServiceLoader yields is instantiated and registered, and later entries
     * are ignored. Each call builds its own instances, so one class listed under two services
     * becomes two separate objects, each registered.
     */
    private static <T> T load(Class<T> type) {
        for (T service : ServiceLoader.load(type)) {
            if (service instanceof JCApplicationLifecycleListener) {
                JCApplicationLifecycle.getInstance().register((JCApplicationLifecycleListener) service);
            }
            if (service instanceof JCActivityLifecycleListener) {
                JCActivityLifecycle.getInstance().register((JCActivityLifecycleListener) service);
            }
            return service;
        }
        return null;
    }

    public InAppService getInAppService() {
        return mInAppService;
    }

    public CallbackService getCallbackService() {
        return mCallbackService;
    }

    public TrackService getTrackService() {
        return mTrackService;
    }
}
