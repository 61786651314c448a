package game;

import android.app.Dialog;
import android.widget.TextView;

import com.elvoria.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the example game under Robolectric, with the log on the console, and prints the consent
 * dialog that shows: mvn -B -q test -Dtest=ExampleLauncher -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class ExampleLauncher {
    @Test
    public void launch() {
        Robolectric.buildActivity(GameActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + ((TextView) dialog.findViewById(R.id.title_tv)).getText());
        System.out.println(((TextView) dialog.findViewById(R.id.ride_tp)).getText());
    }
}
