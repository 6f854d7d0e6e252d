package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.ui.ActivityBase;

/**
 * The VIP page on its own screen: {@link HomeVipFragment} with its back button shown, which
 * finishes this activity.
 */
public class VipHomeActivity extends ActivityBase {

    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, VipHomeActivity.class));
    }

    public static void start(Activity activity) {
        launch(activity);
    }

    public static void open(Activity activity) {
        launch(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            HomeVipFragment fragment = new HomeVipFragment();
            Bundle args = new Bundle();
            args.putBoolean("showBack", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }
}
