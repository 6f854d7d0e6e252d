package app.state

import api.ConfigRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.DotConfigBean
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app's common config from the server (/common/config): the red-dot config the home screen
 * shows (posted on the event bus as the CommonConfigBean when it arrives), the Facebook ads flag of
 * the home page, and the reading switches the reader asks for; none of these is set by any answer
 * the app reads, so they stay off.
 */
object ConfigHolder {
    private var dotConfig: DotConfigBean? = null
    private var fbAdsOpen = false

    /** The curl page effect is left out of the page-effect choices. */
    var hidePageEffect = false

    fun getDotConfig(): DotConfigBean? = dotConfig

    fun setDotConfig(config: DotConfigBean?) {
        dotConfig = config
    }

    fun isFbAdsOpen(): Boolean = fbAdsOpen

    fun setFbAdsOpen(open: Boolean) {
        fbAdsOpen = open
    }

    /** A stored curl page effect is to be switched to another one. */
    fun shouldSwitchBookEffect(): Boolean = false

    /** Limited books open unlocked. */
    fun isUnlocked(): Boolean = false

    fun loadConfig() {
        requestConfig()
    }

    fun requestConfig() {
        ConfigRepository().getCommonConfig().enqueue(object : Callback<Result<CommonConfigBean>> {
            override fun onResponse(call: Call<Result<CommonConfigBean>>, response: Response<Result<CommonConfigBean>>) {
                val result = response.body()
                if (result != null && result.isOk() && result.body != null) {
                    dotConfig = result.body.red_dot
                    EventBus.getDefault().post(result.body)
                }
            }

            override fun onFailure(call: Call<Result<CommonConfigBean>>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }
}
