/*
 * Gives a host game static entry points for interstitial, rewarded-video and banner ads, for event
 * reports, and for forwarding Application and Activity lifecycle callbacks. Each ad and event call
 * fetches its service from the JCRouter singleton at call time, so no service is cached here.
 * Before showing or loading, the ad calls attach a listener: the one the game set through
 * setProxyADListener if present, otherwise a built-in one that only logs. Failures in the ad, pay
 * and register calls are caught and logged, and the readiness checks return false on failure. The
 * lifecycle methods forward directly to JCApplicationLifecycle and JCActivityLifecycle with no
 * error handling.
 */
package com.elvoria.plugin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.elvoria.plugin.listener.JCProxyADListener;
import com.elvoria.router.JCRouter;
import com.elvoria.router.lifecycle.JCActivityLifecycle;
import com.elvoria.router.lifecycle.JCApplicationLifecycle;
import com.elvoria.router.service.CallbackService;
import com.elvoria.router.service.InAppService;
import com.elvoria.router.service.TrackService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告代理实现
 */

public class ELVORIAProxy {
    /**
     * Stays null until setProxyADListener is called. It is read on each showInter, showRewardVideo
     * and loadBanner call, so a listener set later affects only later calls, and setting null goes
     * back to mProxyListener.
     */
    private static JCProxyADListener mGameProxyADListener = null;
    private static final String LOGGER_TAG = "JCProxy";
    /**
     * Fallback used whenever no game listener is set. Every callback only writes a line to the
     * error log, so through it no reward or close event reaches the game.
     */
    private static JCProxyADListener mProxyListener = new JCProxyADListener() {
        @Override
        public void onRequestBannerSuccess() {
            Log.e(LOGGER_TAG, "In-app request banner success.");
        }

        @Override
        public void onRequestBannerFailure(String pCode, String pErrorMsg) {
            Log.e(LOGGER_TAG, "In-app request banner failure.【ErrCode: " + pCode + "=>ErrMsg: " + pErrorMsg + "】");
        }

        @Override
        public void onShowBannerSuccess() {
            Log.e(LOGGER_TAG, "In-app show banner success.");
        }

        @Override
        public void onShowBannerFailure(String pCode, String pErrorMsg) {
            Log.e(LOGGER_TAG, "In-app show banner failure.【ErrCode: " + pCode + "=>ErrMsg: " + pErrorMsg + "】");
        }

        @Override
        public void onRefreshBannerSuccess() {
            Log.e(LOGGER_TAG, "In-app refresh banner success.");
        }

        @Override
        public void onRefreshBannerFailure(String pCode, String pErrorMsg) {
            Log.e(LOGGER_TAG, "In-app refresh banner failure.【ErrCode: " + pCode + "=>ErrMsg: " + pErrorMsg + "】");
        }

        @Override
        public void onClickBanner(String pCode) {
            Log.e(LOGGER_TAG, "In-app click banner.");
        }

        @Override
        public void onRequestInterSuccess() {
            Log.e(LOGGER_TAG, "In-app request inter success.");
        }

        @Override
        public void onRequestInterFailure(String pCode, String pErrorMsg) {
            Log.e(LOGGER_TAG, "In-app request inter failure.【ErrCode: " + pCode + "=>ErrMsg: " + pErrorMsg + "】");
        }

        @Override
        public void onShowInterSuccess() {
            Log.e(LOGGER_TAG, "In-app show inter success.");
        }

        @Override
        public void onShowInterFailure(String pCode, String pErrorMsg) {
            Log.e(LOGGER_TAG, "In-app show inter failure.【ErrCode: " + pCode + "=>ErrMsg: " + pErrorMsg + "】");
        }

        @Override
        public void onShowInterVideoSuccess() {
            Log.e(LOGGER_TAG, "In-app show inter video success.");
        }

        @Override
        public void onShowInterVideoFailure(String pCode, String pErrorMsg) {
            Log.e(LOGGER_TAG, "In-app show inter video failure.【ErrCode: " + pCode + "=>ErrMsg: " + pErrorMsg + "】");
        }

        @Override
        public void onClosedInter(boolean isClosed) {
            Log.e(LOGGER_TAG, "In-app close inter.");
        }

        @Override
        public void onClickInter() {
            Log.e(LOGGER_TAG, "In-app click inter.");
        }

        @Override
        public void onShowVideoSuccess() {
            Log.e(LOGGER_TAG, "In-app show rv success.");
        }

        @Override
        public void onShowVideoFailure(String pCode, String pErrorMsg) {
            Log.e(LOGGER_TAG, "In-app show rv failure.【ErrCode: " + pCode + "=>ErrMsg: " + pErrorMsg + "】");
        }

        @Override
        public void onShowVideoEnd() {
            Log.e(LOGGER_TAG, "In-app show rv end.");
        }

        @Override
        public void onRequestVideoSuccess() {
            Log.e(LOGGER_TAG, "In-app request rv success.");
        }

        @Override
        public void onRequestVideoFailure(String pCode, String pErrorMsg) {
            Log.e(LOGGER_TAG, "In-app request rv failure.【ErrCode: " + pCode + "=>ErrMsg: " + pErrorMsg + "】");
        }

        @Override
        public void onRewarded(boolean reward) {
            Log.e(LOGGER_TAG, "In-app rv rewarded.");
        }

        @Override
        public void onVideoClosed() {
            Log.e(LOGGER_TAG, "In-app close rv.");
        }

        @Override
        public void onVideoClick() {
            Log.e(LOGGER_TAG, "In-app click rv.");
        }

    };

    public static void setProxyADListener(JCProxyADListener listener) {
        // Only stores the reference; nothing reaches the service until the next showInter,
        // showRewardVideo or loadBanner.
        mGameProxyADListener = listener;
    }

    /**
     * Every catch block in the ad and event methods ends here, and the failure is logged under
     * LOGGER_TAG at error level.
     */
    private static void tip(String msg) {
        Log.e(LOGGER_TAG, msg);
    }

    public static boolean isInterReady() {
        // Starts at false, so a missing service or any exception while asking reports not ready
        // instead of throwing to the caller.
        boolean isInterReady = false;
        try {
            InAppService service = JCRouter.getInstance().getInAppService();
            isInterReady = service.isInterReady();
        } catch (Exception ex) {
            tip("调用[isInterReady]失败");
        }

        return isInterReady;
    }

    public static void showInter() {

        try {
            InAppService service = JCRouter.getInstance().getInAppService();

            // The listener is chosen again on every call, so the service is handed whichever
            // listener is current before showInter runs.
            if (null != mGameProxyADListener) {
                service.setInterListener(mGameProxyADListener);
            } else {
                service.setInterListener(mProxyListener);
            }

            service.showInter();
        } catch (Exception ex) {
            tip("调用[showInter]失败");
        }
    }

    public static boolean isRewardVideoReady() {
        // Same rule as isInterReady: any failure leaves the result false.
        boolean isRewardVideoReady = false;

        try {
            InAppService service = JCRouter.getInstance().getInAppService();
            isRewardVideoReady = service.isRewardVideoReady();
        } catch (Exception ex) {
            tip("调用[isRewardVideoReady]失败");
        }

        return isRewardVideoReady;
    }

    public static void showRewardVideo() {
        try {
            InAppService service = JCRouter.getInstance().getInAppService();

            if (null != mGameProxyADListener) {
                service.setRewardVideoListener(mGameProxyADListener);
            } else {
                service.setRewardVideoListener(mProxyListener);
            }

            service.showRewardVideo();
        } catch (Exception ex) {
            tip("调用[showRewardVideo]失败");
        }

    }

    /**
     * Only this banner method attaches a banner listener. showBanner, visibleBanner and goneBanner
     * set none themselves, so this is the call that decides where banner callbacks go.
     */
    public static void loadBanner() {
        try {
            InAppService service = JCRouter.getInstance().getInAppService();

            if (null != mGameProxyADListener) {
                service.setBannerListener(mGameProxyADListener);
            } else {
                service.setBannerListener(mProxyListener);
            }

            service.loadBanner();
        } catch (Exception ex) {
            tip("调用[loadBanner]失败");
        }
    }

    public static void showBanner() {
        try {
            InAppService service = JCRouter.getInstance().getInAppService();
            // No listener is set here, unlike loadBanner.
            service.showBanner();
        } catch (Exception ex) {
            tip("调用[showBanner]失败");
        }
    }

    public static void visibleBanner() {
        try {
            InAppService service = JCRouter.getInstance().getInAppService();
            service.visibleBanner();
        } catch (Exception ex) {
            tip("调用[visibleBanner]失败");
        }
    }

    public static void goneBanner() {
        try {
            InAppService service = JCRouter.getInstance().getInAppService();
            // As with visibleBanner, an error is logged through tip and not rethrown.
            service.goneBanner();
        } catch (Exception ex) {
            tip("调用[goneBanner]失败");
        }
    }


    /**
     * This is an instance method, unlike the ad and lifecycle methods, so callers need a
     * ELVORIAProxy object.
     */
    public void eventPay() {
        try {
            // Uses the callback service rather than the in-app service; a failure writes only a
            // log line and the call is not retried.
            CallbackService service = JCRouter.getInstance().getCallbackService();
            service.eventPay();
        } catch (Exception ex) {
            tip("调用[eventPay]失败");
        }
    }

    public void eventRegister() {
        try {

            CallbackService service = JCRouter.getInstance().getCallbackService();
            service.eventRegister();
        } catch (Exception ex) {
            tip("调用[eventRegister]失败");
        }
    }

    /**
     * 上报normal事件
     */
    public static void trackEvent(String eventid, String params) {
        try {

            TrackService service = JCRouter.getInstance().getTrackService();
            // params must be the text of a JSON object, for example {"level":3,"win":true}. Each
            // top-level key becomes a map entry holding optString's text, so that example yields
            // level→"3" and win→"true".
            JSONObject jsonObject = new JSONObject(params);
            Map<String, String> hashMap = new HashMap<>();
            for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                String key = it.next();
                hashMap.put(key, jsonObject.optString(key));
            }
            service.upNormalEvent(eventid, hashMap);
        } catch (Exception ex) {
            // Unlike the other calls, this reports through printStackTrace, not tip. Invalid JSON
            // therefore shows up as a stack trace, and upNormalEvent is never reached.
            ex.printStackTrace();
        }
    }


    public static void onProxyAttachBaseContext(Context base) {
        // MultiDex.install belongs in the Application's attachBaseContext, before classes from
        // secondary dex files are needed, so the host calls this from there.
        MultiDex.install(base);
    }

    public static void onProxyCreate(Application pApplication) {
        // The Application forwards have no try/catch, so any exception from JCApplicationLifecycle
        // reaches the host Application.
        JCApplicationLifecycle.getInstance().onProxyCreate(pApplication);
    }

    public static void onProxyConfigurationChanged(Configuration pNewConfig) {
        JCApplicationLifecycle.getInstance().onProxyConfigurationChanged(pNewConfig);
    }

    public static void onProxyTerminate() {
        JCApplicationLifecycle.getInstance().onProxyTerminate();
    }

    public static void onCreate(Bundle pSavedInstanceState) {
        // Each Activity forward passes its arguments unchanged to JCActivityLifecycle. Like the
        // Application forwards, they let exceptions propagate to the host.
        JCActivityLifecycle.getInstance().onCreate(pSavedInstanceState);
    }

    public static void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        JCActivityLifecycle.getInstance().onActivityResult(pRequestCode, pResultCode, pData);
    }

    public static void onSaveInstanceState(Bundle pOutState) {
        JCActivityLifecycle.getInstance().onSaveInstanceState(pOutState);
    }

    public static void onStart() {
        JCActivityLifecycle.getInstance().onStart();
    }

    public static void onPause() {
        JCActivityLifecycle.getInstance().onPause();
    }

    public static void onResume() {
        JCActivityLifecycle.getInstance().onResume();
    }

    public static void onNewIntent(Intent pNewIntent) {
        JCActivityLifecycle.getInstance().onNewIntent(pNewIntent);
    }

    public static void onStop() {
        JCActivityLifecycle.getInstance().onStop();
    }

    public static void onDestroy() {
        JCActivityLifecycle.getInstance().onDestroy();
    }

    public static void onRestart() {
        JCActivityLifecycle.getInstance().onRestart();
    }

    public static void onWindowFocusChanged(boolean pHasFocus) {
        JCActivityLifecycle.getInstance().onWindowFocusChanged(pHasFocus);
    }

    public static void onBackPressed() {
        JCActivityLifecycle.getInstance().onBackPressed();
    }

    public static void onConfigurationChanged(Configuration pNewConfig) {
        JCActivityLifecycle.getInstance().onConfigurationChanged(pNewConfig);
    }

    public static void onRequestPermissionResult(int pRequestCode, String[] pPermissions, int[] pGrantResults) {
        // The permission and result arrays are passed through exactly as the Activity callback
        // received them.
        JCActivityLifecycle.getInstance().onRequestPermissionResult(pRequestCode, pPermissions, pGrantResults);
    }

}
