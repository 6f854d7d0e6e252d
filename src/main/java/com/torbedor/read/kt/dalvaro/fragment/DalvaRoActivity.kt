/*
 * Shows the wait-to-read screen: two list pages in a ViewPager, both filled from one body loaded
 * through the view model. loadData puts the screen into its loading state and observes the load.
 * showBody then hides the progress and either reveals the retry button on a null body, or fills
 * both fragments, logs a dot-clear event and syncs records into DalvaRoDatabase. Coming back from
 * a book opened with REQUEST_CODE reloads everything.
 */
package com.torbedor.read.kt.dalvaro.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.bus.ReportHelper
import dalvaro.cache.DalvaRoDatabase
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DalvaRoFragmentBinding
import com.torbedor.read.kt.dalvaro.adapter.DalvaRoFragmentAdapter
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBody
import com.torbedor.read.kt.dalvaro.viewmodel.DalvaRoViewModel
import com.torbedor.read.kt.model.EventCleanDalvaRoDot
import app.crypto.TabLayoutUtil.bindViewPager

internal class DalvaRoActivity : FragmentActivityBase() {
    /**
     * Built once per activity instance; mapOf keeps insertion order, so values yields TAB_READ
     * then TAB_LOCK, which become pages 0 and 1 of the adapter.
     */
    private val fragments: Map<Int, DalvaRoBookListFragment> = mapOf(
        TAB_READ to DalvaRoBookListFragment.create(TAB_READ),
        TAB_LOCK to DalvaRoBookListFragment.create(TAB_LOCK)
    )

    private lateinit var viewModel: DalvaRoViewModel
    private lateinit var viewbinding: DalvaRoFragmentBinding
    private lateinit var adapter: DalvaRoFragmentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null is passed instead of savedInstanceState, so the fragment manager restores no saved
        // fragments and the pager shows the two instances held in fragments.
        super.onCreate(null)
        SystemBarUtil.initMainStatusBar(this)
        viewModel = ViewModelProvider(this)[DalvaRoViewModel::class.java]
        viewbinding = DalvaRoFragmentBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // 初始化ViewPager
        bindViewPager(viewbinding.homeTab, viewbinding.homeViewPager)
        adapter = DalvaRoFragmentAdapter(fragments.values.toMutableList(), supportFragmentManager)
        viewbinding.homeViewPager.adapter = adapter
        adapter.notifyDataSetChanged()
        viewbinding.homeViewPager.currentItem = 0

        viewbinding.titleBar.apply {
            initStyle()
            titleView.textSize = 17f
            titleView.setTextColor(APP.getResColor(R.color.font_black))
            leftIconView.setImageResource(R.drawable.icon_back)
            setTitleText(R.string.wait_to_read_list)
            setIconOnClickListener { finish() }
        }

        // 重试
        viewbinding.storeLoadingError.retryButton.setOnClickListener {
            loadData()
        }

        loadData()
    }

    /**
     * Shows the progress and hides retry and the pager until showBody runs; the retry button and
     * onActivityResult also call this.
     */
    private fun loadData() {
        viewbinding.loadingProgress.visibility = View.VISIBLE
        viewbinding.storeLoadingError.retryButton.visibility = View.GONE
        viewbinding.homeViewPager.visibility = View.GONE

        viewModel.loadDalvaRoBody().observe(this) {
            showBody(it)
        }
    }

    private fun showBody(body: DalvaRoBody?) {
        viewbinding.loadingProgress.visibility = View.GONE
        // A null body leaves the pager hidden and offers retry, which calls loadData again.
        if (body == null) {
            viewbinding.storeLoadingError.retryButton.visibility = View.VISIBLE
            return
        }

        viewbinding.tipText.text =
            String.format(APP.getString(R.string.delayed_unlock_tip), body.count_per_day, body.expire_time)

        (body.wait_read_list ?: ArrayList()).let {
            fragments[TAB_READ]?.setBooks(DalvaRoDatabase.getInstance().excludeDelayed(it))
        }
        fragments[TAB_LOCK]?.setBooks(body.wait_lock_list)

        // Tested on the unfiltered server list, so the event fires only when the body itself has
        // no read books, not when excludeDelayed removed them all.
        if (body.wait_read_list.isNullOrEmpty()) {
            ReportHelper.logEventSafe(EventCleanDalvaRoDot())
        }

        // 显示tab和viewpager
        viewbinding.appBarLayout.visibility = View.VISIBLE
        viewbinding.homeViewPager.visibility = View.VISIBLE

        // Null lists are replaced by empty ones before syncing, so both lists are always non-null
        // here.
        DalvaRoDatabase.getInstance().syncRecords(
            body.wait_read_list ?: ArrayList(),
            body.wait_lock_list ?: ArrayList(),
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Book opens from the list fragments carry REQUEST_CODE, so closing the reader reloads
        // both lists.
        if (requestCode == REQUEST_CODE) {
            loadData()
        }
    }

    companion object Launcher {

        const val REQUEST_CODE = 100

        const val TAB_READ = 0
        const val TAB_LOCK = 1


        @JvmStatic
        fun Activity?.launch() {
            this?.startActivity(Intent(this, DalvaRoActivity::class.java))
            Util.overridePendingTransition(this)
        }
    }
}
