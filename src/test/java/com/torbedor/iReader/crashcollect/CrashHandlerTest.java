package com.torbedor.iReader.crashcollect;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.app.PATH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The handler the app installs at start writes an uncaught crash to the logs folder, then passes it on. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Test
    public void uncaughtCrashIsWrittenAndPassedOn() throws Exception {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashHandler.getInstance(), installed);
        // The handler a process had before the app's start (one start per process; tests start the app many times).
        Throwable[] passed = new Throwable[1];
        CrashHandler.getInstance().defaultHandler = (t, e) -> passed[0] = e;
        RuntimeException crash = new RuntimeException("crash-x3");
        installed.uncaughtException(new Thread(), crash);
        assertSame(crash, passed[0]);
        boolean written = false;
        for (File f : new File(PATH.logsDir()).listFiles()) {
            written |= new String(Files.readAllBytes(f.toPath())).contains("crash-x3");
        }
        assertTrue(written);
    }
}
