package app.account.command;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Message;
import android.telephony.SmsManager;

import com.safedk.android.utils.Logger;

/**
 * SMS sending, either directly through {@link SmsManager} with a result callback
 * or by opening the system SMS composer.
 */
public class SmsSender {
    public static final int SMS_RESULT_FAILED = 0;
    public static final int SMS_RESULT_OK = 1;

    public static SmsCallback smsCallback;
    public static Object smsPayload;
    public static BroadcastReceiver smsReceiver;

    public static SmsCallback getCallback() {
        return smsCallback;
    }

    public static Object getPayload() {
        return smsPayload;
    }

    /** Unregisters the send-result receiver and removes the pending message 6. */
    public static void unregisterReceiver() {
        if (smsReceiver != null) {
            AppFacade.getAppContext().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        // Also drops the delayed message 6 posted by sendSmsUsingSystemSmsWithCallback, even when
        // no receiver is registered.
        AppFacade.getHandler().removeMessages(6);
    }

    /** Reports a failed send to the pending callback, if any, and clears it. */
    public static void notifySendFailed() {
        // The receiver is unregistered first, so a broadcast arriving later cannot report a second
        // result.
        unregisterReceiver();
        SmsCallback callback = SmsSender.smsCallback;
        if (callback != null) {
            callback.onSmsResult(SMS_RESULT_FAILED, smsPayload);
            // Callback and payload are cleared only when a callback was set.
            SmsSender.smsCallback = null;
            smsPayload = null;
        }
    }

    public static void stopListening() {
        unregisterReceiver();
    }

    /**
     * Clears the pending callback without calling it.
     */
    public static void cancel() {
        unregisterReceiver();
        smsCallback = null;
        smsPayload = null;
    }

    public static void sendTextMessage(String destination, String text) {
        SmsManager manager = SmsManager.getDefault();
        Intent intent = new Intent("com.torbedor.iReader.smssendresult");
        // divideMessage splits long text into parts. Every part uses the same broadcast
        // PendingIntent with request code 0, and the receiver unregisters on the first result it
        // gets.
        for (String part : manager.divideMessage(text)) {
            manager.sendTextMessage(destination, null, part, null, PendingIntent.getBroadcast(AppFacade.getAppContext(), 0, intent, 0));
        }
    }

    public static Object setPayload(Object payload) {
        SmsSender.smsPayload = payload;
        return payload;
    }

    public static SmsCallback setCallback(SmsCallback callback) {
        SmsSender.smsCallback = callback;
        return callback;
    }

    //使用系统发送短信并注册通知回调
    public static void sendSmsUsingSystemSmsWithCallback(String destination, String text, SmsCallback callback, Object payload) {
        SmsSender.smsCallback = callback;
        SmsSender.smsPayload = payload;
        // The earlier receiver and timeout message are removed before replacing them; callback and
        // payload are already set and survive this call.
        unregisterReceiver();
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Stops listening before reporting, so each registration reports at most once.
                SmsSender.stopListening();
                if (intent.getAction().equals("com.torbedor.iReader.smssendresult")) {
                    // -1 is Activity.RESULT_OK; any other result code counts as a failure.
                    if (getResultCode() == -1) {
                        SmsSender.getCallback().onSmsResult(SMS_RESULT_OK, SmsSender.getPayload());
                    } else {
                        SmsSender.getCallback().onSmsResult(SMS_RESULT_FAILED, SmsSender.getPayload());
                    }
                }
                SmsSender.setCallback(null);
                SmsSender.setPayload(null);
            }
        };
        AppFacade.getAppContext().registerReceiver(smsReceiver, new IntentFilter("com.torbedor.iReader.smssendresult"));
        try {
            // Send errors are swallowed; message 6 is still scheduled after them.
            sendTextMessage(destination, text);
        } catch (Throwable e) {}
        // message 6 follows after 20 seconds unless a result unregisters it first
        Message message = new Message();
        message.what = 6;
        AppFacade.getHandler().sendMessageDelayed(message, 20000L);
    }

    public static void openSmsComposer(String destination, String text) {
        // The smsto: URI with SENDTO opens the composer; this path reports no result.
        Uri uri = Uri.parse("smsto:" + destination);
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        intent.putExtra("sms_body", text);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(AppFacade.getRootContext(), intent);
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public interface SmsCallback {
        void onSmsResult(int result, Object extra);
    }

}
