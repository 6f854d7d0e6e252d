/*
 * Receives callbacks from the WeChat client: the incoming intent goes to handleIntent on the API
 * from WXApiHelper, which calls back onReq or onResp on this activity. Requests from WeChat open
 * WelcomeActivity. In the show-message case, a shared file is renamed to carry the suffix sent in
 * extInfo and attached as the intent data. Share responses go first to ShareManager, and only when
 * it declines them does this class map the error code to a toast and notify Share. Every path
 * through onResp, and the show-message path, ends with finish.
 */
package com.torbedor.read.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.io.File;

import app.platform.ShareManager;
import app.platform.WXApiHelper;

// 微信客户端回调activity
public class WXEntryActivity extends ActivityBase implements IWXAPIEventHandler {

    /**
     * Opens WelcomeActivity with no data, then closes this callback activity.
     */
    private void startWelcomeAndFinish() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Accepts the extInfo suffix only if it has no slash, backslash, NUL character or "..", so
     * appending it cannot add a path separator or parent reference to the file name. An empty
     * string would pass, but the caller rejects it first with TextUtils.isEmpty.
     */
    private static boolean isPlainSuffix(String suffix) {
        return suffix.indexOf('/') < 0 && suffix.indexOf('\\') < 0 && suffix.indexOf('\0') < 0
                && !suffix.contains("..");
    }

    private void handleShowMessage(ShowMessageFromWX.Req req) {
        try {
            // The cast throws ClassCastException when the media object is another type. The catch
            // below then logs it and finally still finishes, without opening any screen.
            WXAppExtendObject obj = (WXAppExtendObject) req.message.mediaObject;
            String shareType = obj.extInfo;
            if (!TextUtils.isEmpty(obj.filePath) && !TextUtils.isEmpty(shareType) && isPlainSuffix(shareType)) {
                File tmp = new File(obj.filePath);
                if (tmp.exists()) {
                    // The target is the result of FILE.getPath for the shared path with extInfo
                    // appended. For example, with extInfo ".txt" the target name ends in ".txt".
                    String filePath = FILE.getPath(obj.filePath) + shareType;
                    // Renames only when the target differs from the current path. The result of
                    // renameTo is ignored, so the existence check below decides whether the file
                    // is passed on.
                    if (!obj.filePath.equals(filePath)) {
                        tmp.renameTo(new File(filePath));
                    }
                    File shareFile = new File(filePath);
                    if (shareFile.exists()) {
                        Intent intent = new Intent(this, WelcomeActivity.class);
                        // With CLEAR_TOP, an existing WelcomeActivity in the task is brought
                        // forward and the activities above it are cleared. The file URI travels as
                        // the intent data.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.fromFile(shareFile));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, WelcomeActivity.class));
                    }
                } else {
                    // The shared path does not exist, so only the suffixed target is checked, and
                    // it is still opened if present.
                    String filePath = FILE.getPath(obj.filePath) + shareType;
                    File shareFile = new File(filePath);
                    if (shareFile.exists()) {
                        Intent intent = new Intent(this, WelcomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.fromFile(shareFile));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, WelcomeActivity.class));
                    }
                }
            } else {
                // A missing path, or a missing or rejected suffix, falls back to a plain
                // WelcomeActivity launch.
                startActivity(new Intent(this, WelcomeActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success, after the fallback launches and after any caught exception.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 微信客户端回调分享接口
        WXApiHelper.getApi(getApplicationContext()).handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. Otherwise handleIntent would process
        // the intent that first created the activity again.
        setIntent(intent);
        // 微信客户端回调分享接口
        WXApiHelper.getApi(getApplicationContext()).handleIntent(getIntent(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 若成功拉起微信，则会收到从微信客户端返回当前调用应用的请求
    @Override
    public void onReq(BaseReq baseReq) {
        // Only the two WeChat message commands are acted on. Other request types are ignored.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                startWelcomeAndFinish();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                handleShowMessage((ShowMessageFromWX.Req) baseReq);
                break;
            default:
                break;
        }

    }

    // 发起分享请求之后，微信客户端回调，接收微信返回的处理
    @Override
    public void onResp(BaseResp resp) {

        // ShareManager.onWeixinResponse sees the response first. When it returns true, the
        // handling below is skipped and only finish runs.
        if (!ShareManager.onWeixinResponse(resp)) {

            String toashMsg = "";
            // Denied, cancelled and unknown codes each pick a toast string. ERR_OK leaves the
            // message empty and reports success to Share instead, so no toast appears on success.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    toashMsg = APP.getString(R.string.weixin_error_denied);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    toashMsg = APP.getString(R.string.weixin_user_cancel);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Share.getInstance().onShareWxSuccess();
                    break;
                default:
                    toashMsg = APP.getString(R.string.weixin_error_weizhi);
                    break;
            }
            // recycle runs for every code, after the success report when there is one.
            Share.getInstance().recycle();
            if (!TextUtils.isEmpty(toashMsg)) {
                APP.showToast(toashMsg);
            }
        }
        // Finishes whether or not ShareManager handled the response.
        finish();
    }
}
