/*
 * Shows the signed-in user's personal center: nickname, avatar, coin and voucher amounts and
 * level, plus entries that open web pages for charging, signing in, tasks, gifts, assets, comments
 * and profile editing. onCreate sets the layout, and initViews binds the views and starts the
 * first fetchUserInfo. The request callback parses the JSON reply into a PersionalBean and hands
 * it to showUserInfo, or calls showLoadError to inflate a retry view. Result code 7 opens
 * LoginActivity for result 28672, and onActivityResult fetches again after a successful login. The
 * isLoading flag is shared between the callback and the deferred spinner start, and every view
 * change goes through runOnUiThread so the callback can call these helpers.
 */
package com.torbedor.iReader.persional;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.persional.model.PersionalBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.util3.BitmapHelper;

import vip.VipInfo2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心界面
 */
public class ActivityPersional extends ActivityBase implements View.OnClickListener {
    //标题栏
    public ZYTitleBar titleBar;
    //下拉刷新
    public ZYSwipeRefreshLayout refreshLayout;
    //头像
    public SlideAccountView avatarView;
    //用户名
    public TextView usernameView;
    //金币
    public TextView coinView;
    //红包
    public TextView couponView;
    //等级
    public TextView levelView;
    //评论
    public View commentView;
    //充值
    public View chargeView;
    //签到
    public View signView;
    //任务
    public View missionView;
    //兑换
    public View replaceView;
    //财富
    public View richesView;
    //加载错误视图
    public View errorView;
    //是否正在请求
    public boolean isLoading = false;

    /**
     * 隐藏错误
     */
    private void hideErrorView() {
        // Posting to the UI thread lets the request callback call this directly. The null check is
        // needed because errorView only exists after showLoadError has inflated it once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
            }
        });
    }


    private void stopRefreshing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike hideErrorView there is no null check, so refreshLayout must already be
                // bound by initViews before any fetch starts.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Every findViewById here depends on setContentView having run first in onCreate;
        // otherwise each lookup returns null and the casts and listener calls below fail.
        refreshLayout = (ZYSwipeRefreshLayout) findViewById(R.id.content_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        avatarView = (SlideAccountView) findViewById(R.id.iv_avatar);
        usernameView = (TextView) findViewById(R.id.tv_username);
        coinView = (TextView) findViewById(R.id.tv_coin);
        couponView = (TextView) findViewById(R.id.tv_coupon);
        levelView = (TextView) findViewById(R.id.tv_level);
        chargeView = findViewById(R.id.persional_charge);
        signView = findViewById(R.id.persional_sign);
        missionView = findViewById(R.id.persional_mission);
        replaceView = findViewById(R.id.persional_replace);
        richesView = findViewById(R.id.persional_riches);
        commentView = findViewById(R.id.persional_comment);
        titleBar.setTitleName(R.string.user_center);
        chargeView.setOnClickListener(this);
        signView.setOnClickListener(this);
        missionView.setOnClickListener(this);
        replaceView.setOnClickListener(this);
        richesView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // A pull gesture fetches with showRefresh false, so fetchUserInfo sets the spinner at once
        // instead of posting the start.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchUserInfo(false);
            }
        });
        /** fetch user info data**/
        fetchUserInfo(true);
    }

    /**
     * 启动activity
     *
     * @param activity
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ActivityPersional.class);
        // Util.overridePendingTransition runs after the start so the left-right slide applies to
        // this transition.
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);//左右切换动画
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        // Logs the call first, then silently skips a null intent instead of starting anything.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    private void startLoginActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(ActivityPersional.this, LoginActivity.class);
                // The LauncherBy extra tells LoginActivity that the person screen opened it.
                i.putExtra("LauncherBy", LauncherByType.Person);
                // Request code 28672 must match the check in onActivityResult, or a successful
                // login won't trigger a refetch.
                safeStartActivityForResult(ActivityPersional.this, i, 28672);
                Util.overridePendingTransition(ActivityPersional.this, R.anim.options_panel_enter, R.anim.options_panel_out);
            }
        });
    }

    public static void safeStartActivityForResult(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private void startRefreshing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * show error message
     */
    public void showLoadError() {
        // Stops the spinner first so the error view never shows while still refreshing.
        stopRefreshing();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A ViewStub can be inflated only once because it replaces itself in the layout.
                // The first failure inflates and caches errorView, and later failures only make it
                // visible again.
                if (errorView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.store_loading_error);
                    errorView = viewStub.inflate();
                    // Clicks reach onClick's online_error_btn_retry branch, which refetches with
                    // the spinner shown.
                    errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(ActivityPersional.this);
                    TextView tvTips = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
                    // change text color
                    String text = APP.getString(R.string.cartoon_chapter_load_error);
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    ForegroundColorSpan foreGroundSpan = new ForegroundColorSpan(APP.getAppContext().getResources().getColor(R.color.md_text_color));
                    // Colors only the part after the full-width comma. If the comma sits at index
                    // 4 of a 9-character string, the span covers indices 5 to 8. If there is no
                    // comma, indexOf returns -1, startIndex becomes 0, and the whole text is
                    // colored.
                    int startIndex = text.indexOf('，') + 1;
                    int endIndex = text.length();
                    // This base color applies to the whole text, and the span below overrides it
                    // on the tail.
                    int c = getResources().getColor(R.color.cartoon_bookmark_page);
                    tvTips.setTextColor(c);
                    // 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at the span's end
                    // would take the span color.
                    style.setSpan(foreGroundSpan, startIndex, endIndex, 33);
                    tvTips.setText(style);
                    tvTips.setOnClickListener(ActivityPersional.this);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a login that this screen started and that returned RESULT_OK refetches. A cancelled
        // login leaves the error view in place.
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            fetchUserInfo(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each entry passes its base URL through URL.appendAllParams and opens the result with
        // Online.startURL, with -1 and an empty string as the other arguments.
        int id = v.getId();
        if (id == R.id.persional_charge) {
            Online.startURL(URL.appendAllParams(URL.RECHARGE_GOOGLE_URL), -1, "");
        } else if (id == R.id.persional_sign) {
            Online.startURL(URL.appendAllParams(URL.SIGN_INDEX_URL), -1, "");
        } else if (id == R.id.persional_mission) {
            Online.startURL(URL.appendAllParams(URL.TASK_INDEX_URL), -1, "");

        } else if (id == R.id.persional_replace) {
            Online.startURL(URL.appendAllParams(URL.GIFT_CENTER_URL), -1, "");

        } else if (id == R.id.persional_riches) {
            Online.startURL(URL.appendAllParams(URL.MY_ASSETS_URL), -1, "");

        } else if (id == R.id.persional_comment) {
            Online.startURL(URL.appendAllParams(URL.COMMENTS_TAB_URL), -1, "");
        } else if (id == R.id.iv_avatar) {
            // 编辑我的资料
            Online.startURL(URL.appendAllParams(URL.USER_PROFILE_URL), -1, "");

        } else if (id == R.id.online_error_btn_retry) {
            // 加载失败后重试
            fetchUserInfo(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.personal_center_layout);
        initViews();
    }

    /**
     * Networking
     */
    private void fetchUserInfo(boolean showRefresh) {
        // Set before posting so the deferred runnable below can see whether the request has
        // already finished.
        isLoading = true;
        if (showRefresh) {
            // The start is posted to the view's queue, and the check inside skips the spinner if a
            // fast response has already cleared isLoading. This avoids a spinner left running
            // after the data is shown.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (isLoading) {
                        startRefreshing();
                    }
                }
            });
        } else {
            startRefreshing();
        }
        // The query carries the current account's user name taken from the Account singleton.
        String url = "https://api.bookapp.example/user/info?user_name=" + Account.getInstance().getUserName();
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean cancel, int evenType, Object object) {
                // Per the comments, 0 means failure and 5 means success. Any other nonzero event
                // type is ignored here, and isLoading stays true.
                if (evenType != 0) {
                    // 5: 请求成功
                    if (evenType == 5) {
                        isLoading = false;
                        // A null payload returns before parsing, so the views keep whatever they
                        // showed last.
                        if (object == null) return;
                        PersionalBean persionalBean = new PersionalBean();
                        try {
                            JSONObject jsonObject = new JSONObject((String) object);
                            // getInt throws if "code" is missing or not numeric, and the outer
                            // catch handles that like a parse failure.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject body = jsonObject.getJSONObject("body");
                                // optInt and optString return 0 or an empty string for absent
                                // keys, so missing fields show as 0 or blank rather than aborting.
                                persionalBean.setVouncherAmount(body.optInt("voucher_amount"));
                                persionalBean.setRegType(body.optInt("reg_type"));
                                persionalBean.setStatus(body.optString("status"));
                                persionalBean.setVersionId(body.optString("version_id"));
                                persionalBean.setCoinAmount(body.optInt("coin_amount"));
                                persionalBean.setNick(body.optString("nick"));
                                persionalBean.setLevel(body.optInt("level"));
                                persionalBean.setImageAvatar(body.optString("avatar"));
                                // VIP parsing has its own try, so a missing or bad "vip" object
                                // loses only the VIP info while the other fields are still shown.
                                try {
                                    VipInfo2 vipInfo2 = VipInfo2.parse(body.getJSONObject("vip"));
                                    persionalBean.setVipInfo(vipInfo2);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                showUserInfo(persionalBean);
                                stopRefreshing();
                            } else if (code == 7) {
                                // 登录失效，重新登录
                                showLoadError();
                                startLoginActivity();
                            } else {
                                showLoadError();
                            }
                        } catch (Exception ex) {
                            // Parse errors only stop the spinner. No error view is shown, and the
                            // content stays as it was.
                            ex.printStackTrace();
                            stopRefreshing();
                            return;
                        }
                    }
                } else {
                    // 0: 请求失败
                    isLoading = false;
                    // showLoadError stops the spinner and shows or inflates the retry view.
                    showLoadError();
                }
            }
        });
    }

    private void showUserInfo(final PersionalBean bean) {
        hideErrorView();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The content container becomes visible only when a load succeeds.
                findViewById(R.id.persional_content).setVisibility(View.VISIBLE);
                couponView.setText(String.valueOf(bean.getVouncherAmount()));
                coinView.setText(String.valueOf(bean.getCoinAmount()));
                usernameView.setText(bean.getNick());
                // The level gets an "LV" prefix, so level 3 shows as "LV3".
                levelView.setText("LV" + bean.getLevel());
                // The avatar loads asynchronously. Errors are ignored, so the view keeps its
                // previous image.
                VolleyLoader.getInstance().get(bean.getImageAvatar(), null, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        // The bitmap is applied only if it is non-null and not already recycled.
                        if (response.getBitmap() != null && !BitmapHelper.isBitmapRecycled(response.getBitmap())) {
                            avatarView.setImageBitmap(response.getBitmap());
                        }
                    }
                });
            }
        });

    }
}
