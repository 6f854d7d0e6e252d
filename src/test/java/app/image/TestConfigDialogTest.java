package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.widget.EditText;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** In the development (debuggable) build, Mine, Settings, About: a long press on the version opens the test settings. */
@RunWith(RobolectricTestRunner.class)
public class TestConfigDialogTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void longPressOnVersionOpensTestSettings() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MineTab tab = new MineTab();
        ActivitySettingAbroad settings = tab.open(tab.mine.binding.userCenterSetting, ActivitySettingAbroad.class);
        ActivityAbout about = MineTab.open(settings, settings.findViewById(R.id.setting_abroad_show_about), ActivityAbout.class);
        assertTrue(about.findViewById(R.id.aboutVersion).performLongClick());
        TestConfigDialog dialog = (TestConfigDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Device.CUSTOMER_ID, ((EditText) dialog.findViewById(R.id.et_channel)).getText().toString());
        // the environment choice is kept as it is made
        dialog.findViewById(R.id.rb_test).performClick();
        assertEquals("debug", SPHelper.getInstance().getString("test_config_env", ""));
        dialog.findViewById(R.id.rb_online).performClick();
        assertEquals("release", SPHelper.getInstance().getString("test_config_env", ""));
    }

    /** A coupon count too large for a number is refused on Save: the dialog stays and nothing is stored. */
    @Test
    public void oversizedCouponCountIsRefused() {
        TestConfigDialog dialog = new TestConfigDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        dialog.binding.couponsEditText.setText("99999999999");
        dialog.findViewById(R.id.bt_save).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(0, SPHelper.getInstance().getInt("test_config_coupons", 0));
    }
}
