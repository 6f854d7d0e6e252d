/*
 * Shows the font screen as a panel over the reader, pushed down from the top of the window and
 * closed by a tap outside it or on its parent. It reuses ActivityAllFont's tab and list logic and
 * changes only the layouts, tab styling, padding and load callback. It also turns off the
 * activity-level progress dialog and the status bar setup.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.download.DownloadInfo2;
import app.download.RemoteListLoader;
import app.config3.ReadViewHelper;
import app.crypto.TabLayoutUtil;

public class ActivityAllFontDialog extends ActivityAllFont {
    public Rect visibleRect = new Rect();
    public ZYShadowLinearLayout shadowLayout;
    /**
     * True when the current gesture began outside the panel; read on ACTION_UP.
     */
    public boolean outsideTouchDown = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When outside touches are ignored, events pass straight through with no close check.
        if (APP.isOutsideTouchIgnored()) {
            return super.dispatchTouchEvent(ev);
        }
        // Raw coordinates are screen-based, which matches the global visible rect refreshed on
        // every event.
        shadowLayout.getGlobalVisibleRect(visibleRect);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                outsideTouchDown = !visibleRect.contains((int) ev.getRawX(), (int) ev.getRawY());
                break;

            case MotionEvent.ACTION_UP:
                final boolean upInSide = visibleRect.contains((int) ev.getRawX(), (int) ev.getRawY());
                // Finishes only when both press and release fall outside the panel, so a drag that
                // starts inside and ends outside keeps it open. Every event is still dispatched.
                if (outsideTouchDown && !upInSide) {
                    finish();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In immersive reading, the window switches to fullscreen to match the reader.
        if (ConfigMgr.getInstance().getReadConfig().isImmersive()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Extra "orientation" 0 sets the top margin to a quarter of the display width. Any other
        // value, including the default 1, uses half the display height, e.g. 960 px on a 1920 px
        // tall display.
        int Margintop = getIntent().getIntExtra("orientation", 1) == 0 ? DeviceInfor.DisplayWidth() / 4 : DeviceInfor.DisplayHeight() / 2;
        // These lookups and tabLayout need the content view and tabs to be in place once
        // super.onCreate returns.
        shadowLayout = findViewById(R.id.themell_skin_and_font);
        shadowLayout.disableShadow();
        shadowLayout.setBackgroundColor(getResources().getColor(R.color.read_menu_bg));
        setGuestureEnable(false);
        findViewById(R.id.public_title).setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shadowLayout.getLayoutParams();
        layoutParams.topMargin = Margintop;
        shadowLayout.setLayoutParams(layoutParams);
        if (shadowLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) shadowLayout.getParent()).setOnClickListener((v) -> finish());
        }

        ReadViewHelper.applyPaddingLeft(shadowLayout, ReadViewHelper.getScreenDirection());
        final View tablayout_below_line = findViewById(R.id.tablayout_below_line);
        tablayout_below_line.setVisibility(View.VISIBLE);
        int tabLayoutContainerHeight = Util.dipToPixel(APP.getAppContext(), 50);
        // One full-width, 50 dp params object is set on both the tab container and the TabLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabLayoutContainerHeight);
        findViewById(R.id.tab_params).setLayoutParams(params);
        tabLayout.setLayoutParams(params);
        TabLayoutUtil.setTabColors(tabLayout, getResources().getColor(R.color.read_menu_bg), getResources().getColor(R.color.public_white), getResources().getColor(R.color.font_tablout_textcolor), getResources().getColor(R.color.font_tablout_textcolor));
    }


    /**
     * No-op overrides, so calls to the activity's own progress-dialog methods show nothing here.
     */
    @Override
    public void showProgressDialog(String tips) {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the panel slides out toward the bottom.
        Util.overridePendingTransition(this, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public void initPadding() {
        // Zero dp, so list dividers take no height, unlike the parent's 10 dp.
        padding = Util.dipToPixel(APP.getAppContext(), 0);
    }

    @Override
    public RemoteListLoader.ListCallback newDownloadCallback(int fontType) {
        return new DialogDownloadCallback(fontType);
    }

    /**
     * Same handling as DownloadCallback, but without the end-of-list toast.
     */
    public class DialogDownloadCallback implements RemoteListLoader.ListCallback {

        public int fontType;

        public DialogDownloadCallback(int fontType) {
            this.fontType = fontType;
        }

        @Override
        public void onResult(int code, ArrayList<DownloadInfo2> list) {
            if (code == 0) {
                APP.showToast(R.string.tip_net_error);
                APP.hideProgressDialog();
            } else if (code == 5) {
                bindItems(getItemsOfType(fontType), fontType);
                APP.hideProgressDialog();
            }
        }
    }

    @Override
    public int getTabBackgroundRes() {
        // A real drawable id turns on the per-tab background loop in setupTabs.
        return R.drawable.read_setting_tablayout_selector;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.download_list_status_item_dialog_layout;
    }

    @Override
    public int getFooterLayout() {
        return R.layout.list_drak_footer_load_more_layout;
    }


}
