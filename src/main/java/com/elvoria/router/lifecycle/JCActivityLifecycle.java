/*
 * Singleton that repeats each main Activity callback to every listener JCRouter registered, in
 * registration order and with the same argument objects. Nothing is caught, so an exception from
 * one listener skips the later ones and reaches the caller. The list keeps duplicates, so a
 * listener registered twice hears each callback twice. Until JCRouter is loaded, nothing is
 * registered and every call here does nothing.
 */
package com.elvoria.router.lifecycle;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards the main Activity's callbacks, arguments unchanged, to every module that JCRouter
 * registered.
 */
public class JCActivityLifecycle {
    private static final JCActivityLifecycle instance = new JCActivityLifecycle();
    /**
     * Copy-on-write lets a listener register another during a dispatch without
     * ConcurrentModificationException. The loop runs on a snapshot, so the new listener first
     * hears the next callback.
     */
    private final List<JCActivityLifecycleListener> mListeners = new CopyOnWriteArrayList<>();

    private JCActivityLifecycle() {
    }

    public static JCActivityLifecycle getInstance() {
        return instance;
    }

    /**
     * listener must not be null, or each later dispatch throws NullPointerException when it
     * reaches it.
     */
    public void register(JCActivityLifecycleListener listener) {
        mListeners.add(listener);
    }

    public void onCreate(Bundle pSavedInstanceState) {
        for (JCActivityLifecycleListener listener : mListeners) listener.onCreate(pSavedInstanceState);
    }

    public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        for (JCActivityLifecycleListener listener : mListeners) listener.onActivityResult(pRequestCode, pResultCode, pData);
    }

    public void onSaveInstanceState(Bundle pOutState) {
        for (JCActivityLifecycleListener listener : mListeners) listener.onSaveInstanceState(pOutState);
    }

    public void onStart() {
        for (JCActivityLifecycleListener listener : mListeners) listener.onStart();
    }

    public void onPause() {
        for (JCActivityLifecycleListener listener : mListeners) listener.onPause();
    }

    public void onResume() {
        for (JCActivityLifecycleListener listener : mListeners) listener.onResume();
    }

    public void onNewIntent(Intent pNewIntent) {
        for (JCActivityLifecycleListener listener : mListeners) listener.onNewIntent(pNewIntent);
    }

    public void onStop() {
        for (JCActivityLifecycleListener listener : mListeners) listener.onStop();
    }

    public void onDestroy() {
        for (JCActivityLifecycleListener listener : mListeners) listener.onDestroy();
    }

    public void onRestart() {
        for (JCActivityLifecycleListener listener : mListeners) listener.onRestart();
    }

    public void onWindowFocusChanged(boolean pHasFocus) {
        for (JCActivityLifecycleListener listener : mListeners) listener.onWindowFocusChanged(pHasFocus);
    }

    public void onBackPressed() {
        for (JCActivityLifecycleListener listener : mListeners) listener.onBackPressed();
    }

    public void onConfigurationChanged(Configuration pNewConfig) {
        for (JCActivityLifecycleListener listener : mListeners) listener.onConfigurationChanged(pNewConfig);
    }

    /**
     * The same arrays go to every listener, so changes one listener makes to them are seen by the
     * ones after it.
     */
    public void onRequestPermissionResult(int pRequestCode, String[] pPermissions, int[] pGrantResults) {
        for (JCActivityLifecycleListener listener : mListeners) listener.onRequestPermissionResult(pRequestCode, pPermissions, pGrantResults);
    }
}
