package com.torbedor.iReader.account.ui;

import android.os.Bundle;

import com.torbedor.iReader.account.fragment.AssetDetailFragment;
import com.torbedor.iReader.app.ui.CommonFragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * Purchase and coin spending history: hosts {@link AssetDetailFragment} (books bought, other
 * spending), which opens the book and chapter details in the same container.
 */
public class ActivityAccountAsset extends CommonFragmentActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_asset_main_layout);
        BookStoreFragmentManager.getInstance().addFragment(R.id.account_asset_main_container,
                new AssetDetailFragment(), getIntent().getExtras());
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
}
