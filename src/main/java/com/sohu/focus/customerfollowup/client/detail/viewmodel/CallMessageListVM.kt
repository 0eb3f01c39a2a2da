/*
 * Streams a trace's call messages through Paging 3, fetching numbered pages from Repository and
 * appending them forward only. Each successful load also writes the response's total count into
 * LiveData. The Pager builds a new source on every refresh, and its flow is cached in
 * viewModelScope. A missing list, an empty list, a non-success result and any thrown exception all
 * become error results.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn

import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.CallMessageData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

import kotlinx.coroutines.flow.Flow

class CallMessageListVM : BaseViewModel() {

    /**
     * Written by the paging source on each successful load, so it holds the latest response's
     * totalCount, or 0 when data is null.
     */
    var callMessageListTotalCount: MutableLiveData<Int> =
        MutableLiveData<Int>(0)

    /**
     * Every call builds a separate Pager, and cachedIn lets collectors share its loaded pages
     * while the view model lives.
     */
    fun getCallMessageList(traceId: Int): Flow<PagingData<CallMessageData>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) {
            CallMessageListSource(traceId)
        }.flow.cachedIn(viewModelScope)

    /**
     * Declared inner so that load can write the outer class's count LiveData.
     */
    inner class CallMessageListSource(private val traceId: Int) :
        PagingSource<Int, CallMessageData>() {

        // Returning null means a refresh starts again from a null key, which load maps to page 1.
        override fun getRefreshKey(state: PagingState<Int, CallMessageData>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CallMessageData> {
            return try {
                // Keys are 1-based page numbers, and the first load has no key.
                val nextPageKey = params.key ?: 1
                when (val httpResult = Repository.getCallMessageList(traceId, nextPageKey, params.loadSize)) {
                    is HttpResult.Success -> {
                        val data = httpResult.data
                        callMessageListTotalCount.value = data?.totalCount ?: 0
                        // The next key is requested while the current page number is below
                        // totalPage, so with totalPage 3 a load of page 3 yields no next key
                        // and paging ends at the last page.
                        val key = if (nextPageKey < (data?.totalPage ?: 0)) {
                            nextPageKey + 1
                        } else {
                            null
                        }

                        data?.list?.let {
                            return if (it.isNotEmpty()) {
                                // The previous key is null, so loading never goes before page 1.
                                LoadResult.Page(it, null, key)
                            } else {
                                LoadResult.Error(Throwable())
                            }
                        }

                        //要么null 要么空集合
                        LoadResult.Error(Throwable())
                    }
                    else -> LoadResult.Error(Throwable())
                }
            } catch (e: Exception) {
                // Exceptions from the request become an error result instead of propagating.
                LoadResult.Error(e)
            }
        }
    }
}
