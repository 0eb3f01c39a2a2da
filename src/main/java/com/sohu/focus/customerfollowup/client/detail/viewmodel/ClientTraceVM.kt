/*
 * Loads a client's follow-up trace records page by page from Repository. It publishes the results
 * in two forms: the flat traceList and traceListTotalCount LiveData, and a MainUiState snapshot
 * with loading, refresh, load-more and canLoadMore flags. A refresh (loadMore false) always
 * requests page 1 and resets totalPage. A load-more request uses currentPage, which each
 * successful response advances. A refresh must run first, because totalPage starts at 0, and every
 * state update copies the previous MainUiState seeded in init.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.TraceListData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

class ClientTraceVM : BaseViewModel() {

    /**
     * Set only on refresh, from the response's totalCount, or 0 when that is absent; load-more
     * pages leave it unchanged.
     */
    var traceListTotalCount = MutableLiveData(0)

    // 全部跟进记录
    val traceList = MutableLiveData<List<TraceListData>>(emptyList())

    // LiveData for MainUiState
    private val _mainUiState = MutableLiveData<MainUiState<TraceListData>>()
    val mainUiState: LiveData<MainUiState<TraceListData>> = _mainUiState

    /**
     * Seeds a default state so the ?.copy calls below have a value to copy; without it every
     * update would leave the state null.
     */
    init {
        _mainUiState.value = MainUiState()
    }

    private val pageSize = 90
    /**
     * Next page to request on load-more; it is 1-based and set to the fetched page plus one after
     * each success.
     */
    private var currentPage = 1
    private var totalPage = 0

    fun getTraceListData(
        clientId: Int,
        loadMore: Boolean = false,
        showLoading: Boolean = false,
        onFinish: () -> Unit = {}
    ) {
        val pageNo = if (loadMore) {
            currentPage
        } else {
            1
        }

        // Example: after a refresh with totalPage 3, pages 2 and 3 load, then currentPage is 4 and
        // this returns without a request; before any refresh, totalPage 0 stops page 1.
        if (loadMore && pageNo > totalPage) {
            return
        }

        launch(showLoading) {
            _mainUiState.value = _mainUiState.value?.copy(isLoading = true)
            when (val result = Repository.getClientTraceList(clientId, pageNo, pageSize)) {
                is HttpResult.Success -> {
                    // Advanced only on Success, so a failed load-more retries the same page.
                    this@ClientTraceVM.currentPage = pageNo + 1
                    val info = result.data

                    if (loadMore) {
                        // Appends the new page to the current list instead of replacing it; a
                        // missing page list adds nothing.
                        val list = ArrayList<TraceListData>().apply {
                            traceList.value?.let { addAll(it) }
                            info?.list?.let { addAll(it) }
                        }
                        this@ClientTraceVM.traceList.value = list
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            loadMoreSuccess = true,
                            canLoadMore = this@ClientTraceVM.currentPage <= totalPage,
                            data = list
                        )
                    } else {
                        this@ClientTraceVM.traceListTotalCount.value = (info?.totalCount ?: 0)
                        this@ClientTraceVM.totalPage = info?.totalPage ?: 1
                        val list = (info?.list ?: emptyList())
                        this@ClientTraceVM.traceList.value = list
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            refreshSuccess = true,
                            canLoadMore = this@ClientTraceVM.currentPage <= totalPage,
                            data = (info?.list ?: emptyList())
                        )
                    }
                }

                is HttpResult.Failure -> {
                    println(result.reason)
                    ToastUtils.show(result.reason + "：" + result.code)
                    if (loadMore) {
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            loadMoreSuccess = true
                        )
                    } else {
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            refreshSuccess = true
                        )
                    }
                }

                is HttpResult.Error -> {
                    println(result.exception)
                    if (loadMore) {
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            loadMoreSuccess = true

                        )
                    } else {
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            refreshSuccess = true
                        )
                    }
                }
            }

            onFinish.safely()
        }
    }

}
