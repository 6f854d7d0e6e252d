/*
 * Holds the state of a share-invite screen. It loads a share body for the campaign id stored in
 * requestType and loads invited users one page at a time, each into LiveData. Both loads run in
 * viewModelScope and post null when the response is not ok or when an exception is thrown. Callers
 * must set inviteId before loading users. loadInviteUsers copies currentPage and pageCount from
 * each response, and isLastPage and isNotFirstPage read those values.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.InviteRepository
import com.torbedor.iReader.Platform.Share.MessageReqLink
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.ShareInviteBody
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class ShareInviteViewModel : BaseViewModel<ShareInviteBody, InviteRepository>() {

    var pageCount: Int = 0
    var currentPage: Int = 0
    var nextPage: Int = 0

    private val loading: AtomicBoolean = AtomicBoolean(false)
    private val inviteUsers: MutableLiveData<List<InviteUserBean>> = MutableLiveData()

    var shareLink: MessageReqLink? = null

    var requestType: Int = 0

    var inviteId: Int = 0

    fun updateCampaignId(id: Int) {
        requestType = id
    }

    fun campaignId(): Int = requestType

    fun shareMessage(): MessageReqLink? = shareLink

    fun updateShareMessage(link: MessageReqLink?) {
        shareLink = link
    }

    /**
     * This turns true once a request past page 1 has been started, because nextPage is set before
     * each fetch.
     */
    fun isNotFirstPage(): Boolean = nextPage > 1

    /**
     * Both fields start at 0, so this stays true until a response writes real page numbers.
     */
    fun isLastPage(): Boolean = currentPage == pageCount

    override fun createRepository(): InviteRepository = InviteRepository()

    fun loadShareBody(): MutableLiveData<ShareInviteBody> {
        viewModelScope.launch {
            runCatching {
                val result = repository.getShareInvite(requestType)
                item.postValue(if (result.isOk()) result.body else null)
            }.onFailure {
                item.postValue(null)
            }
        }
        return item
    }

    fun loadInviteUsers(more: Boolean = false): MutableLiveData<List<InviteUserBean>> {
        // The flag drops calls while a page request is running. The caller gets the same LiveData
        // and sees the pending result.
        if (loading.get()) {
            return inviteUsers
        }
        if (more) {
            // A "more" call on the last page returns without fetching, so observers get no new
            // value.
            if (isLastPage()) {
                return inviteUsers
            }
        } else {
            // A fresh load goes back to the start: currentPage 0 gives nextPage 1.
            currentPage = 0
        }
        loading.set(true)
        nextPage = currentPage + 1

        viewModelScope.launch {
            runCatching {
                // requests 15 users per page
                val result = repository.getInviteUsers(inviteId.toString(), nextPage, 15)
                // For example, a page with current_page 2 and page_count 3 makes the next "more"
                // call request page 3.
                result.body?.page?.let {
                    currentPage = it.current_page
                    pageCount = it.page_count
                }
                val users = if (result.isOk()) result.body?.data else null
                inviteUsers.postValue(users)
            }.onFailure {
                // Loading is cleared on both outcomes so that later calls are not blocked.
                loading.set(false)
                inviteUsers.postValue(null)
            }.onSuccess {
                loading.set(false)
            }
        }
        return inviteUsers
    }
}
