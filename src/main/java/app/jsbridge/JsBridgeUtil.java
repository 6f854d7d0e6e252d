/*
 * Static helpers behind a WebView bridge: they call page JavaScript through javascript: URLs with
 * JSON-quoted arguments, route page "open" requests to native screens, apps and browser tabs, and
 * turn download state into broadcast intents. handleOpenAction is the main dispatcher, choosing a
 * branch by the case-insensitive "Enable" field and, for book lists, by "Action". On the download
 * side, broadcastDownloadState and broadcastDownloadTask map numeric states to action strings, and
 * dispatchDownloadCallback later sends received extras to one of two shared callback objects by
 * their DownloadType. Activity starts go through safeStartActivity or safeStartActivityForResult,
 * which log and skip null intents.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannelMore;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListCreater;
import com.torbedor.iReader.online.ui.booklist.ActivityMyBookList;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.booklist.BookSearchListener;
import app.download.DownloadInfo2;
import app.launcher.BookListNavigator;
import app.launcher.CloudNavigator;
import app.launcher.CommentLauncher;
import app.launcher.DialogHelper;
import app.tabs.CustomTabsUtil;
import app.upload.MediaAlbums;
import app.util3.PackageUtils;
import app.util3.StringUtils;

import update.SoftUpdate;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeUtil {

    public static long lastClickTime;
    public final static long CLICK_INTERVAL = 500;

    /**
     * Created once when the class loads and shared by all callers; dispatchDownloadCallback picks
     * between downloadJsCallback and fileDownloadCallback.
     */
    public static final DownloadHandler downloadJsCallback = new DownloadHandler();
    public static final RechargeManager cloudJsCallback = new RechargeManager();
    public static final AppDownloadBridge fileDownloadCallback = new AppDownloadBridge();
    public static final JsBridge jsCallback = new JsBridge();

    /**
     * The value is appended unescaped between "&appid=" and "&isgive=1", e.g. "42" gives the base
     * URL followed by "&appid=42&isgive=1".
     */
    public static String buildGiveUrl( String params ) {
        String giveUrl = URL.APP_DOWNLOAD_CALLBACK_URL + "&appid="
                + params + "&isgive=1";
        return giveUrl;
    }

    /**
     * A blank function name means no call at all; the name is inserted raw while the argument is
     * quoted, e.g. "onDone" and "ok" give javascript:onDone("ok").
     */
    public static void callJsWithArg( WebView webView, String funcName,
                                      String content ) {
        if ( StringUtils.isBlank( funcName ) ) {
            return;
        }
        final WebView w = webView;
        final String method = funcName;
        final String text = content;

        w.loadUrl("javascript:" + method + "(" + toJsString( text ) + ")");

    }

    /**
     * Same as callJsWithArg with two quoted arguments, and the full URL is logged before loading,
     * e.g. "f", "a", "b" give javascript:f("a","b").
     */
    public static void callJsWithTwoArgs( WebView webView, String funcName,
                                          String content, String extend ) {
        if ( StringUtils.isBlank( funcName ) ) {
            return;
        }
        final WebView w = webView;
        final String method = funcName;
        final String text = content;
        final String extendText = extend;
        final String JS_CALLBACK = "javascript:";

        final String callBack = JS_CALLBACK + method + "(" + toJsString( text ) + "," + toJsString( extendText ) + ")";

        LOG.I( "LOG", "onJSCallBackServer:" + callBack );

        w.loadUrl(callBack);
    }

    /**
     * The int goes in as a bare number and only the second argument is quoted, e.g. "f", 3, "x"
     * give javascript:f(3,"x").
     */
    public static void callJsWithIntArg( WebView webView, String funcName,
                                         int content, String extend ) {
        if ( StringUtils.isBlank( funcName ) ) {
            return;
        }
        final WebView w = webView;
        final String method = funcName;
        final int text = content;
        final String extendText = extend;

        w.loadUrl("javascript:" + method + "(" + text + "," + toJsString( extendText ) + ")");
    }

    /**
     * JSONObject.quote escapes quotes and backslashes and wraps the text in double quotes;
     * String.valueOf turns null into "null", so a null argument reaches the page as the string
     * "null", not as null.
     */
    private static String toJsString( String value ) {
        return JSONObject.quote( String.valueOf( value ) );
    }

    /**
     * A null activity means nothing starts; otherwise the intent is built on the UI thread and the
     * URL passes through URL.appendAllParams before being stored as the "url" extra.
     */
    public static void startUrlActivity( final Activity activity, final String url,
                                         final Class<?> cls, final int requestCode ) {
        if ( activity == null ) {
            return;
        }

        activity.runOnUiThread( new Runnable() {

            @Override
            public void run() {

                Intent intent = new Intent();
                intent.setClass( activity, cls );
                String openUrl = URL.appendAllParams( url );
                intent.putExtra( "url", openUrl );
                safeStartActivityForResult(activity, intent, requestCode);

            }

        } );
    }

    /**
     * A null JSON returns at once; a missing "Enable" is an empty string that matches no branch,
     * so nothing happens.
     */
    public static void handleOpenAction( final Activity activity, final WebView webView, final JSONObject paramJson ) {
        if(paramJson == null) return;

        String state = paramJson.optString("Enable", "");

        // An installed package is launched; otherwise its download Url is opened only when
        // "install" is "1", and an empty package name or Url ends the branch quietly.
        if ( state.equalsIgnoreCase( "app" ) ) {
            try {
                String packageName = paramJson.optString( "packageName", "" );
                String install = paramJson.optString( "install", "" );

                if(TextUtils.isEmpty(packageName))
                    return;

                if ( PackageUtils.hasPackage( APP.getAppContext(), packageName ) ) {
                    PackageUtils.launchApp( APP.getAppContext(),packageName );
                } else if ( install.equalsIgnoreCase( "1" ) ) {
                    String appDownPath = paramJson.optString( "Url", "" );

                    if(TextUtils.isEmpty(appDownPath)) return;
                    APP.openUrl( appDownPath );
                }
            } catch ( Exception e ) {

            }
        } else if ( state.equalsIgnoreCase( "soft" ) ) {
            Online.startOnlineURL( activity, URL.SIDE_APP_URL, true );
        } else if ( state.equalsIgnoreCase( "plugin" ) ) {
            DialogHelper.openPlugin( activity, null );
        } else if ( state.equalsIgnoreCase( "lbs" ) || state.equalsIgnoreCase( "barcode" ) ) {

        } else if ( state.equalsIgnoreCase( "download" ) ) {
            DialogHelper.openDownload( activity, null );
        } else if ( state.equalsIgnoreCase( "cloudshelf" ) ) {
            CloudNavigator.openCloudDefault( activity );
        } else if ( state.equalsIgnoreCase( "cloudnote" ) ) {
            CloudNavigator.openCloudNoteList( activity );
        } else if ( state.equalsIgnoreCase( "upfile" ) ) {
            String uploadUrl = paramJson.optString("uploadUrl");
            MediaAlbums.dispatchSelectedPath( activity, uploadUrl );
        } else if ( state.equalsIgnoreCase( "booklist" ) ) {
            // Several actions need a "Data" object and return when it is missing; any exception
            // thrown inside, such as getInt on an absent or non-numeric bid, is caught and the
            // request ends without a message.
            try {
                String action = paramJson.optString("Action", "");

                if(TextUtils.isEmpty(action)) return;

                if ( "BookListChannel".equals(action)) {
                    Intent intent = new Intent(activity, ActivityBookListChannel.class);
                    safeStartActivity(activity, intent);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if ("BookListSearch".equals(action)) {
                    // Opens the same channel screen as "BookListChannel" but with entry_type 2.
                    Intent intent = new Intent(activity, ActivityBookListChannel.class);
                    intent.putExtra("entry_type", 2);
                    safeStartActivity(activity, intent);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if ("BookListSearchFruit".equals(action)) {
                    JSONObject paramObject = paramJson.optJSONObject("Data");

                    if(paramObject == null) return;

                    String bookListTag = paramObject.optString("bookListTag");
                    if(TextUtils.isEmpty(bookListTag)){
                        APP.showToast(APP.getResources().getString(R.string.tip_online_internet_error));
                    }else{
                        Intent intent = new Intent(activity, ActivityBookListChannelMore.class);
                        intent.putExtra("booklist_tag_str", bookListTag);
                        intent.putExtra("booklist_type", 2);
                        safeStartActivity(activity, intent);
                        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                    }

                } else if ("MyBookList".equals(action)) {
                    Intent intent = new Intent( activity, ActivityMyBookList.class );
                    // The only book-list screen started for a result, with request code 36864.
                    safeStartActivityForResult( activity, intent, 36864 );
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if ("CreateBookList".equals(action)) {
                    Intent intent = new Intent(activity, ActivityBookListCreater.class);
                    intent.putExtra("CreateType", 0);
                    safeStartActivity(activity, intent);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                } else if ("BookListDetail".equals(action)) {
                    JSONObject paramObject = paramJson.optJSONObject("Data");

                    if(paramObject == null) return;

                    String bookListId = paramObject.optString("bookListId");
                    // optString returns an empty string for a missing id, so an absent bookListId
                    // shows the error toast instead of opening a detail page.
                    if("".equals(bookListId)){
                        APP.showToast(APP.getResources().getString(R.string.tip_online_internet_error));
                    }else{
                        BookListNavigator.openBookListDetailWithoutResult( activity, bookListId );
                    }
                } else if ("Add2BookList".equals(action)) {
                    JSONObject paramObject = paramJson.optJSONObject("Data");

                    if(paramObject == null) return;

                    int bookId = paramObject.getInt("bid");
                    final String callBack = paramObject.optString("CallBack","");

                    // Ids of zero or below are rejected with a toast before the click event is
                    // logged, e.g. bid 0 never reaches addToBookList.
                    if (bookId <= 0){
                        APP.showToast(R.string.book_list__general__local_book_can_not_add_to_book_list);
                        return;
                    }

                    String[] ids = {String.valueOf(bookId)};

                    HashMap<String, String> eventMap = new HashMap<String, String>();
                    eventMap.put("page", "3");
                    BEvent.event("bklistPlus_click", eventMap);

                    // When the page supplied a callback name, each item click calls it with a JSON
                    // object holding the position, e.g. position 2 gives javascript:cb({"id":2});
                    // with no callback name clicks do nothing here.
                    APP.addToBookList(ids,new BookSearchListener(){

                        @Override
                        public void onClear() {
                        }

                        @Override
                        public void onItemClick(int position) {
                            if(!TextUtils.isEmpty(callBack)){
                                JSONObject args = new JSONObject();
                                try {
                                    args.put("id",position);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                webView.loadUrl("javascript:"+callBack+"("+args+")");
                            }
                        }

                    });

                } else if ("BookListCommentDetail".equals(action)) {
                    JSONObject paramObject = paramJson.optJSONObject("Data");

                    if(paramObject == null) return;

                    String bookListId = paramObject.optString("bookListId");
                    String commentId = paramObject.optString("commentId");
                    String bookListName = paramObject.optString("bookListName");
                    String isShowTitle = paramObject.optString("isShowTitle", "true");
                    String allowComment = paramObject.optString("canAdd","true");

                    // Only "true" in any letter case maps to "yes"; any other canAdd value,
                    // including an empty string, maps to "no". isShowTitle is passed on unchanged,
                    // defaulting to "true".
                    allowComment = allowComment.equalsIgnoreCase("true") ? "yes" : "no";

                    CommentLauncher.openCommentDetail( activity, bookListId, commentId, bookListName, isShowTitle, allowComment );
                }
            } catch ( Exception e ) {

            }

        } else if ( state.equalsIgnoreCase( "apkUpdate" ) ){
            // ShowUpdateWindow defaults to false, so an update check runs only when the page asks
            // for it explicitly.
            boolean needUiUpdate = paramJson.optBoolean( "ShowUpdateWindow", false );

            if( needUiUpdate )
                SoftUpdate.checkUpdate();

        } else if ( state.equalsIgnoreCase( "facebook" ) ){
            // Both URLs come from "Data"; when the native client package has a launch intent the
            // client URL opens with ACTION_VIEW and the method returns. If the package lookup
            // throws or finds nothing, the web URL opens in a custom tab instead.
            JSONObject adJSON = paramJson.optJSONObject( "Data" );
            if( adJSON == null )
                return;

            String fbClientUrl = adJSON.optString( "facebookClientUrl", "" );
            String fbHttpUrl = adJSON.optString( "facebookHttpUrl", "" );

            try {
                if( null != activity.getPackageManager().getLaunchIntentForPackage( "com.facebook.katana" ) ){
                    Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( fbClientUrl ) );
                    safeStartActivity( activity, intent );
                    return;
                }

            } catch ( Exception e ) {
                e.printStackTrace();
            }
            CustomTabsUtil.openCustomTab( activity, fbHttpUrl );
        }
    }

    /**
     * Calls the page function clientUnClock with no arguments; unlike the callJs helpers there is
     * no blank-name check.
     */
    public static void callClientUnClock( WebView webView ) {
        String text = "javascript:clientUnClock()";
        webView.loadUrl(text);
    }

    /**
     * Always puts bookid, and percent only for state 1. States map as 2 Pause, -1 Error, 4 Finish,
     * 3 Wait, 1 Change and -2 Start; the default sits mid-switch but Java still tries every case
     * label first, so only unlisted values, e.g. 0, give Cancel. No DownloadType is set, so
     * dispatchDownloadCallback reads 0 for these extras and sends them to downloadJsCallback.
     */
    public static void broadcastDownloadState( int bookId, int bookState, float downloadPercent ){

        Intent intent = new Intent();
        Bundle extra = new Bundle();
        extra.putInt( "bookid", bookId );

        switch ( bookState ){
            case 2:
                intent.setAction( "com.torbedor.iReader.download.Pause" );
                break;

            case -1:
                intent.setAction( "com.torbedor.iReader.download.Error" );
                break;

            default:
                intent.setAction( "com.torbedor.iReader.download.Cancel" );
                break;

            case 4:
                intent.setAction( "com.torbedor.iReader.download.Finish" );
                break;

            case 3:
                intent.setAction( "com.torbedor.iReader.download.Wait" );
                break;

            case 1:
                extra.putFloat( "percent", downloadPercent );
                intent.setAction( "com.torbedor.iReader.download.Change" );
                break;

            case -2:
                intent.setAction( "com.torbedor.iReader.download.Start" );
                break;
        }

        intent.putExtras( extra );
        APP.getAppContext().sendBroadcast(intent);
    }

    /**
     * Only tasks of type 6 with a non-null extra are broadcast, and nothing is sent without an app
     * context. DownloadType 1 is set, so dispatchDownloadCallback sends these extras to
     * fileDownloadCallback.
     */
    public static void broadcastDownloadTask( DownloadInfo2 task, int oldState ){
        if ( task == null || task.extra == null || task.type != 6 )
            return;

        if ( APP.getAppContext() == null )
            return;

        Bundle extra = new Bundle();
        extra.putInt( "DownloadType", 1 );
        extra.putString( "FileName", task.fileName );

        // Cancel stays the action for oldState 5 and for oldState 4 with status 0, the only paths
        // that do not reassign it.
        String action = "com.torbedor.iReader.download.Cancel";

        switch ( oldState ){
            case 3:
                // For oldState 3 the percent is still attached, cast to float, even though the
                // action is Error.
                extra.putFloat( "percent", (float)task.state.percent );
                action = "com.torbedor.iReader.download.Error";
                break;

            case 4:

                // With oldState 4 the action follows the task's current status, e.g. status 1 with
                // percent 37.5 gives Change with percent 37.5f; statuses outside 0 to 4 give
                // Error.
                switch ( task.state.status ){
                    case 0:
                        break;

                    case 1:
                        extra.putFloat( "percent", (float)task.state.percent );
                        action = "com.torbedor.iReader.download.Change";
                        break;

                    case 2:
                        action = "com.torbedor.iReader.download.Pause";
                        break;

                    case 3:
                        action = "com.torbedor.iReader.download.Wait";
                        break;

                    case 4:
                        action = "com.torbedor.iReader.download.Finish";
                        break;

                    default:
                        action = "com.torbedor.iReader.download.Error";
                        break;

                }

                break;

            case 5:
                // oldState 5 adds the APK package name but keeps the Cancel action.
                extra.putString( "PackageName", task.extra.getApkPackageName() );
                break;

            // Any other oldState reports Error without a percent.
            default:
                action = "com.torbedor.iReader.download.Error";
                break;

        }

        Intent intent = new Intent();
        intent.setAction( action );
        intent.putExtras(extra);
        APP.getAppContext().sendBroadcast(intent);

    }

    /*
    * Routes a download status update to the callback for its download type
    * */
    public static void dispatchDownloadCallback( final CustomWebView customWebView, final String callback, final Bundle extra ){
        // A null web view or bundle means no callback is called.
        if(customWebView == null || extra == null)
            return;

        // A bundle without DownloadType reads 0, so every value except 1 goes to
        // downloadJsCallback.
        int downloadType = extra.getInt("DownloadType", 0);
        if(downloadType != 1)
            downloadJsCallback.notifyDownloadStatus( customWebView, callback, extra );
        else
            fileDownloadCallback.onDownloadBroadcast( customWebView, callback, extra );
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void safeStartActivityForResult( Activity activity, Intent intent, int requestCode ) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if ( intent == null ) {
            return;
        }
        activity.startActivityForResult( intent, requestCode );
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void safeStartActivity( Activity activity, Intent intent ) {
        // As in safeStartActivityForResult, logging happens before the null check, so null intents
        // are logged but not started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if ( intent == null ) {
            return;
        }
        activity.startActivity( intent );
    }

}
