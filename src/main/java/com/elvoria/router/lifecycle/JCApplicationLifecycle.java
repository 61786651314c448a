/*
 * Singleton that repeats the Application's callbacks to every listener JCRouter registered, in
 * registration order, with nothing caught; onProxyCreate also triggers module discovery.
 */
package com.elvoria.router.lifecycle;

import android.app.Application;
import android.content.res.Configuration;

import com.elvoria.router.JCRouter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards the Application's callbacks to every module that JCRouter registered.
 */
public class JCApplicationLifecycle {
    private static final JCApplicationLifecycle instance = new JCApplicationLifecycle();
    private final List<JCApplicationLifecycleListener> mListeners = new CopyOnWriteArrayList<>();

    private JCApplicationLifecycle() {
    }

    public static JCApplicationLifecycle getInstance() {
        return instance;
    }

    public void register(JCApplicationLifecycleListener listener) {
        mListeners.add(listener);
    }

    /**
     * Loads the router first, so that its modules are registered before the first callback.
     */
    public void onProxyCreate(Application pApplication) {
        // JCRouter's class initialization registers the modules on this thread before it returns,
        // so the loop already sees them. Later calls find the router loaded and add nobody.
        JCRouter.getInstance();
        for (JCApplicationLifecycleListener listener : mListeners) listener.onProxyCreate(pApplication);
    }

    /**
     * Before the router is loaded, this call and onProxyTerminate reach no one.
     */
    public void onProxyConfigurationChanged(Configuration pNewConfig) {
        for (JCApplicationLifecycleListener listener : mListeners) listener.onProxyConfigurationChanged(pNewConfig);
    }

    public void onProxyTerminate() {
        for (JCApplicationLifecycleListener listener : mListeners) listener.onProxyTerminate();
    }
}
