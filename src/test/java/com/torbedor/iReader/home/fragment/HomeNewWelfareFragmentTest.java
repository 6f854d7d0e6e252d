package com.torbedor.iReader.home.fragment;

import android.view.View;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.SignDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import api.SignRepository;
import util.CartoonChapter;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J50: checking in for today on the check-in page earns the day's vouchers; a second check-in is refused. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewWelfareFragmentTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
        ServerTestSupport.signInNewUser(false);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void checkInOncePerDay() throws Exception {
        ActivitySign page = Robolectric.buildActivity(ActivitySign.class).setup().get();
        ServerTestSupport.idle();
        HomeNewWelfareFragment welfare = (HomeNewWelfareFragment) page.getSupportFragmentManager()
                .findFragmentByTag(HomeNewWelfareFragment.TAG);
        int today = CartoonChapter.getTodayIndex(welfare.signDates);
        SignDate day = welfare.signDates.get(today);
        View cell = today < 4 ? welfare.signTopContainer.getChildAt(today) : welfare.signBottomContainer.getChildAt(today - 4);
        cell.findViewById(R.id.layout_signin_item).performClick();
        ServerTestSupport.idle();
        assertEquals(day.getCurrentGift(), welfare.voucherCount);
        assertFalse(new SignRepository().postSign(welfare.signActivity.getId(), day.getSignDate(), today + 1).execute().body().isOk());
        assertTrue(CartoonChapter.isTodaySigned(new SignRepository().getWelfareDetail().execute().body().body.getSign_info().getSignDateList()));
    }
}
