package font;

import android.app.Activity;
import android.os.Bundle;

import app.launcher.DialogHelper;

/**
 * Opens the font list, where fonts are downloaded and picked, for a result: the reader applies a
 * newly picked font when it returns with the request code.
 */
public class FontDownloadLauncher {

    public static void launch(Activity activity, Bundle extras, int requestCode) {
        DialogHelper.showFontSettings(activity, extras, requestCode);
    }
}
