package com.torbedor.iReader.nativeBookStore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActivityWelfareBinding;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

/**
 * The check-in page on its own (outside the welfare tab): the welfare tab's page with a back
 * button. It answers its opener with request code 8195 (HomeNewWelfareFragment.openSign).
 */
public class ActivitySign extends ActivityBase {
    public LinearLayout mLLTasks;
    public ZYTitleBar mTitleBar;
    public View mBtnToStore;
    public ImageWithDelete mBannerView;

    /** Opens the check-in page, or the login page first when nobody is signed in; from names the entry. */
    public static void start(Activity activity, String from) {
        HomeNewWelfareFragment.openSign(activity, from);
    }

    public static void launch(Activity activity, String from) {
        start(activity, from);
    }

    public static void openSignPage(Activity activity, String from) {
        start(activity, from);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelfareBinding binding = ActivityWelfareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            HomeNewWelfareFragment fragment = new HomeNewWelfareFragment();
            Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            args.putBoolean("showBack", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.welfare_fragment, fragment, HomeNewWelfareFragment.TAG).commitAllowingStateLoss();
        }
    }
}
