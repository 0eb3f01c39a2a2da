package com.sohu.focus.customerfollowup.message

import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.MessageItem
import com.sohu.focus.customerfollowup.data.MessageListData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Messages of the push host: the message types with their unread counts (list screen, home badge),
 * one type's messages page by page (detail screen), and this device's push registration.
 */
class MessageViewModel : BaseViewModel() {

    /** 消息类型列表，带未读数 */
    val messageList = MutableLiveData<List<MessageListData>>()

    /** 当前类型已加载的消息 */
    val messageDetail = MutableLiveData<List<MessageItem?>>()

    private val refreshing = MutableStateFlow(false)
    private val detailRefreshing = MutableStateFlow(false)

    private var detailPageNo = 1
    private var detailHasNext = true

    fun isRefreshing(): StateFlow<Boolean> = refreshing

    fun isDetailRefreshing(): StateFlow<Boolean> = detailRefreshing

    fun getMessageList() {
        // Set before the request and cleared whatever the result, so a failed request also ends
        // the spinner while keeping the old list.
        refreshing.value = true
        launch {
            val result = Repository.getMessageList()
            if (result is HttpResult.Success) {
                messageList.value = result.data ?: emptyList()
            }
            refreshing.value = false
        }
    }

    /**
     * Loads the first page of a message type (and marks the type read), or with loadMore the next
     * page, appended to what is shown; nothing is asked for past the last page.
     */
    fun getMessageDetail(messageType: Int, loadMore: Boolean = false) {
        // Once a page reports no next page, load-more requests stop.
        if (loadMore && !detailHasNext) return
        val pageNo = if (loadMore) detailPageNo + 1 else 1
        if (!loadMore) detailRefreshing.value = true
        launch(!loadMore) {
            val result = Repository.getMessageDetailList(messageType, pageNo, PAGE_SIZE)
            if (result is HttpResult.Success) {
                val page = result.data
                // The page number advances only on success, so a failed load-more asks for the
                // same page again.
                detailPageNo = pageNo
                // A page without hasNext is treated as the last.
                detailHasNext = page?.hasNext ?: false
                // The first page replaces what is shown; load-more appends. Pages of 20 and 20
                // show 40.
                val shown = if (loadMore) messageDetail.value.orEmpty() else emptyList()
                messageDetail.value = shown + page?.list.orEmpty()
                // The type is marked read only after its first page loads.
                if (!loadMore) Repository.updateMessageStatus(mapOf("messageType" to messageType))
            }
            detailRefreshing.value = false
        }
    }

    /**
     * Registers this device's push registration id with the broker, so pushes reach it; an empty id
     * (push not started yet) is not sent.
     */
    fun updateBrokerDevice(registrationId: String?) {
        // Null and empty ids are both skipped.
        if (registrationId.isNullOrEmpty()) return
        launch {
            Repository.updateBrokerDevice(mapOf("registrationId" to registrationId, "terminal" to 2))
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
