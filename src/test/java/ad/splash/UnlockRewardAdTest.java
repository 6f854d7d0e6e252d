package ad.splash;

import static org.junit.Assert.assertEquals;

import app.adconfig.AdConfigRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** J26: with no rewarded ad to show, a chapter unlock waits out its tries, then lets the chapter unlock. */
@RunWith(RobolectricTestRunner.class)
public class UnlockRewardAdTest {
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
}
