/*
 * Builds and drives a bottom reading-settings panel: font size steps, three line-spacing slots
 * with a sliding marker, six background-theme radio buttons, a brightness slider and a night
 * toggle, plus buttons whose clicks are passed on to onOtherClickListener. Callers hand in data
 * first through setMaps, setThemeLayoutStyle, fontSetting.init and lightSetting.setValues, because
 * build() ends by calling fontSetting.bindAll() and lightSetting.bindSlider(), which read those
 * values. User choices go out through ReadSettingListener.onSummarySelected (type 1 for a theme, 2
 * for a line-spacing style), PanelActionListener and ListenerBright. The outer class and its inner
 * FontSetting each keep a lineSpaceIndex, and the line-spacing code updates both. Views are looked
 * up through findCachedView, so the cache must be cleared if the layout is inflated again.
 */
package com.torbedor.read.kt.read

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.IdRes
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.Slider
import com.torbedor.iReader.ui.window.ListenerBright
import com.torbedor.iReader.ui.window.WindowBase
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.tech.traceReadSettingEvent
import hf.ReadSettingListener
import app.listener.PanelActionListener
import app.view.InsetsHelper
import app.book3.BaseBookReader
import app.config3.Config_Read_Summary
import app.account.command.AppFacade

/**
 * Panel window that holds the inner FontSetting and LightSetting helpers; both are inner classes,
 * so they read and write this window's maps, lineSpaceIndex and measuredHeight directly.
 */
class WindowReadSettingDetail : WindowBase {
    /**
     * Summaries keyed by map key: styleMap feeds the line-spacing slots, fontMap is searched by
     * findSummaryByFile, themeMap feeds the six background buttons; all are set by setMaps and may
     * stay null.
     */
    private var styleMap: Map<String, Config_Read_Summary>? = null
    private var fontMap: Map<String, Config_Read_Summary>? = null
    private var themeMap: Map<String, Config_Read_Summary>? = null
    /**
     * Paths stored by setThemeLayoutStyle; style is compared with each style summary's path in
     * bindStyleList to pick the selected spacing slot.
     */
    private var style: String? = null
    private var layout: String? = null
    private var theme: String? = null
    /**
     * Height of the root view, measured at the end of FontSetting.bindAll; it is passed on as the
     * page button's tag and through fontListener.onProgressChanged, so it is 0 until bindAll has
     * run.
     */
    private var measuredHeight = 0
    var book: BaseBookReader? = null
    var configChanger: ConfigChanger? = null
    var onOtherClickListener: View.OnClickListener? = null

    /**
     * Id-to-view map filled lazily by findCachedView; it is never refreshed on its own, so a stale
     * entry survives until clearViewCache.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Returns a drawable that shows a blue-stroked shape while pressed and a default-stroked one
     * otherwise. The empty state set matches every state, so it has to be added after the pressed
     * state or the pressed entry would never be chosen.
     */
    private fun getSelectBg(): Drawable {
        val bg: GradientDrawable = GradientDrawable()
        bg.setColor(APP.getColor(R.color.color_yellow_ffa700))
        bg.setStroke(4, APP.getColor(R.color.blue_003172))
        bg.cornerRadius = 1.6843176E7f
        val unSelectBg: GradientDrawable = GradientDrawable()
        unSelectBg.setColor(APP.getColor(R.color.color_yellow_ffa700))
        unSelectBg.setStroke(4, APP.getColor(R.color.color_bg_default_color))
        unSelectBg.cornerRadius = 1.6843176E7f
        val stateList: StateListDrawable = StateListDrawable()
        stateList.addState(intArrayOf(android.R.attr.state_pressed), bg)
        stateList.addState(intArrayOf(), unSelectBg)
        return stateList
    }

    /**
     * Returns the cached view for the id, or looks it up once and caches it. A null lookup is not
     * cached, so an id missing from the layout is searched again on every call.
     */
    fun findCachedView(@IdRes id: Int): View? {
        return viewCache[id] ?: findViewById<View?>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Flag only read and written through isSettingResume and setSettingResume here.
     */
    private var settingResume = true
    /**
     * Window-level copy of the selected line-spacing slot, read by applyTheme through
     * setStyleSpace; bindStyleList and switchLineSpace keep it equal to FontSetting's own copy.
     */
    private var lineSpaceIndex = 0 // 0：默认， 1：紧密， 2：宽敞

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
    }

    constructor(context: Context) : this(context, null)

    /**
     * Inflates the panel into the bottom area, wires the forwarding click handlers, then binds
     * font and light settings. Data needed by those binders must be set before this call.
     */
    override fun build(id: Int) {
        super.build(id)
        addButtom(mInflater.inflate(R.layout.read_setting_detail, this, false))
        mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_detail_bk))
        // With auto reading hidden, its entry is removed and the "more" entry is centered with its
        // margin reset to 0.
        if (APP.isAutoReadHidden()) {
            (findCachedView(R.id.layout_auto) as LinearLayout).setVisibility(android.view.View.GONE)
            (findCachedView(R.id.layout_more) as LinearLayout).setGravity(android.view.Gravity.CENTER)
            InsetsHelper.setMargin(findCachedView(R.id.layout_more) as LinearLayout, 0)
        }
        (findCachedView(R.id.layout_auto) as LinearLayout).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                // Util.doubleClickFilter(0L) returning true drops the click; every handler below
                // uses the same guard.
                if (Util.doubleClickFilter(0L)) {
                    return
                }
                //点击自动阅读按钮
                if (onOtherClickListener != null) {
                    onOtherClickListener?.onClick(v)
                }
            }
        })
        (findCachedView(R.id.layout_page) as LinearLayout).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                if (Util.doubleClickFilter(0L)) {
                    return
                }

                // The panel height rides on the clicked view's tag, so the outside listener can
                // read it from v.tag as an Int.
                v?.tag = measuredHeight
                if (onOtherClickListener != null) {
                    onOtherClickListener?.onClick(v)
                }
            }

        })
        (findCachedView(R.id.layout_more) as LinearLayout).setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                if (Util.doubleClickFilter(0L)) {
                    return
                }
                //点击更多按钮
                if (onOtherClickListener != null) {
                    onOtherClickListener?.onClick(v)
                }
            }
        })
        (findCachedView(R.id.iv_setting_buttom_setting) as ImageView).setOnClickListener { v ->
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }
            if (onOtherClickListener != null) {
                onOtherClickListener?.onClick(v)
            }
        }
        (findCachedView(R.id.iv_setting_buttom_night) as ImageView).setOnClickListener { v ->
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }
            if (onOtherClickListener != null) {
                onOtherClickListener?.onClick(v)
            }
            // The night flag is read after the click is forwarded, so any change the outside
            // listener makes to it is what this branch sees. In night mode the theme radios are
            // cleared; otherwise the saved theme is checked again.
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                (findCachedView(R.id.radio_group_read_bg_select) as RadioGroup).clearCheck()
                (findCachedView(R.id.iv_setting_buttom_night) as ImageView).setImageResource(R.drawable.icon_setting_switch_day)
            } else {
                this.checkThemeRadio()
                (findCachedView(R.id.iv_setting_buttom_night) as ImageView).setImageResource(R.drawable.icon_setting_switch_night)
            }
            // Recolors the panel for the current mode and theme, then retints icons and text in
            // the reading font color.
            applyTheme(getReadThemeeType())
            refreshSettingColors()
        }
        (findCachedView(R.id.iv_setting_buttom_directory) as ImageView).setOnClickListener { v ->
            if (Util.doubleClickFilter(0L)) {
                return@setOnClickListener
            }
            if (onOtherClickListener != null) {
                onOtherClickListener?.onClick(v)
            }
        }

        // Binding runs last because both binders use the views wired above and the values supplied
        // before build.
        fontSetting.bindAll()
        lightSetting.bindSlider()
    }

    /**
     * Theme type number derived from the configured theme path; checkThemeRadio and applyTheme act
     * on 1 to 6 and treat anything else as a fallback.
     */
    fun getReadThemeeType(): Int = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().mUseTheme)

    /**
     * Tints the three line-spacing icons with the font color: the selected slot at 0.7 alpha, the
     * other two at 0.3. An index outside 0 to 2 changes nothing.
     */
    fun setStyleSpace(userStyleIndex: Int) {
        when (userStyleIndex) {
            0 -> {
                // 默认
                (findCachedView(R.id.iv_line_space_default) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
                (findCachedView(R.id.iv_line_space_minus) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                (findCachedView(R.id.iv_line_space_add) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
            }

            1 -> {
                // 紧密
                (findCachedView(R.id.iv_line_space_default) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                (findCachedView(R.id.iv_line_space_minus) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
                (findCachedView(R.id.iv_line_space_add) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
            }

            2 -> {
                // 宽敞
                (findCachedView(R.id.iv_line_space_default) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                (findCachedView(R.id.iv_line_space_minus) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                (findCachedView(R.id.iv_line_space_add) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
            }
        }
    }

    fun isSettingResume(): Boolean {
        return this.settingResume
    }

    fun setSettingResume(settingResume: Boolean) {
        this.settingResume = settingResume
    }

    /**
     * Holds font size, line-spacing slots and the theme radio group. fontSize is kept within
     * minFontSize..maxFontSize by the step methods, and init must run before bindAll so the shown
     * value is the caller's.
     */
    inner class FontSetting {
        var listener: ReadSettingListener? = null
        var fontListener: PanelActionListener? = null
        private var fontSize = 0
        private var lineSpaceIndex = 0 // 0：默认， 1：紧密， 2：宽敞
        private val styleList = mutableListOf<Config_Read_Summary>()
        private val maxFontSize = 16
        private val minFontSize = 1
        private var enabled = true
        /**
         * Clicking the font entry sends the panel height, not a progress value, through
         * onProgressChanged.
         */
        private fun bindFontLayout() {
            val layoutMore = findCachedView(R.id.layout_font) as LinearLayout?
            layoutMore?.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(v: android.view.View?) {
                    if (Util.doubleClickFilter(0L)) {
                        return
                    }
                    fontListener?.onProgressChanged(measuredHeight)
                }
            })
        }

        /**
         * Sorts style summaries into slots 0 default, 1 publish, 2 fresh, skipping web entries and
         * user themes, then binds the three spacing buttons. Example with map order default,
         * fresh, publish: default goes to 0 giving [d]; fresh wants 2, capped to 1 giving [d,f];
         * publish wants 1 giving [d,p,f]. The selected slot records the category index, not the
         * item's final position. If styleMap is null the old list is kept.
         */
        private fun bindStyleList() {
            styleMap?.let { map ->
                styleList.clear()
                for (item in map.entries) {
                    val summary = item.value
                    // Title resolved to display text, with the default string as fallback, then
                    // matched against the web, publish and fresh strings.
                    val summaryType = APP.getStringOrDefault(summary.title, APP.getString(R.string.def))
                    if (summaryType == APP.getString(R.string.web)) {
                        continue
                    }
                    if (summary.path.startsWith("theme_user")) {
                        continue
                    }

                    val index = if (summaryType == APP.getString(R.string.publish)) {
                        1
                    } else if (summaryType == APP.getString(R.string.fresh)) {
                        2
                    } else {
                        0
                    }
                    // add(index, ...) needs index to be no larger than the list's current size,
                    // so the index is capped at that size: a "fresh" entry (slot 2) or a
                    // "publish" entry (slot 1) reaching a shorter list is appended at its end.
                    // An insert also shifts later items right, so final positions depend on map
                    // order.
                    styleList.add(index.coerceAtMost(styleList.size), summary)
                    // A summary whose file equals the style from setThemeLayoutStyle marks the
                    // selected slot, using its slot index.
                    if (summary.path == style) {
                        this.lineSpaceIndex = index
                        this@WindowReadSettingDetail.lineSpaceIndex = index
                    }
                    LOG.I("LOG", "mStyleMap summary:" + summary.title + " " + summary.path + "  " + summaryType)
                }
            }

            // 设置行间距
            val lineDefault = findCachedView(R.id.ll_line_space_default) as LinearLayout?
            lineDefault?.setOnClickListener {
                // Each spacing button reports its slot (1 to 3) for tracking, sends its summary
                // with type 2 only if the list has that many entries, and then moves the marker
                // regardless.
                traceReadSettingEvent("edit_read_setting_row_space", "1")
                if (styleList?.count()!! > 0) {
                    listener?.onSummarySelected(styleList[0], 2)
                }
                switchLineSpace(0)
            }
            val lineMinus = findCachedView(R.id.ll_line_space_minus) as LinearLayout?
            lineMinus?.setOnClickListener {
                traceReadSettingEvent("edit_read_setting_row_space", "2")
                if (styleList?.count()!! > 1) {
                    listener?.onSummarySelected(styleList[1], 2)
                }
                switchLineSpace(1)
            }
            val lineAdd = findCachedView(R.id.ll_line_space_add) as LinearLayout?
            lineAdd?.setOnClickListener {
                traceReadSettingEvent("edit_read_setting_row_space", "3")
                if (styleList?.count()!! > 2) {
                    listener?.onSummarySelected(styleList[2], 2)
                }
                switchLineSpace(2)
            }
        }

        /**
         * Shows the current size, sets the step buttons' enabled state and binds them; fontSize
         * must already come from init.
         */
        private fun bindFontButtons() {
            (findCachedView(R.id.tv_font_size) as TextView).let { tvFontSize ->
                fontSize.let { tvFontSize.setText(it.toString()) }
            }
            refreshFontButtons()

            (findCachedView(R.id.iv_font_add) as ImageView?)?.setOnClickListener {
                increaseFont()
            }
            (findCachedView(R.id.iv_font_minus) as ImageView?)?.setOnClickListener {
                decreaseFont()
            }
        }

        /**
         * Steps down and clamps at minFontSize; at 1, 1-1=0 is raised back to 1. The event and
         * onPageSelected still fire when the value does not change, with the size as the page
         * argument.
         */
        private fun decreaseFont() {
            fontSize = fontSize.minus(1).coerceAtLeast(minFontSize)
            traceReadSettingEvent("edit_read_setting_font_size", fontSize.toString())
            fontListener?.onPageSelected(fontSize)
            (findCachedView(R.id.tv_font_size) as TextView).let { tvFontSize ->
                fontSize.let { tvFontSize.setText(it.toString()) }
            }
            refreshFontButtons()
        }

        /**
         * Applies the configured theme and retints the panel; same steps as the night button's
         * tail.
         */
        private fun syncTheme() {
            val isNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight
            val theme = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().mUseTheme)
            applyTheme(theme)
            refreshSettingColors()
        }

        /**
         * Places the marker without animation. Width = screen width minus 44 dp in pixels; the
         * marker is a third of it. Example: 1080 px with 44 dp = 132 px gives 948; marker 316 px
         * wide, translationX 0, 316 or 632 for slots 0, 1, 2. Integer division drops any
         * remainder. Icon tints follow the same rule as setStyleSpace.
         */
        private fun updateLineSpaceBlock() {
            val metrics = APP.getDisplayMetrics(APP.getAppContext())
            val screenWidth = metrics.widthPixels - Util.dipToPixel(APP.getAppContext(), 44)
            // 1. 获取滑块布局参数，调整宽度
            val blockParams = (findCachedView(R.id.iv_line_space_block) as ImageView).layoutParams
            blockParams.width = screenWidth / 3
            (findCachedView(R.id.iv_line_space_block) as ImageView).layoutParams = blockParams

            // 2. 移动滑块
            val moveX = when (lineSpaceIndex) {
                0 -> {
                    (findCachedView(R.id.iv_line_space_default) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
                    (findCachedView(R.id.iv_line_space_minus) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                    (findCachedView(R.id.iv_line_space_add) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                    0f
                }

                1 -> {
                    (findCachedView(R.id.iv_line_space_default) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                    (findCachedView(R.id.iv_line_space_minus) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
                    (findCachedView(R.id.iv_line_space_add) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                    (screenWidth / 3).toFloat()
                }

                2 -> {
                    (findCachedView(R.id.iv_line_space_default) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                    (findCachedView(R.id.iv_line_space_minus) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                    (findCachedView(R.id.iv_line_space_add) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
                    ((screenWidth / 3) * 2).toFloat()
                }

                else -> (0f)
            }

            (findCachedView(R.id.iv_line_space_block) as ImageView).translationX = moveX
        }

        /**
         * Steps up and clamps at maxFontSize 16; like decreaseFont it reports even when already at
         * the limit.
         */
        private fun increaseFont() {
            fontSize = fontSize.plus(1).coerceAtMost(maxFontSize)
            traceReadSettingEvent("edit_read_setting_font_size", fontSize.toString())
            fontListener?.onPageSelected(fontSize)
            (findCachedView(R.id.tv_font_size) as TextView).let { tvFontSize ->
                fontSize.let { tvFontSize.setText(it.toString()) }
            }
            refreshFontButtons()
        }

        /**
         * Disables and dims to half alpha whichever step button is at its bound, so clicks stop
         * there.
         */
        private fun refreshFontButtons() {
            val atMin = fontSize <= minFontSize
            (findCachedView(R.id.iv_font_minus) as ImageView).isEnabled = !atMin
            (findCachedView(R.id.iv_font_minus) as ImageView).alpha = if (atMin) 0.5f else 1f

            val atMax = fontSize >= maxFontSize
            (findCachedView(R.id.iv_font_add) as ImageView).isEnabled = !atMax
            (findCachedView(R.id.iv_font_add) as ImageView).alpha = if (atMax) 0.5f else 1f
        }

        /**
         * On each check change, all six buttons return to their selector backgrounds and only the
         * checked one gets a new stroked drawable. clearCheck sends -1, which matches no branch,
         * so every button is left plain.
         */
        private fun bindThemeGroup() {
            (findCachedView(R.id.radio_group_read_bg_select) as RadioGroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    (findCachedView(R.id.radio_button_one) as RadioButton).setBackgroundResource(R.drawable.bg_selector_rect_read_one_bg)
                    (findCachedView(R.id.radio_button_two) as RadioButton).setBackgroundResource(R.drawable.bg_selector_rect_read_two_bg)
                    (findCachedView(R.id.radio_button_three) as RadioButton).setBackgroundResource(R.drawable.bg_selector_rect_read_three_bg)
                    (findCachedView(R.id.radio_button_four) as RadioButton).setBackgroundResource(R.drawable.bg_selector_rect_read_four_bg)
                    (findCachedView(R.id.radio_button_five) as RadioButton).setBackgroundResource(R.drawable.bg_selector_rect_read_five_bg)
                    (findCachedView(R.id.radio_button_six) as RadioButton).setBackgroundResource(R.drawable.bg_selector_rect_read_six_bg)

                    val bgDefault = GradientDrawable()
                    bgDefault.cornerRadius = 1.6843176E7f
                    when (checkedId) {
                        R.id.radio_button_one -> {
                            bgDefault.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_one))
                            bgDefault.setColor(APP.getColor(R.color.color_setting_bg_chage_one))
                            (findCachedView(R.id.radio_button_one) as RadioButton).background = bgDefault
                        }

                        R.id.radio_button_two -> {
                            bgDefault.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_two))
                            bgDefault.setColor(APP.getColor(R.color.color_setting_bg_chage_two))
                            (findCachedView(R.id.radio_button_two) as RadioButton).background = bgDefault
                        }

                        R.id.radio_button_three -> {
                            bgDefault.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_three))
                            bgDefault.setColor(APP.getColor(R.color.color_setting_bg_chage_three))
                            (findCachedView(R.id.radio_button_three) as RadioButton).background = bgDefault
                        }

                        R.id.radio_button_four -> {
                            bgDefault.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_four))
                            bgDefault.setColor(APP.getColor(R.color.color_setting_bg_chage_four))
                            (findCachedView(R.id.radio_button_four) as RadioButton).background = bgDefault
                        }

                        R.id.radio_button_five -> {
                            bgDefault.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_five))
                            bgDefault.setColor(APP.getColor(R.color.color_setting_bg_chage_five))
                            (findCachedView(R.id.radio_button_five) as RadioButton).background = bgDefault
                        }

                        R.id.radio_button_six -> {
                            bgDefault.setStroke(4, APP.getColor(R.color.color_setting_bg_stroke_six))
                            bgDefault.setColor(APP.getColor(R.color.color_setting_bg_chage_six))
                            (findCachedView(R.id.radio_button_six) as RadioButton).background = bgDefault
                        }
                    }
                }
            })
        }

        /**
         * Order matters: bindStyleList sets lineSpaceIndex before syncTheme and
         * updateLineSpaceBlock read it, and checkThemeRadio runs before bindThemeGroup, so that
         * first check does not reach the background-swapping listener.
         */
        fun bindAll() {
            bindFontButtons()
            bindStyleList()
            bindFontLayout()
            syncTheme()
            checkThemeRadio()
            updateLineSpaceBlock()
            bindThemeGroup()

            // Both specs are UNSPECIFIED, so the root view reports the height it wants with no
            // parent limit; that value is saved for the click handlers.
            val widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            rootView.measure(widthSpec, heightSpec)
            measuredHeight = rootView.measuredHeight
        }

        /**
         * Animates the marker from the current slot to index. updateLineSpaceBlock first pins
         * translationX at the old slot, then the animation moves by the difference: from 0 to 2
         * with width 948 the offset is 316*2 = 632, from 2 to 1 it is -316. fillAfter keeps the
         * marker at the end point until the next call pins it again.
         */
        fun switchLineSpace(index: Int) {
            updateLineSpaceBlock()
            val screenWidth = (APP.getCurrActivity().getWindowManager()
                .getDefaultDisplay().getWidth() - Util.dipToPixel(APP.getAppContext(), 44))

            val targetX = when (lineSpaceIndex) {
                0 -> {
                    (when (index) {
                        1 -> screenWidth / 3
                        2 -> screenWidth / 3 * 2
                        else -> 0
                    })
                }

                1 -> {
                    (when (index) {
                        0 -> -screenWidth / 3
                        2 -> screenWidth / 3
                        else -> 0
                    })
                }

                2 -> {
                    (when (index) {
                        0 -> -screenWidth / 3 * 2
                        1 -> -screenWidth / 3
                        else -> 0
                    })
                }

                else -> 0
            }

            val anim = TranslateAnimation(0F, targetX.toFloat(), 0F, 0F)
            anim.setDuration(200)
            anim.setFillAfter(true)
            (findCachedView(R.id.iv_line_space_block) as ImageView).startAnimation(anim)
            // Both index copies are set right after the animation starts, so setStyleSpace and the
            // end callback see the new slot.
            this.lineSpaceIndex = index
            this@WindowReadSettingDetail.lineSpaceIndex = index

            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                // Retints the icons once the marker arrives, using the slot stored just above.
                override fun onAnimationEnd(animation: Animation?) {
                    when (lineSpaceIndex) {
                        0 -> {
                            (findCachedView(R.id.iv_line_space_default) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
                            (findCachedView(R.id.iv_line_space_minus) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                            (findCachedView(R.id.iv_line_space_add) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                        }

                        1 -> {
                            (findCachedView(R.id.iv_line_space_default) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                            (findCachedView(R.id.iv_line_space_minus) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
                            (findCachedView(R.id.iv_line_space_add) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                        }

                        2 -> {
                            (findCachedView(R.id.iv_line_space_default) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                            (findCachedView(R.id.iv_line_space_minus) as ImageView?)?.setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.3f)))
                            (findCachedView(R.id.iv_line_space_add) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
                        }
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        }

        /**
         * Linear search of fontMap for the first summary whose path equals file; returns null when
         * none match and throws if fontMap was never set.
         */
        fun findSummaryByFile(file: String): Config_Read_Summary? {
            for (item in fontMap!!.entries) {
                if (file == item.value.path) {
                    return item.value
                }
            }
            return null
        }

        /**
         * Stores the starting size and the listener that receives size steps and the panel height;
         * call before bindAll.
         */
        fun init(fontSize: Int, listener: PanelActionListener) {
            this.fontSize = fontSize
            this.fontListener = listener
        }
    }

    /**
     * Holds brightness values and binds the slider and the six theme buttons; setValues must run
     * before bindSlider for the slider to show the caller's range and level.
     */
    inner class LightSetting {
        private var defaultBright = 0
        private var brightness = 0
        private var themeName: String? = null
        var listener: ReadSettingListener? = null
        var brightListener: ListenerBright? = null
        private var minBright = 0
        private var maxBright = 0
        private var enabled = false
        fun isEnabled(): Boolean {
            return enabled
        }

        fun setEnabled2(enabled: Boolean) {
            this.enabled = enabled
        }

        /**
         * 绑定亮度滑动条以及背景主题的点击事件
         */
        fun bindSlider() {
            (findCachedView(R.id.slide_light) as Slider).let { slider ->
                // 这里要先set范围，在设置Progress的值
                slider.setValueRange(minBright, maxBright)
                // false is passed with the initial value; only changes flagged fromUser are
                // reported below.
                slider.setValue(brightness, false)
                slider.setOnPositionChangeListener(object : Slider.OnPositionChangeListener {
                    override fun onPositionChanged(
                        view: Slider?,
                        fromUser: Boolean,
                        oldPos: Float,
                        newPos: Float,
                        oldValue: Int,
                        newValue: Int
                    ) {
                        // Only user drags are recorded, stored and sent to brightListener as a
                        // float.
                        if (fromUser) {
                            traceReadSettingEvent("edit_read_setting_brightness", newValue.toString())
                            brightness = newValue
                            brightListener?.onChangeBright(brightness.toFloat())
                        }
                    }

                })
            }

            //绑定点击事件
            val brightOnClickListener =
                View.OnClickListener { view ->
                    (view.tag as Config_Read_Summary).let {
                        // The summary stored in the button's tag is sent with type 1.
                        listener?.onSummarySelected(it, 1)
                    }
                }

            // Each of the six theme buttons is bound only when themeMap holds a summary with its
            // fixed path; a button with no matching summary keeps no tag and no handler from here.
            if (themeMap != null) {
                for (item in themeMap!!.entries) {
                    val summary: Config_Read_Summary = item.value
                    LOG.I("LOG", "summary:" + summary.title + " " + summary.path)
                    val isMine = summary.path == theme
                    if (!TextUtils.isEmpty(summary.path)) {
                        if (summary.path == "theme_new_bg1") {
                            (findCachedView(R.id.radio_button_one) as RadioButton).tag = summary
                            (findCachedView(R.id.radio_button_one) as RadioButton).setOnClickListener(brightOnClickListener)
                        } else if (summary.path == "theme_new_bg2") {
                            (findCachedView(R.id.radio_button_two) as RadioButton).tag = summary
                            (findCachedView(R.id.radio_button_two) as RadioButton).setOnClickListener(brightOnClickListener)
                        } else if (summary.path == "theme_new_bg3") {
                            (findCachedView(R.id.radio_button_three) as RadioButton).tag = summary
                            (findCachedView(R.id.radio_button_three) as RadioButton).setOnClickListener(brightOnClickListener)
                        } else if (summary.path == "theme_new_bg4") {
                            (findCachedView(R.id.radio_button_four) as RadioButton).tag = summary
                            (findCachedView(R.id.radio_button_four) as RadioButton).setOnClickListener(brightOnClickListener)
                        } else if (summary.path == "theme_new_bg5") {
                            (findCachedView(R.id.radio_button_five) as RadioButton).tag = summary
                            (findCachedView(R.id.radio_button_five) as RadioButton).setOnClickListener(brightOnClickListener)
                        } else if (summary.path == "theme_new_bg6") {
                            (findCachedView(R.id.radio_button_six) as RadioButton).tag = summary
                            (findCachedView(R.id.radio_button_six) as RadioButton).setOnClickListener(brightOnClickListener)
                        }
                    }
                }
            }
        }

        /**
         * Checked locks the slider; the tip is shown once, guarded by a stored boolean that is set
         * right after the toast.
         */
        fun setSystemBrightness(checked: Boolean) {
            if (checked) {
                (findCachedView(R.id.slide_light) as Slider).setEnabled(false)
                val isFirst = SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)
                if (!isFirst) {
                    APP.showToast(R.string.change_sys_bright_tip)
                    SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true)
                }
            } else {
                (findCachedView(R.id.slide_light) as Slider).setEnabled(true)
            }
        }

        fun setThemeName(theme: String) {
            themeName = theme
        }

        /**
         * Stores range, current level, default level and enabled flag; bindSlider reads the range
         * and level.
         */
        fun setValues(max: Int, min: Int, progress: Int, defBright: Int, enableBright: Boolean) {
            maxBright = max
            brightness = progress
            defaultBright = defBright
            minBright = min
            enabled = enableBright
        }
    }

    /**
     * Created during construction as inner instances, so they share this window's fields; they are
     * public vars and can be swapped before build.
     */
    var fontSetting = createFontSetting()
    var lightSetting = createLightSetting()

    private fun createFontSetting(): FontSetting {
        return FontSetting()
    }

    private fun createLightSetting(): LightSetting {
        return LightSetting()
    }

    fun isNightMode(): Boolean {
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight
    }

    /**
     * Only stores the maps; they take effect when bindAll and bindSlider run during build.
     */
    fun setMaps(themesMap: Map<String, Config_Read_Summary>?, styles: Map<String, Config_Read_Summary>?, fonts: Map<String, Config_Read_Summary>?) {
        this.styleMap = styles
        this.themeMap = themesMap
        this.fontMap = fonts
    }

    /**
     * Does nothing in night mode. Otherwise checks button one, then the button for theme types 1
     * to 6, with any other type staying on button one. When the target is not button one the
     * group's listener runs twice.
     */
    fun checkThemeRadio() {
        if (isNightMode()) {
            return
        }
        val checkId: Int = (findCachedView(R.id.radio_button_one) as RadioButton).id
        val themeTypeByPath = getReadThemeeType()
        (findCachedView(R.id.radio_group_read_bg_select) as RadioGroup).check((findCachedView(R.id.radio_button_one) as RadioButton).id)
        when (themeTypeByPath) {
            1 -> (findCachedView(R.id.radio_button_one) as RadioButton).id
            2 -> (findCachedView(R.id.radio_button_two) as RadioButton).id
            3 -> (findCachedView(R.id.radio_button_three) as RadioButton).id
            4 -> (findCachedView(R.id.radio_button_four) as RadioButton).id
            5 -> (findCachedView(R.id.radio_button_five) as RadioButton).id
            6 -> (findCachedView(R.id.radio_button_six) as RadioButton).id
            else -> checkId
        }.let { checkedId ->
            (findCachedView(R.id.radio_group_read_bg_select) as RadioGroup).check(checkedId)
        }
    }

    /**
     * Only stores the values; style matters to bindStyleList, so set it before build.
     */
    fun setThemeLayoutStyle(theme: String, layout: String, style: String) {
        this.style = style
        this.layout = layout
        this.theme = theme
    }

    /**
     * Recolors panel backgrounds and slider for night mode or for day theme 1 to 6. The night
     * branch uses fixed night colors and returns early, ignoring theme. For a day theme outside 1
     * to 6 the bottom layout keeps its color and the shared drawables are applied with no fill
     * color set.
     */
    fun applyTheme(theme: Int) {
        setStyleSpace(lineSpaceIndex)
        val isNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight
        (findCachedView(R.id.iv_setting_buttom_night) as ImageView).setImageResource(if (isNight) R.drawable.icon_setting_switch_day else R.drawable.icon_setting_switch_night)
        val fontChargeParentLayoutBg = GradientDrawable()
        fontChargeParentLayoutBg.cornerRadius = 300.0f

        val fontSettingBg = GradientDrawable()
        fontSettingBg.cornerRadius =  300.0f

        val fontChargeBg = GradientDrawable()
        fontChargeBg.cornerRadius = 300.0f
        val lineSpaceBg = GradientDrawable()
        lineSpaceBg.cornerRadius = 300.0f


        val fontSettingBlockBg = GradientDrawable()
        fontSettingBlockBg.cornerRadius = 300.0f
        // Both start from the font color at 0.1 alpha; the marker's drawable is overwritten by the
        // night or theme color below, while the font entry's stays at 0.1.
        fontSettingBlockBg.setColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.1f))
        fontChargeBg.setColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.1f))

        if (isNight) {
            fontChargeParentLayoutBg.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_night))
            (findCachedView(R.id.layout_font_charge) as LinearLayout).background = fontChargeParentLayoutBg

            lineSpaceBg.setColor(APP.getColor(R.color.color_setting_space_night))
            (findCachedView(R.id.layout_space) as FrameLayout).background = lineSpaceBg

            // One drawable instance is set as the background of both step buttons.
            fontSettingBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_night))
            (findCachedView(R.id.iv_font_minus) as ImageView).background = fontSettingBg
            (findCachedView(R.id.iv_font_add) as ImageView).background = fontSettingBg

            fontChargeBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_night))
            (findCachedView(R.id.layout_font) as LinearLayout).background = fontSettingBlockBg
            mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_night))

            (findCachedView(R.id.slide_light) as Slider).setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_night))
            (findCachedView(R.id.slide_light) as Slider).setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_night))
            (findCachedView(R.id.iv_line_space_block) as ImageView).background = fontChargeBg
            return
        }
        when (theme) {
            1 -> {
                mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_one))
                fontChargeParentLayoutBg.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_one))
                lineSpaceBg.setColor(APP.getColor(R.color.color_setting_space_one))
                fontSettingBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_one))
                fontChargeBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_one))
                (findCachedView(R.id.slide_light) as Slider).setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_one))
                (findCachedView(R.id.slide_light) as Slider).setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_one))
            }

            2 -> {
                mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_two))
                fontChargeParentLayoutBg.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_two))
                lineSpaceBg.setColor(APP.getColor(R.color.color_setting_space_two))
                fontSettingBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_two))
                fontChargeBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_two))
                (findCachedView(R.id.slide_light) as Slider).setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_two))
                (findCachedView(R.id.slide_light) as Slider).setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_two))
            }

            3 -> {
                mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_three))
                fontChargeParentLayoutBg.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_three))
                lineSpaceBg.setColor(APP.getColor(R.color.color_setting_space_three))
                fontSettingBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_three))
                fontChargeBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_three))
                (findCachedView(R.id.slide_light) as Slider).setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_three))
                (findCachedView(R.id.slide_light) as Slider).setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_three))
            }

            4 -> {
                mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_four))
                fontChargeParentLayoutBg.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_four))
                lineSpaceBg.setColor(APP.getColor(R.color.color_setting_space_four))
                fontSettingBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_four))
                fontChargeBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_four))
                (findCachedView(R.id.slide_light) as Slider).setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_four))
                (findCachedView(R.id.slide_light) as Slider).setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five))
            }

            5 -> {
                mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_five))
                fontChargeParentLayoutBg.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_five))
                lineSpaceBg.setColor(APP.getColor(R.color.color_setting_space_five))
                fontSettingBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_five))
                fontChargeBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_five))
                (findCachedView(R.id.slide_light) as Slider).setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_five))
                (findCachedView(R.id.slide_light) as Slider).setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_five))
            }

            6 -> {
                mButtomLayout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_six))
                fontChargeParentLayoutBg.setColor(APP.getColor(R.color.color_setting_font_chage_layout_bg_six))
                lineSpaceBg.setColor(APP.getColor(R.color.color_setting_space_six))
                fontChargeBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_six))
                fontSettingBg.setColor(APP.getColor(R.color.color_setting_font_chage_bg_six))
                (findCachedView(R.id.slide_light) as Slider).setPrimaryColor(APP.getResources().getColor(R.color.color_slider_primary_color_six))
                (findCachedView(R.id.slide_light) as Slider).setSecondaryColor(APP.getResources().getColor(R.color.color_slider_secondary_color_six))
            }
        }
        (findCachedView(R.id.layout_space) as FrameLayout).background = lineSpaceBg
        (findCachedView(R.id.layout_font_charge) as LinearLayout).background = fontChargeParentLayoutBg
        (findCachedView(R.id.iv_font_minus) as ImageView).background = fontSettingBg
        (findCachedView(R.id.iv_font_add) as ImageView).background = fontSettingBg
        (findCachedView(R.id.layout_font) as LinearLayout).background = fontSettingBlockBg
        (findCachedView(R.id.iv_line_space_block) as ImageView).background = fontChargeBg
    }

    /**
     * Retints icons, labels and the bottom buttons with the reading font color at 0.7 alpha and
     * the divider at 0.1, so they follow the current theme's text color.
     */
    fun refreshSettingColors() {
        (findCachedView(R.id.iv_light_minus) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
        (findCachedView(R.id.iv_light_add) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
        (findCachedView(R.id.iv_font_minus) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))

        (findCachedView(R.id.tv_font_size) as TextView).setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        (findCachedView(R.id.iv_font_add) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))

        (findCachedView(R.id.tv_sys_font) as TextView).setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        (findCachedView(R.id.iv_sys_font) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))

        (findCachedView(R.id.tv_auto_read) as TextView).setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        (findCachedView(R.id.tv_read_page_mode) as TextView).setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        (findCachedView(R.id.tv_more_setting) as TextView).setTextColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f))
        (findCachedView(R.id.iv_auto_read) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
        (findCachedView(R.id.iv_read_page_mode) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
        (findCachedView(R.id.iv_more_setting) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))

        (findCachedView(R.id.iv_setting_buttom_directory) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
        (findCachedView(R.id.iv_setting_buttom_night) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))
        (findCachedView(R.id.iv_setting_buttom_setting) as ImageView).setImageTintList(ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f)))

        (findCachedView(R.id.line) as View).setBackgroundColor(ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.1f))
    }

    /**
     * Needed whenever the layout is inflated again, since findCachedView would otherwise keep
     * returning the old views.
     */
    fun clearViewCache() {
        // 清空缓存
        viewCache.clear()
    }
}
