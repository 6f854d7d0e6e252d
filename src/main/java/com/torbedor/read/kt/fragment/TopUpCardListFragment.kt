/*
 * Shows a paged list of top-up cards for the status passed in the arguments, and opens the
 * recharge flow when an unused card is tapped. onCreateView inflates the layout, calls setupViews,
 * and collects the view model's paging flow into TopUpCardAdapter. The load-state listener set up
 * in observeLoadStates drives the swipe-refresh spinner and the empty or error view. A
 * network-change broadcast is registered in onCreate and unregistered in onDestroy, and it retries
 * loading when Device.getDeviceInfoCode() is not -1. A successful pay-result event sets a flag,
 * and onResume then refreshes the list once.
 */
package com.torbedor.read.kt.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.bus.ReportHelper
import app.util2.RechargeLauncher

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.R
import com.torbedor.read.databinding.TopUpCardListfragmentBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.TopUpCardItem
import com.torbedor.read.kt.viewmodel.TopUpCardViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class TopUpCardListFragment : BookStoreFragmentBase() {

    companion object {
        val TYPE_NORMAL = 1
        val TYPE_LOADING = 2

        /**
         * Rows count as the same card when their keys compare equal; contents are compared with
         * equals, so a changed status or discount on the same key rebinds that row instead of
         * replacing it.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TopUpCardItem>() {
            override fun areItemsTheSame(oldItem: TopUpCardItem, newItem: TopUpCardItem): Boolean {
                return oldItem.key.compareTo(newItem.key) == 0
            }

            override fun areContentsTheSame(oldItem: TopUpCardItem, newItem: TopUpCardItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    lateinit var binding: TopUpCardListfragmentBinding

    private var viewModel: TopUpCardViewModel = TopUpCardViewModel()

    /**
     * Read from the "status" argument in onCreate, defaulting to 0; it selects which cards
     * loadTopUpCards fetches, and the value 0 also gives the empty view a top-up button.
     */
    private var status = 0

    private val adapter = TopUpCardAdapter()
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    /**
     * Set only by onRecallFeeTplEvent and cleared in onResume right after refresh, so each
     * successful payment causes at most one reload.
     */
    private var needRefresh = false //支付成功后返回时刷新列表

    inner class TopUpCardAdapter : PagingDataAdapter<TopUpCardItem, BaseRVHolder>(DIFF_CALLBACK) {

        /**
         * Every row inflates the same layout, whatever the viewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {

            val _layoutId = R.layout.top_up_card_item_layout
            val rootView = LayoutInflater.from(parent.context).inflate(_layoutId, parent, false)
            return BaseRVHolder.create(context, rootView)
        }

        private fun onItemClick(item: TopUpCardItem, fragment: TopUpCardListFragment,
                                v: View) {
            val bundle = Bundle()
            try {
                //钱的面值
                bundle.putFloat("voucher_limit_value", item.voucherLimitValue.toFloat())
                //充值卡id
                bundle.putInt("use_voucher_id", item.id)
                //钱的实际折扣
                bundle.putFloat("use_voucher_price", item.discount)
            } catch (e: Exception) {}
            // The launch runs even if filling the bundle stopped partway, because the try block
            // ends before this call.
            RechargeLauncher.launch(fragment.context, "topUpCard",bundle)
        }

        override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
            val fragment = this@TopUpCardListFragment
            // getItem returns null for a placeholder that is not loaded yet, and the row is then
            // left unbound.
            val item = getItem(i) ?: return
            val tvNoteCoupons = holder.findView<TextView>(R.id.tv_note_coupons)
            // The note appears only on the first row, and only when that card is still unused
            // (status 0).
            tvNoteCoupons.setVisibility(if (i==0&&item.status==0) View.VISIBLE else View.GONE)

            val tvVouncherName = holder.findView<TextView>(R.id.tv_voucher_title)
            // grantType 2 is labelled as a recharge reward; every other grant type is labelled as
            // an activity reward.
            tvVouncherName.setText(APP.getString(if (item.grantType == 2) R.string.recharge_reward else R.string.activity_reward))
            // Each text view in the row uses the same rule: full opacity for status 0, half
            // opacity for any other status.
            holder.findView<TextView>(R.id.tv_voucher_title).alpha = if (item.status == 0) 1.0f else 0.5f
            try {
                holder.findView<TextView>(R.id.tv_voucher_available_dollar).text = String.format(APP.getString(R.string.available_for_more_then), item.voucherLimitValue.toFloat())
                holder.findView<TextView>(R.id.tv_voucher_available_dollar).alpha = if (item.status == 0) 1.0f else 0.5f

            } catch (e: Exception) {
            }

            holder.findView<TextView>(R.id.tv_voucher_available_date).text = APP.getString(R.string.voucher_get_time) + " " + item.grantTime
            holder.findView<TextView>(R.id.tv_voucher_available_date).alpha = if (item.status == 0) 1.0f else 0.5f

            holder.findView<TextView>(R.id.tv_task_unavailable_date).text = APP.getString(R.string.voucher_expired_time) + " " + item.expireTime
            holder.findView<TextView>(R.id.tv_task_unavailable_date).alpha = if (item.status == 0) 1.0f else 0.5f

            // Shows the discount fraction as a percentage: 0.15 becomes 15 after
            // movePointRight(2), so the text is "+15%". toInt drops any remainder, so 0.125
            // becomes "+12%".
            holder.findView<TextView>(R.id.vouncher_value).text = String.format("+%d%%", item.discount.toBigDecimal().movePointRight(2).toInt())
            holder.findView<TextView>(R.id.vouncher_value).alpha = if (item.status == 0) 1.0f else 0.5f

            // Status 0 shows the top-up prompt, 1 shows voucher_status_2, and any other value
            // shows the expiration text.
            holder.findView<TextView>(R.id.vouncher_to_use).text = when (item.status) {
                0 -> fragment.resources.getString(R.string.top_up_now)
                1 -> fragment.resources.getString(R.string.voucher_status_2)
                else -> fragment.resources.getString(R.string.expiration)
            }

            holder.findView<TextView>(R.id.vouncher_to_use).setTextColor(APP.getColor(if (item.status == 0) R.color.md_text_color else R.color.font_gray_999))
            holder.findView<TextView>(R.id.vouncher_to_use).alpha = if (item.status == 0) 1.0f else 0.5f

            // Only unused cards get the bold label and the click listener that opens recharge with
            // this card's bundle.
            if (item.status == 0) {
                holder.findView<TextView>(R.id.vouncher_to_use).paint.isFakeBoldText = true
                holder.itemView.setOnClickListener {
                    onItemClick(item, fragment, it)
                }
            }
        }

    }

    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the app's own net-change action is handled; retry re-runs only the loads that
            // failed, and only when the device code is not -1.
            if (intent.action == "com.torbedor.iReader.net.change") {
                if (-1 != Device.getDeviceInfoCode()) {
                    adapter?.retry()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = arguments?.getInt("status") ?: 0
        ReportHelper.logEventIfNew(this)
        val filter = IntentFilter()
        filter.addAction("com.torbedor.iReader.net.change")
        // The receiver is registered on the activity, so onDestroy must unregister it from that
        // same activity.
        activity?.registerReceiver(networkReceiver, filter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TopUpCardListfragmentBinding.inflate(inflater, container, false)
        setupViews()
        // Collection is scoped to the view lifecycle, so it stops when the view is destroyed.
        // collectLatest cancels a pending submitData when newer PagingData arrives. If
        // loadTopUpCards returns null, nothing is collected.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadTopUpCards(status)?.collectLatest {
                adapter.submitData(it)
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        ReportHelper.logEventIfLogged(this)
        activity?.unregisterReceiver(networkReceiver)
    }

    @Subscribe
    fun onRecallFeeTplEvent(event: EventPayResult) {
        if (event.isSuccess) {
            needRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh){
            adapter.refresh()
            needRefresh = false
        }
    }

    private fun setupViews() {
        binding.swipeRefresh.setColorSchemeColors(APP.getColor(R.color.md_text_color))
        // The spinner starts on and stays on until the first refresh state reaches NotLoading or
        // Error.
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.setOnRefreshListener { refreshData() }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TopUpCardListFragment.context)
            adapter = this@TopUpCardListFragment.adapter
        }

        observeLoadStates()
    }

    private fun observeLoadStates() {
        // Each callback first hides the empty view, then decides again from the refresh state, so
        // a stale empty or error view never stays over new rows.
        val listener: (CombinedLoadStates) -> Unit = { loadStates ->
            binding.noDataView.visibility = View.GONE

            when (val refresh = loadStates.refresh) {
                is LoadState.NotLoading -> {
                    binding.swipeRefresh.isRefreshing = false
                    // The list counts as empty only when the finished refresh left the adapter
                    // with zero items.
                    val showNoData = adapter.itemCount < 1
                    binding.noDataView.visibility = if (showNoData) View.VISIBLE else View.GONE

                    // With status 0 the empty view offers a button that opens the recharge page;
                    // other statuses show a plain no-data message with a smaller image scale.
                    if (status == 0) {
                        binding.noDataView.showWithButton(ContextCompat.getDrawable(requireContext(), R.drawable.default_icon_no_coin)!!,
                            resources.getString(R.string.you_dont_have_top_up_card),
                            0.4f,
                            resources.getString(R.string.top_up_now),
                            false) { v -> openTopUpPage(v) }
                    } else {
                        binding.noDataView.showNoData(ContextCompat.getDrawable(requireContext(), R.drawable.default_icon_no_coin)!!,
                            resources.getString(R.string.no_data),
                            0.24f)
                    }
                }

                is LoadState.Loading -> {
                    binding.swipeRefresh.isRefreshing = true
                }

                is LoadState.Error -> {
                    binding.swipeRefresh.isRefreshing = false
                    // The retry view appears only when there are no rows; otherwise the rows
                    // already loaded stay visible and the error shows only as the stopped spinner.
                    if (adapter.itemCount < 1) {
                        binding.noDataView.visibility = View.VISIBLE
                        binding.noDataView.setOnRetryListener { v -> retryLoad(v) }
                    }
                }
            }
        }
        // The listener is kept so onDestroyView can remove it. The adapter is a fragment field
        // that outlives the view, so a listener left attached would keep writing to the old
        // binding.
        loadStateListener = listener
        adapter.addLoadStateListener(listener)
    }

    private fun refreshData() {
        adapter.refresh()
    }

    private fun retryLoad(v: View) {
        adapter.retry()
    }

    private fun openTopUpPage(v: View) {
        // Opens recharge with the same "topUpCard" tag as a card tap but without a bundle, so no
        // card is preselected.
        RechargeLauncher.launch(context, "topUpCard")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null

    }
}
