/*
 * Shows a font picker panel over the reader, listing the fonts for the app's current language.
 * onCreate applies the window flags and colors from the reading config and stores the localized
 * system-font label in the companion. It then calls setupViews, which attaches the adapter, before
 * loadFontList, which supplies the rows. loadFontList maps the app language to a font index,
 * builds DownloadInfo2 rows from that index's font map through buildFontList and FontNameIndex,
 * and gives FontAdapter both the rows and the index. The back button, or a click that reaches the
 * root's parent container, closes the screen with a slide animation.
 */
package com.torbedor.read.kt.font

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.account.command.FontManager
import app.bus.ReportHelper
import app.crypto.FontNameUtil
import app.crypto.LocaleHelper
import app.download.DownloadInfo2
import app.reader.font.BundledFontInstaller
import app.util3.StringUtils.isNullText
import app.view.dpToPx
import app.view.startDrawable
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActFontListDialogBinding
import com.torbedor.read.kt.model.HideReadMenu

class ActivityFontDialog : FragmentActivityBase() {

    var binding: ActFontListDialogBinding? = null
    /**
     * Show name of the default font. buildFontList skips the map entry with this name and uses it
     * as the header label for index 0.
     */
    val defaultFontName="系统默认"
    var language: String = ""

    var adapter: FontAdapter = FontAdapter()

    /**
     * Holds the literal below until onCreate loads the string resource. FontAdapter reads it to
     * label and match the system-font row.
     */
    companion object {
        var systemFontName: String = "System Font"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fullscreen is applied only when the reading config is immersive; the
        // force-not-fullscreen flag is cleared first so it cannot keep the status bar shown.
        if (ConfigMgr.getInstance().readConfig.isImmersive) { //沉浸式全屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        setGuestureEnable(false)
        // Must run before loadFontList, because buildFontList and FontAdapter compare row names
        // against this label.
        systemFontName = APP.getString(R.string.system_font)

        binding = ActFontListDialogBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }
        // The back button's text and icon use the reading font color at 0.7 transparency factor,
        // so the panel follows the page theme.
        binding?.backButton?.setTextColor(
            ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f)
        )
        (binding?.backButton?.startDrawable
            ?.apply {
                setTint(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
            })

        // setupViews attaches the adapter before loadFontList sets its items; setting items
        // triggers a full refresh.
        setupViews()
        loadFontList()

    }
    override fun finish() {
        super.finish()
        Util.overridePendingTransition(this, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }


    /**
     * One language index does two jobs: it picks which font map to list, and as selectedIndex it
     * tells the adapter which configured family counts as selected.
     */
    fun loadFontList() {
        language = LocaleHelper.getAppLanguage()
        adapter.items = (buildFontList(BundledFontInstaller.languageToFontIndex(language)))
        adapter.selectedIndex = BundledFontInstaller.languageToFontIndex(language)
    }

    fun setupViews() {
        var heightHint: Int
        // The orientation extra defaults to 1. A value of 0 puts the panel's top a quarter of the
        // display width down; any other value leaves 326 dp of display height for the panel.
        if (intent.getIntExtra("orientation", 1) == 0) {
            heightHint = DeviceInfor.DisplayWidth() / 4
        } else {
            heightHint = DeviceInfor.DisplayHeight() - dpToPx(326)
        }

        // A positive "hight" extra overrides both cases. The top margin becomes display height
        // minus that value minus 20 dp, e.g. 2000 − 800 − 60 px (20 dp at density 3) = 1140 px.
        var h = intent.getIntExtra("hight", 0)
        if (h > 0) {
            var height = APP.getCurrActivity().getWindowManager().getDefaultDisplay().getHeight()
            heightHint = height - h - Util.dipToPixel(APP.getAppContext(), 20)
        }
        binding?.apply {
            // The cast requires the root to sit in a FrameLayout. The top margin pushes the panel
            // down and leaves the space above it to the parent.
            val layoutParams = root.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = heightHint
            root.layoutParams = layoutParams
            // A click that reaches the parent container logs HideReadMenu and closes the panel.
            ;((root.parent) as? ViewGroup)?.apply {
                setOnClickListener {
                    ReportHelper.logEventSafe(HideReadMenu())
                    finish()


                }
            }
        }
        binding?.backButton?.setOnClickListener {
            finish()
        }
        binding?.fontList?.apply {
            this.layoutManager =
                ExceptionLinearLayoutManager(binding!!.root.context)
            adapter = this@ActivityFontDialog.adapter
        }
        binding?.root?.apply {
            setBackgroundColor(ConfigMgr.getInstance().windowBackColor)
        }
    }

    /**
     * Builds the rows for one font index in this order: a header row, then Times New Roman if
     * listed, then the other fonts ordered by pinyin. It always returns a non-null list that holds
     * at least the header.
     */
    fun buildFontList(language: Int): List<DownloadInfo2>? {
        LOG.E("font", "initDatas " + language)
        val fontMap1 = FontManager.getInstance().getFontMap(language)
        // For index 0 only, every font whose show name contains the substring tested below is
        // deleted from disk and from the map, unless it is the currently configured family.
        if (language == 0 && fontMap1 != null) {
            val fontName1 = ConfigMgr.getInstance().readConfig.mFontFamily
            val del: MutableList<String?> = ArrayList<String?>()
            for (s in fontMap1.keys) {
                if (s!!.contains("羽创") && s != fontName1) {
                    FILE.delete(fontMap1[s])
                    del.add(s)
                }
            }
            // Keys are removed in a second loop because removing them while iterating the key set
            // throws ConcurrentModificationException for the standard JDK maps.
            for (s in del) {
                fontMap1.remove(s)
            }
        }
        val items = mutableListOf<DownloadInfo2>()
        if (fontMap1 != null) {
            val fontNameIndex: FontNameIndex = FontNameIndex(fontMap1)

            if (!fontNameIndex.isEmpty()) {
                for (showName in fontNameIndex.showNameMap!!.keys) {
                    // The header row added below stands for the default entry, so that entry is
                    // skipped here.
                    if (defaultFontName == showName) {
                        continue
                    }
                    // FontAdapter.applyFontItem acts only on type 4096. The map's path goes in the
                    // second argument and the show name becomes the row name.
                    val info = DownloadInfo2(
                        4096,
                        fontNameIndex.getPathByShowName(showName),
                        "",
                        "",
                        "",
                        "",
                        0.0,
                        showName,
                        false
                    ).apply {
                        state.status = 4
                    }
                    items.add(info)
                }
            }
        }

        // Sorting is skipped for zero or one row. After sorting, Times New Roman is moved to the
        // top.
        if (items.size > 1) {
            items.sortWith { lhs, rhs -> compareFontItems(lhs, rhs) }
            val specialFont = items.find { it.name == "Times New Roman" }
            if (specialFont != null) {
                items.remove(specialFont)
                items.add(0, specialFont)
            }
        }
        // The header row is labeled with the default name for index 0 and with the system font
        // label for every other index. The adapter always draws position 0 in the default
        // typeface.
        var fontName = if (language == 0)
            defaultFontName else systemFontName


        items.add(
            0, DownloadInfo2(
                4096,
                "",
                "",
                "",
                "",
                "",
                0.0,
                fontName,
                false
            ).apply {
                state.status = 4
            })
        return items
    }

    /**
     * Compares the pinyin FontNameUtil returns for each name. If either is null or empty, the pair
     * counts as equal and keeps its earlier order, since sortWith is stable.
     */
    private fun compareFontItems(lhs: DownloadInfo2, rhs: DownloadInfo2): Int {
        val l = FontNameUtil.getPinyin(lhs.name)
        val r = FontNameUtil.getPinyin(rhs.name)

        if (isNullText(l) || isNullText(r)) return 0
        return l.compareTo(r)
    }


    /**
     * Keeps the caller's show-name-to-path map without copying it, plus a reverse index from file
     * base name to show name. Removals made through this class change the caller's map.
     */
    class FontNameIndex(showNameMap: MutableMap<String?, String?>) {
        val showNameMap: MutableMap<String?, String?>?
        private val baseNameIndex = HashMap<String?, String?>()

        init {
            this.showNameMap = showNameMap
            // The base name is the name FILE.getName returns, cut at its first dot, so
            // "Foo.Bold.ttf" is indexed as "Foo". Empty names and names with no dot are skipped,
            // and a later entry with the same base name replaces an earlier one.
            for (key in showNameMap.keys) {
                val fileName = FILE.getName(showNameMap[key])
                if (TextUtils.isEmpty(fileName)) {
                    continue
                }
                val dotIndex = fileName.indexOf(".")
                if (dotIndex < 0) {
                    continue
                }
                val baseName = fileName.substring(0, dotIndex)
                baseNameIndex[baseName] = key
            }
        }

        fun getFileNameByShowName(showName: String?): String {
            return FILE.getName(showNameMap?.get(showName))
        }


        fun isEmpty(): Boolean {
            return showNameMap == null || showNameMap.isEmpty()
        }


        fun removeByShowName(showName: String?) {
            if (showNameMap != null) {
                showNameMap.remove(showName)
            }
        }

        /**
         * Expects a base name without extension, as stored in baseNameIndex, not a full file name.
         */
        fun getPathByFileName(fileName: String): String? {
            return showNameMap?.get(baseNameIndex[fileName])
        }

        /**
         * Only showNameMap changes; baseNameIndex keeps the entry, so getShowName and
         * containsFileName still report the removed base name.
         */
        fun removeByFileName(fileName: String) {
            showNameMap?.remove(baseNameIndex[fileName])
        }

        fun getPathByShowName(showName: String?): String? {
            return showNameMap?.get(showName)
        }

        fun getShowName(fileName: String): String? {
            return baseNameIndex[fileName]
        }

        fun containsShowName(showName: String): Boolean {
            return showNameMap != null && showNameMap!!.containsKey(showName)
        }

        fun containsFileName(fileName: String): Boolean {
            return baseNameIndex.containsKey(fileName)
        }
    }
}
