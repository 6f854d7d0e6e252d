/*
 * Presents a debugging settings screen that loads stored values from SPHelper into its widgets and
 * writes them back. The radio buttons and checkboxes save on every change, while channel, area,
 * inner version and coupon count are written only when Save passes validation. Save also updates
 * static fields on Device and Util, then resets the network client and device query so later
 * requests use the new values. Other buttons open the AppLovin mediation debugger and check a
 * typed link with NativeRouter.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.applovin.sdk.AppLovinSdk;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.DialogTestConfigBinding;

import app.network.RetrofitClient;

import app.account.auth.RegionConfig;

import app.datastore.NativeRouter;

import app.drawable.ToastUtils;

public class TestConfigDialog extends BaseDialog2 {
    public final Context context;
    public DialogTestConfigBinding binding;

    public TestConfigDialog(Context context) {
        super(context);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_style);
        }
        setCancelable(true);
        initViews();
    }

    private void initViews() {
        binding = DialogTestConfigBinding.inflate(LayoutInflater.from(context));
        View view = binding.getRoot();
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        // Stores "debug" or "release" as soon as the selection changes, with no need to press
        // Save.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_test) {
                SPHelper.getInstance().setString("test_config_env", "debug");
            } else if (checkedId == R.id.rb_online) {
                SPHelper.getInstance().setString("test_config_env", "release");
            }
        });
        // The saved choice is restored after the listener is attached, so check writes the same
        // value back. A stored value other than the two known ones leaves neither button checked.
        String env = SPHelper.getInstance().getString("test_config_env", "release");
        switch (env) {
            case "debug":
                radioGroup.check(R.id.rb_test);
                break;
            case "release":
                radioGroup.check(R.id.rb_online);
                break;
        }
        EditText channelEdittext = view.findViewById(R.id.et_channel);
        // Each field is prefilled from its stored value and falls back to the current Device value
        // when none is saved; the area comes from RegionConfig instead.
        channelEdittext.setText(SPHelper.getInstance().getString(Device.CUSTOMER_ID_KEY, Device.CUSTOMER_ID));
        EditText areaEdittext = view.findViewById(R.id.et_area);
        areaEdittext.setText(RegionConfig.getSalesRegion());
        EditText innerVersionEdittext = view.findViewById(R.id.et_inner_version);
        innerVersionEdittext.setText(SPHelper.getInstance().getString("test_config_inner_version", Device.channelCode));

        // Each checkbox loads from its own key and writes straight back to that key on toggle,
        // independent of Save.
        CheckBox adCheckBox = view.findViewById(R.id.cb_ad);
        boolean checked = SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", false);
        adCheckBox.setChecked(checked);
        adCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_FORCE_CALLBACK_ERROR", isChecked));

        CheckBox adRewardCheckBox = view.findViewById(R.id.cb_ad_reward);
        boolean adRewardChecked = SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR", false);
        adRewardCheckBox.setChecked(adRewardChecked);
        adRewardCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_REWARD_FORCE_CALLBACK_ERROR", isChecked));

        CheckBox adNativeCheckBox = view.findViewById(R.id.cb_ad_native);
        boolean adNativeChecked = SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR", false);
        adNativeCheckBox.setChecked(adNativeChecked);
        adNativeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_NATIVE_FORCE_CALLBACK_ERROR", isChecked));
        CheckBox adMRecCheckBox = view.findViewById(R.id.cb_ad_mrec);
        boolean adMrecChecked = SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR", false);
        adMRecCheckBox.setChecked(adMrecChecked);
        adMRecCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_AD_MREC_FORCE_CALLBACK_ERROR", isChecked));
        CheckBox adInterstitialCheckBox = view.findViewById(R.id.cb_ad_interstitial);
        // Unlike the other boxes, this key defaults to true when unset.
        boolean adInterstitialChecked = SPHelper.getInstance().getBoolean("KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS", true);
        adInterstitialCheckBox.setChecked(adInterstitialChecked);
        adInterstitialCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> SPHelper.getInstance().setBoolean("KEY_TEST_CONFIG_USE_DEFAULT_SYSTEM_DNS", isChecked));
        //test_force_exception_inOpenBook
        binding.queryGooglePayCheckBox.setChecked(SPHelper.getInstance().getBoolean("test_force_exception_inOpenBook", false));
        binding.queryGooglePayCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> SPHelper.getInstance().setBoolean("test_force_exception_inOpenBook", isChecked));


        // ticket coins
        int coupons = SPHelper.getInstance().getInt("test_config_coupons", 0);
        // A count of zero or an unset count leaves the field empty instead of showing "0".
        if(coupons > 0)
            binding.couponsEditText.setText(coupons + "");

        Button save = view.findViewById(R.id.bt_save);
        save.setOnClickListener(v -> {
            Editable coupons_text = binding.couponsEditText.getText();
            // Empty coupon input keeps the stored count. Non-numeric input, for example "12a",
            // shows a toast and aborts the whole save before anything else is written.
            if (coupons_text != null && !TextUtils.isEmpty(coupons_text.toString().trim())) {
                int coupons_num;
                try {
                    coupons_num = Integer.parseInt(coupons_text.toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showToastIfNotEmpty("优惠券数量无效");
                    return;
                }
                SPHelper.getInstance().setInt("test_config_coupons", coupons_num);
            }

            Editable channelId = channelEdittext.getText();
            // The checks run in order. The area is stored before the inner version is checked, so
            // an empty inner version still leaves the new area saved while the channel and version
            // stay unchanged.
            if (channelId == null || TextUtils.isEmpty(channelId.toString())) {
                ToastUtils.showToastIfNotEmpty("频道号不能为空");
                return;
            }
            Editable area = areaEdittext.getText();
            if (area == null || TextUtils.isEmpty(area.toString())) {
                ToastUtils.showToastIfNotEmpty("区域/语言不能为空");
                return;
            }
            SPHelper.getInstance().setString("test_config_area", area.toString().trim());
            Editable innerVersion = innerVersionEdittext.getText();
            if (innerVersion == null || TextUtils.isEmpty(innerVersion.toString())) {
                ToastUtils.showToastIfNotEmpty("内部版本号不能为空");
                return;
            }
            // The chained assignment gives Util.APP_CHANNEL_ID and Device.CUSTOMER_ID the same
            // trimmed channel id. It is then stored under CUSTOMER_ID_KEY, which the prefill above
            // reads back.
            Util.APP_CHANNEL_ID = Device.CUSTOMER_ID = channelId.toString().trim();
            SPHelper.getInstance().setString(Device.CUSTOMER_ID_KEY, Device.CUSTOMER_ID);
            Device.channelCode = innerVersion.toString().trim();
            SPHelper.getInstance().setString("test_config_inner_version", Device.channelCode);
            // These resets run after the static fields change, so the rebuilt client and device
            // query pick up the new channel and version.
            RetrofitClient.reset();
            DeviceInfor.resetAndGetQuery(APP.getCurrentContext());
            ToastUtils.showToastIfNotEmpty("保存成功，退出app，重新启动即可生效");
            dismiss();
        });
        View btnStartAdTest = view.findViewById(R.id.btn_start_ad_test);
        btnStartAdTest.setOnClickListener(v -> AppLovinSdk.getInstance(getContext()).showMediationDebugger());
        binding.jumpButton.setOnClickListener(v -> {
            Editable jumpEditText = binding.jumpEditText.getText();
            if (jumpEditText != null) {
                // A toast appears only when NativeRouter reports the trimmed link as unsupported;
                // null text does nothing.
                if (!NativeRouter.isSupported(jumpEditText.toString().trim(), "test")) {
                    APP.showToast("该链接目前不支持，请重新输入！！！");
                }
            }
        });
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Any click routed here cancels the dialog, which runs cancel listeners as well as
        // dismissing.
        cancel();
    }

    @Override
    public void show() {
        // Showing is skipped unless the context is an Activity that is not finishing, so a dialog
        // built on an application context never appears.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            super.show();
        }
    }

}
