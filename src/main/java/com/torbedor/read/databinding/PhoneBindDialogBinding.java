/*
 * Gives typed, final references to the views of the phone_bind_dialog layout, whose root is a
 * LinearLayout; the phone and code inputs are AppCompatEditText, and the rest are text views and
 * layouts. inflate builds the layout, adds it to a parent only when asked, and hands the layout
 * root to bind. bind finds eleven child views by id in a fixed order. It returns a binding only
 * when all of them exist and otherwise throws, naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * 手机号绑定弹窗
 */
public final class PhoneBindDialogBinding implements ViewBinding {
    /**
     * The dialog's root view, the same object getRoot returns and the one bind casts to
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Filled from bind_dialog_bar_layout, the first lookup in bind, so a layout without it fails
     * before any other view is checked.
     */
    @NonNull
    public final LinearLayout barLayout;

    /**
     * 底部布局
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * 弹窗标题
     */
    @NonNull
    public final TextView dialogTitle;

    /**
     * 获取验证码
     */
    @NonNull
    public final TextView getCodeText;

    /**
     * 确定
     */
    @NonNull
    public final TextView okText;

    /**
     * 输入验证码
     */
    @NonNull
    public final AppCompatEditText pcodeEdit;

    /**
     * 输入手机号码
     */
    @NonNull
    public final AppCompatEditText phoneEdit;

    /**
     * 问题标题
     */
    @NonNull
    public final TextView problemTitle;

    /**
     * 国家代码
     */
    @NonNull
    public final TextView regionCodeText;

    /**
     * 所属国家
     */
    @NonNull
    public final TextView regionCountryText;

    /**
     * 登录问题标题
     */
    @NonNull
    public final TextView loginProblemTitle;

    public PhoneBindDialogBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout barLayout,
                                  @NonNull RelativeLayout bottomLayout,
                                  @NonNull TextView dialogTitle,
                                  @NonNull TextView getCodeText,
                                  @NonNull TextView okText,
                                  @NonNull AppCompatEditText pcodeEdit,
                                  @NonNull AppCompatEditText phoneEdit,
                                  @NonNull TextView problemTitle,
                                  @NonNull TextView regionCodeText,
                                  @NonNull TextView regionCountryText,
                                  @NonNull TextView loginProblemTitle) {
        this.rootLayout = rootView;
        this.barLayout = barLayout;
        this.bottomLayout = bottomLayout;
        this.dialogTitle = dialogTitle;
        this.getCodeText = getCodeText;
        this.okText = okText;
        this.pcodeEdit = pcodeEdit;
        this.phoneEdit = phoneEdit;
        this.problemTitle = problemTitle;
        this.regionCodeText = regionCodeText;
        this.regionCountryText = regionCountryText;
        this.loginProblemTitle = loginProblemTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate phone bind dialog binding.
     *
     * @param inflater the inflater
     * @return the phone bind dialog binding
     */
    @NonNull
    public static PhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate phone bind dialog binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent the attach to parent
     * @return the phone bind dialog binding
     */
    @NonNull
    public static PhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout root, which
        // bind needs; attaching, when wanted, happens on the next lines.
        View root = inflater.inflate(R.layout.phone_bind_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // bind runs after attaching, so a failed lookup throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Bind phone bind dialog binding.
     *
     * @param rootView the root view
     * @return the phone bind dialog binding
     */
    @NonNull
    public static PhoneBindDialogBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String missingId;
        // Each failed lookup breaks out to the throw at the end; only a run where all eleven views
        // are found reaches the return.
        missingId:
        {
            // Each name is set just before its lookup so the message names the view that failed;
            // it is the camelCase form of the id, e.g. bind_dialog_bar_layout is reported as
            // bindDialogBarLayout.
            missingId = "bindDialogBarLayout";
            LinearLayout barLayout = rootView.findViewById(R.id.bind_dialog_bar_layout);
            if (barLayout == null) {
                break missingId;
            }

            missingId = "bindDialogButtomLayout";
            RelativeLayout bottomLayout = rootView.findViewById(R.id.bind_dialog_buttom_layout);
            if (bottomLayout == null) {
                break missingId;
            }

            missingId = "bindDialogTitle";
            TextView dialogTitle = rootView.findViewById(R.id.bind_dialog_title);
            if (dialogTitle == null) {
                break missingId;
            }

            missingId = "bindGetPcode";
            TextView getCodeText = rootView.findViewById(R.id.bind_get_pcode);
            if (getCodeText == null) {
                break missingId;
            }

            missingId = "bindOk";
            TextView okText = rootView.findViewById(R.id.bind_ok);
            if (okText == null) {
                break missingId;
            }

            missingId = "bindPcode";
            // findViewById is generic, so the cast to AppCompatEditText happens at this
            // assignment. A view of another type with this id throws ClassCastException here
            // instead of breaking out.
            AppCompatEditText pcodeEdit = rootView.findViewById(R.id.bind_pcode);
            if (pcodeEdit == null) {
                break missingId;
            }

            missingId = "bindPhone";
            AppCompatEditText phoneEdit = rootView.findViewById(R.id.bind_phone);
            if (phoneEdit == null) {
                break missingId;
            }

            missingId = "bindProblemTitle";
            TextView problemTitle = rootView.findViewById(R.id.bind_problem_title);
            if (problemTitle == null) {
                break missingId;
            }

            missingId = "bindRegionCode";
            TextView regionCodeText = rootView.findViewById(R.id.bind_region_code);
            if (regionCodeText == null) {
                break missingId;
            }

            missingId = "bindRegionCountry";
            TextView regionCountryText = rootView.findViewById(R.id.bind_region_country);
            if (regionCountryText == null) {
                break missingId;
            }

            // Last lookup: if only login_problem_title is missing, the ten lookups before it
            // succeed and the message ends with loginProblemTitle.
            missingId = "loginProblemTitle";
            TextView loginProblemTitle = rootView.findViewById(R.id.login_problem_title);
            if (loginProblemTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new PhoneBindDialogBinding((LinearLayout) rootView, barLayout, bottomLayout, dialogTitle,
                    getCodeText, okText, pcodeEdit, phoneEdit, problemTitle, regionCodeText, regionCountryText,
                    loginProblemTitle);
        }
        // Reached only through a break; the message carries the last value of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
