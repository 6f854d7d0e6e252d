package com.torbedor.read.kt.subscribe.model

/** An item the cashier can sell: a coin gear (ChargeBean) or a VIP product (VipProductCashier). */
interface CashierItemType
