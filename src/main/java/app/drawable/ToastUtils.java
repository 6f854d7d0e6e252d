/*
 * Shows a centred long toast built from the R.layout.toast view, with its first child's text
 * coloured by night mode, and swallows every failure. showToastIfNotEmpty and showToastResource
 * drop empty text before calling it. On API level 25 and below, hookToastHandler uses reflection
 * to wrap the toast's private handler in a ToastHandler, which prints dispatch exceptions instead
 * of throwing them.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torbedor.read.common.R;

import java.lang.reflect.Field;

import app.account.command.AppFacade;

public class ToastUtils {

    public static void showToast(CharSequence message) {
        // Any exception here, such as a layout whose first child is not a TextView, is dropped and
        // no toast appears.
        try {
            Toast toast = Toast.makeText(AppFacade.getAppContext(), "", Toast.LENGTH_LONG);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                hookToastHandler(toast);
            }

            // inflate the custom toast view
            LayoutInflater inflate = (LayoutInflater) AppFacade.getRootContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflate == null)
                return;
            LinearLayout ll = (LinearLayout) inflate.inflate(R.layout.toast, null);
            toast.setView(ll);
            TextView tv = (TextView) ll.getChildAt(0);
            tv.setText(message);
            if (AppFacade.isNightMode()) {
                tv.setTextColor(0x88FFFFFF);
            } else {
                tv.setTextColor(Color.WHITE);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {

        }
    }

    public static void showToastIfNotEmpty(CharSequence message) {
        // equals("") matches an empty String; another CharSequence type matches only if its own
        // equals accepts a String.
        if (message == null || message.equals("")) {
            return;
        }
        showToast(message);
    }

    public static void showToastResource(int resourceId) {
        showToastIfNotEmpty(AppFacade.getString(resourceId));
    }

    /**
     * Wraps the toast's internal handler so that exceptions while showing it are swallowed.
     */
    public static void hookToastHandler(Toast toast) {
        try {
            // Reads Toast's private mTN object and that object's mHandler field; if either is
            // absent, the catch leaves the toast unchanged.
            Field sField_TN = toast.getClass().getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            Field sField_TN_Handler = sField_TN.getType()
                    .getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);

            Object tn = sField_TN.get(toast);
            Handler originHandler = (Handler) sField_TN_Handler.get(tn);
            sField_TN_Handler.set(tn, new ToastHandler(originHandler));
        } catch (Exception e) {

        }
    }

    // delegates to the original handler
    public static class ToastHandler extends Handler {
        public Handler wrappedHandler;

        /**
         * The inherited no-argument Handler constructor binds to the calling thread's Looper and
         * throws if there is none, which hookToastHandler's catch absorbs.
         */
        public ToastHandler(Handler originHandler) {
            this.wrappedHandler = originHandler;
        }

        // exceptions while dispatching are printed instead of thrown
        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Messages without a Runnable reach handleMessage, which forwards them to the
                // original handler; exceptions from either path are printed.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            wrappedHandler.handleMessage(msg);
        }
    }
}
