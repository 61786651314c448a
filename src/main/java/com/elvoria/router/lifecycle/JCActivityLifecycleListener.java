/*
 * Contract for a module that hears the main Activity's callbacks from JCActivityLifecycle;
 * JCRouter registers any service it loads that implements it.
 */
package com.elvoria.router.lifecycle;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * A module that takes the main Activity's callbacks.
 */
public interface JCActivityLifecycleListener {
    void onCreate(Bundle pSavedInstanceState);

    void onActivityResult(int pRequestCode, int pResultCode, Intent pData);

    void onSaveInstanceState(Bundle pOutState);

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent pNewIntent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onWindowFocusChanged(boolean pHasFocus);

    void onBackPressed();

    void onConfigurationChanged(Configuration pNewConfig);

    /**
     * The two arrays are parallel, one grant result for each requested permission, as Android
     * delivers them.
     */
    void onRequestPermissionResult(int pRequestCode, String[] pPermissions, int[] pGrantResults);
}
