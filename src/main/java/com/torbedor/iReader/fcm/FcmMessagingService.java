/*
 * Receives Firebase Cloud Messaging pushes and tokens, and turns data messages into system
 * notifications. onMessageReceived routes each data payload to handleLongJobMessage or
 * handleDataMessage. handleDataMessage parses a PushMessage, reports a "receive" event and, for
 * type "2" messages, checks the system, config and MMKV switches before choosing a large icon. The
 * icon comes from the app drawable when there is no image URL, and otherwise from VolleyLoader's
 * disk cache or the network; these paths lead to showNotification, which builds the click and
 * delete intents, creates the channel and posts the notification. On a new token the service
 * stores it, registers it with PushManager when a user name is set, and subscribes to the global
 * topic.
 */
package com.torbedor.iReader.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.push.ImageLoadListener;
import app.push2.PushMessage;
import app.push3.PushManager;
import app.tracking.PrefsStore;
import app.util3.StringUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.receiver.PushActionActivity;
import com.torbedor.read.kt.receiver.PushActionReceiver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FcmMessagingService extends FirebaseMessagingService {

    public static final String LOG_SOURCE = "iReader"; // 通知通道名
    public static final String TAG = "FcmMessagingService";
    /**
     * Exclusive upper bound for random notification ids, so ids run from 0 to 999999.
     */
    public static final int NOTIFICATION_ID_LIMIT = 1000000;
    public static final String TOPIC_GLOBAL = "global";

    private void subscribeGlobalTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_GLOBAL);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LOG.I(TAG, "FCM From: " + remoteMessage.getFrom());

        Map<String, String> data = remoteMessage.getData();
        // Only the data payload is acted on; the notification part below is just logged.
        if (data.size() > 0) {
            LOG.I(TAG, "Message data payload: " + remoteMessage.getData());
            // Check if data needs to be processed by long running job
            if ("1".equals(data.get("isLongJob"))) {
                handleLongJobMessage(data);
            } else {
                handleDataMessage(data);
            }
        }

        if (remoteMessage.getNotification() != null) {
            LOG.I(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    /**
     * Puts the "data" value into a Bundle only when it is non-empty; a null or empty value leaves
     * the Bundle empty.
     */
    private void handleLongJobMessage(Map<String, String> data) {
        String message = data.get("data");

        Bundle params = new Bundle();
        if (!TextUtils.isEmpty(message)) {
            params.putString("data", message);
        }


    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The steps run in order inside one try: upload, topic subscription, then the AppsFlyer
        // uninstall token update. An exception in an earlier step skips the later ones and is only
        // printed.
        try {
            LOG.I(TAG, "FCM Registration Token: " + token);
            uploadToken(token);
            subscribeGlobalTopic();

            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleDataMessage(@NonNull final Map<String, String> data) {
        if (data.isEmpty()) return;
        final String msg = data.get("data"); //消息
        final String url = data.get("action"); //跳转地址
        // The data, notification and action values are handed to PushMessage.parse. A null result
        // ends handling before any event is reported.
        PushMessage message = PushMessage.parse(msg, data.get("notification"), url);

        if (message == null) return;

        // Every parsed message is reported as received, including ones later dropped by a switch
        // or not of type "2".
        PushActionReceiver.Companion.reportEvent("receive", data, message);

        // Only type "2" messages can become notifications; other types stop after the receive
        // report.
        if ("2".equals(message.getType())) {

            // 全局开关
            if (!Util.isNotificationEnabled(this)) {
                return;
            }

            // 细分开关
            if ("update".equals(message.getMsgType())
                    && !ConfigMgr.getInstance().getGeneralConfig().updateEnabled) {
                return;
            }

            if ("recommend".equals(message.getMsgType())
                    && !ConfigMgr.getInstance().getGeneralConfig().recommendEnabled) {
                return;
            }

            if ("activity".equals(message.getMsgType())
                    && !ConfigMgr.getInstance().getGeneralConfig().updateEnabled) {
                return;
            }

            if ("ticket".equals(message.getMsgType())
                    && !ConfigMgr.getInstance().getGeneralConfig().ticketEnabled) {
                return;
            }

            if ("sign".equals(message.getMsgType())
                    && !ConfigMgr.getInstance().getGeneralConfig().signInEnabled) {
                return;
            }

            // 推送开关为 0 时不显示
            MMKV mmkv = MMKV.mmkvWithID("push");
            if (mmkv != null) {
                if (
                        "icoin_bundle".equalsIgnoreCase(message.getMsgType())
                                && mmkv.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1) == 0
                ) return;
                if (
                        "guessYouLike".equalsIgnoreCase(message.getMsgType())
                                && mmkv.decodeInt("KEY_PUSH_SWITCH_AI_RECOMMEND", -1) == 0
                ) return;
            }

            // 无图片时使用默认大图标
            if (StringUtils.isNullText(message.getImage())) {
                // Both branches get a fresh HashMap copy of data, which later goes into intent
                // extras as a Serializable map.
                this.showDefaultIconNotification(message, new HashMap<>(data));
            } else {
                this.loadIconAndNotify(message.getImage(), message, new HashMap<>(data));
            }
        }

    }

    private void loadIconAndNotify(
            @NonNull final String imgUrl,
            PushMessage pushMessage, HashMap<String, String> data) {
        // Runs on a background thread. The lock on VolleyLoader.class makes disk cache setup and
        // lookup from concurrent pushes take turns.
        APP.runAsync(() -> {

            synchronized (VolleyLoader.class) {
                VolleyLoader.getInstance().initDiskCache(PATH.getCacheDir(), "lru");
                // The cache key is derived from the image URL, so a repeated URL finds the bitmap
                // stored under that key by an earlier load.
                String fullIconPathHashcode = FileDownloadConfig
                        .getDownloadFullIconPathHashCode(imgUrl);

                // 尝试从缓存中取
                Bitmap bitmap = VolleyLoader
                        .getInstance()
                        .getCachedBitmap(fullIconPathHashcode);

                // On a cache hit, the notification is posted directly from the background thread.
                if (bitmap != null) { // 拿到bitmap直接显示
                    showNotification(pushMessage, data, bitmap);
                } else {
                    // The system's large notification icon dimensions are passed as the requested
                    // width and height of the download.
                    int iconHeight = getResources().getDimensionPixelSize(
                            android.R.dimen.notification_large_icon_height
                    );
                    int iconWidth = getResources().getDimensionPixelSize(
                            android.R.dimen.notification_large_icon_width
                    );

                    // 通过网络加载
                    APP.runOnMain(() -> VolleyLoader.getInstance().get(
                            imgUrl, // 图片地址
                            fullIconPathHashcode, // 图片存储在本地的name
                            new ImageLoadListener(FcmMessagingService.this, pushMessage, data),
                            iconWidth, iconHeight
                    ));

                }
            }

        });
    }

    /**
     * Static entry points that forward to the private show methods, so code outside this class can
     * complete a notification with a given service instance.
     */
    public static void dispatchNotification(FcmMessagingService service, PushMessage message, HashMap data, Bitmap bitmap) {
        service.showNotification(message, data, bitmap);
    }

    public static void dispatchDefaultIcon(FcmMessagingService service, PushMessage message, HashMap data) {
        service.showDefaultIconNotification(message, data);
    }

    /**
     * Asks Firebase for the current token and uploads it. A failed task is logged and a null
     * result is ignored; in either case nothing is stored.
     */
    public static void fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                LOG.E(TAG, "getInstanceId failed: " + task.getException());
                return;
            }

            if (task.getResult() == null) return;
            String token = task.getResult();

            uploadToken(token);
        });
    }

    /**
     * Math.random() lies in [0,1), so the cast gives 0 to 999999; for example, 0.4217 becomes
     * 421700.
     */
    private int randomNotificationId() {
        return (int) (Math.random() * NOTIFICATION_ID_LIMIT);
    }

    /**
     * Uses the app icon drawable as the large icon when the message has no image.
     */
    private void showDefaultIconNotification(PushMessage message, HashMap<String, String> data) {
        showNotification(
                message, data,
                BitmapFactory.decodeResource(getResources(), R.drawable.icon) // 加载大图标
        );
    }

    private void showNotification(PushMessage message, HashMap<String, String> data, Bitmap bitmapLargeIcon) {

        // A null message id becomes an empty string, so the push_msg_id extra is always a string.
        String msgId = message.getId() == null ? "" : message.getId();

        // The same id serves as the notification id, the PendingIntent request code and the
        // push_id extra, tying the click and delete actions to this notification.
        int intId = randomNotificationId(); // 随机ID
        LOG.I(TAG, "int " + intId);
        // create intent
        Intent notificationIntent = buildPushIntent("com.torbedor.read.push.click", data, msgId, intId);
        notificationIntent.putExtra("message", message);

        // use a different request code per notification, PendingIntent won't compare extras

        PendingIntent contentIntent;
        // From Android 12, tapping opens PushActionActivity directly; earlier versions send a
        // broadcast to PushActionReceiver. This matches the component buildPushIntent chose for
        // the same version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // Android 12+ 点击通知直接打开 activity

            contentIntent = PendingIntent.getActivity(
                    this, // 上下文
                    intId, // 请求码
                    notificationIntent, // Intent
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE // 只可点击一次
            );

        } else {

            contentIntent = PendingIntent.getBroadcast(
                    this, // 上下文
                    intId, // 请求码
                    notificationIntent, // Intent
                    PendingIntent.FLAG_ONE_SHOT // 只可点击一次
            );

        }

        // Uses the same request code as the click intent but a different action, so the two
        // PendingIntents do not match each other.
        Intent cancelIntent = buildPushIntent("com.torbedor.read.push.remove", data, msgId, intId);
        PendingIntent deleteIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            deleteIntent = PendingIntent.getActivity(this, intId, cancelIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE); // 只可点击一次
        } else {
            deleteIntent = PendingIntent.getBroadcast(this, intId, cancelIntent,
                    PendingIntent.FLAG_ONE_SHOT);  // 只可点击一次
        }

        // style
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        // The expanded view repeats the title and shows the full body text.
        bigStyle.setBigContentTitle(message.getTitle());
        bigStyle.bigText(message.getBody());

        // builder
        String channelId = APP.getString(R.string.default_notification_channel_id);
        // region build notification
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.notification_icon) // 小图标
                .setColor(APP.getColorRes(R.color.app_theme_color)) // 小图标环绕背景
                .setLargeIcon(bitmapLargeIcon) // 大图标
                .setContentTitle(message.getTitle()) // 标题
                .setContentText(message.getBody()) // 正文
                .setAutoCancel(true) // 点击后是否消失
                .setContentIntent(contentIntent) // 点击后请求码
                .setDeleteIntent(deleteIntent) // 删除提醒请求码
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE) // 移除角标显示
                .setStyle(bigStyle) // 大文本样式
                .build();
        // endregion

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager, nothing is posted and no show event is reported.
        if (notificationManager == null) return;

        // Android 8.0 and later need a channel before posting. Creating a channel with an existing
        // id is allowed, so this runs for every notification.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId, // 通道ID
                    LOG_SOURCE, // 通道名
                    NotificationManager.IMPORTANCE_LOW // 重要程度
            );
            channel.setShowBadge(true);
            //config the notification channel
            notificationManager.createNotificationChannel(channel);
        }

        // The "show" event is reported only while system notifications are enabled, but notify
        // below runs either way.
        if (Util.isNotificationEnabled(APP.getAppContext())) {
            PushActionReceiver.Companion.reportEvent("show", data, message);
        }

        notificationManager.notify(intId, notification); // 执行通知

        // Any failure while refreshing the badge is swallowed after the notification has already
        // been posted.
        try {
            APP.refreshBadge(this, false);
        } catch (Exception e) {
        }

    }

    /**
     * Builds the intent used for both click and removal. From Android 12 it targets
     * PushActionActivity with FLAG_ACTIVITY_NEW_TASK; before that it targets PushActionReceiver.
     * The action string tells click apart from removal.
     */
    private Intent buildPushIntent(String action, HashMap<String, String> data, String msgId, int notificationId) {
        Intent notificationIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationIntent = new Intent(this, PushActionActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            notificationIntent = new Intent(this, PushActionReceiver.class);
        }
        notificationIntent.putExtra("data_map", data);
        notificationIntent.putExtra("push_id", String.valueOf(notificationId));
        notificationIntent.putExtra("push_msg_id", msgId);

        notificationIntent.setAction(action);
        return notificationIntent;
    }

    /**
     * Serialises a message to JSON with type, url, an optional nativeUrl and a one-entry books
     * array built from the book fields. Any JSON failure returns an empty string.
     */
    private String buildBookJson(PushMessage message) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", message.getSubAction());
            object.put("url", message.getUrl());
            if (!TextUtils.isEmpty(message.getNativeUrl())) {
                // nativeUrl is embedded as a nested object when it parses as JSON, and as the raw
                // string otherwise.
                try {
                    object.put("nativeUrl", new JSONObject(message.getNativeUrl()));
                } catch (Exception e) {
                    object.put("nativeUrl", message.getNativeUrl());
                }
            }
            JSONArray array = new JSONArray();
            JSONObject json = new JSONObject();
            json.put("id", message.getBookId());
            json.put("name", message.getBookName());
            json.put("fileName", message.getFileName());
            json.put("url", message.getUrl());
            array.put(0, json);
            object.put("books", array);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * The token is always saved to PrefsStore, even when it is empty, so a token that arrives
     * before login is kept. Server registration happens only when both the token and the account
     * user name are non-empty, and the log line appears only when registerPushToken returns true.
     */
    public static void uploadToken(String fcmToken) {
        PrefsStore.INSTANCE.putString("FCM_TOKEN", fcmToken);

        String userName = Account.getInstance().getUserName();
        if (!TextUtils.isEmpty(fcmToken)  && !TextUtils.isEmpty(userName)) {
            if (PushManager.getInstance().registerPushToken(fcmToken)) {
                LOG.I("FCM Token send", "userName=" + userName + " token=" + fcmToken);
            }
        }
    }

}
