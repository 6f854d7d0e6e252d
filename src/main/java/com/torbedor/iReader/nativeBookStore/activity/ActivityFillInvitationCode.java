/*
 * Lets a user enter an invitation code, driven by the Invitees object passed in the intent. If
 * that invitation is already complete, the screen shows a completed panel with a recharge prompt
 * instead of the entry form. onCreate wires the close button, then parses the intent, then sets up
 * the views, in that order because updateInviteUi needs invitees. The submit button's selected
 * state also serves as the flag that the field holds non-blank text, and onClick reads it.
 * submitInvitationCode sends the trimmed code through ActivityRepository. On success it marks the
 * result complete, stores it on invitees and shows a countdown popup, in a cash or non-cash
 * version. When the popup closes, the UI is refreshed, and on timeout the recharge screen also
 * opens. Server error codes become toast messages. Analytics events record entry, the visible
 * block, clicks and popup outcomes, and they are sent again when the screen resumes after a pause.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.internal.TextWatcherAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActivityFillInvitationCodeBinding;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.InvitationResultEntry;
import com.torbedor.read.kt.model.Invitees;
import com.torbedor.read.kt.statistic.model.ClickInviteCodeContentEvent;
import com.torbedor.read.kt.statistic.model.ClickInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.EnterInviteCodeEvent;
import com.torbedor.read.kt.statistic.model.ShowInviteCodeBlockEvent;
import com.torbedor.read.kt.statistic.model.ShowInviteSuccessWindowEvent;

import app.util2.RechargeLauncher;

import java.io.Serializable;

import app.util3.StringUtils;

import app.dialog3.CountdownPopup;
import app.dialog3.CompleteInvitationCodeDialog;
import app.dialog3.CashInvitationCodeDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ActivityRepository;

import app.stats.EventTracker;

import app.bus.ReportHelper;

import app.crypto.InputMethodUtil;

/**
 * 填写邀请码
 */
public class ActivityFillInvitationCode extends FragmentActivityBase implements View.OnClickListener {

    /**
     * The value must be a Serializable Invitees; any other type is ignored and invitees stays
     * null.
     */
    public static final String EXTRA_INVITEES = "arg_invitees";

    public ActivityFillInvitationCodeBinding binding;
    /**
     * Set on the first pause and never cleared, so onResume re-sends its events after every pause
     * but not on the first launch.
     */
    public boolean paused = false;

    /**
     * Null when the extra is missing or of the wrong type. updateInviteUi, trackBlockShown and the
     * submit handler then return early.
     */
    public Invitees invitees;


    private void parseIntent() {
        if (getIntent() == null)
            return;

        if (getIntent().hasExtra(EXTRA_INVITEES)) {
            Serializable serializable = getIntent().getSerializableExtra(EXTRA_INVITEES);
            // The instanceof test also rejects a null extra. The entry event is sent only when a
            // valid Invitees is found.
            if (serializable instanceof Invitees) {
                invitees = (Invitees) serializable;
                EventTracker.trackEvent(new EnterInviteCodeEvent(invitees.isCashType()));
            }
        }
    }

    private void initCloseButton() {
        binding.titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                InputMethodUtil.hideViewKeyboard(binding.etInvitationCode);
                finish();
            }
        });
    }

    private void setupViews() {
        updateInviteUi();
        // Focus moves to the container so the field does not take focus, and open the keyboard,
        // when the screen opens; onCreate also sets the soft input mode to always hidden.
        binding.etInvitationCode.clearFocus();
        binding.clFillCodeLayout.setFocusable(true);
        binding.clFillCodeLayout.setFocusableInTouchMode(true);
        binding.clFillCodeLayout.requestFocus();

        binding.etInvitationCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                //聚焦时清空 hint 内容
                binding.etInvitationCode.setHint("");
                binding.etInvitationCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                InputMethodUtil.showViewKeyboard(binding.etInvitationCode);
            }
        });

        binding.etInvitationCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                super.afterTextChanged(s);
                String code = s.toString().trim();
                // The button is selected only for non-blank text, so input of only spaces leaves
                // it unselected and onClick shows the fill-in prompt.
                binding.btnInvitationCodeSubmit.setSelected(code.length() > 0);
            }
        });
        binding.btnInvitationCodeSubmit.setOnClickListener(this);
        binding.btnToCharge.setOnClickListener(this);
    }

    private void updateInviteUi() {
        if (invitees == null)
            return;
        int prizeAmount = invitees.getPrizeAmount();
        // isCompleteInvitation() == 1 selects the completed panel; any other value shows the entry
        // form.
        if (invitees.isCompleteInvitation() == 1) {
            binding.clFillCodeLayout.setVisibility(View.GONE);
            binding.llCoinsPurchaseTip.setVisibility(View.GONE);
            binding.llFillComplete.setVisibility(View.VISIBLE);
            // Cash invitations use the text with a minimum amount, others the any-amount text;
            // both are formatted with getRechargeAmount().
            int chargeTextId = invitees.isCashType() ? R.string.recharge_more_than_x_dollar_to_grab : R.string.recharge_any_amount_to_grab;
            String chargeText = String.format(APP.getString(chargeTextId), invitees.getRechargeAmount());
            binding.tvCompleteTextMid.setText(chargeText);
            binding.tvChargePrizeAmount.setText(String.valueOf(prizeAmount));
            // Selected in the completed state too, so the button looks active there.
            binding.btnInvitationCodeSubmit.setSelected(true);
            EventTracker.trackEvent(new ShowInviteCodeBlockEvent("invite_code_finish", invitees.isCashType()));
        } else {
            binding.llFillComplete.setVisibility(View.GONE);
            binding.clFillCodeLayout.setVisibility(View.VISIBLE);
            binding.llCoinsPurchaseTip.setVisibility(View.VISIBLE);
            binding.btnInvitationCodeSubmit.setSelected(false);
            binding.tvInviteePrizeAmount.setText(String.valueOf(prizeAmount));
            // The hint and the prize label both show the same prizeAmount.
            String hint = String.format(getResources().getString(R.string.fill_invitation_code_tip, prizeAmount));
            binding.etInvitationCode.setHint(hint);
            EventTracker.trackEvent(new ShowInviteCodeBlockEvent("invite_code_edit", invitees.isCashType()));
        }
    }

    private void submitInvitationCode() {
        // Trimmed the same way as in the text watcher, so the sent code matches the text that
        // enabled the button.
        String invitationCode = binding.etInvitationCode.getText().toString().trim();
        ActivityRepository activityRepository = new ActivityRepository();
        activityRepository.fetchInvitationResult(invitationCode).enqueue(new Callback<Result<InvitationResultEntry>>() {
            @Override
            public void onResponse(Call<Result<InvitationResultEntry>> call, Response<Result<InvitationResultEntry>> response) {
                // Replies that arrive after the activity starts finishing are dropped, so no toast
                // or popup appears over a closing screen.
                if (isFinishing())
                    return;
                // Success needs both a response body and a non-null inner body. A body without a
                // payload goes to the code-to-message mapping. No body at all, as Retrofit gives
                // for non-2xx replies, shows the generic binding-failed toast.
                if (response.body() != null && response.body().body != null) {
                    //添加这个字段，更新邀请码状态
                    final InvitationResultEntry entry = response.body().body;
                    // The result is marked complete before it is stored, so the updateInviteUi
                    // call made when the popup closes switches to the completed panel.
                    entry.setCompleteInvitation(1);
                    invitees.setInvitationResult(entry);
                    ReportHelper.logEventSafe(new EventCompleteTaskLimit(10000));
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Both dialog classes are used through CountdownPopup, which has two
                            // close paths: onTimeout and onDismiss.
                            CountdownPopup popup;
                            if (entry.isCashType()) {
                                popup = new CashInvitationCodeDialog(ActivityFillInvitationCode.this, entry);
                            } else {
                                popup = new CompleteInvitationCodeDialog(ActivityFillInvitationCode.this, entry);
                            }
                            popup.setDismissListener(new CountdownPopup.DismissListener() {
                                @Override
                                public void onTimeout() {
                                    EventTracker.trackEvent(new ClickInviteSuccessWindowEvent(StringUtils.nullToEmpty(entry.getActId()), false, "sure", entry.isCashType()));
                                    EventTracker.trackEvent(new EnterInviteCodeEvent(entry.isCashType()));
                                    updateInviteUi();
                                    navigateToRecharge("invite_code_popup");
                                }

                                @Override
                                public void onDismiss() {
                                    EventTracker.trackEvent(new ClickInviteSuccessWindowEvent(StringUtils.nullToEmpty(entry.getActId()), false, "close", entry.isCashType()));
                                    EventTracker.trackEvent(new EnterInviteCodeEvent(entry.isCashType()));
                                    updateInviteUi();
                                }
                            });
                            // The popup is centered over the root layout with no offset.
                            popup.showAtLocation(binding.llFillInvitationCode, Gravity.CENTER, 0, 0);
                            // The cash flag is stored app-wide in APP.isInviteCashType.
                            APP.isInviteCashType = entry.isCashType();

                            EventTracker.trackEvent(new ShowInviteSuccessWindowEvent(StringUtils.nullToEmpty(entry.getActId()), false, entry.isCashType()));
                        }
                    }, 120);
                } else {
                    if (response.body() != null) {
                        APP.showToast(getErrorMessage(response.body().code));
                    } else {
                        APP.showToast(getResources().getString(R.string.toast_invitation_code_binding_failed));
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<InvitationResultEntry>> call, Throwable t) {
                if (isFinishing())
                    return;
                APP.showToast(getResources().getString(R.string.toast_invitation_code_binding_failed));
            }
        });
    }

    /**
     * -2001 gives the invalid-code message and -2002 the already-used message. -2000 and -2003
     * both give the expired message, and -2009 the own-code message. Any other code, for example
     * -1, falls back to the generic binding-failed text.
     */
    private String getErrorMessage(int code) {
        if (code == -2001) {
            return getResources().getString(R.string.toast_invitation_code_error);
        } else if (code == -2002) {
            return getResources().getString(R.string.toast_invitation_code_used);
        } else if (code == -2000 || code == -2003) {
            return getResources().getString(R.string.toast_invitation_code_expired);
        } else if (code == -2009) {
            return getResources().getString(R.string.toast_no_self_invitation_code);
        } else {
            return getResources().getString(R.string.toast_invitation_code_binding_failed);
        }
    }

    /**
     * Picks the same event as updateInviteUi without touching any views, for re-sending on resume.
     */
    private void trackBlockShown() {
        if (invitees == null)
            return;
        if (invitees.isCompleteInvitation() == 1) {
            EventTracker.trackEvent(new ShowInviteCodeBlockEvent("invite_code_finish", invitees.isCashType()));
        } else {
            EventTracker.trackEvent(new ShowInviteCodeBlockEvent("invite_code_edit", invitees.isCashType()));
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransitionFinish(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = true;
        // The soft input mode is set before super.onCreate and before the layout is inflated.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        binding = ActivityFillInvitationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SystemBarUtil.initMainStatusBar(this);

        initCloseButton();
        // Must run before setupViews, which reads invitees through updateInviteUi.
        parseIntent();
        setupViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume because parseIntent and updateInviteUi already sent these
        // events in onCreate.
        if (paused) {
            if (invitees != null) {
                EventTracker.trackEvent(new EnterInviteCodeEvent(invitees.isCashType()));
            }
            trackBlockShown();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_invitation_code_submit) {
            // Returns early when Util.doubleClickFilter reports true.
            if (Util.doubleClickFilter(0L)) return;
            if (invitees == null) return;
            // An unselected button means the field is blank, so the user is prompted and the
            // keyboard opened instead of submitting.
            if (!binding.btnInvitationCodeSubmit.isSelected()) {
                binding.etInvitationCode.requestFocus();
                APP.showToast(getResources().getString(R.string.toast_fill_invitation_code));
                InputMethodUtil.showViewKeyboard(binding.etInvitationCode);
            } else {
                binding.etInvitationCode.clearFocus();
                InputMethodUtil.hideViewKeyboard(binding.etInvitationCode);
                submitInvitationCode();
            }
            // The submit click event is sent both when the user is prompted and when the code is
            // submitted.
            EventTracker.trackEvent(new ClickInviteCodeContentEvent("invite_code_edit", "submit", invitees.isCashType()));
        } else if (v.getId() == R.id.btn_to_charge) {
            if (Util.doubleClickFilter(0L)) return;
            binding.etInvitationCode.clearFocus();
            EventTracker.trackEvent(new ClickInviteCodeContentEvent("invite_code_finish", "recharge", invitees.isCashType()));
            // Leaves this screen, because navigateToRecharge finishes the activity.
            navigateToRecharge("invite_code");
        }
    }

    /**
     * Launches the recharge page with the given channel and then finishes, so going back from
     * recharge does not return here.
     */
    private void navigateToRecharge(String channel) {
        //跳转到充值页面
        RechargeLauncher.launch(this, channel);
        finish();
    }


}
