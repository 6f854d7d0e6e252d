/*
 * Wraps the option list; removeChapterCountOne drops one-chapter options, so counts [1, 10] give
 * [10], while a lone option is always kept.
 */
package com.torbedor.read.kt.galdeLixView.model

data class GaldeLixItemList(
    val discountInfo: List<GaldeLixItem>,

){
    fun removeChapterCountOne(): List<GaldeLixItem>{
        if (discountInfo.size > 1){
            return discountInfo.filter { it.chapterCount > 1 }
        }else{
            return discountInfo
        }
    }
}
