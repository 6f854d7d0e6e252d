package com.torbedor.read.kt.rank.model

import java.io.Serializable

/** GET /store/ranking: the ranking groups (one per category) and the text of the ranking rules. */
data class RankCategoryBody(
    val rankingInfoList: List<RankCategoryItem>? = null,
    val ruleContent: String? = null
) : Serializable

/** One ranking group: its rankings, and the one the user picked (the first until then). */
data class RankCategoryItem(
    val categoryId: String = "",
    val rankingName: String = "",
    val rankRuleId: String = "",
    val list: List<RankRuleData>? = null,
    var selectRankId: String? = null
) : Serializable {
    val selectRank: RankRuleData?
        get() = list?.firstOrNull { it.rankingId == selectRankId } ?: list?.firstOrNull()
}

/** One ranking of a group; content is the subtitle shown above its books. */
data class RankRuleData(
    val rankingId: String = "",
    val rankingType: String = "",
    val rankingTypeName: String = "",
    val rankingRuleId: String = "",
    val content: String? = null,
    val icon: String? = null,
    val selectedIcon: String? = null
) : Serializable {
    /** The ranking's tab image, its highlighted form when selected. */
    fun getUrl(selected: Boolean): String? = if (selected && !selectedIcon.isNullOrEmpty()) selectedIcon else icon
}

/** GET /store/ranking/books: one page of a ranking's books. */
data class RankBookListBody(
    val data: List<BookItemInRankList> = emptyList(),
    val page: RankPage? = null
) : Serializable

data class RankPage(val currentPage: Int = 1, val totalPage: Int = 1) : Serializable

data class BookItemInRankList(
    val bookId: String = "",
    val bookName: String = "",
    val picUrl: String = "",
    val authorName: String = "",
    val tag: String? = null,
    val popularCount: String = ""
) : Serializable
