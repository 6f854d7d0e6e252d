package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

/**
 * A row of the welfare list. type picks the row view: 1 user info, 3 activities, 4 subject,
 * other values a title bar.
 */
abstract class IWelfareListItem : LoadMoreBean() {
    abstract val type: Int

    /** The row's place in the list as the server sent it. */
    var dataIndex: Int = 0

    fun getDataPosition(): Int = dataIndex
}
