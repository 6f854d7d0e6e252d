/*
 * Shows server-configured popup dialogs from JSON cached in preferences under dialog_tip_json.
 * cacheTipJson stores the payload, and for popType 1 it splits giftInfo out into
 * dialog_update_json. showSavedTip later reads the cache and opens either the update dialog or the
 * daily dialog. Both dialogs use the static tipDialog and dismiss any dialog already showing
 * first. Both drop the cache once the startTime/endTime window has passed. The daily dialog's
 * button can claim a gift coupon through requestGiftCoupon, whose callback dismisses that same
 * tipDialog and clears the cache.
 */
package app.gift;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util2.CountDownTimer2;
import app.util2.ImageUtil;
import app.util2.DateUtils;

import app.dialog2.AlertDialogBase;
import app.dialog2.GroupButtonDialog;

import app.datastore.NativeRouter;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util3.StringUtils;
import app.util3.PackageUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.CouponApi;

import app.report.EventParamUtil;

import update.SoftUpdate;

/**
 * 弹窗管理器
 */
public class PopupTipManager {
    /**
     * The single dialog slot used by both dialog builders and by the coupon callback. Each new
     * dialog replaces the reference held here.
     */
    public static AlertDialogBase tipDialog;
    /**
     * Cancelled by releaseTip when set.
     */
    public static CountDownTimer2 webWindow;
    public static AtomicBoolean pendingFlag = new AtomicBoolean(false);

    /**
     * Read by showTipIfAllowed. When it is false, the saved tip is shown whatever state the dialog
     * is in.
     */
    public static boolean canShowTip;

    //显示缓存的提示内容
    public static void showSavedTip() {
        try {
            String result = SPHelper.getInstance().getString("dialog_tip_json", "");
            // An empty cache means nothing to show. Bad JSON or a missing popType makes getInt
            // throw, and the catch below logs and swallows that.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(result);
            // popType 1 opens the update dialog. Any other value, for example 2, opens the daily
            // dialog.
            if (jsonObject.getInt("popType") == 1) {
                showUpdateDialog(jsonObject);
            } else {
                showDailyDialog(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showUpdateDialog(JSONObject jsonObject) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        String startTime = jsonObject.optString("startTime");
        String endTime = jsonObject.optString("endTime");
        // Outside the time window the cached tip is stale, so it is cleared and never shown.
        if (!DateUtils.isNowInRange(startTime, endTime)) {
            SPHelper.getInstance().setString("dialog_tip_json", "");
            return;
        }
        // Built on the activity that APP.getCurrActivity() returns. Stored in the shared slot so
        // the listeners below and other methods can dismiss it.
        tipDialog = new GroupButtonDialog(APP.getCurrActivity());
        tipDialog.setContentView(R.layout.dialog_update_layout);
        // Width is the display width minus what Util.dipToPixel returns for 90. The height
        // argument -2 equals the platform's WRAP_CONTENT constant.
        final int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 90.0F);
        tipDialog.setDialogSize(width, -2);
        TextView titleTextView = (TextView) tipDialog.findViewById(R.id.update_title);
        TextView subTextView = (TextView) tipDialog.findViewById(R.id.update_sub_title);
        ImageView dialogImageView = (ImageView) tipDialog.findViewById(R.id.update_image);
        TextView contentTextView = (TextView) tipDialog.findViewById(R.id.update_content);
        TextView okTextView = (TextView) tipDialog.findViewById(R.id.confirm);
        View closeView = tipDialog.findViewById(R.id.close);
        String title = jsonObject.optString("title", "");
        String subTitle = jsonObject.optString("subTitle", "");
        String content = jsonObject.optString("content");
        String nativeUrl = jsonObject.optString("nativeUrl");
        // Written before any view is filled, and written even as an empty string, because
        // optString returns "" for a missing nativeUrl.
        SPHelper.getInstance().setString("SoftUpdateDownloadURL", nativeUrl);
        String imageUrl = jsonObject.optString("picAdds");
        ImageUtil.loadImageResId(dialogImageView, imageUrl, R.drawable.dialog_tip_default_iv);
        String btContent = jsonObject.optString("btContent");
        titleTextView.setText(title);
        subTextView.setText(subTitle);
        contentTextView.setText(content);
        okTextView.setText(btContent);
        // Color.parseColor throws IllegalArgumentException on an empty or malformed value, such as
        // a missing btColor. Each color is parsed in its own try, so one bad value leaves only
        // that attribute at the layout default.
        try {
            String btColor = jsonObject.optString("btColor");
            okTextView.setBackgroundColor(Color.parseColor(btColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String btTextColor = jsonObject.optString("btTxtColor");
            okTextView.setTextColor(Color.parseColor(btTextColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeView.setOnClickListener(v -> {
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        });
        // An empty nativeUrl sends the user to the app market; otherwise the update handler runs.
        // Either way the dialog then closes.
        okTextView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(nativeUrl)) {
                PackageUtils.openMarket();
            } else {
                SoftUpdate.handleUpdateState(APP.getAppContext());
            }
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        tipDialog.setCanceledOnTouchOutside(false);
        // Clearing right after show means one cached payload produces the update popup once.
        SPHelper.getInstance().setString("dialog_tip_json", "");
    }


    //确保显示提示框
    public static void ensureTipShown() {
        // Returns while a tip is on screen, so a visible dialog is not replaced.
        if (tipDialog != null && tipDialog.isShowing()) {
            return;
        }
        showTipIfAllowed();
    }

    public static void showTipIfAllowed() {
        // Shows the saved tip when a dialog exists but is hidden, or when canShowTip is false.
        // With no dialog yet and canShowTip true, it does nothing.
        if ((tipDialog != null && !tipDialog.isShowing())
                || !canShowTip) {
            showSavedTip();
        }
    }

    //释放提示框
    public static void releaseTip() {
        // The timer is cancelled first. The dialog reference is kept, so getTipDialog still
        // returns the dismissed dialog.
        if (webWindow != null) {
            webWindow.cancel();
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    public static AlertDialogBase getTipDialog() {
        return tipDialog;
    }

    public static boolean isGiftClaimed() {
        // Three 2-bit fields are packed in one int, and the result is true if any field equals
        // exactly 1. For example, status 6 (0b0110) has fields 2, 1, 0, so true; status 3 has
        // fields 3, 0, 0, so false. A missing key reads as 0, so false.
        int status = SPHelper.getInstance().getInt("UserGetGiftStatus", 0);

        return (status & 3) == 1  //  0b11
                || (status & 12) >> 2 == 1  //  0b1100
                || (status & 48) >> 4 == 1;  //  0b110000
    }

    //日常提示框
    public static void showDailyDialog(JSONObject jsonObject) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        String startTime = jsonObject.optString("startTime");
        String endTime = jsonObject.optString("endTime");
        // Same stale-window rule as the update dialog: past the window, the cache is cleared and
        // nothing is shown.
        if (!DateUtils.isNowInRange(startTime, endTime)) {
            SPHelper.getInstance().setString("dialog_tip_json", "");
            return;
        }
        tipDialog = new GroupButtonDialog(APP.getCurrActivity());
        tipDialog.setContentView(R.layout.dialog_daily_layout);
        final int width = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 90.0F);
        tipDialog.setDialogSize(width, -2);
        // The content and image views use ids from other packages' R classes. Those ids must match
        // views in dialog_daily_layout, or findViewById returns null.
        TextView textView = (TextView) tipDialog.findViewById(com.wh.stat.R.id.content);
        ImageView imageView = (ImageView) tipDialog.findViewById(com.facebook.R.id.image);
        TextView btView = (TextView) tipDialog.findViewById(R.id.btn_content);
        View closeView = tipDialog.findViewById(R.id.close);
        String content = jsonObject.optString("content");
        String btContent = jsonObject.optString("btContent");
        String url = jsonObject.optString("picAdds");
        ImageUtil.loadImageResId(imageView, url, R.drawable.bg_default_white);
        final String nativeUrl = jsonObject.optString("nativeUrl");
        textView.setText(content);
        btView.setText(btContent);
        // Color failures here are caught as Throwable and ignored without logging. The fallback is
        // the same as in the update dialog: the layout default stays.
        try {
            String btColor = jsonObject.optString("btColor");
            btView.setBackgroundColor(Color.parseColor(btColor));
        } catch (Throwable e) {

        }
        try {
            String btTextColor = jsonObject.optString("btTxtColor");
            btView.setTextColor(Color.parseColor(btTextColor));
        } catch (Throwable e) {

        }
        closeView.setOnClickListener(v -> {
            //清除提示框缓存
            SPHelper.getInstance().setString("dialog_tip_json", "");
            // For a coupon link the dialog stays open until the confirm dialog's listener gets obj
            // equal to Boolean true. Any other link, or none, dismisses right away.
            if (!TextUtils.isEmpty(nativeUrl) && nativeUrl.startsWith("native://mycoupon")) {
                APP.showConfirmDialog(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_coupon_close_tip), R.array.dialog_get_coupon_close, (id1, obj, myData, which) -> {
                    if (obj instanceof Boolean && (boolean) obj && null != tipDialog && tipDialog.isShowing()) {
                        tipDialog.dismiss();
                    }
                }, null);
                return;
            } else {
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            }

        });
        btView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(nativeUrl)) {
                if (nativeUrl.startsWith("native://mycoupon")) {
                    // Coupon links need a login. With a token, the gift is claimed and the dialog
                    // is left for requestGiftCoupon's callback to close. Without one, the login
                    // screen opens and the dialog stays.
                    if (Account.getInstance().hasToken()) {
                        try {
                            //领取礼包中的优惠券
                            JSONObject giftInfo = jsonObject.optJSONObject("giftInfo");
                            // giftInfo may arrive as a nested object or as a JSON string. The
                            // string form is parsed when optJSONObject finds no object. An absent
                            // giftInfo becomes an empty string, which the constructor rejects, and
                            // the catch swallows that.
                            if (null == giftInfo) {
                                giftInfo = new JSONObject(jsonObject.optString("giftInfo"));
                            }
                            JSONArray array = giftInfo.optJSONArray("gift_list");
                            // Only the first entry is claimed. For example, with two gifts in
                            // gift_list, only gift_list[0] is sent.
                            if (array.length() > 0) {
                                JSONObject giftItem = array.getJSONObject(0);
                                requestGiftCoupon(giftItem.optString("gift_type"), giftItem.optString("gift_amount")
                                        , giftItem.optString("gift_key"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        startActivityWithLog(new Intent(APP.getCurrActivity(), LoginActivity.class));
                        APP.showToast(R.string.please_login);
                    }
                    return;
                } else {
                    // Other links are routed through NativeRouter, and a click event is reported
                    // with the link as link_id. The dialog is then dismissed below.
                    NativeRouter.open(nativeUrl, "");

                    //清除提示框缓存
                    SPHelper.getInstance().setString("dialog_tip_json", "");
                    BEvent.umEvent("dialog_active_click", EventParamUtil.buildParams("operation", "active_daily", "link_id", nativeUrl));
                }
            }
            // Reached for non-coupon links and for an empty nativeUrl, which simply closes the
            // dialog.
            if (tipDialog != null && tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        // With back and outside touches disabled, the close view and the button are the only ways
        // to dismiss.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
    }

    public static void clearUpdateCache() {
        // Resets the update flag and the gift data that cacheTipJson writes under
        // dialog_update_json.
        SPHelper.getInstance().setBoolean("dialog_tip_is_update", false);
        SPHelper.getInstance().setString("dialog_update_json", "");

    }

    public static void cacheTipJson(String json) {
        // Input that StringUtils.isNullText rejects leaves the existing cache as it was.
        if (StringUtils.isNullText(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // For popType 1 the gift details are split out; any other popType is stored whole. A
            // popType 1 payload with no giftInfo stores nothing at all.
            if (jsonObject.getInt("popType") == 1) {
                String giftInfo = jsonObject.optString("giftInfo");
                if (!TextUtils.isEmpty(giftInfo)) {
                    JSONObject jsonObject1 = new JSONObject(giftInfo);
                    int versionCode = jsonObject1.getInt("target_version");
                    // For example, target_version 100 with channelCode "101" clears both caches. A
                    // value of 101 or higher keeps the payload. A non-numeric channelCode makes
                    // Integer.valueOf throw before anything is written.
                    if (versionCode < Integer.valueOf(Device.channelCode)) {
                        clearUpdateCache();
                        //如果当前版本号已经大于礼包的版本号，清除提示框信息
                        //清除提示框缓存
                        SPHelper.getInstance().setString("dialog_tip_json", "");
                        return;
                    }
                    // Copies giftType and giftAmount from the outer payload into the gift object,
                    // so dialog_update_json holds everything about the gift in one place.
                    jsonObject1.put("giftType", jsonObject.opt("giftType"));
                    jsonObject1.put("giftAmount", jsonObject.opt("giftAmount"));
                    SPHelper.getInstance().setString("dialog_update_json", jsonObject1.toString());
                    //删除配置信息的礼包
                    jsonObject.remove("giftInfo");
                    //存储该下发数据
                    SPHelper.getInstance().setString("dialog_tip_json", jsonObject.toString());
                }
            } else {
                //存储该下发数据
                SPHelper.getInstance().setString("dialog_tip_json", jsonObject.toString());
            }
        } catch (
                Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 领取礼包优惠券
     */
    public static void requestGiftCoupon(String giftType, String amount, String giftKey) {
        // The claim is sent asynchronously. A progress dialog stays up until either callback runs.
        Call<Result<ResultStatus>> task = new CouponApi().sendGift(giftType, amount, giftKey);
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        task.enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onResponse(Call<Result<ResultStatus>> call, Response<Result<ResultStatus>> result) {
                APP.hideProgressDialog();
                // Only a body whose isOk() is true gets past this check. Then successful chooses
                // between opening the coupon screen and a failure toast. In both cases the dialog
                // is dismissed and the cache is cleared. A non-OK response only shows a toast and
                // keeps both.
                if (result != null && result.body() != null && result.body().isOk()) {
                    Result<ResultStatus> signInResult = result.body();
                    if (signInResult.body != null && signInResult.body.successful) {
                        if (getTipDialog() != null && getTipDialog().isShowing()) {
                            getTipDialog().dismiss();
                        }
                        APP.showToast(R.string.dialog_get_coupon_success);
                        startActivityWithLog(new Intent(APP.getCurrActivity(), ActivityCoupon.class));
                    } else {
                        APP.showToast(R.string.dialog_get_coupon_failure);
                        if (getTipDialog() != null && getTipDialog().isShowing()) {
                            getTipDialog().dismiss();
                        }
                    }
                    //用完清掉
                    SPHelper.getInstance().setString("dialog_tip_json", "");
                } else {
                    APP.showToast(R.string.dialog_get_coupon_failure);
                }
            }

            @Override
            public void onFailure(Call<Result<ResultStatus>> call, Throwable t) {
                APP.hideProgressDialog();
                // A cancelled call fails without a toast.
                if (!call.isCanceled()) {
                    APP.showToast(R.string.dialog_get_coupon_failure);
                }
            }
        });
    }

    public static void startActivityWithLog(Intent intent) {
        // The fixed trace message is logged before the null check, so it is logged even when the
        // intent is null and nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }
}
