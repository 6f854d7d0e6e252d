/*
 * Turns actions requested by a web page, each carried as a JSONObject, into native account and app
 * operations: storing login data, SMS-based phone binding and auto registration, password change,
 * third-party or in-app authorization, and launching an external listening app. Most entry points
 * read required fields with getString, so a missing field throws and the method reports failure by
 * returning false, logging or showing a toast. Every launch of LoginActivity passes the page's
 * JSON as the "data" extra and goes through safeStartActivityForResult with request code 28672.
 * The only shared state is the static accountChangeListener, which authorize hands to each
 * ThirdPartyBinder it creates.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.account.auth.AccountChangeListener;
import app.account.auth.AuthorizeHelper;
import app.account.auth.BundleCallback;
import app.account.auth.LoginAction;
import app.account.auth.ThirdPartyBinder;
import app.account.auth.UserInfoFetcher;
import app.account.auth.UserInfoListener;
import app.account.callback.Callback2;
import app.account.command.SmsSender;
import app.platform.ShareManager;
import app.upload.MediaAlbums;
import app.util3.PackageUtils;
import app.util3.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class JsBridge {
    /**
     * Single static listener that answers true to both change hooks; authorize gives this same
     * instance to every binder.
     */
    public static AccountChangeListener accountChangeListener = new AccountChangeListener() {
        @Override
        public boolean onBeforeAccountChange( String s, String s1, int i ) {
            return true;
        }

        @Override
        public boolean onAfterAccountChange( String s, String s1 ) {
            return true;
        }
    };

    /**
     * Returns the shared static listener rather than building a new one, so all binders see the
     * same object.
     */
    public static AccountChangeListener getAccountChangeListener() {
        return accountChangeListener;
    }

    /**
     * The platform name defaults to an empty string when the page omits it; any exception from
     * initPlatform is caught and the call ends quietly.
     */
    public void logoutPlatform( JSONObject paramJson ) {

        try {
            String platform = paramJson.optString( "platform", "" );
            ShareManager.initPlatform( APP.getAppContext(), platform );
        }catch ( Exception e ){

        }

    }

    /**
     * TailNo, Command and ResultUrl are all required: getString throws JSONException on a missing
     * key, so the method logs and returns false before any SMS is sent or dialog shown. The SMS
     * request is registered first, then a confirm dialog is shown; true means both were set up,
     * not that binding succeeded.
     */
    public boolean bindPhone( JSONObject paramJson ) {

        try {
            String tailNo = paramJson.getString( "TailNo" );
            String command = paramJson.getString( "Command" );
            String resultUrl = paramJson.getString( "ResultUrl" );

            // The callback hides the progress dialog, then result code 1 forwards extData to APP
            // as message 13 and any other code shows the bind-error toast; ResultUrl goes in as
            // the last argument.
            SmsSender.sendSmsUsingSystemSmsWithCallback( tailNo, command, new SmsSender.SmsCallback() {
                @Override
                public void onSmsResult( int resultCode,Object extData ) {
                    APP.hideProgressDialog();
                    if( resultCode == 1 ){
                        APP.sendMessage(13,extData);
                    }else{
                        APP.showToast(R.string.app_bind_phone_num_error);
                    }
                }
            }, resultUrl );

            // The dialog callback ignores its data and always calls SmsSender.cancel, so any
            // answer from the dialog stops the pending SMS flow.
            APP.showConfirmDialog( APP.getString( R.string.app_bind_phone_num ), new Callback2() {
                @Override
                public void onResult( Object data ) {
                    SmsSender.cancel();
                }
            }, null );

        } catch ( Exception e ) {
            LOG.E("json","onBindPhone");
            return false;
        }

        return true;
    }

    /**
     * A null JSON keeps param empty, so the isNullText check skips storing; otherwise the whole
     * object is serialized, e.g. {"uid":"7"} becomes the string passed to parseAndStoreAccount.
     */
    public void loginAccount( JSONObject paramJson ) {

        String param = "";
        if ( paramJson != null && !paramJson.toString().equals( "" ) ){
            param = paramJson.toString();
        }

        if (!StringUtils.isNullText( param )){
            Account.getInstance().parseAndStoreAccount( param );
        }

    }

    /**
     * minVersion must be an int and packageName, downloadUrl and data must be present; any missing
     * field throws and lands in the catch, which prints the trace and shows a failure toast. A
     * "go_listening" event is logged with tg "1" when a version at least minVersion is installed,
     * "0" otherwise, before either branch runs.
     */
    public static void startListening( final Activity activity, final WebView webView, final JSONObject paramJson ) {
        try {
            int minVersion = paramJson.getInt( "minVersion" );
            String packageName = paramJson.getString( "packageName" );

            final String downloadUrl = paramJson.getString( "downloadUrl" );

            String data = paramJson.getString( "data" );
            boolean installed = PackageUtils.isVersionInstalled( activity, packageName, minVersion );

            HashMap<String, String> map = new HashMap<>();
            map.put( "tg", installed ? "1" : "0" );
            BEvent.event( "go_listening", map );

            if ( installed ) {
                PackageUtils.launchAppWithParam( activity, packageName, data );
            } else {
                // WebView calls must run on the UI thread, so loading the download page is posted
                // there instead of done inline.
                activity.runOnUiThread( new Runnable() {

                    @Override
                    public void run() {
                        webView.loadUrl( downloadUrl );

                    }
                } );
            }

        } catch ( Exception e ) {
            e.printStackTrace();
            APP.showToast( "启动听书失败" );
        }
    }

    /**
     * Both an account and a token are required; without either the user sees a login toast and no
     * fetch starts. The fetcher reports progress through the listener: onStart shows a progress
     * dialog and onResult hides it before acting.
     */
    public void changePassword( final Activity activity, final JSONObject paramUrl ) {

        if ( !Account.getInstance().hasAccount() || !Account.getInstance().hasToken() ) {
            APP.showToast( R.string.please_login );
            return;
        }

        UserInfoFetcher fetcher = new UserInfoFetcher();
        fetcher.setCallback( new UserInfoListener() {
            @Override
            public void onStart() {
                APP.showProgressDialog( APP.getString( R.string.progressing ) );
            }

            @Override
            public void onResult( boolean success, Bundle extras ) {
                APP.hideProgressDialog();

                // On success LoginActivity opens in change-password mode with the page JSON as
                // "data"; on failure the server's errmsg is shown, or a generic network error when
                // errmsg is empty.
                if ( success ) {
                    LauncherByType launchType = LauncherByType.JSChangePwd;
                    LoginAction loginAction = LoginAction.CHANGE_PWD;
                    String mobile = extras.getString( "phone" );

                    Intent intent = new Intent( activity, LoginActivity.class );
                    intent.putExtra( "LauncherBy", launchType );
                    intent.putExtra( "LauncherFor", loginAction );
                    intent.putExtra( "data", paramUrl.toString() );

                    // The phone extra is added only when the fetched bundle has a non-empty phone,
                    // so LoginActivity gets no "LoginPhoneNum" otherwise.
                    if ( !TextUtils.isEmpty( mobile ) )
                        intent.putExtra( "LoginPhoneNum", mobile );

                    // Request code 28672 is the same one used by launchBindPhone and the "ireader"
                    // branch of authorize, so the calling activity sees one code for all these
                    // login screens.
                    safeStartActivityForResult( activity, intent, 28672 );
                    Util.overridePendingTransition( activity, R.anim.options_panel_enter, R.anim.options_panel_out );
                    return;
                }

                String err = extras.getString( "errmsg" );
                if( TextUtils.isEmpty( err ) )
                    APP.showToast( R.string.tip_net_error );
                else
                    APP.showToast( err );
            }
        } );
        // The listener is set before fetch is called, so it is in place when fetching begins.
        fetcher.fetch();
    }

    /**
     * A missing uploadUrl becomes an empty string from optString; this matches the "upfile" branch
     * of JsBridgeUtil.handleOpenAction.
     */
    public void uploadFile( Activity activity, JSONObject paramJson ){
        String uploadUrl = paramJson.optString("uploadUrl");
        MediaAlbums.dispatchSelectedPath(activity, uploadUrl);
    }

    /**
     * Reads no fields itself; the whole JSON travels to LoginActivity as "data" along with the
     * bind-phone launcher and action.
     */
    public void launchBindPhone( Activity activity, JSONObject paramJson ) {
        LauncherByType launchType = LauncherByType.JSBindPhone;
        LoginAction loginAction = LoginAction.BIND_PHONE;

        Intent intent = new Intent( activity, LoginActivity.class );
        intent.putExtra( "LauncherBy", launchType );
        intent.putExtra( "LauncherFor", loginAction );
        intent.putExtra("data",paramJson.toString());

        safeStartActivityForResult(activity, intent, 28672);
        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }

    /**
     * Same shape as bindPhone, but needs RedirectUrl and CheckUrl as well, and returns false
     * silently when any field is missing. The two URLs are joined with "|", e.g. CheckUrl "c" and
     * RedirectUrl "r" give "c|r" as the SMS extra argument.
     */
    public boolean autoRegister( JSONObject paramJson ) {

        String command = "";
        try {
            String tailNo = paramJson.getString( "TailNo" );
            command = paramJson.getString( "Command" );

            final String redirectUrl = paramJson.getString( "RedirectUrl" );
            final String checkUrl = paramJson.getString( "CheckUrl" );

            SmsSender.sendSmsUsingSystemSmsWithCallback( tailNo, command, new SmsSender.SmsCallback() {
                @Override
                public void onSmsResult( int resultCode, Object extData ) {

                    // Result code 1 forwards extData as message 16; any other code sends empty
                    // message 19, with no progress dialog to hide here.
                    if( resultCode == 1 ){
                        APP.sendMessage( 16, extData );
                    }else{
                        APP.sendEmptyMessage( 19 );
                    }
                }
            }, checkUrl + "|" + redirectUrl );

            APP.showConfirmDialog( APP.getString( R.string.app_auto_register ), new Callback2() {
                @Override
                public void onResult( Object data ) {
                    SmsSender.cancel();
                }
            }, null );

        } catch ( Exception e ) {
            return false;
        }
        return true;
    }

    /**
     * Type is matched case-insensitively; "weibo" and "qq" start third-party authorization,
     * "ireader" opens LoginActivity, and any other value does nothing. AuthorizeCallback is built
     * from the same JSON, so its ActionType, Url and NavIndex come from the page request.
     */
    public void authorize( Activity activity, final JSONObject paramJson ) {

        String actionType = paramJson.optString( "Type","" );

        if ( actionType.equalsIgnoreCase( "weibo" ) ) {
            // The binder and helper are created inside a runnable posted to the application's
            // handler rather than on the caller's thread.
            IreaderApplication.getInstance().getHandler().post( new Runnable() {

                @Override
                public void run() {

                    ThirdPartyBinder binder = new ThirdPartyBinder();
                    binder.setListener( new AuthorizeCallback( paramJson.toString() ) );
                    binder.setAccountChangeListener( JsBridge.getAccountChangeListener() );

                    AuthorizeHelper helper = new AuthorizeHelper( binder );
                    helper.startAuthorize( APP.getAppContext(), "weibo" );

                }
            } );
        } else if ( actionType.equalsIgnoreCase( "qq" ) ) {
            IreaderApplication.getInstance().getHandler().post( new Runnable() {

                @Override
                public void run() {

                    ThirdPartyBinder binder = new ThirdPartyBinder();
                    binder.setListener( new AuthorizeCallback( paramJson.toString() ) );
                    binder.setAccountChangeListener( JsBridge.getAccountChangeListener() );

                    AuthorizeHelper helper = new AuthorizeHelper( binder );
                    helper.startAuthorize( APP.getAppContext(), "qq" );

                }
            } );
        } else if ( actionType.equalsIgnoreCase( "ireader" ) ) {

            boolean bySwitchUser = false;
            if ( paramJson != null )
                bySwitchUser = paramJson.optBoolean("BySwitchUser");

            // optBoolean gives false when BySwitchUser is absent, choosing JSAuthor; unlike the
            // other launches no "LauncherFor" extra is set here.
            LauncherByType launchFrom = bySwitchUser ? LauncherByType.JSSwitchUser : LauncherByType.JSAuthor;

            Intent intent = new Intent( activity, LoginActivity.class );
            intent.putExtra("data", paramJson.toString());
            intent.putExtra("LauncherBy", launchFrom);
            safeStartActivityForResult(activity, intent, 28672);
            Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);

        }

    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void safeStartActivityForResult( Activity activity, Intent intent, int requestCode ) {
        // The log line runs before the null check, so a null intent is still logged but never
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if ( intent == null ) {
            return;
        }
        activity.startActivityForResult( intent, requestCode );
    }

    /**
     * Result listener for third-party binding; fields hold ActionType, Url and NavIndex with
     * defaults "", "" and "0". If the string fails to parse as JSON the constructor catches the
     * error and all three stay null.
     */
    public static class AuthorizeCallback implements BundleCallback {
        public String actionType;
        public String url;
        public String navIndex;

        public AuthorizeCallback( String paramJson ) {
            try {
                JSONObject params = new JSONObject( paramJson );
                actionType = params.optString( "ActionType", "" );
                url = params.optString( "Url", "" );
                navIndex = params.optString( "NavIndex", "0" );
            } catch ( Exception e ) {

            }
        }

        /**
         * A failed binding does nothing; success shows a toast, then returns early when APP has no
         * current handler.
         */
        @Override
        public void onBundComplete( boolean success, int resultCode ) {

            if ( success ) {
                APP.showToast( APP.getString( R.string.authorize_sucess ) );
                final Handler handler = APP.getCurrHandler();
                if (handler == null) return;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }

        @Override
        public void onBundStart() {

        }

        @Override
        public void onBundCancel() {

        }
    }

}
