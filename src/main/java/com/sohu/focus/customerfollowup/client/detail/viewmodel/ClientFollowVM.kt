/*
 * Loads two paged lists from Repository and publishes them through LiveData: a client's follow
 * records, and the chat history of a single follow record. Each list keeps its own page counter
 * and total page count. A call without loadMore fetches page 1, replaces the list and stores the
 * total page count. A call with loadMore fetches the next page and appends it to the existing
 * items. The follow-record list also reports loading, success and canLoadMore through mainUiState,
 * which copies the previous state so that fields not set in a step keep their old values.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.ChatItem
import com.sohu.focus.customerfollowup.data.FollowListData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

class ClientFollowVM : BaseViewModel() {

    var followListTotalCount = MutableLiveData<Int>(0)
    val followList = MutableLiveData<List<FollowListData>>(emptyList())
    var refresh = MutableLiveData<Boolean>(false)

    private val _mainUiState = MutableLiveData<MainUiState<FollowListData>>().apply {
        value = MainUiState()
    }
    val mainUiState: LiveData<MainUiState<FollowListData>>
        get() = _mainUiState

    private var currentPage = 1

    private val pageSize = 90

    private var totalPage = 1

    /**
     * 获取客户跟进信息列表
     */
    fun getFollowListData(
        clientId: Int,
        loadMore: Boolean = false,
        showLoading: Boolean = false,
        onFinish: () -> Unit = {}
    ) {
        // A refresh always starts at page 1, whatever the stored page is.
        val page = if (!loadMore) 1 else currentPage

        // Once the last page has loaded, further load-more calls return without a request. For
        // example, with totalPage 3, loading page 3 sets currentPage to 4, and the next call stops
        // here.
        if (loadMore && page > totalPage) return

        launch(showLoading) {
            _mainUiState.value = _mainUiState.value?.copy(
                isLoading = true
            )
            val result = Repository.getClientFollowList(clientId, page, pageSize)
            when (result) {
                is HttpResult.Success -> {
                    // The page counter advances only on success, so after a Failure or Error the
                    // next load-more asks for the same page again.
                    currentPage = page + 1
                    if (loadMore) {  // 加载更多成功
                        // A new list holding the old items followed by the new ones is assigned,
                        // so observers receive a different instance and no earlier list is
                        // changed.
                        val moreList = ArrayList<FollowListData>()
                        followList.value?.let { moreList.addAll(it) }
                        result.data?.list?.let { moreList.addAll(it) }
                        followList.value = moreList
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            loadMoreSuccess = true,
                            canLoadMore = currentPage <= totalPage,
                            data = moreList
                        )
                    } else { // 刷新成功
                        followListTotalCount.value = result.data?.totalCount ?: 0

                        // If the response has no page count, 1 is used, and with currentPage at 2
                        // canLoadMore becomes false.
                        totalPage = (result.data?.totalPage ?: 1)
                        followList.value = result.data?.list ?: emptyList()
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            refreshSuccess = true,
                            canLoadMore = currentPage <= totalPage,
                            data = result.data?.list ?: emptyList()
                        )
                    }
                }
                is HttpResult.Failure -> {
                    println(result.reason)
                    ToastUtils.show("${result.reason}：${result.code}")
                    // Only the flag for the failed kind of request is cleared. followList and the
                    // page counter keep their previous values.
                    if (loadMore) {
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            loadMoreSuccess = false
                        )
                    } else {
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            refreshSuccess = false
                        )
                    }
                }
                is HttpResult.Error -> {
                    println(result.exception)
                    if (loadMore) {
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            loadMoreSuccess = false
                        )
                    } else {
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            refreshSuccess = false
                        )
                    }
                }
            }
            // onFinish runs after every outcome, including Failure and Error.
            safely(onFinish)
        }
    }

    /***********************************************************
     * 历史沟通信息
     **********************************************************/
    @Volatile
    private var chatLoading = false
    private var chatCurrentPage = 1
    /**
     * Chat pages hold 20 items, while follow-record pages hold 90.
     */
    private val chatPageSize = 20
    private var chatTotalPage = 1
    var chatListTotalCount = MutableLiveData<Int>(0)
    val chatList = MutableLiveData<List<ChatItem>>(emptyList())

    /**
     * 历史沟通
     */
    fun getFollowChatList(followId: Long, loadMore: Boolean = false, onFinish: () -> Unit = {}) {

        // A call that arrives while chatLoading is set is dropped, not queued.
        if (chatLoading) {
            return
        } else if (!loadMore) {
            // A refresh resets the page to 1 before the request, even if the refresh later fails.
            chatCurrentPage = 1
        } else if (chatCurrentPage > chatTotalPage) {
            return
        }
        launch(true) {
            chatLoading = true
            val result =
                Repository.getFollowChatList(followId, chatCurrentPage, chatPageSize)
            when (result) {
                is HttpResult.Success -> {
                    // This increment happens for both refresh and load-more. After a refresh of
                    // page 1 it gives 2, and after each appended page it moves one further.
                    chatCurrentPage++
                    if (loadMore) {  // 加载更多成功
                        val list = ArrayList<ChatItem>()
                        chatList.value?.run {
                            list.addAll(this)
                        }
                        result.data?.list?.let { moreList ->
                            list.addAll(moreList)
                        }
                        chatList.value = list
                    } else { // 刷新成功
                        chatListTotalCount.value = result.data?.totalCount ?: 0

                        chatTotalPage = (result.data?.totalPage ?: 1)
                        chatList.value = result.data?.list ?: emptyList()
                    }
                }
                is HttpResult.Failure -> {
                    println(result.reason)
                    ToastUtils.show("${result.reason}：${result.code}")
                }
                is HttpResult.Error -> println(result.exception)
            }
            // The flag is cleared after Success, Failure and Error alike, so the next call is
            // accepted.
            chatLoading = false
            safely(onFinish)
        }
    }
}
