package com.torbedor.iReader.nativeBookStore.activity;

import android.os.Bundle;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ActivityWelfareBinding;
import com.torbedor.read.kt.fragment.HomeWelfareFragment;

/**
 * The rewards page ("earn rewards"): the welfare list (check-in entry, tasks, reward videos,
 * activities) in a screen of its own.
 */
public class ActivityWelfare extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelfareBinding binding = ActivityWelfareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            HomeWelfareFragment fragment = new HomeWelfareFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.welfare_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
