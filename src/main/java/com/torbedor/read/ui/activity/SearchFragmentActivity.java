package com.torbedor.read.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.config2.SearchApi;
import app.config2.SearchManager;
import app.event.BackPressListener;
import app.plugin.PluginPlatformBridge;

/**
 * The online search screen: hosts SearchDefaultFragment (hot words, history, suggestions) in the
 * content root its results replace it in (search_main_view__content_root_view), with the intent's
 * extras (search_key, search_from, not_use_cache) as its arguments. Back goes to the shown page
 * first. The search pages work through the app's plugin platform, set here when none is yet.
 */
public class SearchFragmentActivity extends FragmentActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.search_main_view__content_root_view);
        setContentView(root);
        if (SearchManager.getInstance().getPlatform() == null) {
            SearchManager.getInstance().init(new PluginPlatformBridge(SearchApi.PLUGIN_NAME));
        }
        if (savedInstanceState == null) {
            Fragment fragment = new SearchDefaultFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_main_view__content_root_view, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.search_main_view__content_root_view);
        if (top instanceof BackPressListener && ((BackPressListener) top).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransitionFinish(this);
    }
}
