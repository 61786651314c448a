/*
 * Example host Activity that hands each of its lifecycle and system callbacks to ELVORIAProxy with
 * the same arguments, so the plug-in's modules follow the game's Activity. Every override except
 * onBackPressed runs the framework's own handling first and the plug-in second. onCreate also
 * gives GameHelper this activity, on which it later builds its web page dialogs. It then runs the
 * consent check, which the tests show opens a dialog unless consent was already stored for the
 * current version code.
 */
package game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dravotor.fire.utils.AgreementUtil;
import com.elvoria.plugin.ELVORIAProxy;
import com.google.extra.GameHelper;
import com.zenbevio.exit.ExitHelper;

/**
 * The host game's main Activity: forwards its callbacks to the plug-in, asks for consent at launch
 * and quits through the plug-in on back.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ELVORIAProxy.onCreate(savedInstanceState);
        // GameHelper keeps this context and builds every WebView and AlertDialog on it, so it must
        // be set before any of its pages are opened.
        GameHelper.getInstance().init(this);
        AgreementUtil.checkPrivacy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ELVORIAProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ELVORIAProxy.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ELVORIAProxy.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ELVORIAProxy.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ELVORIAProxy.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ELVORIAProxy.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ELVORIAProxy.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ELVORIAProxy.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ELVORIAProxy.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ELVORIAProxy.onWindowFocusChanged(hasFocus);
    }

    /**
     * super.onBackPressed is not called, so back does not finish the activity by the default path;
     * ExitHelperTest expects onExit to finish it and to queue an ExitRunnable on the main looper.
     */
    @Override
    public void onBackPressed() {
        ELVORIAProxy.onBackPressed();
        ExitHelper.onExit(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ELVORIAProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ELVORIAProxy.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
