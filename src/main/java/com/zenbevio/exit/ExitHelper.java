/*
 * Finishes the given activity, then queues termination of the whole process on the main thread.
 */
package com.zenbevio.exit;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ExitHelper {

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public static void onExit(Context context) {
        ((Activity) context).finish();
        // Posting defers the exit until the main thread finishes its current message.
        new Handler(Looper.getMainLooper()).post(new ExitRunnable());
    }
}
