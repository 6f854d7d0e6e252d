package app.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintStream;

/** Error output sent to the log (as LOG.redirectStdErr sets it up) keeps each line's text, letters beyond ASCII included. */
@RunWith(RobolectricTestRunner.class)
public class LogLineOutputStreamTest {
    @Test
    public void aLineKeepsItsLetters() throws Exception {
        MessageQueue.getInstance().queue.clear();
        PrintStream err = new PrintStream(new LogLineOutputStream(1));
        err.println("Café, 书架");
        assertEquals("Café, 书架\n", MessageQueue.getInstance().take().message);
    }
}
