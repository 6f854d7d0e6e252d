package app.datastore;

import android.content.Intent;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.HomeWelfareFragment;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.Welfare;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A link that launches the app opens its screen over the store tab; a link the app does not know leaves it there. */
@RunWith(RobolectricTestRunner.class)
public class NativeRouterTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    /** From the link: the Rewards page shows the user and its two activities. */
    @Test
    public void nativeLinkOpensTheRewardsPage() throws Exception {
        ActivityController<HomeActivity> home = EngageTestSupport.launch("native://rewards");
        Intent next = EngageTestSupport.next(home.get());
        assertEquals(ActivityWelfare.class.getName(), next.getComponent().getClassName());
        ActivityWelfare page = Robolectric.buildActivity(ActivityWelfare.class, next).setup().get();
        ServerTestSupport.idle();
        HomeWelfareFragment list = (HomeWelfareFragment) page.getSupportFragmentManager().findFragmentById(R.id.welfare_fragment);
        assertTrue(list.getAdapter().items.get(0) instanceof UserInfo);
        assertEquals(2, ((Welfare) list.getAdapter().items.get(1)).item_list.size());
    }

    @Test
    public void appLinkOpensItsUrlAndAnUnknownLinkNothing() throws Exception {
        ActivityController<HomeActivity> home = EngageTestSupport.launch("https://www.app.example/applink/mynovel?url=native%3A%2F%2Fchatstorylist");
        assertEquals(BookStoreMainActivity.class.getName(), EngageTestSupport.next(home.get()).getComponent().getClassName());

        Intent unknown = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("native://nosuchpage"))
                .setClass(home.get(), HomeActivity.class);
        EngageTestSupport.deliver(home, unknown);
        assertNull(EngageTestSupport.next(home.get()));
        assertEquals(R.id.home_store, HomeActivity.currentTabId);
    }
}
