/*
 * Base for the mail screens. Subclasses supply the layout and the tag. onCreateView inflates the
 * layout, and initViews wires the title-bar back arrow, the tip text and the terms and privacy
 * links. The host LoginMailActivity is held from onCreate until onDestroy. The navigation helpers
 * go through it and return false, doing nothing, once it is null. notifyLoginSuccess records an
 * email login, broadcasts an exit with loginStatus true and finishes the host.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.account.auth.EmailAccountApi;

import app.login.LoginRecordManager;

import app.tracking.SensorDataHelper;

public abstract class LoginMailBaseFragment extends CommonFragmentBase {

    /**
     * Register and forget match the activity's values 1 and 2. Bind, value 3, is what the activity
     * passes for every non-register launch.
     */
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGET = 2;
    public static final int TYPE_BIND = 3;
    public View rootView;
    public TextView tipText;
    public LoginMailActivity mailActivity;
    /**
     * Not assigned in this class. At its default of 0, isValidType is false and getTypeName
     * returns "unknow".
     */
    public int loginType;
    public View bottomView;
    /**
     * Cleared by the first showTipText, so the tip color is set only once per fragment instance.
     */
    public boolean tipColorPending = true;
    public ZYTitleBar titleBar;

    /**
     * Serves as the fragment tag and the back stack name in the activity's showFragment and
     * addFragment. popBackStackTo depends on it.
     */
    @Override
    public abstract String getTitle2();

    public abstract int getLayoutId();

    /**
     * Return true to consume the back key. The default false leaves it to the activity.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The header and tip views come from contentview, while the privacy text comes from rootView.
     * The two are the same view when onCreateView calls this method. The header must exist in the
     * layout; the privacy text is optional.
     */
    public void initViews(View contentview) {
        titleBar = contentview.findViewById(R.id.account_main_header);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack2();
            }
        });
        tipText = contentview.findViewById(R.id.input_tip_text);
        bottomView = contentview.findViewById(R.id.login_mail_bottom);
        TextView textView = rootView.findViewById(R.id.bottom_text_privacy);
        if (textView != null) {
            // Builds "one two , third . " from resources. The second and third parts are clickable
            // spans that open the service and privacy URLs.
            SpannableStringBuilder builder = new SpannableStringBuilder(APP.getString(R.string.login_bottom_text_one));
            builder.append(" ").append(getResources().getString(R.string.login_bottom_text_two), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Online.openUrl(APP.getString(R.string.service_url), 0, "");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // linkColor is set before super.updateDrawState because ClickableSpan paints
                    // the text with ds.linkColor.
                    ds.linkColor = APP.getResColor(R.color.login_bottom_text);
                    super.updateDrawState(ds);
                }
            }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" , ").append(getResources().getString(R.string.login_bottom_text_third), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Online.openUrl(APP.getString(R.string.privacy_url), 0, "");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.linkColor = APP.getResColor(R.color.login_bottom_text);
                    super.updateDrawState(ds);
                }
            }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" . ");
            textView.setText(builder);
            textView.setClickable(true);
            // Spans receive clicks only through LinkMovementMethod. The transparent highlight
            // hides the pressed background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * With an empty back stack the visible screen is the root from showFragment, so the activity
     * finishes; otherwise the top entry is popped. Returns false only when detached.
     */
    public boolean goBack2() {
        if (mailActivity != null) {
            if (mailActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                mailActivity.finish();
            } else {
                mailActivity.getSupportFragmentManager().popBackStack();
            }
            return true;
        }
        return false;
    }

    public boolean popBackStackTo(String fragmentTag) {
        if (mailActivity != null) {
            FragmentManager manager = mailActivity.getSupportFragmentManager();
            // Flag 0 pops the entries above the named one and keeps that entry. An unknown tag
            // pops nothing.
            manager.popBackStack(fragmentTag, 0);
            return true;
        }
        return false;
    }

    public boolean openFragment(LoginMailBaseFragment fragment, Bundle args) {
        if (mailActivity != null) {
            mailActivity.addFragment(fragment, args);
            return true;
        }
        return false;
    }

    /**
     * 错误提示信息
     */
    public void showErrorTip(int resId) {
        showTipText(APP.getString(resId));
    }

    public boolean isValidType() {
        return loginType == TYPE_REGISTER || loginType == TYPE_FORGET || loginType == TYPE_BIND;
    }

    /**
     * Checks the app's current activity, not this fragment's host, and treats a finishing activity
     * as inactive.
     */
    public boolean isMailActivityActive() {
        if (APP.getCurrActivity() == null) {
            return false;
        }

        if (APP.getCurrActivity() instanceof LoginMailActivity && !APP.getCurrActivity().isFinishing()) {
            return true;
        }
        return false;
    }

    public void hideKeyboard(View... views) {
        // A null varargs array is ignored. Each view is passed to UiUtil.hideVirtualKeyboard in
        // turn.
        if (views == null) {
            return;
        }
        for (View item : views) {
            UiUtil.hideVirtualKeyboard(APP.getAppContext(), item);
        }
    }

    public void clearTip() {
        if (tipText != null) {
            tipText.setText("");
        }
    }

    public void showTipText(String text) {
        if (tipText != null) {
            if (tipColorPending) {
                tipText.setTextColor(getResources().getColor(R.color.color_font_default_title));
                tipColorPending = false;
            }
            tipText.setText(text);
            // Clearing first restarts the shake, so repeated errors each animate from the start.
            tipText.clearAnimation();
            Animation shakeAnim = AnimationUtils.loadAnimation(APP.getAppContext(), R.anim.mail_tip_shake);
            tipText.startAnimation(shakeAnim);
        }
    }

    public void finishActivity() {
        if (mailActivity != null) {
            mailActivity.finish();
        }
    }

    public EmailAccountApi getMailLoginHelper() {
        if (mailActivity != null) {
            return mailActivity.getMailLoginHelper();
        }
        // Null once detached, so callers must handle a missing helper.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires LoginMailActivity as the host; any other activity throws
        // ClassCastException.
        mailActivity = (LoginMailActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, every navigation helper is a no-op returning false.
        mailActivity = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public String getTypeName() {
        if (loginType == TYPE_REGISTER) {
            return "register";
        } else if (loginType == TYPE_BIND) {
            return "bind";
        } else if (loginType == TYPE_FORGET) {
            return "forget";
        } else {
            return "unknow";
        }
    }

    public void notifyLoginSuccess() {
        // The broadcast goes through LocalBroadcastManager, so only receivers in this process get
        // it. getActivity must be non-null here, which means the fragment must still be attached.
        // The host finishes only after the broadcast.
        LoginRecordManager.saveLoginType("email");
        Intent intent = new Intent("com.torbedor.iReader.account.LoginActivity.exit");
        intent.putExtra("loginStatus", true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        SensorDataHelper.INSTANCE.registerSuperProperties("bind_type", "email");
        finishActivity();
    }

    public boolean popAllBackStack() {
        if (mailActivity != null) {
            // popBackStackImmediate pops synchronously, so the count drops on each pass. The loop
            // also re-checks mailActivity because a pop can trigger onDestroy and clear it.
            while (mailActivity != null && mailActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                mailActivity.getSupportFragmentManager().popBackStackImmediate();
            }
            return true;
        }
        return false;
    }
}
