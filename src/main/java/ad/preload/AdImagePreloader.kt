/*
 * Warms the cache for splash-ad images off the main thread: preloadAdImages picks which URLs of a
 * config to fetch, and preloadImage starts one IO coroutine for each non-null URL.
 */
package ad.preload

import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 启动图预加载
 */
object AdImagePreloader {
    fun preloadImage(imgUrl: String?) {
        imgUrl?.let {
            // A new scope is created and not kept, so nothing here waits for or cancels the load.
            CoroutineScope(Dispatchers.IO).launch {
                VolleyLoader.getInstance()[it,
                    FileDownloadConfig.getDownloadFullIconPathHashCode(it),
                    null, 960,
                    1300]
            }
        }
    }

    fun preloadAdImages(adData: AdOpenScreeConfigModelV2?) {
        adData?.let {
            preloadImage(it.imgUrl)

            if(!SplashAdManager.isOperationAd(it)){//非运营位下载
                preloadImage(it.bookImgUrl)
            }
        }
    }

}
