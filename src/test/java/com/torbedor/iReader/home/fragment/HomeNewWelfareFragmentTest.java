package com.torbedor.iReader.home.fragment;

import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.SignDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import api.SignRepository;
import util.CartoonChapter;
import stubs.server.BackendServer;
import stubs.server.PayApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J50: checking in for today on the check-in page earns the day's vouchers; a second check-in is refused. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewWelfareFragmentTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
        String user = PayApi.newUser();
        Account.getInstance().loginSimple(user, "0", user, "");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void checkInOncePerDay() throws Exception {
        ActivitySign page = Robolectric.buildActivity(ActivitySign.class).setup().get();
        idle();
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) page.getSupportFragmentManager()
                .findFragmentByTag(HomeNewWelfareFragment.TAG);
        int today = CartoonChapter.getTodayIndex(welfare.signDates);
        SignDate day = welfare.signDates.get(today);
        View cell = today < 4 ? welfare.signTopContainer.getChildAt(today) : welfare.signBottomContainer.getChildAt(today - 4);
        cell.findViewById(R.id.layout_signin_item).performClick();
        idle();
        assertEquals(day.getCurrentGift(), welfare.voucherCount);
        assertFalse(new SignRepository().postSign(welfare.signActivity.getId(), day.getSignDate(), today + 1).execute().body().isOk());
        assertTrue(CartoonChapter.isTodaySigned(new SignRepository().getWelfareDetail().execute().body().body.getSign_info().getSignDateList()));
    }
}
