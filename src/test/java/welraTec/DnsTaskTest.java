package welraTec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network check's DNS step, once it has reported, is not counted again when it is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DnsTaskTest {
    @Test
    public void cancelAfterItsResultLeavesTheQueueAlone() {
        int[] finished = {0};
        DnsTask dns = new DnsTask(null);
        new DiagnoseQueue().setListener(() -> finished[0]++).addTask(dns).start();
        assertEquals(1, finished[0]);
        dns.cancel();
        assertEquals(1, finished[0]);
    }
}
