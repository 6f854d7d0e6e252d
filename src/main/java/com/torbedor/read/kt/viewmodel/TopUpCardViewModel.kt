/*
 * Builds a paged stream of top-up cards for a tab and caches it in viewModelScope, so collectors
 * share loaded pages while the ViewModel lives.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torbedor.read.kt.model.TopUpCardItem
import com.torbedor.read.kt.repository.TopUpCardRepository
import kotlinx.coroutines.flow.Flow

class TopUpCardViewModel : ViewModel() {

    val repository = TopUpCardRepository()
    var mutableSharedFlow : Flow<PagingData<TopUpCardItem>>? = null

    fun loadTopUpCards(tab: Int): Flow<PagingData<TopUpCardItem>>? {
        // Each call builds a new cached flow and replaces the stored reference.
        mutableSharedFlow = repository.pagedTopUpCards(tab).cachedIn(viewModelScope)
        return mutableSharedFlow
    }

}
