/*
 * Copies the fonts packed in the app's assets into the font directory and registers them, and maps
 * language tags and category numbers to the font family the reader should use. installBundledFonts
 * calls installFont once per font. The category numbers that installFont stores with each font are
 * the ones languageToFontIndex returns and getFontFamily switches on: 0 for Chinese, 1 for
 * English, 5 for Thai and 7 for Spanish.
 */
package app.reader.font

import android.text.TextUtils
import app.account.command.FontManager
import com.torbedor.iReader.JNI.reflect.TypefaceManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import font.FontNameParser

/**
 * 内置字体安装器
 *
 * 从 assets 中安装默认字体到字体目录。
 * 华语版额外安装中文字体。
 */
object BundledFontInstaller {

    /**
     * These category numbers are shared by installFont, languageToFontIndex and getFontFamily;
     * languageToFontIndex also returns the unnamed values 0, 3, 4 and 6.
     */
    private const val CATEGORY_ENGLISH = 1
    private const val CATEGORY_THAILAND = 5
    private const val CATEGORY_SPANISH = 7

    const val FONT_SET_KEY = "has_set_font"

    /**
     * 安装内置字体
     */
    fun installBundledFonts() {
        // Each call is independent: a failed install returns false, which is discarded here, so
        // the remaining fonts still install. Thai entries are stored under a th_ target name that
        // differs from the asset name.
        installFont("TH Sarabun New.ttf", "TH Sarabun New", "th_THSarabunNew Bold.ttf", CATEGORY_THAILAND)
        installFont("Circular.ttf", "Circular", "th_Circular.ttf", CATEGORY_THAILAND)
        installFont("supermarket.ttf", "supermarket", "th_supermarket.ttf", CATEGORY_THAILAND)
        installFont("Roboto Regular.ttf", "Roboto Regular", "Roboto Regular.ttf", CATEGORY_ENGLISH)
        installFont("Arimo-Regular.ttf", "Arimo-Regular", "Arimo-Regular.ttf", CATEGORY_ENGLISH)
        installFont("Chilanka-Regular.ttf", "Chilanka-Regular", "Chilanka-Regular.ttf", CATEGORY_ENGLISH)

        installFont("Heebo-Regular.ttf", "Heebo-Regular", "Heebo-Regular.ttf", CATEGORY_ENGLISH)
        installFont("MerriweatherSans-Regular.ttf", "MerriweatherSans-Regular",
                    "MerriweatherSans-Regular.ttf", CATEGORY_ENGLISH)
        installFont("OpenSans Regular.ttf", "OpenSans Regular",
                    "OpenSans Regular.ttf", CATEGORY_ENGLISH)
        installFont("VarelaRound-Regular.ttf", "VarelaRound-Regular",
                    "VarelaRound-Regular.ttf", CATEGORY_ENGLISH)

        installFont("Times New Roman.ttf", "Times New Roman",
                    "Times New Roman.ttf", CATEGORY_ENGLISH)
        installFont("es_AbhayaLibre-Medium.ttf", "es_AbhayaLibre-Medium",
                    "es_AbhayaLibre-Medium.ttf", CATEGORY_SPANISH)
        installFont("es_adventpro-regular.ttf", "es_adventpro-regular",
                    "es_adventpro-regular.ttf", CATEGORY_SPANISH)
        installFont("es_Alice-Regular.ttf", "es_Alice-Regular",
                    "es_Alice-Regular.ttf", CATEGORY_SPANISH)
        installFont("es_Anonymous_Pro_I.ttf", "es_Anonymous_Pro_I",
                    "es_Anonymous_Pro_I.ttf", CATEGORY_SPANISH)

        // 华语版额外字体
        if (APP.isHuayuFlavor()) {
            // These fonts use category 0, the same number languageToFontIndex returns for zh-
            // tags.
            installFont("方正仿宋.ttf", "方正仿宋", "方正仿宋.ttf", 0)
            installFont("方正悠黑.ttf", "方正悠黑", "方正悠黑.ttf", 0)
        }
    }

    /**
     * 安装单个字体
     */
    private fun installFont(assetFileName: String, fontName: String,
                           targetFileName: String, category: Int): Boolean {
        // The existence check is on the target name, so a font copied on an earlier run is neither
        // copied again nor registered again here.
        val targetPath = PATH.fontDir() + targetFileName
        val cachePath = PATH.getCacheDir() + fontName

        if (FILE.isExist(targetPath)) {
            return true
        }

        return try {
            // The asset goes to a cache file named after fontName and is only then renamed into
            // the font directory, so the target path that the existence check tests appears only
            // once the copy has finished; a stale cache file from an earlier attempt is deleted
            // first.
            FILE.delete(cachePath)
            val inputStream = APP.getAppContext().assets.open(assetFileName)
            FILE.copy(inputStream, cachePath)
            FILE.rename(cachePath, targetPath)

            // 注册到 FontManager
            val actualName = FontNameParser().readFontName(targetPath)
            // Registration is keyed by the name read from the font file itself, not by fontName.
            // It is skipped when FontManager already holds that name, so TypefaceManager and
            // FontManager are updated together or not at all.
            if (!FontManager.getInstance().containsFont(actualName)) {
                TypefaceManager.getInstance().addNewFont(targetPath)
                FontManager.getInstance().putFont(actualName, targetPath, category)
            }
            true
        } catch (e: Exception) {
            // Any exception, such as a missing asset, is printed and turned into false instead of
            // propagating.
            e.printStackTrace()
            false
        }
    }

    /**
     * 根据语言获取字体分类索引
     */
    fun languageToFontIndex(language: String?): Int {
        // A null tag falls back to English.
        if (language == null) {
            return CATEGORY_ENGLISH
        }
        // Matching is by prefix with a hyphen and is case-sensitive: "th-TH" gives 5 and "es-MX"
        // gives 7, while a bare "zh" or "ZH-CN" matches nothing and gives 1.
        return when {
            language.startsWith("zh-") -> 0
            language.startsWith("ru-") -> 3
            language.startsWith("ko-") -> 4
            language.startsWith("th-") -> CATEGORY_THAILAND
            language.startsWith("vi-") -> 6
            language.startsWith("es-") -> CATEGORY_SPANISH
            else -> CATEGORY_ENGLISH
        }
    }

    /**
     * 获取字体族名
     */
    fun getFontFamily(language: Int): String {
        // Category 0 reads the Chinese family directly, 1 and 5 share the English setting, and
        // every other number uses the other-language setting.
        return when (language) {
            0 -> {
                // An empty Chinese family becomes the literal "系统默认".
                ConfigMgr.getInstance().readConfig.mFontFamily
                    .ifEmpty { "系统默认" }
            }
            CATEGORY_ENGLISH, CATEGORY_THAILAND -> {
                val family = ConfigMgr.getInstance().readConfig.mFontEnFamily
                // A family equal to the Chinese result counts as unset: with an empty mFontFamily,
                // an English family stored as "系统默认" also resolves to
                // ActivityAllFont.systemFontName.
                if (TextUtils.isEmpty(family) || family == getFontFamily(0)) {
                    ActivityAllFont.systemFontName
                } else {
                    family
                }
            }
            else -> {
                val family = ConfigMgr.getInstance().readConfig.mFontOtherFamily
                if (TextUtils.isEmpty(family) || family == getFontFamily(0)) {
                    ActivityAllFont.systemFontName
                } else {
                    family
                }
            }
        }
    }
}
