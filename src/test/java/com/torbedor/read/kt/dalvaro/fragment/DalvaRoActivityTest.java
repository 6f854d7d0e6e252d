package com.torbedor.read.kt.dalvaro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.read.kt.dalvaro.bean.DelayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.api.FeeApi;
import dalvaro.DalvaRoManager;
import stubs.server.BackendServer;
import stubs.server.PayApi;

/** J25: a chapter put on the wait-to-read list stays locked until its wait has passed, then reads free. */
@RunWith(RobolectricTestRunner.class)
public class DalvaRoActivityTest {
    private String user;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
        user = PayApi.newUser();
        Account.getInstance().loginSimple(user, "0", user, "");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Wait-list tab (0 unlocked, 1 waiting) -> its number of books, as the wait list screen shows them. */
    private static Map<Integer, Integer> lists() throws InterruptedException {
        DalvaRoActivity screen = Robolectric.buildActivity(DalvaRoActivity.class).setup().get();
        ServerTestSupport.idle();
        Map<Integer, Integer> out = new HashMap<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            DalvaRoBookListFragment list = (DalvaRoBookListFragment) f;
            out.put(list.getType(), list.getBooks() == null ? 0 : list.getBooks().size());
        }
        return out;
    }

    private static boolean free() throws Exception {
        return new FeeApi().getFeeInfo("102", "3", 0, "").execute().body().body.isFree();
    }

    @Test
    public void aWaitedChapterUnlocksOnlyAfterItsWait() throws Exception {
        Boolean[] started = new Boolean[1];
        new DalvaRoManager().unlockChapter(new DelayInfo(-1, false, 2, 0, 1), 102, 2, ok -> started[0] = ok);
        ServerTestSupport.idle();
        assertTrue(started[0]);
        assertFalse(free());
        assertEquals(Map.of(0, 0, 1, 1), lists());

        PayApi.passWaitTime(user, 2);
        assertTrue(free());
        assertEquals(Map.of(0, 1, 1, 0), lists());
    }
}
