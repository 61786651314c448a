package com.elvoria.router.lifecycle;

import android.app.Application;
import android.content.res.Configuration;

/**
 * A module that takes the Application's callbacks.
 */
public interface JCApplicationLifecycleListener {
    void onProxyCreate(Application pApplication);

    void onProxyConfigurationChanged(Configuration pNewConfig);

    void onProxyTerminate();
}
