/*
 * Turns one home-page section JSON object into list models and appends them to a shared beans
 * list. The section's type, and for sections also its style, picks the JSON array key and the item
 * class. Aggregate items are trimmed to a multiple of four, while ranking and single-book vertical
 * sections are added as parsed. addItemBarBean builds a STYLE_BAR header bean with "more" enabled
 * and appends it to the same list.
 */
package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import org.json.JSONObject

/**
 * 首页数据解析
 */
class HomeDataParseHelper {

    companion object {
        @JvmStatic
        private fun addItemBarBean(
            beans: MutableList<BaseStoreItemBean>,
            name: String,
            type: String,
            style: String,
            rankId: String,
            position: Int,
        ): StoreItemBarBean {
            return StoreItemBarBean().apply {
                mStyle = "STYLE_BAR"
                mDataPosition = position
                mRankName = name
                mRankID = rankId
                mRankType = type
                mRankStyle = style
                setMore(true)
            }.also { mItemBarBean ->
                beans.add(mItemBarBean)
            }
        }

        @JvmStatic
        fun parseData(
            beans: MutableList<BaseStoreItemBean>,
            dataJo: JSONObject,
            type: String,
            style: String,
            rankId: String,
            position: Int,
        ) {

            // optString gives a non-null String even when "name" is absent, so every branch can
            // pass it on directly.
            val rankName = dataJo.optString("name")

            when {
                //聚合
                type == "aggregate" -> {
                    dataJo.optJSONArray("aggregate")?.let {
                        if (it.length() > 0) {
                            // The type and style are both fixed to "aggregate" here; the incoming
                            // style is not used.
                            val mListModel = BookStoreListModel.buildListModel(it, "aggregate", "aggregate", rankName, rankId, position, BookStoreItemAggregate::class.java)
                            mListModel.datas?.run {
                                // The size check runs before trimming, so a list of one to three
                                // items is emptied but the model is still added.
                                if (size > 0) {
                                    // 去掉末尾多余条目，只保留4的整数倍
                                    val count = size % 4
                                    if (count > 0) {
                                        // Example: with size 10, count is 2 and k runs over 10 and
                                        // 9, so the items at indices 9 and 8 are removed and 8
                                        // remain. Removing from the end keeps the lower indices
                                        // valid.
                                        for (k in size downTo size - size % 4 + 1) {
                                            mListModel.datas?.remove(mListModel.datas?.get(k - 1))
                                        }
                                    }
                                    beans.add(mListModel)
                                }
                            }
                        }
                    }
                }
                //榜单
                type == "ranking" -> {
                    dataJo.optJSONArray("ranking")?.let {
                        if (it.length() > 0) {
                            // Only the JSON array's length is checked, so the model is added even
                            // if none of its items parsed.
                            beans.add(
                                BookStoreListModel.buildListModel(
                                    it,
                                    "ranking",
                                    "ranking",
                                    rankName,
                                    rankId,
                                    position,
                                    BookStoreItemRank::class.java
                                ),
                            )
                        }
                    }
                }
                // Both type and this exact style must match; any other combination adds nothing to
                // beans.
                type == "section" && style == "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW" -> {
                    dataJo.optJSONArray("items")?.let {
                        if (it.length() > 0) {
                            beans.add(
                                BookStoreListModel.buildListModel(
                                    it,
                                    "section",
                                    "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW",
                                    rankName,
                                    rankId,
                                    position,
                                    BookStoreItemSingleBookV::class.java
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
