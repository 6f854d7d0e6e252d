/*
 * Fetches a book's detail through the remote repository on the view-model scope and publishes it
 * through the inherited item LiveData. It posts null when the response is not ok or the request
 * throws.
 */
package com.torbedor.read.kt.read.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.bookdetail3.BookDetailRemoteRepository

class BookDetailVM : BaseViewModel<BookDetailBodyInRead, BookDetailRemoteRepository>() {

    override fun createRepository(): BookDetailRemoteRepository {
        return BookDetailRemoteRepository()
    }

    /**
     * Returns the same item right away, before the request finishes; observers receive the result
     * later through postValue.
     */
    fun loadBookDetail(bookId: String): MutableLiveData<BookDetailBodyInRead> {
        viewModelScope.launch {
            try {
                val result = repository.requestBookDetailSuspend(bookId)
                if (result.isOk) {
                    item.postValue(result.body)
                } else {
                    item.postValue(null)
                }
            } catch (e: Exception) {
                item.postValue(null)
            }
        }
        return item
    }
}
