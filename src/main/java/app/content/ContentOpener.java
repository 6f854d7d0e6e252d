package app.content;

import android.text.TextUtils;

import app.datastore.NativeRouter;

/**
 * Opens the content a popup gift names: a native:// link is routed to its page, any other link
 * opens in the web view.
 */
public class ContentOpener {

    public static boolean openContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        return NativeRouter.openUrl(content, "read_exit_stay");
    }
}
