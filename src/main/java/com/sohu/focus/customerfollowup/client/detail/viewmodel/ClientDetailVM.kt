/*
 * Backs a client detail screen. It loads the client's detail, its call, follow and trace histories
 * as paged lists, and its subscription, contract and deposit details. It also sends edits such as
 * remark changes, abandoning the client, binding, call results and joint-client switches. Results
 * reach the screen two ways: through the LiveData fields and through optional success or failure
 * callbacks. Some state is shared between calls: the clientId field feeds editClientRemark, call()
 * records the call time and number for later use, and each paging source writes its list's total
 * count into a LiveData as pages arrive.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn

import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.client.assign.model.BatchAbandonResult
import com.sohu.focus.customerfollowup.client.list.data.GkbBindSpResponse
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.data.CallListData
import com.sohu.focus.customerfollowup.data.ClientContractDetail
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientSubscriptionDetail
import com.sohu.focus.customerfollowup.data.FollowListData
import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.data.SubscriptionListData
import com.sohu.focus.customerfollowup.data.TraceListData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositDetail
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.CallProxy
import com.sohu.focus.kernel.request.HttpResult

import java.text.SimpleDateFormat
import java.util.Date

class ClientDetailVM : BaseViewModel() {

    var clientDetailData: ClientDetail? = null
    /**
     * Only editClientRemark reads this field, so it must be assigned before that call; otherwise
     * the default 0 is sent to the server as is.
     */
    var clientId = 0
    var fromPool = false
    /**
     * Written only by call(): true when the dialer reports that the call started, false otherwise.
     */
    var needShowCallResultDialog = false
    /**
     * Turned true only when getClientDetail receives an error result; nothing in this class sets
     * it back to false.
     */
    val showBlankPage = MutableLiveData(false)

    var callBeginTime = "" // 拨打时间
    var callPhoneNum = "" // 拨打手机号

    var currentPlayUrl = MutableLiveData("") // 当前去播放的url
    var clientDetailLiveData = MutableLiveData<ClientDetail>()//客户详情数据
    /**
     * getClientDetail writes 0 after a successful response and addCallResult writes 3 after a
     * successful call result, so the value tells which of the two fired.
     */
    var refresh = MutableLiveData(0)//刷新钩子
    var editRemarkLiveData = MutableLiveData(false)//编辑备注结果

    //通话记录列表数据
    var callListTotalCount = MutableLiveData(0)//通话记录总数
    //客户跟进列表数据
    var followListTotalCount = MutableLiveData(0)//客户跟进总数
    //下发记录列表数据
    var traceListTotalCount = MutableLiveData(0)//下发记录总数
    var subscriptionListLiveData = MutableLiveData<List<SubscriptionListData>>(emptyList())//认购列表数据
    /**
     * Starts from a default MainUiState so the copy calls in getSubscriptionList have something to
     * copy; if the value were null, each copy would yield null and the state would stay null.
     */
    private val _mainUiState = MutableLiveData<MainUiState<SubscriptionListData>>().apply {
        value = MainUiState()
    }
    val mainUiState: LiveData<MainUiState<SubscriptionListData>> get() = _mainUiState
    var subscriptionDetailLiveData = MutableLiveData<ClientSubscriptionDetail>()//认购详情
    var contractDetailLiveData = MutableLiveData<ClientContractDetail>()//合同详情
    var depositDetail = MutableLiveData<DepositDetail>()//保证金详情
    val gkbBindSpResponse = MutableLiveData<GkbBindSpResponse>()
    val scrollToTag = MutableLiveData(0)//要滚动到的tag
    var abandonResult = MutableLiveData(BatchAbandonResult()) // 批量放弃结果
    var requestId = MutableLiveData("") // 批量放弃 第二步需要的key
    val projectConfig = MutableLiveData<ProjectConfig>()


    /**
     * 获取客户详情
     */
    fun getClientDetail(
        clientId: Int,
        success: (ClientDetail) -> Unit = {},
        failed: (String, Int) -> Unit = { _, _ -> },
    ) = launch(true) {
        // If a Success carries null data, neither success nor the LiveData is touched, yet refresh
        // is still set to 0. Only an Error result shows the blank page and calls failed, with the
        // message first and the code second; any other result kind does nothing.
        val result = Repository.getClientDetail(clientId)
        if (result is HttpResult.Success) {
            result.data?.let {
                success(it)
                clientDetailLiveData.value = it
            }
            refresh.value = 0
        } else if (result is HttpResult.Error) {
            showBlankPage.value = true
            failed(result.msg, result.code)
        }
    }

    /**
     * 新增通话结果
     */
    fun addCallResult(clientId: Int, callBeginTime: String, callResult: Int, callback: (Boolean) -> Unit) {
        launch {
            // Records the call as a trace, then sets its result (see AddCallResult.kt).
            addCallResult(callResult, this@ClientDetailVM, { success ->
                if (success) {
                    // refresh is updated before the callback runs, and the callback receives the
                    // outcome whether it succeeded or not.
                    refresh.value = 3
                }
                callback(success)
            }, clientId, callBeginTime)
        }
    }


    /**
     * 修改备注信息
     */
    fun editClientRemark(remark: String) = launch {
        // Sends the clientId field rather than a parameter. Any non-Success result sets false, so
        // observers see the outcome of every attempt.
        val result = Repository.editClientRemark(clientId, remark)
        if (result is HttpResult.Success) {
            editRemarkLiveData.value = true
            ToastUtils.show("修改成功", 0)
        } else {
            editRemarkLiveData.value = false
        }
    }

    /**
     * 获取客户详情通话记录列表
     */
    fun getCallList(clientId: Int) = Pager(
        config = PagingConfig(pageSize = 10, initialLoadSize = 10),
        pagingSourceFactory = { CallListSource(clientId) }
    ).flow.cachedIn(viewModelScope)


    /**
     * Inner class so that load can write callListTotalCount on the enclosing ViewModel. Paging
     * runs forward only: prevKey is always null.
     */
    inner class CallListSource(val clientId: Int) : PagingSource<Int, CallListData>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CallListData> {
            return try {
                val page = params.key ?: 1
                // loadSize is used as the page size; the initial load size is set to pageSize so
                // every page requests the same number of rows.
                val pageSize = params.loadSize
                val response = Repository.getClientCallList(clientId, page, pageSize)
                if (response is HttpResult.Success) {
                    //设置列表总数
                    callListTotalCount.value = response.data?.totalCount ?: 0
                    // Worked example: with totalPage 3, page 2 gets nextKey 3 and page 3 gets
                    // null, which ends the list; a missing totalPage counts as 0, so no next page
                    // is requested.
                    val nextPage = if (page < (response.data?.totalPage ?: 0)) page + 1 else null
                    //通话列表数据
                    val list = response.data?.list
                    // An empty or missing list is reported as a load error rather than an empty
                    // page, so a client with no calls reaches the UI as an error state.
                    return if (!list.isNullOrEmpty()) {
                        LoadResult.Page(
                            data = list,
                            prevKey = null,
                            nextKey = nextPage
                        )
                    } else {
                        LoadResult.Error(Throwable())
                    }
                } else {
                    LoadResult.Error(Throwable())
                }
            } catch (exception: Exception) {
                LoadResult.Error(exception)
            }
        }

        // With no refresh key, a refresh loads with a null key, which restarts from page 1.
        override fun getRefreshKey(state: PagingState<Int, CallListData>): Int? {
            return null
        }
    }

    /**
     * 获取跟进列表
     */
    fun getFollowList(clientId: Int) = Pager(
        config = PagingConfig(pageSize = 30, initialLoadSize = 30),
        pagingSourceFactory = { FollowListSource(clientId) }
    ).flow.cachedIn(viewModelScope)

    /**
     * Same paging scheme as CallListSource, with 30 rows per page; it writes its total into
     * followListTotalCount.
     */
    inner class FollowListSource(val clientId: Int) : PagingSource<Int, FollowListData>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FollowListData> {
            return try {
                val page = params.key ?: 1
                val pageSize = params.loadSize
                val response = Repository.getClientFollowList(clientId, page, pageSize)
                if (response is HttpResult.Success) {
                    //设置列表总数
                    followListTotalCount.value = response.data?.totalCount ?: 0
                    val nextPage = if (page < (response.data?.totalPage ?: 0)) page + 1 else null
                    //跟进列表数据
                    val list = response.data?.list
                    return if (!list.isNullOrEmpty()) {
                        LoadResult.Page(
                            data = list,
                            prevKey = null,
                            nextKey = nextPage
                        )
                    } else {
                        LoadResult.Error(Throwable())
                    }
                } else {
                    LoadResult.Error(Throwable())
                }
            } catch (exception: Exception) {
                LoadResult.Error(exception)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, FollowListData>): Int? {
            return null
        }
    }

    /**
     * 获取下发记录列表
     */
    fun getTraceList(clientId: Int) = Pager(
        config = PagingConfig(pageSize = 30, initialLoadSize = 30),
        pagingSourceFactory = { TraceListSource(clientId) }
    ).flow.cachedIn(viewModelScope)

    /**
     * Same paging scheme as CallListSource, with 30 rows per page; it writes its total into
     * traceListTotalCount.
     */
    inner class TraceListSource(val clientId: Int) : PagingSource<Int, TraceListData>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TraceListData> {
            return try {
                val page = params.key ?: 1
                val pageSize = params.loadSize
                val response = Repository.getClientTraceList(clientId, page, pageSize)
                if (response is HttpResult.Success) {
                    //设置列表总数
                    traceListTotalCount.value = response.data?.totalCount ?: 0
                    val nextPage = if (page < (response.data?.totalPage ?: 0)) page + 1 else null
                    //下发记录列表数据
                    val list = response.data?.list
                    return if (!list.isNullOrEmpty()) {
                        LoadResult.Page(
                            data = list,
                            prevKey = null,
                            nextKey = nextPage
                        )
                    } else {
                        LoadResult.Error(Throwable())
                    }
                } else {
                    LoadResult.Error(Throwable())
                }
            } catch (exception: Exception) {
                LoadResult.Error(exception)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, TraceListData>): Int? {
            return null
        }
    }

    /**
     * 获取认购列表数据
     */
    fun getSubscriptionList(clientId: Int, onFinish: () -> Unit = {}) = launch {
        // isLoading is set before the request and cleared afterwards; refreshSuccess is set only
        // on success.
        _mainUiState.value = _mainUiState.value?.copy(isLoading = true)
        val result = Repository.getSubscriptionList(clientId)
        if (result is HttpResult.Success) {
            // On failure only the UI state changes, so subscriptionListLiveData keeps the last
            // successful list.
            subscriptionListLiveData.value = result.data ?: emptyList()
            _mainUiState.value = _mainUiState.value?.copy(
                isLoading = false,
                refreshSuccess = true,
                data = result.data ?: emptyList()
            )
        } else {
            _mainUiState.value = _mainUiState.value?.copy(isLoading = false)
        }
        // onFinish runs after both the success and failure branches.
        safely(onFinish)
    }

    /**
     * 获取认购详情
     */
    fun getSubscriptionDetail(
        orderId: String,
        success: (ClientSubscriptionDetail) -> Unit = {},
        failed: (String, String) -> Unit = { _, _ -> },
    ) = launch(true) {
        val result = Repository.getSubscriptionDetail(orderId)
        if (result is HttpResult.Success) {
            // A null data still overwrites the LiveData with null but skips success.
            subscriptionDetailLiveData.value = result.data
            result.data?.let { success(it) }
        } else if (result is HttpResult.Error) {
            // The failed callback receives the code as a string first and the message second, the
            // reverse of getClientDetail's order.
            failed(result.code.toString(), result.msg)
        }
    }

    /**
     * 获取合同详情
     */
    fun getContractDetail(
        orderId: String,
        success: (ClientContractDetail) -> Unit = {},
        failed: (String, String) -> Unit = { _, _ -> },
    ) = launch(true) {
        val result = Repository.getContractDetail(orderId)
        if (result is HttpResult.Success) {
            // Same handling as getSubscriptionDetail: null data clears the LiveData and skips
            // success.
            contractDetailLiveData.value = result.data
            result.data?.let { success(it) }
        } else if (result is HttpResult.Error) {
            failed(result.code.toString(), result.msg)
        }
    }

    /**
     * 获取保证金详情
     */
    fun getDepositDetail(
        id: Int,
        success: (DepositDetail) -> Unit = {},
        failed: (String, String) -> Unit = { _, _ -> }
    ) = launch(true) {
        val result = Repository.getDepositDetail(id)
        if (result is HttpResult.Success) {
            // Same handling as getSubscriptionDetail, here for the deposit record id.
            depositDetail.value = result.data
            result.data?.let { success.invoke(it) }
        } else if (result is HttpResult.Error) {
            failed.invoke(result.code.toString(), result.msg)
        }
    }

    // 放弃客户
    fun abandonClient(
        clientId: String,
        success: (String) -> Unit = {},
        failed: (String) -> Unit = {}
    ) = launch {
        // The request body is a single-entry map whose clientId is passed through as the caller's
        // string.
        val result = Repository.abandonClient(mapOf("clientId" to clientId))
        if (result is HttpResult.Success) {
            // success runs before the toast; null data is passed on as an empty string.
            success(result.data ?: "")
            ToastUtils.show("客户已成功放入公客池 ", 0)
        } else if (result is HttpResult.Error) {
            failed(result.msg)
        }
    }

    fun gkbBindSp(
        body: GkbRequest,
    ) {
        launch {
            val result = Repository.gkbBindSp(body)
            // A failed bind shows nothing and leaves gkbBindSpResponse and scrollToTag unchanged.
            if (result is HttpResult.Success) {
                ToastUtils.show("研究所绑定成功", 0)
                gkbBindSpResponse.value = result.data
                // Written after the response so observers that scroll can already read the new
                // binding data.
                scrollToTag.value = 1
            }
        }
    }

    fun clearData() {
        // Replaces the detail with an empty ClientDetail rather than null, so observers receive a
        // non-null object.
        clientDetailLiveData.value = ClientDetail()
    }

    fun call(activity: FragmentActivity, phone: String) {
        CallProxy.call(activity, phone) {
            if (it) {
                needShowCallResultDialog = true
                // The pattern gives a 19-character timestamp in the device's default time zone; it
                // is stored with the number for the later call-result step.
                callBeginTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                callPhoneNum = phone
            } else {
                // Only the flag is cleared; callBeginTime and callPhoneNum keep the values from
                // the last successful call.
                needShowCallResultDialog = false
            }
        }
    }

    /**
     * 放弃客户
     */
    fun abandonClients(
        clientId: Int,
        error: () -> Unit
    ) {
        launch {
            // Discards the client as a batch of one (see AbandonClients.kt); its result then comes
            // through getBatchAbandonResult into abandonResult.
            try {
                // Only IllegalStateException reaches error(); other exceptions are not caught
                // here.
                abandonClients(clientId, this@ClientDetailVM)
            } catch (e: IllegalStateException) {
                error()
            }
        }
    }

    /**
     * 获取批量放弃结果
     */
    fun getBatchAbandonResult(
        requestId: String,
        error: (String) -> Unit
    ) {
        // Started with launch(false), unlike abandonClients, which uses the default launch.
        launch(false) {
            // Polls until the batch is done (see LoadBatchAbandonResult.kt).
            loadBatchAbandonResult(requestId, error)
        }
    }

    /**
     * 将联合客户切换为客户
     */
    fun changeJointAsClient(id: Int, onSuccess: () -> Unit, onFail: () -> Unit) {
        launch {
            // The client id comes from the loaded detail, not from the clientId field or a
            // parameter, so if no detail is loaded yet the request sends 0.
            val map: HashMap<String, Any> = hashMapOf("clientId" to (clientDetailLiveData.value?.id ?: 0), "jointClientId" to id)
            val result = Repository.jointChangeClient(map)
            if (result is HttpResult.Success) {
                safely(onSuccess)
            } else {
                safely(onFail)
            }
        }
    }

    /** Loads the project configuration into [projectConfig] (the same as [getProjectConfig_2]). */
    fun getProjectConfig() = getProjectConfig_2()

    /**
     * A failed request leaves the previous projectConfig value in place and reports nothing to the
     * caller.
     */
    fun getProjectConfig_2() {
        launch {
            val result = Repository.getProjectConfig()
            if (result is HttpResult.Success) {
                projectConfig.value = result.data
            }
        }
    }
}
