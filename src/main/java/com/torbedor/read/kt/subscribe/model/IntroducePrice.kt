package com.torbedor.read.kt.subscribe.model

/**
 * Holds an introductory price as a currency string and a float amount.
 */
data class IntroducePrice(val currency: String, val amount: Float)
