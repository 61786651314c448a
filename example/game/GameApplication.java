/*
 * Example Application that passes its own callbacks to ELVORIAProxy after the framework's
 * handling, giving itself as the Application on attach and on create.
 */
package game;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.elvoria.plugin.ELVORIAProxy;

/**
 * The host game's Application: forwards its callbacks to the plug-in.
 */
public class GameApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ELVORIAProxy.onProxyAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ELVORIAProxy.onProxyCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ELVORIAProxy.onProxyConfigurationChanged(newConfig);
    }

    /**
     * Android calls onTerminate only in emulated process environments, never on a production
     * device, so modules cannot rely on getting onProxyTerminate.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        ELVORIAProxy.onProxyTerminate();
    }
}
