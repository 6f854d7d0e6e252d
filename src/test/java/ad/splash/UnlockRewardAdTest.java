package ad.splash;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.adconfig.AdConfigRepository;
import app.api.FeeApi;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.read.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.BackendServer;

/** Rewarded videos, with no ad to show here. */
@RunWith(RobolectricTestRunner.class)
public class UnlockRewardAdTest {
    /** A chapter unlock waits out its tries, then lets the chapter unlock. */
    @Test
    public void withoutAnAdTheUnlockGoesAheadAfterItsTries() throws Exception {
        List<Integer> results = new CopyOnWriteArrayList<>();
        UnlockRewardAd ad = new UnlockRewardAd(3);
        ad.setAdListener((code, chapter, extra) -> results.add(code));

        int tries = AdConfigRepository.Companion.getUnlockRetryTimes();
        for (int i = 1; i <= tries; i++) {
            ad.show();
            Thread.sleep(UnlockRewardAd.UNLOCK_DELAY_MS + 300);
            assertEquals(i < tries ? Collections.emptyList() : List.of(4), results);
        }
        ad.release();
    }

    /** The Rewards tab's video ball opens its offer; watching finds no ad, says so and rewards nothing. */
    @Test
    public void theRewardsBallSaysThereIsNoAd() throws Exception {
        BackendServer.start(18080);
        try {
            Account.getInstance().clearAccount();
            ServerTestSupport.signInNewUser(true);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.bottomNav.setSelectedItemId(R.id.home_welfare);
            waitUntil(() -> home.currentFragment instanceof HomeNewWelfareFragment
                    && ((HomeNewWelfareFragment) home.currentFragment).binding != null
                    && ((HomeNewWelfareFragment) home.currentFragment).binding.floatImageViewRewarded.getVisibility() == View.VISIBLE);
            HomeNewWelfareFragment rewards = (HomeNewWelfareFragment) home.currentFragment;
            MineTab.press(rewards.binding.floatImageViewRewarded);
            assertTrue(rewards.rewardVideoDialog.isShowing());
            MineTab.press(rewards.rewardVideoDialog.watchButton);
            waitUntil(() -> APP.getString(R.string.tips_no_ad).equals(MineTab.toast()));
            assertEquals(0, new FeeApi().getFeeInfo("102", "3", 0, "").execute().body().body.fee_info.vouchers_balance);
        } finally {
            BackendServer.stop();
        }
    }
}
