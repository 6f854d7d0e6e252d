package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.EngageTestSupport;
import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.util.Scanner;

import api.ConfigRepository;
import stubs.server.BackendServer;
import stubs.server.PayApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab shares the app through the system's share sheet; a friend who opens a share counts for the sharer. */
@RunWith(RobolectricTestRunner.class)
public class ShareStatusBookTest {
    @Rule
    public final ExternalResource server = ServerTestSupport.server();

    @Test
    public void shareTheAppThroughTheSystemSheet() throws Exception {
        HomeActivity home = EngageTestSupport.launch(null).get();
        home.bottomNav.setSelectedItemId(R.id.home_mine);
        ServerTestSupport.idle();
        home.findViewById(R.id.found_share).performClick();
        ServerTestSupport.idle();
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        picker.clickOnItem(java.util.Arrays.asList(picker.getItems()).indexOf(home.getString(R.string.public_more)));
        Intent sent = EngageTestSupport.next(home);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(home.getString(R.string.facebook_home_share_url)));
    }

    /** A channel with no sharer here (QQ) answers as an unknown one does: the caller is asked to pick another. */
    @Test
    public void aChannelWithNoSharerAsksForAnother() {
        int[] flag = {-1};
        Share.getInstance().onShare(Robolectric.buildActivity(Activity.class).setup().get(), ShareEnum.QQ,
                new MessageReq("t", "c", "s", ShareUtil.getPosExp(), ShareUtil.getTypeExp()), (req, f, msg) -> flag[0] = f);
        assertEquals(7, flag[0]);
    }

    /** The report a friend's app sends on opening a share link (/activity/share/report): the sharer's share task is done. */
    @Test
    public void openedShareCountsForTheSharerOnce() throws Exception {
        String sharer = PayApi.newUser();
        ServerTestSupport.signInNewUser(true);
        DeviceInfor.mAaid = "aaid-of-this-phone"; // a phone with Play services has one; the report carries it
        assertTrue(new ConfigRepository().reportShare(sharer, "2").execute().body().isOk());
        assertFalse(new ConfigRepository().reportShare(sharer, "2").execute().body().isOk());
        try (Scanner s = new Scanner(new URL(BackendServer.url() + "/itask/utask/detail_list?user_name=" + sharer).openStream()).useDelimiter("\\A")) {
            assertTrue(s.next().matches(".*\"display_name\":\"Share a book\".*?\"status\":\\{\"status\":1}.*"));
        }
    }
}
