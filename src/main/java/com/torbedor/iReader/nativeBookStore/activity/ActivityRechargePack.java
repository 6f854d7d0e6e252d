/*
 * Shows one recharge package from a serialized ChargeBean and starts its payment through
 * PayManager. The bean is taken from saved state when the activity is recreated, otherwise from
 * the "chargeBean" intent extra, and is saved back under "mChargeBean". populateViews fills the
 * bound views and builds the agreement text with two clickable links, and the screen finishes when
 * there is no bean. The pay result callback set in onCreate ignores its arguments: any reported
 * result sets RESULT_OK with "shouldRefresh" true and closes the screen.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.ActivityLegalProvision;
import com.torbedor.iReader.app.ui.ActivityPolicy;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActRechargePackBinding;

import app.datastore.PayManager;

@Deprecated
public class ActivityRechargePack extends ActivityBase {
    /**
     * Inflated in onCreate before populateViews runs, so every view access below sees it non-null.
     */
    public ActRechargePackBinding binding;
    public @Nullable ChargeBean chargeBean;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    public int getStatusBarColor() {
        return APP.resolveColor(R.color.app_theme_color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsForceHideScreenFilter = true;
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the intent, so after recreation the bean present at save
        // time is used.
        if (savedInstanceState != null) {
            chargeBean = (ChargeBean) savedInstanceState.getSerializable("mChargeBean");
        } else {
            chargeBean = (ChargeBean) getIntent().getSerializableExtra("chargeBean");
        }
        View view = (binding = ActRechargePackBinding.inflate(getLayoutInflater())).getRoot();
        setContentView(view);
        populateViews();
        // Neither code nor params is checked, so every result delivered here ends the screen with
        // RESULT_OK.
        PayManager.getInstance().setResultCallback((code, params) -> {
            final Intent intent = new Intent();
            intent.putExtra("shouldRefresh", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        if (savedInstanceState != null) {
            chargeBean = (ChargeBean) savedInstanceState.getSerializable("mChargeBean");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written under the same key that onCreate and onRestoreInstanceState read. A null bean is
        // saved as null, so the recreated screen finishes in populateViews.
        outState.putSerializable("mChargeBean", chargeBean);
        super.onSaveInstanceState(outState);
    }

    public void onSubscribeBtnClick(View view) {
        // Does nothing until a bean is loaded.
        if (chargeBean == null) return;
        String chargeId = chargeBean.mFeeID;
        // Only this exact ID is rewritten; replace turns every "coins" into "coin" before the ID
        // goes to PayManager.
        if ("ireader_renew_coins_1_fee_usd_lx4d99".equals(chargeId)) {
            chargeId = chargeId.replace("coins", "coin");
        }
        // The price passed to PayManager comes from mDoloar, while the screen shows mAmount.
        PayManager.getInstance().startPay(true, chargeId, String.valueOf(chargeBean.mDoloar));
    }

    private void populateViews() {
        // With no bean nothing is filled and finish is requested; onCreate still goes on to
        // register the pay callback.
        if (chargeBean == null) {
            finish();
            return;
        }
        binding.zYTitleBar.setTitleText(chargeBean.mContent);
        binding.tvName.setText(chargeBean.mContent);
        // The same count picks the plural form and fills its format argument.
        binding.tvIcoins.setText(APP.getResources()
                .getQuantityString(R.plurals.charge_coin_num_plus,
                        chargeBean.mCoin, chargeBean.mCoin));
        binding.tvIvouchers.setText(APP.getResources()
                .getQuantityString(R.plurals.charge_voucher_num,
                        chargeBean.mVoucher, chargeBean.mVoucher));
        binding.tvPrice.setText(String.valueOf(chargeBean.mAmount));
        binding.tvPriceUnit.setText(chargeBean.mCoinUnit);
        binding.tvPriceBottom.setText(String.valueOf(chargeBean.mAmount));
        binding.tvPriceUnitBottom.setText(chargeBean.mCoinUnit);
        binding.tvCoinNum.setText(String.valueOf(chargeBean.mCoin));
        binding.tvIvouchersNum.setText(String.valueOf(chargeBean.mVoucher));
        binding.tvIcoinsTips.setText(APP.formatString(R.string.get_some_icoins,
                chargeBean.mCoin));
        binding.tvIvouchersTips.setText(APP.formatString(R.string.get_some_ivouchers_per_day,
                chargeBean.mGiftVoucherPerDay));
        // Arguments are passed in this order: coins, vouchers per day, number of days, total
        // vouchers.
        binding.tvRule1.setText(APP.formatString(R.string.rule_desc_1,
                chargeBean.mCoin,
                chargeBean.mGiftVoucherPerDay,
                chargeBean.mGiftDayNum,
                chargeBean.mVoucher));
        binding.mbtnSubscribe.setOnClickListener(this::onSubscribeBtnClick);
        setupAgreementLinks();
    }

    private void setupAgreementLinks() {
        String string = APP.getString(R.string.rule_desc_3);
        // Two links are marked by pairs of '|'; offsets are shifted for the markers removed below.
        int startIndex1 = string.indexOf("|");
        int endIndex1 = string.indexOf("|", startIndex1 + 1) - 1;
        int startIndex2 = string.indexOf("|", endIndex1 + 2) - 2;
        // Three markers come before the last one, so its offset in the stripped text is 3 less.
        int endIndex2 = string.lastIndexOf("|") - 3;
        SpannableString ss = new SpannableString(string.replaceAll("\\|", ""));
        ActivityLinkSpan activityLinkSpan1 = new ActivityLinkSpan(ActivityLegalProvision.class);
        ActivityLinkSpan activityLinkSpan2 = new ActivityLinkSpan(ActivityPolicy.class);
        // If the string lacks the four markers, the offsets can be negative or out of order and
        // setSpan throws. The catch then returns and tvRule3 keeps its layout text.
        try {
            ss.setSpan(activityLinkSpan1, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(activityLinkSpan2, startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        TextView textView = binding.tvRule3;
        textView.setText(ss);
        // LinkMovementMethod is what routes taps on the text to the spans' onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped link from being tinted.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Makes part of the text open the given Activity class. It launches from whatever activity is
     * current at tap time, using a push-left transition.
     */
    public static class ActivityLinkSpan extends ClickableSpan {
        public Class<? extends Activity> activityClass;

        public ActivityLinkSpan(Class<? extends Activity> cls) {
            activityClass = cls;
        }

        @Override
        public void onClick(@NonNull View widget) {
            final Intent intent1 = new Intent(APP.getCurrActivity(), activityClass);
            startActivity(APP.getCurrActivity(), intent1);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(APP.getResources().getColor(R.color.md_text_color));
            super.updateDrawState(ds);
        }

        /**
         * Returns without starting anything when the intent is null.
         */
        public static void startActivity(Activity activity, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            activity.startActivity(intent);
        }
    }
}
