/*
 * Builds the paged flow of special items for one channel. Each repository entity is wrapped as a
 * BookItem2, a FooterItem is appended, and the result is cached in viewModelScope. Each call
 * replaces the stored flow.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertFooterItem
import androidx.paging.map
import com.torbedor.read.kt.repository.SpecialItemsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import specialitem.SpecialItemEntiy
import special.model.SpecialItem
import special.model.SpecialItem.BookItem2
import special.model.SpecialItem.FooterItem

class SpecialRecommandViewModel(private val specialDao: SpecialItemsRepository) : ViewModel() {

    private var pagingFlow: Flow<PagingData<SpecialItem>>? = null

    fun loadPagingData(channelId: Int): Flow<PagingData<SpecialItem>>? {
        pagingFlow = specialDao.pagedSpecialItems(channelId).map {
            it.map<SpecialItemEntiy, SpecialItem> {
                BookItem2(it)
            }
        }.map {
            // SOURCE_COMPLETE adds the footer once the paging source has no more pages, without
            // waiting for remote loading to end.
            it.insertFooterItem(
                terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE,
                item = FooterItem()
            )
        }.cachedIn(viewModelScope)
        return pagingFlow
    }

}
