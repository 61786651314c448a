/*
 * Robolectric tests that ELVORIAProxy carries ads, events and lifecycle callbacks to the modules
 * the router loads, started through GameApplication as in the game. Those modules log each call
 * under the tag Stub, so most checks read ShadowLog. Ad callbacks for the game are recorded by
 * name through a dynamic proxy, and without a game listener the plug-in's own JCProxy log lines
 * are checked.
 */
package com.elvoria.plugin;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.elvoria.plugin.listener.JCProxyADListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import game.GameApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class ELVORIAProxyTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * The dynamic proxy implements every JCProxyADListener method and records only its name;
     * returning null is enough because all of them return void.
     */
    private final JCProxyADListener game = (JCProxyADListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{JCProxyADListener.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                return null;
            });

    /** Messages logged under tag, one per line. */
    private static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) all.append(item.msg).append('\n');
        return all.toString();
    }

    /**
     * The game listener is set through a static call and so outlives this test instance; clearing
     * it here makes each test start with none.
     */
    @After
    public void noGameListener() {
        ELVORIAProxy.setProxyADListener(null);
    }

    @Test
    public void interReachesGameThenFallback() {
        assertTrue(ELVORIAProxy.isInterReady());
        ELVORIAProxy.setProxyADListener(game);
        ELVORIAProxy.showInter();
        assertEquals(List.of("onRequestInterSuccess", "onShowInterSuccess", "onClosedInter"), calls);
        ELVORIAProxy.setProxyADListener(null);
        ELVORIAProxy.showInter();
        // Still three calls: with no game listener, the second show reaches only the plug-in's
        // fallback, which logs the close.
        assertEquals(3, calls.size());
        assertTrue(log("JCProxy").contains("In-app close inter."));
    }

    @Test
    public void rewardVideoReachesGameThenFallback() {
        assertTrue(ELVORIAProxy.isRewardVideoReady());
        ELVORIAProxy.setProxyADListener(game);
        ELVORIAProxy.showRewardVideo();
        assertEquals(List.of("onRequestVideoSuccess", "onShowVideoSuccess", "onRewarded", "onShowVideoEnd", "onVideoClosed"), calls);
        ELVORIAProxy.setProxyADListener(null);
        ELVORIAProxy.showRewardVideo();
        assertEquals(5, calls.size());
        assertTrue(log("JCProxy").contains("In-app rv rewarded."));
    }

    @Test
    public void bannerKeepsTheListenerOfLoadBanner() {
        ELVORIAProxy.setProxyADListener(game);
        ELVORIAProxy.loadBanner();
        // Clearing the game listener after loadBanner does not stop showBanner's success from
        // reaching the game, so the banner keeps the listener given at load time. visibleBanner
        // and goneBanner cause no callbacks.
        ELVORIAProxy.setProxyADListener(null);
        ELVORIAProxy.showBanner();
        ELVORIAProxy.visibleBanner();
        ELVORIAProxy.goneBanner();
        assertEquals(List.of("onRequestBannerSuccess", "onShowBannerSuccess"), calls);
        assertTrue(log("Stub").contains("showBanner\nvisibleBanner\ngoneBanner\n"));
    }

    @Test
    public void eventsReachTheCallbackService() {
        // eventPay and eventRegister are instance methods, hence the new ELVORIAProxy objects.
        new ELVORIAProxy().eventPay();
        new ELVORIAProxy().eventRegister();
        assertTrue(log("Stub").endsWith("eventPay\neventRegister\n"));
    }

    @Test
    public void trackEventFlattensJsonAndDropsMalformed() {
        ELVORIAProxy.trackEvent("level_up", "{\"level\":3,\"ok\":true,\"bag\":{\"gold\":5}}");
        String sent = log("Stub");
        assertTrue(sent, sent.contains("upNormalEvent level_up {"));
        // Pairs are checked one at a time because the map's print order is not fixed; the nested
        // object is expected to arrive as its JSON text.
        for (String pair : new String[]{"level=3", "ok=true", "bag={\"gold\":5}"}) assertTrue(sent, sent.contains(pair));
        ELVORIAProxy.trackEvent("bad", "{level:");
        // Malformed JSON must send nothing, so the Stub log stays unchanged.
        assertEquals(sent, log("Stub"));
    }

    @Test
    public void applicationCallbacksReachModules() {
        // onProxyCreate already ran when Robolectric created GameApplication for this test, so its
        // line is in the log before any call is made.
        assertTrue(log("Stub").contains("onProxyCreate " + RuntimeEnvironment.getApplication() + "\n"));
        Configuration config = new Configuration();
        ELVORIAProxy.onProxyConfigurationChanged(config);
        ELVORIAProxy.onProxyTerminate();
        assertTrue(log("Stub").endsWith("onProxyConfigurationChanged " + config + "\nonProxyTerminate\n"));
    }

    @Test
    public void activityCallbacksReachModulesUnchanged() {
        Bundle state = new Bundle();
        Intent data = new Intent("data");
        Configuration config = new Configuration();
        // Earlier entries, such as the application's start, are kept in before, so the assertion
        // covers exactly the lines these calls add.
        String before = log("Stub");
        ELVORIAProxy.onCreate(state);
        ELVORIAProxy.onActivityResult(7, -1, data);
        ELVORIAProxy.onSaveInstanceState(state);
        ELVORIAProxy.onStart();
        ELVORIAProxy.onPause();
        ELVORIAProxy.onResume();
        ELVORIAProxy.onNewIntent(data);
        ELVORIAProxy.onStop();
        ELVORIAProxy.onDestroy();
        ELVORIAProxy.onRestart();
        ELVORIAProxy.onWindowFocusChanged(true);
        ELVORIAProxy.onBackPressed();
        ELVORIAProxy.onConfigurationChanged(config);
        // -1 is Activity.RESULT_OK and 0 is PackageManager.PERMISSION_GRANTED. The expected text
        // shows the arrays reach the module unchanged and printed with Arrays.toString.
        ELVORIAProxy.onRequestPermissionResult(3, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertEquals(before + "onCreate " + state + "\nonActivityResult 7 -1 " + data + "\nonSaveInstanceState " + state
                + "\nonStart\nonPause\nonResume\nonNewIntent " + data + "\nonStop\nonDestroy\nonRestart\nonWindowFocusChanged true"
                + "\nonBackPressed\nonConfigurationChanged " + config
                + "\nonRequestPermissionResult 3 [android.permission.CAMERA] [0]\n", log("Stub"));
    }
}
