/*
 * Shows a bottom panel listing page-turn effects, tinted from the reading config and theme, with
 * the active effect marked by a switch-on drawable. onCreate sets fullscreen when immersive,
 * inflates the binding, and colours the back button, divider and background. It then places the
 * panel with setupViews and fills the PageAdapter through initPageAdapter. Tapping outside the
 * panel or on the back button finishes the activity with a bottom slide, and a small id-to-view
 * map caches findViewById results.
 */
package com.torbedor.read.kt.pageMode

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.torbedor.iReader.View.box.Aliquot
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActPageListDialogBinding
import com.torbedor.read.kt.font.PageAdapter
import com.torbedor.read.kt.model.HideReadMenu
import app.account.command.AppFacade
import app.bus.ReportHelper.logEventSafe
import app.state.ConfigHolder
import app.view.startDrawable

class ActivityPageDialog : FragmentActivityBase() {
    var binding: ActPageListDialogBinding? = null
    /**
     * Filled by findCachedView and emptied only by clearViewCache.
     */
    private val viewCache = mutableMapOf<Int, View>()
    var pageAdapter: PageAdapter = PageAdapter()

    fun initPageAdapter() {
        pageAdapter.pages = buildPageTurnOptions()
        pageAdapter.dialog = this
    }

    /**
     * Each value is parsed from a string resource with toInt, which throws NumberFormatException
     * if that resource is not an integer.
     */
    fun buildPageTurnOptions(): List<Aliquot>? {
        val mListItems = ArrayList<Aliquot>()
        val none = Aliquot(
            APP.getString(R.string.pageturn_effect_null),
            R.drawable.bg_list_plus_selector,
            3
        )
        val curl = Aliquot(
            APP.getString(R.string.pageturn_effect_page),
            R.drawable.bg_list_plus_selector,
            4
        )
        val overlay = Aliquot(
            APP.getString(R.string.pageturn_effect_full),
            R.drawable.bg_list_plus_selector,
            5
        )
        val scroll = Aliquot(
            APP.getString(R.string.pageturn_effect_scroll),
            R.drawable.bg_list_selector,
            6
        )
        none.mAliquotValue = APP.getString(R.string.pageturn_effect_null_value).toInt()
        none.mSrcRightDrawableId = R.drawable.switch_off
        curl.mAliquotValue = APP.getString(R.string.pageturn_effect_page_value).toInt()
        curl.mSrcRightDrawableId = R.drawable.switch_off
        overlay.mAliquotValue = APP.getString(R.string.pageturn_effect_full_value).toInt()
        overlay.mSrcRightDrawableId = R.drawable.switch_off
        scroll.mAliquotValue = APP.getString(R.string.pageturn_effect_scroll_value).toInt()
        scroll.mSrcRightDrawableId = R.drawable.switch_off
        // Modes 0 to 3 mark none, curl, overlay and scroll in that order; any other value leaves
        // every switch off.
        when (ConfigMgr.getInstance().readConfig.mBookEffectMode) {
            0 -> none.mSrcRightDrawableId = R.drawable.switch_on
            1 -> curl.mSrcRightDrawableId = R.drawable.switch_on
            2 -> overlay.mSrcRightDrawableId = R.drawable.switch_on
            3 -> scroll.mSrcRightDrawableId = R.drawable.switch_on
        }
        mListItems.add(none)
        // Curl and scroll are optional, so the list can shrink to two entries and adapter
        // positions need not match the mode numbers.
        if (!ConfigHolder.hidePageEffect) mListItems.add(curl)
        mListItems.add(overlay)
        // A missing intent or absent extra counts as allowed, while float mode always drops
        // scroll.
        if (!APP.isFloatMode() && intent?.getBooleanExtra("allowShowScrollEffect", true) == true) {
            mListItems.add(scroll)
        }
        return mListItems
    }

    override fun finish() {
        super.finish()
        Util.overridePendingTransition(this, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ConfigMgr.getInstance().readConfig.isImmersive) {
            // Clearing FLAG_FORCE_NOT_FULLSCREEN first keeps it from overriding the
            // FLAG_FULLSCREEN set next.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        setGuestureEnable(false)
        binding = ActPageListDialogBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }
        binding?.backButton?.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        binding?.backButton?.let {
            it.startDrawable?.setTint(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
        }
        binding?.dividerView?.setBackgroundColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1f))
        val themeType =
            Util.getThemeTypeByPath(ConfigMgr.getInstance().readConfig.buildRenderConfig().fileName)
        applyThemeBackground(themeType, binding!!.themellPage)
        //设置view
        setupViews()

        // Runs after setupViews has attached pageAdapter to the list, so the pages set here reach
        // that same adapter instance.
        initPageAdapter()

    }

    fun setupViews() {
        var deltaY: Int
        val orientation = intent.getIntExtra("orientation", 1)
        // Orientation 0 puts the top edge a quarter of the display width down; any other value,
        // including the default 1, uses half the height, such as 960 px on a 1920 px tall display.
        deltaY = if (orientation == 0) {
            DeviceInfor.DisplayWidth() / 4
        } else {
            DeviceInfor.DisplayHeight() / 2
        }
        var hight: Int = intent.getIntExtra("hight", 0)
        // A positive hight overrides that: on a 1920 px display with hight 800 and 20 dp converted
        // to 60 px, the top margin is 1920 - 800 - 60 = 1060.
        if (hight > 0) {
            deltaY = APP.getCurrActivity().windowManager.defaultDisplay.height - hight -
                    Util.dipToPixel(APP.getAppContext(), 20)
        }
        binding?.root?.let {
            // The cast needs the root to already hold FrameLayout params, which setContentView in
            // onCreate provides before this runs.
            val layoutParams = it.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = deltaY
            it.layoutParams = layoutParams
            if (it.parent is ViewGroup) {
                (it.parent as ViewGroup).setOnClickListener {
                    logEventSafe(HideReadMenu())
                    finish()
                }
            }
        }

        binding?.backButton?.setOnClickListener {
            finish()
        }
        binding?.fontList?.apply {
            layoutManager = ExceptionLinearLayoutManager(binding!!.root.context)
            adapter = pageAdapter
        }
    }

    fun applyThemeBackground(themeType: Int, layout: LinearLayout) {
        // Night mode takes priority over the theme type and returns early.
        if (ConfigMgr.getInstance().generalConfig.mEnableNight == true) {
            layout.setBackgroundColor(AppFacade.getResources().getColor(R.color.color_setting_theme_night))
            return
        }

        // Theme types outside 1 to 6 leave the background unchanged.
        when (themeType) {
            1 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_one)
            )

            2 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_two)
            )

            3 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_three)
            )

            4 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_four)
            )

            5 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_five)
            )

            6 -> layout.setBackgroundColor(
                AppFacade.getResources().getColor(R.color.color_setting_theme_six)
            )
        }
    }

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // This return exits findCachedView from inside the inline lambda, so a missing view
            // yields null without being stored and is searched for again on the next call.
            findViewById<View>(id) ?: return null
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
