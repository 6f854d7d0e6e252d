package app.account.command;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;

import app.ui.ShakeBookOpener;

import ad.preload.SplashAdManager;

/**
 * Routes the app start to the first screen chosen by the saved launch state,
 * optionally overridden by the state sent from the server.
 */
public class LaunchRouter {

    /**
     * Adds no shake extra to the start intent; a server state of 1 is mapped to this value.
     */
    public static final int LAUNCH_STATE_DEFAULT = 0;

    /** Open the book store. */
    public static final int LAUNCH_STATE_BOOK_STORE = 1;

    /** Open the most recently read book. */
    public static final int LAUNCH_STATE_RECENT_BOOK = 2;

    /** Open the cartoon section. */
    public static final int LAUNCH_STATE_CARTOON = 3;

    public static final int LAUNCH_STATE_4 = 4;
    public static final int LAUNCH_STATE_5 = 5;

    /** Persist which launch destination the next app start should route to. */
    public static void saveLaunchState(int state) {
        SPHelper.getInstance().setInt("state_lanuch_state", state);
    }

    /**
     * Starts {@code main} with the extras for the saved launch state and, for the
     * recent-book state, opens the last read book afterwards.
     */
    public static void launchActivity(Activity activity, Intent main) {
        // A null intent starts nothing and saves no state.
        if (main == null) {
            return;
        }
        Intent startIntent = main;
        // An intent that carries data saves the book-store state for this start and later ones.
        // The server state below can still override it.
        if (startIntent.getData() != null) {
            saveLaunchState(LAUNCH_STATE_BOOK_STORE);
        }
        // Falls back to the book store when no state has been saved, and to DEFAULT when no server
        // state exists.
        int lanuchState = SPHelper.getInstance().getInt("state_lanuch_state", LAUNCH_STATE_BOOK_STORE);
        int serverState = SPHelper.getInstance().getInt("state_lanuch_state_from_sever", LAUNCH_STATE_DEFAULT);
        // the server state only applies when the local state is neither 2 nor 5
        if (lanuchState != LAUNCH_STATE_RECENT_BOOK && lanuchState != LAUNCH_STATE_5) {
            // The server state is shifted: 1 gives DEFAULT, 2 gives the book store and 3 gives
            // cartoon. Any other value keeps the local state. For example, local 1 with server 2
            // stays 1.
            switch (serverState) {
                case LAUNCH_STATE_BOOK_STORE:
                    lanuchState = LAUNCH_STATE_DEFAULT;
                    break;
                case LAUNCH_STATE_RECENT_BOOK:
                    lanuchState = LAUNCH_STATE_BOOK_STORE;
                    break;
                case LAUNCH_STATE_CARTOON:
                    lanuchState = LAUNCH_STATE_CARTOON;
                    break;
            }
        }
        if (lanuchState == LAUNCH_STATE_BOOK_STORE) {
            startIntent.putExtra("shake_to_book_store", true);
        }
        else if (lanuchState == LAUNCH_STATE_CARTOON) {
            startIntent.putExtra("shake_to_cartoon", true);
        }
        // Every route carries this extra, whatever the state.
        startIntent.putExtra("is_from_welcome_page", true);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, startIntent);
        // The recent book is opened only after main has been started.
        if (lanuchState == LAUNCH_STATE_RECENT_BOOK) {
            // When a splash ad is due, the book is not opened here and only the flag is set. A
            // missing recent book id reads as -1.
            if (SplashAdManager.shouldSkipAd() || !SplashAdManager.isSplashNeeded()) {
                long lastBookId = SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1);
                ShakeBookOpener.openBook(activity, DBAdapter.getInstance().queryBookWithHolder(lastBookId));
            } else {
                SplashAdManager.setGoogleAdFlag(true);
            }
        }
    }

    static public void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored without starting anything.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
