package com.torbedor.read.kt.viewmodel

import api.CategoryRepository2
import api.ChargeRepository
import api.InviteRepository
import api.SwitchRepository
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.model.DataPaged
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.model.ShareInviteBody
import com.torbedor.read.kt.model.SubscriptionInfoBody
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The Java repositories of api take the coroutine continuation as their last parameter; these
 * suspend forms hand it over, so the view models call them like the service's suspend functions.
 */

/** The push switch of one push type: on 1, off 0. */
suspend fun SwitchRepository.updateSwitch(switch: Int, pushType: String): Result<Any> =
    suspendCoroutineUninterceptedOrReturn { updateSwitchState(switch, pushType, it) }

/** The sign-in reminder switch: on 1, off 0. */
suspend fun SwitchRepository.updateSwitchState(switch: Int): Result<Any> =
    suspendCoroutineUninterceptedOrReturn { updateSwitch(switch, it) }

suspend fun ChargeRepository.chargeByType(chargeType: Int): Result<SubscriptionInfoBody> =
    suspendCoroutineUninterceptedOrReturn { chargeByType(chargeType, it) }

suspend fun ChargeRepository.redeemPromoCode(clientId: String, promoCode: String, productId: String): Result<Any> =
    suspendCoroutineUninterceptedOrReturn { redeemPromoCode(clientId, promoCode, productId, it) }

suspend fun ChargeRepository.getRenewCoins(): Result<RenewCoinsBody> =
    suspendCoroutineUninterceptedOrReturn { getRenewCoins(it) }

suspend fun InviteRepository.getShareInvite(id: Int): Result<ShareInviteBody> =
    suspendCoroutineUninterceptedOrReturn { getShareInvite(id, it) }

suspend fun InviteRepository.getInviteUsers(userGroup: String, currentPage: Int, pageSize: Int = 15): Result<DataPaged<InviteUserBean>> =
    suspendCoroutineUninterceptedOrReturn { getInviteUsers(userGroup, currentPage, pageSize, it) }

suspend fun CategoryRepository2.getCategoryList(hostId: String?, templateId: Int = 0): Result<List<CategoryItemBean>> =
    suspendCoroutineUninterceptedOrReturn { getCategoryList(hostId, templateId, it) }
