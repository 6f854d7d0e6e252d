package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.widget.EditText;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** X5: in the development (debuggable) build a long press on About's version opens the test settings. */
@RunWith(RobolectricTestRunner.class)
public class TestConfigDialogTest {
    @Test
    public void longPressOnVersionOpensTestSettings() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        assertTrue(about.findViewById(R.id.aboutVersion).performLongClick());
        TestConfigDialog dialog = (TestConfigDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Device.CUSTOMER_ID, ((EditText) dialog.findViewById(R.id.et_channel)).getText().toString());
    }
}
