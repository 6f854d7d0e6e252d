/*
 * Runs the gift-catching screen: gift sprites float over a camera preview, steered by device tilt,
 * and the user taps a button to catch one. onCreate reads the launch extras, wires the views and
 * the orientation listener, then calls checkCachedResource. That method reuses unpacked images
 * from a cache directory named by cacheKey, or downloads and unzips an archive first.
 * applyResources decodes those PNGs into bitmaps, skins the views and the result window, and adds
 * the sprites. A catch calls the draw-reward endpoint, and handleDrawResult updates the remaining
 * count and passes the outcome to CatchController. A preferences entry under cacheKey records the
 * cached version and URL.
 */
package com.torbedor.iReader.catchGift;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import catchgift.CatchController;
import catchgift.DrawResult;
import catchgift.ErrorMessages;
import catchgift.GiftAnimationDrawable;
import catchgift.OrientationListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import archive.ResourceUnzipper;

import net.jalvovia.ApiHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.util3.StringUtils;

public class ActivityCatchGift extends FragmentActivityBase {

    public CatchGiftView birdView;
    public FrameLayout catchButton;
    public View closeButton;
    public TextView remainCountText;

    public CatchController catchController;
    public OrientationListener orientationListener;
    /**
     * Becomes true only after a draw response parses into a DrawResult. finish reads it to decide
     * whether to post a follow-up message.
     */
    public boolean hasCaught;

    public int activeId;
    public int remainCount;
    public int cost;
    public String resUrl;
    public String sharePicUrl;
    public String shareTitle;

    /**
     * Every bitmap decoded by loadBitmapDrawable is collected here so onDestroy can recycle it.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Number of sprites added. All of them animate the same gift frame list.
     */
    public static final int GIFT_COUNT = 4;

    /**
     * "catch-gift-" plus activeId. It serves as the preferences key, the name of the cache
     * subdirectory, and the prefix of the downloaded archive's name.
     */
    public String cacheKey;
    /**
     * Defaults to -1 when the extra is missing, so any stored version of 0 or more is accepted as
     * current.
     */
    public int resVersion;

    @Override
    public boolean isEnableGuesture() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catch_gift_layout);
        try {
            activeId = getIntent().getIntExtra("activeId", 0);
            remainCount = getIntent().getIntExtra("drawTimes", 0);
            cost = getIntent().getIntExtra("cost", 0);
            resVersion = getIntent().getIntExtra("resVersion", -1);
            resUrl = getIntent().getStringExtra("resUrl");
            sharePicUrl = getIntent().getStringExtra("sharePicUrl");
            shareTitle = getIntent().getStringExtra("shareTitle");
            cacheKey = "catch-gift-" + activeId;
        } catch (Exception e) {
            finish();
        }
        catchController = new CatchController(this);
        initViews();
        initOrientationListener();

        // Runs after initViews, because applying resources writes to the views found there.
        checkCachedResource();
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        // Only after at least one draw succeeded, message 102 is posted on the application handler
        // 350 ms later. By then the closing activity is no longer the one that reacts to it.
        if (hasCaught) {
            IreaderApplication.getInstance().getHandler().postDelayed(() -> {
                APP.sendEmptyMessage(102);
            }, 350);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (catchController != null) catchController.release();
        // Releases the decoded images from every applyResources pass, skipping any already
        // recycled.
        if (bitmaps != null && !bitmaps.isEmpty()) {
            for (Bitmap bitmap : bitmaps) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 36866:
                // add the granted draw times
                remainCount = remainCount + msg.arg1;
                updateRemainCount();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller gets the back key first. The activity handles it only when the controller
        // does not consume it.
        if (keyCode == KeyEvent.KEYCODE_BACK && catchController.handleBackPress()) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tilt tracking and sprite animation stop while the screen is not visible, and onResume
        // restarts both in reverse order.
        if (orientationListener != null) OrientationListener.stop(orientationListener);
        pausePreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePreview();
        if (orientationListener != null) OrientationListener.resume(orientationListener, APP.getAppContext());
    }

    private void initViews() {
        birdView = findViewById(R.id.red_packet_bird_layout);
        CameraSurfaceView cameraView = findViewById(R.id.camera_surface_view);
        catchButton = findViewById(R.id.red_packet_catch_btn);
        closeButton = findViewById(R.id.close_catch_btn);
        remainCountText = findViewById(R.id.catch_remain_count_tip);
        closeButton.setOnClickListener((v) -> finish());
        catchButton.setOnClickListener(v -> {
            // A catch is sent to the server only when birdView reports a hit. Otherwise the user
            // just gets a hint.
            if (birdView.isHit()) {
                drawReward();
            } else {
                APP.showToast(R.string.catch_not_in_shoot_rect_tip);
            }
            // 点击抓取
            BEvent.gaEvent("activity_christmas", "catchgift", "catch_click", null);
        });
        updateRemainCount();
    }

    private void initOrientationListener() {
        orientationListener = new OrientationListener();
        // Each pitch and roll reading from the sensor moves the sprites across birdView.
        orientationListener.setListener((pitch, roll) -> birdView.moveSprites(pitch, roll));
    }

    private void checkCachedResource() {
        // The stored value is JSON holding resVersion and resUrl, written by saveCacheInfo.
        String resInfo = SPHelper.getInstance().getString(cacheKey, "");
        if (StringUtils.isNotEmpty(resInfo)) {
            try {
                JSONObject json = new JSONObject(resInfo);
                int localVersion = json.optInt("resVersion", -1);
                String localUrl = json.optString("resUrl");

                // Without a URL in the launch intent, the one saved with the cache is used, so a
                // later re-download still has a source.
                if (StringUtils.isEmpty(resUrl))
                    resUrl = localUrl;
                // The cache is reused only if it is at least as new as requested and every
                // required file exists. For example, with intent version 3 and stored version 2,
                // the archive is downloaded; with intent version -1 and stored version 2, the
                // cache is reused.
                if (resVersion <= localVersion && isAllResourcesCached())
                    applyResources();
                else downloadResources();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isNotEmpty(resUrl)) {
            // Neither a cache record nor a URL exists, so nothing can be shown and the screen
            // closes.
            downloadResources();
        } else finish();
    }

    private boolean isAllResourcesCached() {
        // Requires eleven images. catch_dialog_bg and catch_success_icon are not checked here and
        // are applied in applyResources only when they decode.
        return hasCachedImage("catch_bg") &&
                hasCachedImage("catch_close") &&
                hasCachedImage("catch_btn") &&
                hasCachedImage("catch_circle") &&
                hasCachedImage("catch_arrow") &&
                hasCachedImage("catch_gift0") &&
                hasCachedImage("catch_gift1") &&
                hasCachedImage("catch_failure_buy_book") &&
                hasCachedImage("catch_failure_buy_catch") &&
                hasCachedImage("catch_success_share") &&
                hasCachedImage("catch_success_again");
    }

    private boolean hasCachedImage(String name) {
        return new File(PATH.getCacheDir() + cacheKey + File.separator + name + ".png").exists();
    }

    private void downloadResources() {
        showProgressDialog(getString(R.string.catch_resource_downloading));
        ApiHttpClient networkTask = new ApiHttpClient();
        // The archive is downloaded to a versioned file name and then unpacked into the
        // unversioned cache directory that the image lookups read.
        final String destDir = PATH.getCacheDir() + cacheKey;
        String path = PATH.iDownPath(cacheKey + "-" + resVersion);
        networkTask.setListener((task, stat, data) -> {
            if (stat == 0) {
                // download failed
                SPHelper.getInstance().setString(cacheKey, "");
                hideProgressDialog();
                finish();
            } else if (stat == 7) {
                // archive downloaded: unpack it into the cache directory
                File directory = new File(destDir);
                // The old unpacked directory is removed first, so images from an earlier version
                // cannot mix with the new archive's.
                if (directory.exists()) {
                    FILE.deleteDirectory(directory);
                }
                ResourceUnzipper ru = new ResourceUnzipper();
                boolean unzipped = ru.unzip(path, destDir, true);
                // The archive is deleted whether or not unpacking succeeded, since only the
                // unpacked files are used.
                FILE.delete(path);
                hideProgressDialog();
                if (unzipped) saveCacheInfo();
                else finish();
            }
        });
        networkTask.downloadFile(resUrl, path);
    }


    private void saveCacheInfo() {
        // Runs only after a successful unzip. The images are applied first, then the version and
        // URL are stored, which makes the next launch able to reuse them.
        applyResources();
        JSONObject json = new JSONObject();
        try {
            json.put("resVersion", resVersion);
            json.put("resUrl", resUrl);
            String resInfo = json.toString();
            SPHelper sp = SPHelper.getInstance();
            sp.setString(cacheKey, resInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private BitmapDrawable loadBitmapDrawable(String name) {
        String path = PATH.getCacheDir() + cacheKey + File.separator + name + ".png";
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A missing or undecodable image clears the cache record, so the next launch fetches the
        // archive again. This load returns null, and callers skip that view.
        if (bitmap == null) {
            SPHelper sp = SPHelper.getInstance();
            sp.setString(cacheKey, "");
            return null;
        }
        bitmaps.add(bitmap);
        return new BitmapDrawable(APP.getResources(), bitmap);
    }

    private void applyResources() {
        // Posted to the activity handler because this can be reached from the download callback.
        // Once posted, the work is dropped if the activity is finishing or, from API 17 on,
        // already destroyed.
        Handler handler = mHandler;
        if (handler == null) return;
        handler.post(() -> {
            if (isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isDestroyed()) return;
            }
            View bg = findViewById(R.id.v_bg);
            BitmapDrawable catchBgDrawable = loadBitmapDrawable("catch_bg");
            setViewBackground(bg, catchBgDrawable);

            BitmapDrawable closeDrawable = loadBitmapDrawable("catch_close");
            setViewBackground(closeButton, closeDrawable);

            BitmapDrawable buttonDrawable = loadBitmapDrawable("catch_btn");
            setViewBackground(catchButton, withRipple(buttonDrawable));

            BitmapDrawable circleDrawable = loadBitmapDrawable("catch_circle");
            BitmapDrawable arrowDrawable = loadBitmapDrawable("catch_arrow");
            // The aim indicator is set only when both its circle and arrow images loaded.
            if (circleDrawable != null && arrowDrawable != null) {
                birdView.setDrawables(circleDrawable, arrowDrawable);
            }

            List<Drawable> giftDrawables = new ArrayList<>();
            BitmapDrawable giftDrawable0 = loadBitmapDrawable("catch_gift0");
            if (giftDrawable0 != null) {
                giftDrawables.add(giftDrawable0);
            }
            BitmapDrawable giftDrawable1 = loadBitmapDrawable("catch_gift1");
            if (giftDrawable1 != null) {
                giftDrawables.add(giftDrawable1);
            }
            if (!giftDrawables.isEmpty()) {
                // Each of the GIFT_COUNT sprites gets its own GiftAnimationDrawable over the
                // shared frame list. If only catch_gift0 decoded, each sprite animates a single
                // frame.
                for (int i = 0; i < GIFT_COUNT; i++) {
                    GiftAnimationDrawable giftDrawable = new GiftAnimationDrawable(giftDrawables);
                    birdView.addSprite(giftDrawable);
                }
            }

            BitmapDrawable dialogBgDrawable = loadBitmapDrawable("catch_dialog_bg");
            BitmapDrawable successIconDrawable = loadBitmapDrawable("catch_success_icon");
            BitmapDrawable failureBuyBookDrawable = loadBitmapDrawable("catch_failure_buy_book");
            BitmapDrawable failureBuyCatchDrawable = loadBitmapDrawable("catch_failure_buy_catch");
            BitmapDrawable successShareDrawable = loadBitmapDrawable("catch_success_share");
            BitmapDrawable successAgainDrawable = loadBitmapDrawable("catch_success_again");

            WindowCatchResult windowCatchResult = catchController.getResultWindow();
            // Without a result window the remaining dialog images are decoded but not applied.
            if (windowCatchResult == null) return;
            windowCatchResult.setSharePicUrl(sharePicUrl);
            windowCatchResult.setShareTitle(shareTitle);
            if (dialogBgDrawable != null) windowCatchResult.setDrawableBg(dialogBgDrawable);
            if (closeDrawable != null) windowCatchResult.setDrawableCloseBtn(closeDrawable);
            if (failureBuyBookDrawable != null)
                windowCatchResult.setDrawableBuyBookBtn(failureBuyBookDrawable);
            if (failureBuyCatchDrawable != null)
                windowCatchResult.setDrawableBuyCatchBtn(failureBuyCatchDrawable);
            if (successIconDrawable != null) {
                windowCatchResult.setDrawableGiftImage(successIconDrawable);
            }
            if (successShareDrawable != null)
                windowCatchResult.setDrawableShareBtn(successShareDrawable);
            if (successAgainDrawable != null)
                windowCatchResult.setDrawableAgainBtn(successAgainDrawable);
        });
    }

    private void drawReward() {
        // 剩余次数不足
        if (remainCount <= 0) {
            // With no draws left, no request is made. A null result is passed so the controller
            // shows the out-of-draws outcome for this activity and cost.
            catchController.showCatchResult(activeId, cost, null);
            return;
        }
        ApiHttpClient networkTask = new ApiHttpClient();
        networkTask.setListener((task, stat, data) -> {
            if (stat == 0) {
                // request failed
                APP.hideProgressDialog();
                APP.showToast(R.string.catch_shoot_gift_net_error);
            } else if (stat == 5) {
                // response text loaded
                APP.hideProgressDialog();
                String resultStr = (String) data;
                handleDrawResult(resultStr);
            }
        });
        // The progress dialog is shown before the request is queued, and both listener branches
        // hide it.
        APP.showProgressDialog(APP.getString(R.string.progressing));
        networkTask.enqueueAsync(URL.appendAllParams("https://gift-api.example/app/app.php?ca=Activity_Christmas.DrawReward&activeId=" + activeId));
    }

    private void handleDrawResult(String result) {
        // The response may arrive after the user has left, so it is ignored in that case.
        // Otherwise the work hops to the UI thread because it touches views and toasts.
        if (isFinishing()) return;
        runOnUiThread(() -> {
            int code = 0;
            try {
                // A body that fails to parse leaves code at 0, so it takes the success branch and
                // depends on DrawResult.parse.
                code = new JSONObject(result).optInt("code");
            } catch (Exception e) {
            }
            // A non-zero server code is mapped to a user message, and the count is left unchanged.
            if (code != 0) {
                APP.showToast(ErrorMessages.getMessage(code));
            } else {
                DrawResult drawResult = DrawResult.parse(result);
                if (drawResult != null) {
                    hasCaught = true;
                    // The server's remaining count replaces the local one rather than being
                    // decremented locally.
                    remainCount = drawResult.getRemainCount();
                    updateRemainCount();
                }
                // Called even when parsing returned null, so the controller decides what to show
                // for an unreadable result.
                catchController.showCatchResult(activeId, cost, drawResult);
            }
        });
    }

    private void pausePreview() {
        if (birdView != null) birdView.stop();
    }

    private void resumePreview() {
        if (birdView != null) birdView.start();
    }

    private void updateRemainCount() {
        // The localized template receives remainCount as its single format argument.
        remainCountText.setText(String.format(APP.getString(R.string.catch_remain_count_text), remainCount));
    }

    private Drawable withRipple(Drawable bgDrawable) {
        // RippleDrawable exists from API 21. It wraps the button image with a gray press ripple
        // and no mask, and older versions get the plain image.
        if (Build.VERSION.SDK_INT >= 21) {
            return new RippleDrawable(ColorStateList.valueOf(Color.GRAY), bgDrawable, null);
        } else {
            return bgDrawable;
        }
    }

    private void setViewBackground(View view, Drawable drawable) {
        if (view == null || drawable == null) return;
        view.setBackground(drawable);
    }
}
