/*
 * Full-screen activity that hosts an app-open splash ad. On its first onStart it gives its ad
 * container and itself to the shared SplashAdController and asks it to show the ad. It closes
 * itself once the listener reports any result other than 0 or 1. The hasRequestedAd flag keeps
 * later onStart calls from requesting the ad again. Closing is posted through mHandler and skipped
 * if the activity is already finishing or destroyed.
 */
package com.torbedor.read.kt.LauncherAd

import android.os.Bundle
import android.view.ViewGroup
import ad.splash.SplashAdController
import app.adconfig.AdConfigRepository
import app.callback3.ResultListener
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

/**
 * 开屏广告全屏 Activity
 */
class ActivityLaunchAdFree : FragmentActivityBase() {
    /** 防止后台返回到此页面时重复触发广告展示 */
    private var hasRequestedAd = false

    override fun finish() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsInitBaseStatusBar = false
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.activity_launch_ad_free)
    }

    override fun isEnableLaunchAd(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // 只在第一次进入时请求广告，避免从后台返回时重复触发
        if (hasRequestedAd) {
            return
        }
        hasRequestedAd = true

        val mAdContainer = findViewById<ViewGroup>(R.id.native_ad_root);
        // Both the container and the activity must be set on the shared controller before
        // showAppOpenAd is called.
        SplashAdController.instance.adContainer = mAdContainer
        SplashAdController.instance.activity = this
        SplashAdController.instance.showAppOpenAd(false, object : ResultListener{
            override fun onResult(
                resultType: Int,
                name: String?,
                extra: String?
            ) {
                // This runs for every result, including 0 and 1, which return early below.
                AdConfigRepository.helper.stopCountDownForUpdate()

                when(resultType){
                    7 -> {
                        LOG.info("appOpenAd: resultType=${resultType}, displayed");
                    }
                    3 -> {
                        LOG.info("appOpenAd: resultType=${resultType}, fail");
                    }
                    2 -> {
                        LOG.info("appOpenAd: resultType=${resultType}, showEnd");
                    }
                    // Results 0 and 1 return without posting the close, so the activity stays
                    // open.
                    0 -> {
                        LOG.info("appOpenAd: resultType=${resultType}, default")

                        // 返回，不调用后续 mHandler
                        return
                    }
                    1 -> {
                        LOG.info("appOpenAd: resultType=${resultType}, show")
                        return
                    }
                    // Result 4 and any value not listed here fall through to the close below.
                    4 ->{
                        LOG.info("appOpenAd: resultType=${resultType}, notShow")
                    }
                }

                // 关闭当前页面
                mHandler?.post {
                    // Finishing is posted to run later on mHandler; if mHandler is null, nothing
                    // is posted and the activity stays open.
                    finishIfAlive(this@ActivityLaunchAdFree)
                }
            }

            private fun finishIfAlive(activity: ActivityLaunchAdFree) {
                // Skips the finish when the activity is already finishing or destroyed by the time
                // the posted block runs.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                    // Applies the fade transition right after finish.
                    Util.overridePendingTransition(
                        activity,
                        R.anim.push_alpha_in,
                        R.anim.push_alpha_out
                    )
                }

            }
        })
    }
}
