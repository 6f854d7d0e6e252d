package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ChooseRegionLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import app.account.auth.PhoneBindDialog;
import app.login.Region2;
import app.login.RegionConfig;

/**
 * The country-code picker of the phone login: lists the regions of {@link RegionConfig} and answers
 * the chosen one's dialling code ("region_code") and name ("region").
 */
public class ChooseRegionActivity extends ActivityBase {

    public List<Region2> regions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChooseRegionLayoutBinding binding = ChooseRegionLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topView.setTitleText(R.string.choose_region_title);
        binding.topView.getLeftIconView().setOnClickListener(v -> finish());

        regions = new ArrayList<>(RegionConfig.getRegions().values());
        binding.regionList.setAdapter(new PhoneBindDialog.RegionAdapter(this, regions));
        binding.regionList.setOnItemClickListener((parent, view, position, id) -> {
            Region2 region = regions.get(position);
            Intent data = new Intent();
            data.putExtra("region_code", region.getCode());
            data.putExtra("region", region.getLocalizedName());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
