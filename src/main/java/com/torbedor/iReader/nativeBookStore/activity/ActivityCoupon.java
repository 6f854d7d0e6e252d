/*
 * Shows the user's coupons in a pager of CouponFragment pages, in one of two modes set by the
 * "isFromFee" intent extra. In normal mode two tabs, available and unavailable, are bound to a
 * two-page pager and the confirm button is hidden. In fee mode the tabs are hidden, only one page
 * exists and the confirm button is shown. setSelectedCoupon records the chosen coupon and its
 * position, using -1 for a deselected coupon. onOkClicked hands that choice to
 * VipJumper.showCouponPanel and closes the screen. onCreate must read the extras before initViews,
 * because the layout and the page count both depend on isFromFee.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.databinding.VoucherLayoutBinding;
import com.torbedor.read.kt.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

import app.crypto.TabLayoutUtil;

import reading.vip.VipJumper;

public class ActivityCoupon extends FragmentActivityBase {

    public ZYViewPager viewPager;
    /**
     * Read from the intent in onCreate before initViews; getCount also reads it.
     */
    public boolean isFromFee = false;
    public MaterialButton confirmButton;
    public VoucherLayoutBinding binding;
    public ArrayList<CouponBean> couponBeans;
    /**
     * -1 means nothing is selected; onOkClicked then passes a null coupon.
     */
    public int selectedPosition;
    public CouponBean selectedCoupon;

    private void initViews() {
        confirmButton = binding.mbtnOk;
        confirmButton.setOnClickListener(this::onOkClicked);
        ZYTitleBar titleBar = findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.account_detail_discount_record);
        TabLayout tabLayout = findViewById(R.id.public_tablayout);
        viewPager = findViewById(R.id.vouncher_viewpager);
        // Fee mode adds a shadow the height of the title bar, hides the tabs and shows the confirm
        // button.
        if (isFromFee) {
            ZYShadowRelativeLayout couponDetailRootLayout = findViewById(R.id.coupon_detail_root_layout);
            couponDetailRootLayout.setShadowHeight(getResources().getDimensionPixelOffset(R.dimen.default_public_top_hei));
            tabLayout.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            List<String> tabTextList = new ArrayList<>();
            tabTextList.add(APP.getString(R.string.tab_avaliable));
            tabTextList.add(APP.getString(R.string.tab_unavailable));
            TabLayoutUtil.setTabs(tabLayout, tabTextList);
            TabLayoutUtil.bindViewPager(tabLayout, viewPager);
            confirmButton.setVisibility(View.GONE);
        }
        // The adapter is attached last, after isFromFee is known, because getCount depends on it.
        viewPager.setAdapter(pagerAdapter);
    }

    public FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        // Holds the pages by position; getItem adds entries and destroyItem removes them.
        public SparseArray<CommonFragmentBase> fragments = new SparseArray<>();

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page whenever the adapter is
            // notified of a change.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            fragments.remove(position);
        }

        @Override
        public int getCount() {
            // One page in fee mode and two otherwise, matching the tabs built in initViews.
            return isFromFee ? 1 : 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new CouponFragment();
            Bundle bundle = new Bundle();
            // Page 0 gets type 0 and page 1 gets type 3. In fee mode only page 0 exists, so the
            // single page is always type 0.
            bundle.putInt("type", position == 0 ? 0 : 3);
            fragment.setArguments(bundle);
            ((SparseArray) fragments).put(position, fragment);
            return fragment;
        }
    };

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = true;
        super.onCreate(savedInstanceState);
        binding = VoucherLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Defaults to false, which gives the two-tab mode when the extra is absent.
        isFromFee = intent.getBooleanExtra("isFromFee",false);
        couponBeans = (ArrayList<CouponBean>) intent.getSerializableExtra("couponBeanList");
        selectedPosition = intent.getIntExtra("selectedPosition", 0);
        initViews();
        //页面埋点代码
        BEvent.firebaseScreenEvent("my_coupons");
    }
    public void onOkClicked(View view) {
        // getItem builds a new CouponFragment on every call, so once the activity is not finishing
        // and the pager and adapter are set, the instanceof test holds.
        if (!isFinishing() && viewPager != null && pagerAdapter != null
                && pagerAdapter.getItem(viewPager.getCurrentItem()) instanceof CouponFragment) {
            // With selectedPosition -1 the coupon argument is null and -1 is passed as the
            // position.
            VipJumper.showCouponPanel(selectedPosition ==-1? null:selectedCoupon, selectedPosition);
            finish();
        }
    }

    public void setSelectedCoupon(CouponBean couponBean){
        // A null bean is ignored and the previous choice is kept. A selected bean at position 2
        // sets selectedPosition to 2. A deselected bean sets it to -1 even though selectedCoupon
        // still refers to that bean.
        if(couponBean != null){
           selectedCoupon = couponBean;
           if(couponBean.isSelected){
               selectedPosition = couponBean.position;
           }else {
               selectedPosition = -1;
           }
        }
    }
}
