package update;

import static com.torbedor.iReader.setting.ui.SettingsTestSupport.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.setting.ui.SettingsTestSupport;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The automatic check offers the newer build in the update dialog also when the server's answer lists no
 * update notes (no Updateinfo).
 */
@RunWith(RobolectricTestRunner.class)
public class SoftUpdateDialogTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void newerBuildWithoutNotesIsStillOffered() throws Exception {
        Field notes = Class.forName("stubs.server.SettingsApi").getDeclaredField("latestNotes");
        notes.setAccessible(true);
        Object kept = notes.get(null);
        notes.set(null, null); // the server's answer has no Updateinfo
        try {
            Application app = RuntimeEnvironment.getApplication();
            SettingsTestSupport.launch();
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            shadowOf(alarms).getNextScheduledAlarm().operation.send(); // a second after the start
            idle(2000);
            boolean offered = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                offered |= d.findViewById(R.id.soft_update_submit) != null;
            }
            assertTrue(offered); // the update dialog shows all the same
        } finally {
            notes.set(null, kept);
        }
    }
}
