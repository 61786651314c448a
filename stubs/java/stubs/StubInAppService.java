/*
 * The show and load calls fire their success callbacks one after another on the caller's thread,
 * before they return, on whichever listener the matching setter last stored; visibleBanner and
 * goneBanner only log.
 */
package stubs;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.elvoria.plugin.listener.JCProxyADListener;
import com.elvoria.router.lifecycle.JCActivityLifecycleListener;
import com.elvoria.router.lifecycle.JCApplicationLifecycleListener;
import com.elvoria.router.service.InAppService;

import java.util.Arrays;

/**
 * Stand-in for the ad network, which is not part of the plug-in: an ad is always ready, and each
 * call answers the bound listener with the callbacks a network sends when it succeeds. It also
 * takes both lifecycles. Everything it gets is logged under TAG.
 */
public class StubInAppService implements InAppService, JCApplicationLifecycleListener, JCActivityLifecycleListener {
    static final String TAG = "Stub";
    private JCProxyADListener mInterListener;
    private JCProxyADListener mVideoListener;
    private JCProxyADListener mBannerListener;

    private static void log(Object... parts) {
        Log.i(TAG, TextUtils.join(" ", parts));
    }

    @Override
    public boolean isInterReady() {
        log("isInterReady");
        return true;
    }

    @Override
    public void setInterListener(JCProxyADListener listener) {
        mInterListener = listener;
    }

    @Override
    public void showInter() {
        log("showInter");
        mInterListener.onRequestInterSuccess();
        mInterListener.onShowInterSuccess();
        mInterListener.onClosedInter(true);
    }

    @Override
    public boolean isRewardVideoReady() {
        log("isRewardVideoReady");
        return true;
    }

    @Override
    public void setRewardVideoListener(JCProxyADListener listener) {
        mVideoListener = listener;
    }

    @Override
    public void showRewardVideo() {
        log("showRewardVideo");
        mVideoListener.onRequestVideoSuccess();
        mVideoListener.onShowVideoSuccess();
        mVideoListener.onRewarded(true);
        mVideoListener.onShowVideoEnd();
        mVideoListener.onVideoClosed();
    }

    @Override
    public void setBannerListener(JCProxyADListener listener) {
        mBannerListener = listener;
    }

    @Override
    public void loadBanner() {
        log("loadBanner");
        mBannerListener.onRequestBannerSuccess();
    }

    @Override
    public void showBanner() {
        log("showBanner");
        mBannerListener.onShowBannerSuccess();
    }

    @Override
    public void visibleBanner() {
        log("visibleBanner");
    }

    @Override
    public void goneBanner() {
        log("goneBanner");
    }

    @Override
    public void onProxyCreate(Application pApplication) {
        log("onProxyCreate", pApplication);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration pNewConfig) {
        log("onProxyConfigurationChanged", pNewConfig);
    }

    @Override
    public void onProxyTerminate() {
        log("onProxyTerminate");
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        log("onCreate", pSavedInstanceState);
    }

    @Override
    public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        log("onActivityResult", pRequestCode, pResultCode, pData);
    }

    @Override
    public void onSaveInstanceState(Bundle pOutState) {
        log("onSaveInstanceState", pOutState);
    }

    @Override
    public void onStart() {
        log("onStart");
    }

    @Override
    public void onPause() {
        log("onPause");
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public void onNewIntent(Intent pNewIntent) {
        log("onNewIntent", pNewIntent);
    }

    @Override
    public void onStop() {
        log("onStop");
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
    }

    @Override
    public void onRestart() {
        log("onRestart");
    }

    @Override
    public void onWindowFocusChanged(boolean pHasFocus) {
        log("onWindowFocusChanged", pHasFocus);
    }

    @Override
    public void onBackPressed() {
        log("onBackPressed");
    }

    @Override
    public void onConfigurationChanged(Configuration pNewConfig) {
        log("onConfigurationChanged", pNewConfig);
    }

    @Override
    public void onRequestPermissionResult(int pRequestCode, String[] pPermissions, int[] pGrantResults) {
        log("onRequestPermissionResult", pRequestCode, Arrays.toString(pPermissions), Arrays.toString(pGrantResults));
    }
}
