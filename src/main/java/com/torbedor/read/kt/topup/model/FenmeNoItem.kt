package com.torbedor.read.kt.topup.model

/**
 * time is the one mutable field; the others are fixed once built.
 */
data class FenmeNoItem(
    val token: String,
    val number: String,             //card 号
    val cardType: Int,              //card 类型
    var time: Long,                 //card 时间戳
)
