package app.popup;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J54: the day's check-in popup greets the new reader; closed, the next tab brings the invite popup, whose picture opens the rewards. */
@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    static PopupWindow showing() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void checkInThenInvitePopup() throws Exception {
        HomeActivity home = EngageTestSupport.launch(null).get();
        PopupWindow checkIn = showing();
        assertTrue(checkIn.isShowing());
        assertNotNull(checkIn.getContentView().findViewById(R.id.ll_list).findViewById(R.id.tv_action));
        checkIn.getContentView().findViewById(R.id.iv_close).performClick();

        home.bottomNav.setSelectedItemId(R.id.home_rank);
        ServerTestSupport.idle();
        home.bottomNav.setSelectedItemId(R.id.home_shelf);
        ServerTestSupport.idle();
        PopupWindow invite = showing();
        assertTrue(invite.isShowing());
        ImageView picture = invite.getContentView().findViewById(R.id.iv_cover);
        assertNotNull(picture.getDrawable());
        picture.performClick();
        assertEquals(ActivityWelfare.class.getName(), EngageTestSupport.next(home).getComponent().getClassName());
    }
}
