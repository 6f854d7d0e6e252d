/*
 * Hosts a two-page pager of top-up card lists: one page for available cards and one for
 * unavailable ones. The adapter creates a TopUpCardListFragment for each page and passes that
 * page's status code as the "status" argument. The companion start() launches the screen from a
 * given or current activity and forwards an optional bundle of extras.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActTopUpCardBinding
import com.torbedor.read.kt.fragment.TopUpCardListFragment

class ActivityTopUpCard : FragmentActivityBase() {
    lateinit var binding: ActTopUpCardBinding

    override fun finish() {
        super.finish()
        // Called after super.finish so the right-slide exit animation replaces the default one.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        binding = ActTopUpCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.titleView?.text = getString(R.string.my_top_up_card)
        binding.viewPager.adapter = TopUpCardAdapter(supportFragmentManager)
    }

    inner class TopUpCardAdapter(private val fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
         * the arguments are attached once per page.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = TopUpCardListFragment()
            val args = Bundle()
            // Position 0 sends 0 (STATUS_AVAILABLE) and position 1 sends 3 (STATUS_UNAVAILABLE).
            // The adapter never produces STATUS_USED or STATUS_EXPIRED. The literal key equals
            // EXTRA_STATUS.
            args.putInt("status", statusForPosition(position))
            fragment.arguments = args
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Any position other than 0 gets the unavailable title, matching statusForPosition.
            return APP.getString(if (position == 0) R.string.tab_avaliable else R.string.tab_unavailable)
        }

        override fun getCount(): Int {
            return 2
        }

        fun statusForPosition(position: Int): Int {
            return if (position == 0) STATUS_AVAILABLE else STATUS_UNAVAILABLE
        }
    }

    companion object {
        const val STATUS_AVAILABLE = 0
        const val STATUS_USED = 1
        const val STATUS_EXPIRED = 2
        const val STATUS_UNAVAILABLE = 3

        const val EXTRA_STATUS = "status"
        const val EXTRA_USE_VOUCHER_ID = "use_voucher_id"
        const val EXTRA_USE_VOUCHER_PRICE = "use_voucher_price"
        const val EXTRA_VOUCHER_LIMIT_VALUE = "voucher_limit_value"

        fun start(activity: Activity? = null, bundle: Bundle? = null) {
            // Falls back to the current activity. If neither exists, nothing is started.
            val act = activity ?: APP.getCurrActivity()
            act?.let {
                val intent = Intent(act, ActivityTopUpCard::class.java)
                if (bundle != null) {
                    // Every entry of the bundle is copied into the launch intent's extras.
                    intent.putExtras(bundle)
                }
                it.startActivity(intent)
                Util.overridePendingTransition(it, R.anim.push_left_in, R.anim.push_left_out)
            }
        }
    }
}
