/*
 * Builds a typed list model from a JSON array for one store section. buildListModel copies the
 * section's fields onto a new model, then creates one instance of the given class per JSON object
 * and has it fill itself through buildFrom with the same fields. Null entries and entries that
 * fail are left out, so the list can be shorter than the array.
 */
package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import org.json.JSONArray

/**
 * 书城列表数据模型
 */
class BookStoreListModel<T> : BaseStoreItemBean() {
    /**
     * Null until buildListModel sets it to an empty list; it then holds only the items that were
     * built successfully, in array order.
     */
    var datas: MutableList<T>? = null

    companion object {
        @Suppress("NO_REFLECTION_IN_CLASS_PATH")
        @JvmStatic
        fun <V : IDataBuilder> buildListModel(
            jsonArray: JSONArray,
            type: String,
            style: String,
            rankName: String,
            rankId: String,
            position: Int,
            clazz: Class<V>
        ): BookStoreListModel<V> {
            BookStoreListModel<V>().run {
                mStyle = style
                mRankType = type
                mRankName = rankName
                mRankStyle = style
                mRankID = rankId
                mDataPosition = position
                datas = mutableListOf()
                for (i in 0 until jsonArray.length()) {
                    val data = jsonArray.optJSONObject(i)
                    data ?: continue
                    // 解析失败的条目直接跳过
                    runCatching {
                        // isAccessible allows a non-public no-arg constructor to be used; a class
                        // without one throws here, and runCatching drops that item.
                        val construct = clazz.getDeclaredConstructor().apply { isAccessible = true }
                        datas?.add(construct.newInstance().apply { buildFrom(data, type, style, rankName, rankId, position) })
                    }
                }
                return this
            }
        }
    }
}
