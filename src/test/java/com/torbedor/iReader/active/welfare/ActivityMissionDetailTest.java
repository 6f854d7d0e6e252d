package com.torbedor.iReader.active.welfare;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.nativeBookStore.StoreTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** J50: the welfare task detail page shows a task the server holds, looked up by its id, with its gift. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMissionDetailTest {

    @Before
    public void setUp() throws Exception {
        StoreTestSupport.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsTaskFromServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMissionDetail.class).putExtra("task_id", "2");
        ActivityMissionDetail page = Robolectric.buildActivity(ActivityMissionDetail.class, intent).setup().get();
        StoreTestSupport.waitFor(() -> page.adapter != null);
        assertEquals("Read for 10 minutes", page.<com.torbedor.iReader.ui.extension.view.ZYTitleBar>findViewById(com.torbedor.read.R.id.public_title).getTitleView().getText().toString());
        MissionDetailItemBean gift = page.adapter.items.get(0);
        assertEquals("20 vouchers", gift.giftItem.name);
        assertEquals(0, gift.giftItem.status);
        assertEquals(4, page.adapter.getItemCount()); // gift, progress, description, link
    }
}
