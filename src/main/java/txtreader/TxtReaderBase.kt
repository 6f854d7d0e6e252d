/*
 * Base for TXT reading-mode implementations tied to a reader activity and its layout. Subclasses
 * must supply pageCount and may override the no-op lifecycle hooks and the page-turn and
 * auto-scroll flags, which default to false.
 */
package txtreader

import app.readtime.ReadPageRightCornerActivityType
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.BrowserTxtBinding

abstract class TxtReaderBase(
    val readActivity: Activity_BookBrowser_TXT,
    val mBinding: BrowserTxtBinding
) {

    fun isNightTheme(): Boolean {
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return true
        }
        var theme: String = ConfigMgr.getInstance().getReadConfig().mRead_Theme.themeName

        if (theme.startsWith("@string/")) {
            theme = theme.substring("@string/".length)
        }
        return "cheme5" == theme || "cheme6" == theme
    }

    open fun onDisplayUpdate() {}

    abstract val pageCount: Int

    open fun onPrepare() {}

    open fun onPause() {}

    open fun onResume() {}

    open fun onClose() {}

    open fun onBookInfoChanged(
        info: ReadPageRightCornerActivityType
    ) {
    }

    open val isPageTurnEnabled: Boolean
        get() = false

    open val isAutoScroll: Boolean
        get() = false


    open fun onRelease() {

    }
}
