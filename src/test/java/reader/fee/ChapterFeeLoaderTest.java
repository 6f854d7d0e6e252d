package reader.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

import org.json.JSONObject;
import com.torbedor.iReader.app.APP;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import app.api.FeeApi;
import app.api.RechargeService;
import kotlin.Unit;
import stubs.server.BackendServer;
import stubs.server.PayApi;

/** J23: a paid chapter is bought with coins the server holds and downloads; without coins it stays locked and top-up opens. */
@RunWith(RobolectricTestRunner.class)
public class ChapterFeeLoaderTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start(18080);
        APP.initCore(); // the start step that makes the app's folders
        ServerTestSupport.signInNewUser(true);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static FeeResultBean fee(int chapter) throws Exception {
        return new FeeApi().getFeeInfo("102", String.valueOf(chapter), 0, "").execute().body().body;
    }

    private static boolean buy(ChapterFeeLoader loader, int chapter) throws Exception {
        Boolean[] done = new Boolean[1];
        loader.requestDownloadUrl(chapter, "", null, ok -> {
            done[0] = ok;
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && done[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return done[0];
    }

    @Test
    public void aChapterIsBoughtOnlyWithCoins() throws Exception {
        new File(PATH.chap2Path(102, 2)).delete();
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class).get();
        ChapterFeeLoader loader = new ChapterFeeLoader(reader, new FeeReadController(reader), 102, "");

        assertFalse(buy(loader, 3));
        assertTrue(fee(3).isNeedRecharge());
        APP.setCurrActivity(reader); // the reader is the screen in front
        new FeeReadController(reader).startRecharge(true, "0");
        assertEquals(ActivityRechargeIntermediate.class.getName(),
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        APP.setCurrActivity(null);

        String order = new RechargeService().submitCodapayOrder("coins_4d99", 45, 0, "", "", 0, "", "").execute().body().string();
        PayApi.markPaid(new JSONObject(order).getJSONObject("body").getJSONObject("data").getString("order_id"));
        assertTrue(buy(loader, 3));

        FeeResultBean bought = fee(3);
        assertTrue(bought.isFree());
        assertEquals(495, bought.fee_info.coin_balance);
        for (int i = 0; i < 100 && !new File(PATH.chap2Path(102, 2)).exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(new File(PATH.chap2Path(102, 2)).exists());
    }
}
