/*
 * Starts the book-list screens from a caller Activity. Each public open method builds an explicit
 * Intent for the detail, edit or add-more screen and attaches the list id plus any other values as
 * extras. It then launches the screen through one of the two logging wrappers at the end and
 * applies the push-left slide animation. The detail and edit launches pass a request code, so the
 * caller's onActivityResult gets the outcome; the other two launches return no result.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetail;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailEdit;
import com.torbedor.iReader.online.ui.booklist.detail.ActivityDetailReplenishMore;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookListNavigator {

    /**
     * The caller's onActivityResult receives the detail screen's outcome tagged with request code
     * 65537, so it must match on that value.
     */
    public static void openBookListDetail(Activity activity, String bookListId) {
        Intent intent = new Intent(activity, ActivityDetail.class);
        intent.putExtra("bookListId", bookListId);
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, 65537);
        // This must come right after the start call, because the platform applies a pending
        // transition only to the activity change just requested.
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Uses the same extras and animation as openBookListDetail, but no result is sent back to the
     * caller.
     */
    public static void openBookListDetailWithoutResult(Activity activity, String bookListId) {
        Intent intent = new Intent(activity, ActivityDetail.class);
        intent.putExtra("bookListId", bookListId);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openBookListEdit(Activity activity, String bookListId, String bookListName) {
        Intent intent = new Intent(activity, ActivityDetailEdit.class);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        // Request code 65538 keeps the edit screen's result apart from the detail screen's 65537
        // in the same caller.
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, 65538);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * canAdd travels as a String extra, so the receiving screen has to read it with
     * getStringExtra, not getBooleanExtra.
     */
    public static void openBookListReplenish(Activity activity, int totalCount, String bookListId, String bookListName, String canAdd) {
        Intent intent = new Intent(activity, ActivityDetailReplenishMore.class);
        intent.putExtra("totalCount", totalCount);
        intent.putExtra("bookListId", bookListId);
        intent.putExtra("bookListName", bookListName);
        intent.putExtra("canAdd", canAdd);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Logs a fixed debug line, then forwards to startActivityForResult; with a null intent the
     * line is still logged but nothing starts.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the wrapper above, but uses startActivity, so no result comes back.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }

}
