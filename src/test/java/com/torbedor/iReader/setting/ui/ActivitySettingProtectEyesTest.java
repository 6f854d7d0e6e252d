package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: turning eye protection on in its settings starts the screen filter service. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingProtectEyesTest {

    @Test
    public void switchOnStartsScreenFilter() {
        ConfigMgr.getInstance().getReadConfig().changeProtectEyes(false);
        ActivitySettingProtectEyes eyes = Robolectric.buildActivity(ActivitySettingProtectEyes.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        eyes.findViewById(R.id.setting_protect_eyes_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConfigMgr.getInstance().getReadConfig().mProtectEyes);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScreenFilterService.class.getName(), started.getComponent().getClassName());
    }
}
