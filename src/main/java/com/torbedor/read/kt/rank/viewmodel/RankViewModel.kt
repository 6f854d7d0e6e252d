/*
 * Loads ranking data for a screen. The category list arrives once through LiveData, and the book
 * list arrives page by page as a Flow of UI models. Each book is wrapped in RankBookUiModel, an
 * optional subtitle header and a footer are added, and the result is cached in viewModelScope.
 * Each RankUiModel subclass carries an integer uiType.
 */
package com.torbedor.read.kt.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.read.kt.rank.model.BookItemInRankList
import com.torbedor.read.kt.rank.model.RankCategoryBody
import com.torbedor.read.kt.rank.model.RankRuleData
import com.torbedor.read.kt.rank.repository.RankRepository
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RankViewModel : BaseViewModel<RankCategoryBody, RankRepository>() {

    var pagingFlow: Flow<PagingData<BookItemBean>>? = null


    /**
     * Returns item at once and fills it later. It gets the body when isOk, or null when the result
     * is not ok or any exception is thrown.
     */
    fun fetchRankCategory(): MutableLiveData<RankCategoryBody> {
        viewModelScope.launch {
            try {
                val rankCategoryBodyResult = repository.fetchRankCategory()
                item.postValue(if (rankCategoryBodyResult.isOk) rankCategoryBodyResult.body else null)
            } catch (exception: Exception) {
                item.postValue(null)
            }
        }
        return item
    }

    override fun createRepository(): RankRepository {
        return RankRepository()
    }


    /**
     * The ranking id comes from rankRuleData when present, otherwise ruleId; a null rankRuleData
     * with default arguments requests list "0".
     */
    fun loadPagingData(rankRuleData: RankRuleData?, ruleId: String = "0"):Flow<PagingData<RankUiModel>>? {

        // Wrap each book in a UI model and append the footer once the list is fully loaded
        var flow: Flow<PagingData<RankUiModel>> = repository.getBookListFlow(rankRuleData?.rankingId ?: ruleId).map { pagingData: PagingData<BookItemInRankList> ->
            pagingData.map<BookItemInRankList, RankUiModel> { bookItem ->
                RankUiModel.RankBookUiModel(bookItem)
            }.insertFooterItem(TerminalSeparatorType.FULLY_COMPLETE, RankUiModel.RankFooterUiModel())
        }

        // The header is added only for non-blank content. SOURCE_COMPLETE shows it once the source
        // has no earlier page, while the footer waits for FULLY_COMPLETE.
        if (!rankRuleData?.content.isNullOrBlank()) {
            rankRuleData?.content?.let { content ->
                flow = flow.map {
                    it.insertHeaderItem(TerminalSeparatorType.SOURCE_COMPLETE, RankUiModel.RankSubTitleUiModel(content))
                }
            }
        }

        // Caching comes after every map, so later collectors share the transformed pages for as
        // long as viewModelScope lives.
        flow = flow.cachedIn(viewModelScope)

        return flow


    }


    sealed class RankUiModel {

        /**
         * Starts as TYPE_NONE, and each subclass's init block overwrites it with its own type.
         */
        var uiType = TYPE_NONE

        companion object {
            const val TYPE_NONE = 0

            const val TYPE_BOOK = 1

            const val TYPE_SUB_TITLE = 2

            const val TYPE_FOOTER = 3
        }

        data class RankBookUiModel(val bookItem: BookItemInRankList) : RankUiModel() {
            init {
                uiType = TYPE_BOOK
            }
        }

        data class RankSubTitleUiModel(val title: String) : RankUiModel() {
            init {
                uiType = TYPE_SUB_TITLE
            }
        }

        class RankFooterUiModel : RankUiModel() {
            init {
                uiType = TYPE_FOOTER
            }
        }
    }


}
