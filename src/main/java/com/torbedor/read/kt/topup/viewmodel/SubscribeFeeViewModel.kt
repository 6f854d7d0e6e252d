/*
 * Fetches VIP subscription info through RechargeRepository and spreads it over LiveData: the info
 * itself, the list of recharge ways, the selected way and the cashier product list for that way.
 * subscribeInfo keeps the last accepted info and also serves as a per-pay-type cache of cashier
 * lists. loadSubscribeInfo and loadProductList both write to it, and loadProductList reads it
 * before going to the network. Posts are skipped when the new value equals the current one, so
 * observers are not notified again for unchanged data.
 */
package com.torbedor.read.kt.topup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.read.kt.model.SubscribePayTypeInfo
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import topup.RechargeRepository
import vip.VipStatusHub
import java.util.concurrent.atomic.AtomicBoolean

class SubscribeFeeViewModel : BaseViewModel<VipSubscribeInfo, RechargeRepository>() {
    // 当前保存的 subscribeInfo
    private var subscribeInfo: VipSubscribeInfo? = null
    private val subscribeInfoLiveData: MutableLiveData<VipSubscribeInfo> = MutableLiveData()
    private val rechargeWayListLiveData: MutableLiveData<RechargeWayListV2Wrap> = MutableLiveData()
    private val rechargeWayLiveData: MutableLiveData<RechargeWayWrapV2> = MutableLiveData()
    private val cashierListLiveData: MutableLiveData<List<VipProductCashierV2>?> = MutableLiveData()
    /**
     * Set while loadSubscribeInfo's request is in flight; a second call arriving meanwhile returns
     * without fetching.
     */
    private val fetching = AtomicBoolean(false)

    fun getCashierList(): List<VipProductCashierV2>? = cashierListLiveData.value
    fun getCashierListLiveData() = cashierListLiveData
    fun getRechargeWayValue() = rechargeWayLiveData.value
    fun getRechargeWayListValue() = rechargeWayListLiveData.value
    fun getRechargeWayLiveData() = rechargeWayLiveData
    fun getSubscribeInfoValue() = subscribeInfoLiveData.value
    fun getRechargeType(): Int {
        // Yields 1 for a single way with id 45 and 2 whenever there are two or more ways. It
        // yields 0 for a single way with id 36, and also when the list is null, empty or holds a
        // single way with another id.
        return  rechargeWayListLiveData.value?.recharge_list?.let {
            if(it.size==1 && it[0].way.id == 36){
                0
            }else if(it.size==1 && it[0].way.id == 45){
                1
            }else if(it.size > 1){
                // 多种支付方式
                2
            }else{
                0
            }
        }?:0
    }

    override fun createRepository(): RechargeRepository {
        return RechargeRepository()
    }


    fun getCurrentRechargeWay() = rechargeWayLiveData.value
    fun getRechargeWayListLiveData() = rechargeWayListLiveData
    fun getSubscribeInfoLiveData() = subscribeInfoLiveData

    fun postSelectedRechargeWay(payType: RechargeWayWrapV2?) {
        rechargeWayLiveData.postValue(payType)
    }


    /**
     * 拉取并更新支付渠道信息
     * @param ztCode 业务码
     * @param entrance 入口
     * @param bookId 书籍id
     */
    fun loadSubscribeInfo(
            ztCode: Int,
            entrance: String?,
            bookId: String? = "0"
    ) {
        viewModelScope.launch {
            // 保证不会重复去拉取支付方式接口
            if(!fetching.compareAndSet(false, true)){
                return@launch
            }
            // A response equal to the stored info takes the run branch below. A different one
            // replaces subscribeInfo, rebuilds the way list and selects the first pay type.
            repository.fetchVipSubscribeInfo(ztCode, entrance, bookId)?.let { result ->
                result.takeIf {
                    it != subscribeInfo
                }?.let { info ->
                    subscribeInfo = info
                    subscribeInfoLiveData.postValue(info)
                    VipStatusHub.setVipInfo(info)
                    // 构建当前业务支持的支付方式列表
                    buildRechargeWayList(info.pay_info)
                    // 默认选中第一个支付方式，并且更新支持的会员商品列表
                    info.pay_info.firstOrNull()?.let { selectedWay ->
                        postSelectedRechargeWay(RechargeRepository.toRechargeWayWrap(selectedWay))
                        updateCashierList(selectedWay.cashier_list)
                    }
                } ?: run {
                    // Pairs each new entry with the stored one at the same index. Example: if
                    // entry 1's cashier list changed while entry 0 is selected, only the stored
                    // copy is updated; the list is published later, when loadProductList finds it
                    // for that way.
                    result.pay_info.forEachIndexed { index, selection ->
                        // 检查该支付方式的支付商品项是否有更新，如果没有更新则什么都不做
                        if (!selection.cashier_list.isEmpty() && selection.cashier_list != subscribeInfo?.pay_info?.get(index)?.cashier_list) {
                            // 保存同步最新的支付商品数据起来便于下次判断(充值该支付项有更新 & 不是当前选中的支付项，不需要立马更新)
                            subscribeInfo?.pay_info?.get(index)?.cashier_list = selection.cashier_list
                            if (RechargeRepository.toRechargeWayWrap(selection) == getRechargeWayValue()) {
                                updateCashierList(selection.cashier_list)
                            }
                        }
                    }
                }
            }
            // Reset only after the whole response is handled, which is what blocks overlapping
            // fetches.
            fetching.set(false)
        }
    }

    /**
     * 根据支付方式和充值类型-拉取商品列表
     * @param rechargeWay 支付方式
     * @param amountRechable 充值类型
     * @param ztCode 支付类型
     * @param bookId 书籍id
     */

    fun loadProductList(rechargeWay: RechargeWayWrapV2,
                        amountRechable: Int,
                        ztCode: String?,
                        bookId: String? = "0") {
        viewModelScope.launch {
            try {
                // A non-empty cached list for this way's pay type is published without a request;
                // a null or empty one falls through to the fetch.
                findCashierList(rechargeWay).also {
                    if (!it.isNullOrEmpty()) {
                        updateCashierList(it)
                        return@launch
                    }
                }
                val paymentCode = RechargeRepository.toSubscribePayType(rechargeWay).payType
                repository.fetchVipProduct("Organic",
                                           paymentCode, amountRechable, ztCode, bookId)?.let {
                    // Stores the fetched list in the matching pay_info entry so the next selection
                    // of this way hits the cache. This does nothing if subscribeInfo is null or
                    // lacks that pay type.
                    applyCashierList(rechargeWay, it.list)
                    updateCashierList(it.list)
                } ?: updateCashierList(null)
            } catch (e: Exception) {
                // Both a null response and an exception clear the product list for observers.
                updateCashierList(null)
            }
        }
    }

    private fun findCashierList(v: RechargeWayWrapV2): List<VipProductCashierV2>? {
        val way = RechargeRepository.toSubscribePayType(v)
        return subscribeInfo?.pay_info?.find { it.payType == way.payType }?.cashier_list
    }

    private fun applyCashierList(v: RechargeWayWrapV2, list: List<VipProductCashierV2>?) {
        val way = RechargeRepository.toSubscribePayType(v)
        subscribeInfo?.pay_info?.find { it.payType == way.payType }?.cashier_list = list
    }

    private fun buildRechargeWayList(list: MutableList<SubscribePayTypeInfo>) {
        RechargeWayListV2Wrap(
            1, list.map {
                RechargeRepository.toRechargeWayWrap(it)
            }, 0
        ).let {
            if (it != rechargeWayListLiveData.value) {
                rechargeWayListLiveData.postValue(it)
            }
        }
    }

    private fun updateCashierList(list: List<VipProductCashierV2>?) {
        // Compares against value, which reflects only posts already delivered, so two quick calls
        // with the same list can both post.
        if (list != cashierListLiveData.value) {
            cashierListLiveData.postValue(list)
        }
    }
}
