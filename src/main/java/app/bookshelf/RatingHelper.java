/*
 * Decides when to show a five-star rating prompt, shows it, and records which button was pressed
 * as an analytics event tagged by scene. A caller sets shouldCheckRating and then calls
 * tryShowRating with a scene. That method checks a stored feature switch, a cap of three showings
 * and a one-day gap, records the scene in currentScene, and posts the dialog half a second later.
 * The dialog's choice goes to rateOnStore or openFeedback, and each of them calls logRatingClick,
 * which reads currentScene to pick the event name. showRatingDialog shows the same dialog with
 * none of these checks and without changing currentScene.
 */
package app.bookshelf;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.api.ReportService;
import app.util3.PackageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 五星评分对话框的展示与点击统计
 * */
public class RatingHelper {
    /** 点击五星 */
    public static final int ACTION_FIVE_STARS = 1;
    /** 点击反馈 */
    public static final int ACTION_DISLIKE = 2;
    /** 点击x */
    public static final int ACTION_CLOSE = 3;

    /**
     * Where the prompt was triggered; logRatingClick turns the value held in currentScene into a
     * scene-specific event name.
     */
    public enum RatingScene {
        NONE,
        /** wifi导入书籍页 */
        WIFI_IMPORT,
        /** 本地导入书籍页 */
        LOCAL_IMPORT,
        /** 领取优惠卷 */
        GET_TICKET,
        /** 签到 */
        CHECK_IN,
        /** 在书城加书 */
        ADD_BOOK,
        FIRST_BACK,
        /** 读完一本书 */
        READ_FINISH,
        BOOK_SHELF,
        /**
         * logRatingClick has no branch for this scene, so clicks made while it is current are sent
         * with an empty action.
         */
        BACK_FROM_READ_PAGE,
    }

    // 当前场景
    public static RatingScene currentScene = RatingScene.NONE;
    // 上一次显示五星评分的时间
    public static final String LAST_SHOW_STAR_TIME = "last_show_star_time";
    // 累计显示五星评分的次数
    public static final String SHOW_STAR_COUNT = "show_star_count";

    /**
     * Single-use gate: tryShowRating does nothing unless this is true, and it resets it to false
     * on entry, so each arming allows at most one check whether or not the dialog then shows.
     */
    public static boolean shouldCheckRating = false;

    // 是否已经评过五星
    public static final String ALREADY_STAR = "already_star";
    /**
     * Page name sent with every rating event, whatever the scene.
     */
    public static final String PAGE_BOOKSHELF = "ActivityBookShelf";

    /**
     * Tries the app market first; any exception falls back to opening the store URL. The five-star
     * click is logged on both paths, even if nothing opens.
     */
    public static void rateOnStore() {
        try {
            PackageUtils.openMarket();
        } catch (Exception e) {
            e.printStackTrace();
            APP.openUrl(URL.GOOGLE_PLAY_URL);
        }
        logRatingClick(ACTION_FIVE_STARS);
    }

    /**
     * The request is queued asynchronously and both callbacks only log, so a failed report is not
     * retried and the caller is not told.
     */
    public static void reportRating() {
        new ReportService().submitTaskReport(22, 0, "{}").enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                LOG.info("reportRating finish");
            }

            @Override
            public void onFailure(Call<Result> call, Throwable throwable) {
                LOG.error("reportRating error");
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Without a current activity it returns before logging, so no dislike event is sent in that
     * case. Otherwise the slide animation call follows the start call.
     */
    public static void openFeedback() {
        Activity activity = APP.getCurrActivity();
        if (activity == null)
            return;
        Intent intent = new Intent(activity, ActivityFeedBack.class);
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        logRatingClick(ACTION_DISLIKE);
    }

    /**
     * Picks the event name from currentScene and clickType; for example, scene CHECK_IN with
     * ACTION_DISLIKE gives rs_c_dislike_checkin. An unmatched scene or click type leaves the
     * action empty, and the event is still sent.
     */
    public static void logRatingClick(int clickType) {
        String action = "";
        if (currentScene == RatingScene.NONE) {
            if (clickType == ACTION_FIVE_STARS) {
                action = "rateus_click_5";
            } else if (clickType == ACTION_DISLIKE) {
                action = "rateus_click_dislike";
            } else if (clickType == ACTION_CLOSE) {
                action = "rateus_click_close";
            }
        } else if (currentScene == RatingScene.WIFI_IMPORT) {
            if (clickType == ACTION_FIVE_STARS) {
                action = "rs_c_5_wifi";
            } else if (clickType == ACTION_DISLIKE) {
                action = "rs_c_dislike_wifi";
            } else if (clickType == ACTION_CLOSE) {
                action = "rs_c_close_wifi";
            }
        } else if (currentScene == RatingScene.LOCAL_IMPORT) {
            if (clickType == ACTION_FIVE_STARS) {
                action = "rs_c_5_local";
            } else if (clickType == ACTION_DISLIKE) {
                action = "rs_c_dislike_local";
            } else if (clickType == ACTION_CLOSE) {
                action = "rs_c_close_local";
            }
        } else if (currentScene == RatingScene.GET_TICKET) {
            if (clickType == ACTION_FIVE_STARS) {
                action = "rs_c_5_icons";
            } else if (clickType == ACTION_DISLIKE) {
                action = "rs_c_dislike_icons";
            } else if (clickType == ACTION_CLOSE) {
                action = "rs_c_close_icons";
            }
        } else if (currentScene == RatingScene.CHECK_IN) {
            if (clickType == ACTION_FIVE_STARS) {
                action = "rs_c_5_checkin";
            } else if (clickType == ACTION_DISLIKE) {
                action = "rs_c_dislike_checkin";
            } else if (clickType == ACTION_CLOSE) {
                action = "rs_c_close_checkin";
            }
        } else if (currentScene == RatingScene.ADD_BOOK) {
            if (clickType == ACTION_FIVE_STARS) {
                action = "rs_c_5_addbook";
            } else if (clickType == ACTION_DISLIKE) {
                action = "rs_c_dislike_addbook";
            } else if (clickType == ACTION_CLOSE) {
                action = "rs_c_close_addbook";
            }
        } else if (currentScene == RatingScene.FIRST_BACK) {
            if (clickType == ACTION_FIVE_STARS) {
                action = "rs_c_5_backbook";
            } else if (clickType == ACTION_DISLIKE) {
                action = "rs_c_dislike_backbook";
            } else if (clickType == ACTION_CLOSE) {
                action = "rs_c_close_backbook";
            }
        } else if (currentScene == RatingScene.READ_FINISH) {
            if (clickType == ACTION_FIVE_STARS) {
                action = "rs_c_5_readfinish";
            } else if (clickType == ACTION_DISLIKE) {
                action = "rs_c_dislike_readfinish";
            } else if (clickType == ACTION_CLOSE) {
                action = "rs_c_close_readfinish";
            }
        } else if (currentScene == RatingScene.BOOK_SHELF) {
            if (clickType == ACTION_FIVE_STARS) {
                action = "rs_c_5_bookshelf";
            } else if (clickType == ACTION_DISLIKE) {
                action = "rs_c_dislike_bookshelf";
            } else if (clickType == ACTION_CLOSE) {
                action = "rs_c_close_bookshelf";
            }
        }

        BEvent.gaEvent(PAGE_BOOKSHELF, "button_press", action, null);
    }
    /**
     * 展示评分对话框
     */
    public static void showRatingDialog(boolean needReportRating) {
        // Leaves currentScene and the stored count and time untouched, so its clicks are logged
        // under whatever scene was last set.
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                APP.getString(R.string.tts_dlg_restmind_title),
                APP.getString(R.string.rating_star_pre_tip),
                R.array.rating_star_dialog_btn,
                (v, position, whichButton, extra) -> {
                    // A whichButton of -1 is ignored; otherwise extra carries the choice, true for
                    // five stars and false for feedback, and a non-Boolean extra does nothing.
                    if (whichButton == -1)
                        return;

                    if (extra instanceof Boolean) {
                        boolean isFiveStar = (boolean) extra;
                        if (isFiveStar) {
                            rateOnStore();
                            // Only this dialog sends the server report, and only when the caller
                            // passed true.
                            if (needReportRating) {
                                reportRating();
                            }
                        } else {
                            openFeedback();
                        }
                    }
                });
    }

    /**
     * 判断是否需要展示评分
     */
    public static void tryShowRating(RatingScene ratingScene) {
        if (!shouldCheckRating) {
            return;
        }
        shouldCheckRating = false;
        // Stored switch that must be on for any prompt here; it is read as off when absent.
        if (!SPHelper.getInstance().getBoolean("PraisePopup", false)) {
            return;
        }
        int showStarCount = SPHelper.getInstance().getInt(SHOW_STAR_COUNT, 0);
        // Cap on showings: after three, this method stops showing the prompt.
        if (showStarCount >= 3) {
            return;
        }

        // The default of -1 makes the difference huge on first use, so the one-day check passes.
        long lastShowStarTime = SPHelper.getInstance().getLong(LAST_SHOW_STAR_TIME, -1);
        long diffrence = System.currentTimeMillis() - lastShowStarTime;
        diffrence = diffrence / 1000;

        // 86400 seconds is one day; for example, a prompt shown 20 hours ago gives 72000 and
        // returns here.
        if (diffrence < 86400) {
            return;
        }

        // Set before the dialog so that later click events carry this scene; it stays set even if
        // the activity check below returns early.
        currentScene = ratingScene;

        try {
            Activity activity = APP.getCurrActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The dialog runs 500 ms later and fetches the current activity again at that moment,
            // which may not be the one checked above.
            APP.postDelayed(() -> SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                    APP.getString(R.string.tts_dlg_restmind_title),
                    APP.getString(R.string.rating_star_pre_tip),
                    R.array.rating_star_dialog_btn,
                    (v, position, whichButton, extra) -> {
                        if (whichButton == -1)
                            return;
                        if (extra instanceof Boolean) {
                            boolean isFiveStar = (boolean) extra;
                            if (isFiveStar) {
                                rateOnStore();
                                // Marks the user as having rated; only this dialog writes the key,
                                // showRatingDialog does not.
                                SPHelper.getInstance().setBoolean(ALREADY_STAR, true);
                            } else {
                                openFeedback();
                            }
                        }
                    }), 500);

            // Count and time are saved when the dialog is scheduled, not when it appears, so a
            // dialog that never shows still uses up one of the three showings and starts the
            // one-day wait.
            SPHelper.getInstance().setInt(SHOW_STAR_COUNT, showStarCount + 1);
            SPHelper.getInstance().setLong(LAST_SHOW_STAR_TIME, System.currentTimeMillis());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 记录日志后启动页面，intent 为空时不启动
    public static void safeStartActivity(Activity activity, Intent intent) {
        // The fixed log line is written before the null check, so it is logged even when nothing
        // starts; activity must be non-null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
