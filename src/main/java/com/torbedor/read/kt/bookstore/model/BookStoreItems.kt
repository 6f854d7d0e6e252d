package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import org.json.JSONObject

/** A store item read from one JSON entry of a section (see BookStoreListModel.buildListModel). */
interface IDataBuilder {
    fun buildFrom(data: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int)
}

/** Fills the section fields every store item carries. */
private fun BaseStoreItemBean.section(type: String, style: String, rankName: String, rankId: String, position: Int) {
    mRankType = type
    mStyle = style
    mRankStyle = style
    mRankName = rankName
    mRankID = rankId
    mDataPosition = position
}

private fun JSONObject.text(vararg keys: String): String? =
    keys.firstOrNull { has(it) && !isNull(it) }?.let { optString(it) }

/** A book in a ranking or an aggregate: {book_id|id, book_name|name, pic_url|cover, tag}. */
open class BookStoreItemRankBook : BaseStoreItemBean(), IDataBuilder {
    var bookId: String = ""
    var bookName: String? = null
    var picUrl: String? = null
    var tag: String? = null
    var mBookID: String? = null

    override fun buildFrom(data: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        section(type, style, rankName, rankId, position)
        bookId = data.text("book_id", "bookId", "id") ?: ""
        mBookID = bookId
        bookName = data.text("book_name", "bookName", "name")
        picUrl = data.text("pic_url", "picUrl", "cover")
        tag = data.text("tag")
    }
}

/** One ranking in a ranking section: its name and its first books. */
class BookStoreItemRank : BaseStoreItemBean(), IDataBuilder {
    var rankingId: String? = null
    var rankingRuleId: String? = null
    var rankingTypeName: String? = null
    var isSelected: Boolean = false
    var bookList: List<BookStoreItemRankBook> = emptyList()

    override fun buildFrom(data: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        section(type, style, rankName, rankId, position)
        rankingId = data.text("rankingId", "ranking_id", "id")
        rankingRuleId = data.text("rankingRuleId", "ranking_rule_id")
        rankingTypeName = data.text("rankingTypeName", "name")
        val books = data.optJSONArray("books") ?: data.optJSONArray("bookList")
        bookList = (0 until (books?.length() ?: 0)).mapNotNull { books!!.optJSONObject(it) }.map { jo ->
            BookStoreItemRankBook().apply { buildFrom(jo, type, style, rankName, rankId, position) }
        }
    }
}

/** One entry of an aggregate section: a resource (list) shown by its leading book. */
class BookStoreItemAggregate : BaseStoreItemBean(), IDataBuilder {
    var resourceId: Int = 0
    var resourceName: String? = null
    var type: String? = null
    var book: BookStoreItemRankBook? = null
    var mBookID: String? = null

    override fun buildFrom(data: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        section(type, style, rankName, rankId, position)
        resourceId = data.optInt("resource_id", data.optInt("id"))
        resourceName = data.text("resource_name", "name")
        this.type = data.text("type") ?: type
        book = (data.optJSONObject("book") ?: data).let { jo ->
            BookStoreItemRankBook().apply { buildFrom(jo, type, style, rankName, rankId, position) }
        }
        mBookID = book?.bookId
    }
}

/** A book of a vertical single-book row. */
class BookStoreItemSingleBookV : BaseStoreItemBean(), IDataBuilder {
    var bookId: String = ""
    var bookName: String? = null
    var picUrl: String? = null
    var description: String? = null
    var author: String? = null
    var score: String? = null
    var bookType: Int = 0

    override fun buildFrom(data: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        section(type, style, rankName, rankId, position)
        bookId = data.text("book_id", "bookId", "id") ?: ""
        bookName = data.text("book_name", "bookName", "name")
        picUrl = data.text("pic_url", "picUrl", "cover")
        description = data.text("description", "desc", "intro")
        author = data.text("author", "author_name")
        score = data.text("score")
        bookType = data.optInt("book_type", data.optInt("type"))
    }
}

/** An icon entry of the store's diamond (shortcut) row; linkUrl may be a native:// link. */
class BookStoreItemDiamond : BaseStoreItemBean(), IDataBuilder {
    var id: Int = 0
    var name: String? = null
    var picUrl: String? = null
    var linkUrl: String? = null

    override fun buildFrom(data: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int) {
        section(type, style, rankName, rankId, position)
        id = data.optInt("id")
        name = data.text("name")
        picUrl = data.text("pic_url", "picUrl", "icon")
        linkUrl = data.text("link_url", "linkUrl", "url")
    }
}
