/*
 * Pages through a client's call records by hand, with page counters kept between calls. A refresh
 * fetches page 1, replaces the list and records totalPage. A load more appends the next page to
 * the current list. Both paths publish callList and a copied MainUiState. Failures leave the list
 * and the counters unchanged, so the same page is requested again on retry.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.CallListData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

import java.util.ArrayList

/**
 * 客户-->  通话记录
 */
class ClientCallVM :
    BaseViewModel() {

    /**
     * Set only by a refresh, from the response's totalCount.
     */
    var callListTotalCount: MutableLiveData<Int> = MutableLiveData<Int>(0)
    /**
     * Holds every item loaded since the last refresh.
     */
    val callList: MutableLiveData<List<CallListData>> = MutableLiveData(emptyList())

    /**
     * Next page that load more will request; it advances only after a successful response.
     */
    private var currentPage = 1
    private val pageSize = 90
    /**
     * Updated only by a refresh, so load more relies on the value from the last refresh.
     */
    private var totalPage = 1

    var refresh: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _mainUiState = MutableLiveData<MainUiState<CallListData>>()

    val mainUiState: LiveData<MainUiState<CallListData>>
        get() = _mainUiState

    init {
        // Seeds a non-null state, because every later update uses `?.copy` and would otherwise
        // leave the value null.
        _mainUiState.value = MainUiState()
    }

    /**
     * 获取客户-拨打记录列表
     * @param clientId 客户id
     * @param loadMore 是否为加载更多  true - 加载更多   false - 下拉刷新
     * @param showLoading 是否显示loading页
     * @param onFinish 数据回调完毕需要执行的方法
     */
    fun getCallListData(
        clientId: Int,
        loadMore: Boolean = false,
        showLoading: Boolean = false,
        onFinish: () -> Unit = {}
    ) {
        val page = if (loadMore) {
            currentPage
        } else {
            1
        }

        // With totalPage 3, loading page 3 sets currentPage to 4, so a further load more returns
        // here without a request.
        if (loadMore && page > totalPage) {
            return
        }

        launch(showLoading = showLoading) {
            _mainUiState.value = _mainUiState.value?.copy(
                isLoading = true
            )
            when (val httpResult = Repository.getClientCallList(clientId, page, pageSize)) {
                is HttpResult.Success -> {
                    // A refresh that loads page 1 sets currentPage to 2.
                    currentPage = page + 1
                    val data = httpResult.data
                    if (loadMore) {
                        // A new list is built each time, holding the earlier items and then this
                        // page, so observers receive a fresh instance.
                        val list = ArrayList<CallListData>()

                        callList.value?.let {
                            list.addAll(it)
                        }

                        data?.list?.let {
                            list.addAll(it)
                        }
                        callList.value = list

                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            loadMoreSuccess = true,
                            canLoadMore = currentPage <= totalPage,
                            data = list
                        )
                    } else {
                        callListTotalCount.value = data?.totalCount ?: 0
                        // Defaults to 1 when data is null, so paging then stops after page 1.
                        totalPage = data?.totalPage ?: 1
                        callList.value = data?.list ?: emptyList()
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            refreshSuccess = true,
                            canLoadMore = currentPage <= totalPage,
                            data = data?.list ?: emptyList()
                        )
                    }
                }

                is HttpResult.Failure -> {
                    println(httpResult.reason)
                    // Only the Failure branch shows a toast, with the reason and the code. The
                    // Error branch below only prints.
                    ToastUtils.show(httpResult.reason + "：" + httpResult.code)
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
                    println(httpResult.exception)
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
        }
    }
}
