package com.torbedor.read;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (see README): Robolectric hosts the app, the replacement server answers on this
 * machine, WelcomeActivity is launched (with -Dapp.link as the launch intent's data, as the system would
 * hand a link) and each screen the app goes on to show is drawn into a PNG in -Dapp.screens (default
 * target/screens).
 * Its name keeps it out of the test run; it runs only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void start() throws Exception {
        int port = BackendServer.start(Integer.getInteger("stub.server.port", BackendServer.DEFAULT_PORT));
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        try {
            showScreens();
        } finally {
            BackendServer.stop();
        }
    }

    private static void showScreens() throws Exception {
        File out = new File(System.getProperty("app.screens", "target/screens"));
        out.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String link = System.getProperty("app.link", "");
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        Class<? extends Activity> screen = WelcomeActivity.class;
        for (int n = 1; screen != null && n <= 8; n++) {
            intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            Activity activity = controller.get();
            // Start-up work runs on the app's worker threads and posts back to the main looper.
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(activity).getNextStartedActivity();
            }
            save(activity, new File(out, n + "-" + screen.getSimpleName() + ".png"));
            screen = null;
            if (next != null && next.getComponent() != null) {
                screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                intent = next;
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + file);
    }
}
