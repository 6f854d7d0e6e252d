/*
 * Holds one purchase option: a selection flag, a discount, a chapter count, an id and an optional
 * FeeResultBean.
 */
package com.torbedor.read.kt.galdeLixView.model

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean

data class GaldeLixItem(
    /*1：选中 0：未选中*/
    val isSelected: Int,
    /*折扣信息*/
    val discount: Float,
    /*购买章节数量*/
    val chapterCount: Int,
    val id: Int,
    var chapter_tpl: FeeResultBean?,
)
