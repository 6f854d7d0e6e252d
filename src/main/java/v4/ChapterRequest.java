package v4;

import android.content.Context;

/**
 * Chapter requests of the reader; set up once at start with the application context.
 */
public class ChapterRequest {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
