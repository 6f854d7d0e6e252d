package com.torbedor.iReader.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.nativeBookStore.activity.ActivityChargeRecoder;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.AccountDetailLayoutBinding;
import com.torbedor.read.kt.ActivityTopUpCard;
import com.torbedor.read.kt.UserCenter.UserInfoViewModel;

import app.util2.RechargeLauncher;

/**
 * "My account": the user's coins and vouchers from the server (pull to refresh), the recharge
 * button, and the ways to the recharge, spending, voucher, coupon and top-up card records.
 */
public class ActivityAccountDetail extends ActivityBase implements View.OnClickListener {

    public AccountDetailLayoutBinding binding;
    public UserInfoViewModel userInfoViewModel;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ActivityAccountDetail.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccountDetailLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitleText(R.string.account_detail_title);
        binding.titleBar.getLeftIconView().setOnClickListener(v -> finish());
        for (View view : new View[]{binding.rechargeButton, binding.rechargeRecordLayout, binding.consumeRecordLayout,
                binding.voucherLayout, binding.voucherClickText, binding.discountLayout, binding.topupCardLayout}) {
            view.setOnClickListener(this);
        }
        binding.rootLayout.setOnRefreshListener(this::loadAccount);

        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        userInfoViewModel.getItem().observe(this, result -> {
            binding.rootLayout.setRefreshing(false);
            if (result == null || result.body == null) {
                return;
            }
            binding.iconValueText.setText(String.valueOf(result.body.getCoin_amount()));
            binding.voucherValueText.setText(String.valueOf(result.body.getVoucher_amount()));
        });
    }

    public void loadAccount() {
        userInfoViewModel.fetchUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also after a recharge, whose balance then shows.
        loadAccount();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.rechargeButton) {
            RechargeLauncher.launch(this, "account");
        } else if (view == binding.rechargeRecordLayout) {
            startActivity(new Intent(this, ActivityChargeRecoder.class));
        } else if (view == binding.consumeRecordLayout) {
            startActivity(new Intent(this, ActivityAccountAsset.class));
        } else if (view == binding.voucherLayout || view == binding.voucherClickText) {
            startActivity(new Intent(this, ActivityVoucherRecoder.class));
        } else if (view == binding.discountLayout) {
            startActivity(new Intent(this, ActivityCoupon.class));
        } else if (view == binding.topupCardLayout) {
            startActivity(new Intent(this, ActivityTopUpCard.class));
        } else {
            return;
        }
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
