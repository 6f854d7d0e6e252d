/*
 * Binds the setting_system_notification layout, whose root is a ZYShadowLinearLayout, to six
 * notification switches and a title bar. inflate builds the tree and passes it to bind, which
 * resolves the seven IDs in order. bind then either returns a binding holding them or throws a
 * NullPointerException naming the first ID not found. Each field is final and set once, so a
 * binding reflects the tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 设置通知
 */
public final class SettingSystemNotificationBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the layout's top element must be a
     * ZYShadowLinearLayout.
     */
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final Line_SwitchButton activitySwitch;

    @NonNull
    public final Line_SwitchButton aiRecommendSwitch;

    @NonNull
    public final Line_SwitchButton bigBundleSwitch;

    @NonNull
    public final Line_SwitchButton recommendSwitch;

    @NonNull
    public final Line_SwitchButton signReminderSwitch;

    @NonNull
    public final Line_SwitchButton ticketReminderSwitch;

    /**
     * Bound from setting_notification_title, the last ID checked.
     */
    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * All six switch parameters have the same type, so the compiler cannot catch a reordered call;
     * the order must match both bind's call and the intended fields.
     */
    public SettingSystemNotificationBinding(@NonNull ZYShadowLinearLayout rootView,
                                             @NonNull Line_SwitchButton activitySwitch, @NonNull Line_SwitchButton aiRecommendSwitch,
                                             @NonNull Line_SwitchButton bigBundleSwitch, @NonNull Line_SwitchButton recommendSwitch,
                                             @NonNull Line_SwitchButton signReminderSwitch,
                                             @NonNull Line_SwitchButton ticketReminderSwitch, @NonNull ZYTitleBar titleBar) {
        this.rootView = rootView;
        this.activitySwitch = activitySwitch;
        this.aiRecommendSwitch = aiRecommendSwitch;
        this.bigBundleSwitch = bigBundleSwitch;
        this.recommendSwitch = recommendSwitch;
        this.signReminderSwitch = signReminderSwitch;
        this.ticketReminderSwitch = ticketReminderSwitch;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root, not parent; attaching is a
        // separate addView that requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.setting_system_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingSystemNotificationBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // Breaking out of this block skips construction and reaches the throw. The title is looked
        // up last, so a layout lacking both setting_notification_sign_reminder and the title
        // reports settingNotificationSignReminder.
        missingId:
        {
            missingId = "settingNotificationActivity";
            // A view under this ID that is not a Line_SwitchButton fails the implicit cast with
            // ClassCastException instead of being reported as missing.
            Line_SwitchButton activitySwitch = rootView.findViewById(R.id.setting_notification_activity);
            if (activitySwitch == null) {
                break missingId;
            }

            missingId = "settingNotificationAiRecommend";
            Line_SwitchButton aiRecommendSwitch = rootView.findViewById(R.id.setting_notification_ai_recommend);
            if (aiRecommendSwitch == null) {
                break missingId;
            }

            missingId = "settingNotificationBigBundle";
            Line_SwitchButton bigBundleSwitch = rootView.findViewById(R.id.setting_notification_big_bundle);
            if (bigBundleSwitch == null) {
                break missingId;
            }

            missingId = "settingNotificationRecommend";
            Line_SwitchButton recommendSwitch = rootView.findViewById(R.id.setting_notification_recommend);
            if (recommendSwitch == null) {
                break missingId;
            }

            missingId = "settingNotificationSignReminder";
            Line_SwitchButton signReminderSwitch = rootView.findViewById(R.id.setting_notification_sign_reminder);
            if (signReminderSwitch == null) {
                break missingId;
            }

            missingId = "settingNotificationTicketReminder";
            Line_SwitchButton ticketReminderSwitch = rootView.findViewById(R.id.setting_notification_ticket_reminder);
            if (ticketReminderSwitch == null) {
                break missingId;
            }

            missingId = "settingNotificationTitle";
            ZYTitleBar titleBar = rootView.findViewById(R.id.setting_notification_title);
            if (titleBar == null) {
                break missingId;
            }

            return new SettingSystemNotificationBinding((ZYShadowLinearLayout) rootView,
                    activitySwitch, aiRecommendSwitch, bigBundleSwitch, recommendSwitch,
                    signReminderSwitch, ticketReminderSwitch, titleBar);
        }
        // missingId holds the name set just before the lookup that broke, since every break
        // follows an assignment.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
