/*
 * Checks that ExitHelper.onExit finishes the activity and leaves an ExitRunnable waiting on the
 * main looper, found by searching the text Looper.dump writes for the queued messages.
 */
package com.zenbevio.exit;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.util.StringBuilderPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitHelperTest {

    @Test
    public void exitFinishesAndQueuesExitRunnable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExitHelper.onExit(activity);
        assertTrue(activity.isFinishing());
        StringBuilder queue = new StringBuilder();
        Looper.getMainLooper().dump(new StringBuilderPrinter(queue), "");
        assertTrue(queue.toString(), queue.toString().contains(ExitRunnable.class.getName()));
    }
}
