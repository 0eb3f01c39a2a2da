/*
 * Backs a client reassignment screen: it loads filtered client pages, sends single and batch
 * broker adjustments, and turns a team tree into lookups for picking brokers. Client pages come
 * either from getCancelAssignList, which keeps its own page counter and publishes through
 * mainUiState, or from the Paging 3 flow built by getCancelAssignPageList. filterFactorsMap is
 * shared state: both loaders write paging keys into it, and every batch request copies all of its
 * entries into its body. A batch request publishes the id returned by the server in requestId, and
 * getBatchAdjustBrokerResult looks up a result by such an id, asking again every 500 ms while the
 * server answers with code 514.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import com.sohu.focus.customerfollowup.client.assign.model.TreeWithBroker
import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import com.sohu.focus.kernel.utils.toJson
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.TreeMap
import java.util.UUID

class CancelAssignVM : BaseViewModel() {

    /**
     * Filter keys set from outside; batch bodies merge it after their own keys, so a filter entry
     * with the same key replaces them, and the last pageSize and pageNo written by a load also
     * travel with those bodies.
     */
    var filterFactorsMap = mutableMapOf<String, Any>()
    /**
     * Set on every refresh in getCancelAssignList and on every successful paging load, so it
     * reflects the most recent response.
     */
    var totalCount = MutableLiveData(0)
    var refresh = MutableLiveData(0)
    /**
     * Starts with initialed false; getTreeWithBroker replaces it with initialed true, and with a
     * null map when the request fails.
     */
    var teamMapLiveData = MutableLiveData(BrokerUiState())
    /**
     * Stays null until getTreeWithBroker succeeds.
     */
    var allBrokerList = MutableLiveData<List<Broker>?>()
    /**
     * Holds the id the server returned for the last batch adjustment or retry, or an empty string
     * when the success carried no data.
     */
    var requestId = MutableLiveData("")
    var batchAdjustResult = MutableLiveData(BatchAdjustResult())

    /**
     * Holds the next page to request, not the last one loaded; after a first successful refresh it
     * is 2.
     */
    private var currentPage = 1

    private val pageSize = 20
    /**
     * Only a refresh updates this, so load-more decisions use the page count from the last
     * refresh.
     */
    private var totalPage = 1

    val clientList: MutableLiveData<List<ClientDetail>?> = MutableLiveData(emptyList())

    private val _mainUiState = MutableLiveData<MainUiState<ClientDetail>>()
    val mainUiState: LiveData<MainUiState<ClientDetail>>
        get() = _mainUiState

    init {
        _mainUiState.value = MainUiState()
    }

    /**
     * A refresh resets to page 1; a load-more returns at once when currentPage > totalPage,
     * without launching and without calling onFinish. With totalPage 3, three successful loads
     * leave currentPage at 4, so a fourth load-more does nothing.
     */
    fun getCancelAssignList(loadMore: Boolean = false, onFinish: () -> Unit = {}) {
        if (!loadMore) {
            currentPage = 1
        } else if (currentPage > totalPage) {
            return
        }
        launch {
            _mainUiState.value = _mainUiState.value?.copy(isLoading = true)
            // These paging keys stay in the shared filter map after the call.
            filterFactorsMap["pageSize"] = pageSize
            filterFactorsMap["pageNo"] = currentPage
            val result = Repository.getClientList(0, filterFactorsMap)
            if (result is HttpResult.Success) {
                // Incremented before canLoadMore is computed, so canLoadMore tells whether another
                // page exists: loading page 3 of 3 makes currentPage 4 and canLoadMore false.
                currentPage += 1
                if (loadMore) {
                    // Appends the new page to a copy of the current list and publishes that new
                    // list.
                    val list = mutableListOf<ClientDetail>()
                    clientList.value?.let {
                        list.addAll(it)
                    }
                    result.data?.list?.let {
                        list.addAll(it)
                    }
                    clientList.value = list
                    _mainUiState.value = _mainUiState.value?.copy(
                        isLoading = false,
                        loadMoreSuccess = true,
                        canLoadMore = currentPage <= totalPage,
                        data = list
                    )
                } else {
                    // A refresh replaces the list and reads totalCount and totalPage; a missing
                    // page count falls back to 1.
                    totalCount.value = result.data?.totalCount ?: 0
                    totalPage = result.data?.totalPage ?: 1
                    clientList.value = result.data?.list ?: emptyList()
                    _mainUiState.value = _mainUiState.value?.copy(
                        isLoading = false,
                        refreshSuccess = true,
                        canLoadMore = currentPage <= totalPage,
                        data = result.data?.list ?: emptyList()
                    )
                }
            } else if (result is HttpResult.Failure) {
                println(result.reason)
                // A failed load-more shows a toast and keeps the loaded list, while a failed
                // refresh sets clientList to null, which separates failure from a successful empty
                // result (emptyList).
                if (loadMore) {
                    safelyToast(result.reason)
                } else {
                    clientList.value = null
                }
                if (loadMore) {
                    _mainUiState.value = _mainUiState.value?.copy(
                        isLoading = false,
                        loadMoreSuccess = false
                    )
                } else {
                    _mainUiState.value = _mainUiState.value?.copy(
                        isLoading = false,
                        refreshSuccess = false,
                        data = null
                    )
                }
            } else if (result is HttpResult.Error) {
                // Same handling as Failure except that no toast is shown.
                println(result.exception)
                if (!loadMore) {
                    clientList.value = null
                }
                if (loadMore) {
                    _mainUiState.value = _mainUiState.value?.copy(
                        isLoading = false,
                        loadMoreSuccess = false
                    )
                } else {
                    _mainUiState.value = _mainUiState.value?.copy(
                        isLoading = false,
                        refreshSuccess = false,
                        data = null
                    )
                }
            }
            // Runs after whichever result branch was taken, so callers can stop a refresh or
            // load-more indicator.
            onFinish()
        }
    }

    /**
     * Each call builds a new Pager with its own CallListSource; cachedIn keeps loaded pages in
     * viewModelScope so collectors share them. initialLoadSize equals pageSize, so the first
     * request asks for 20 like the later ones.
     */
    fun getCancelAssignPageList(): Flow<PagingData<ClientDetail>> {
        return Pager(PagingConfig(pageSize, initialLoadSize = pageSize)) {
            CallListSource()
        }.flow
            .cachedIn(viewModelScope)
    }

    /**
     * Inner class, so each load reads and writes the view model's filterFactorsMap and totalCount.
     */
    inner class CallListSource : PagingSource<Int, ClientDetail>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClientDetail> {
            return try {
                // A null key marks the first load and maps to page 1.
                val page = params.key ?: 1
                Log.d("请求页码标记", "请求第${page}页")
                filterFactorsMap["pageSize"] = params.loadSize
                filterFactorsMap["pageNo"] = page
                val result = Repository.getClientList(0, filterFactorsMap)
                if (result is HttpResult.Success) {
                    totalCount.value = result.data?.totalCount ?: 0
                    // Traced with totalPage 2: page 1 gives key 2, page 2 gives key 3, and page 3
                    // gives null, which ends paging; a missing totalPage counts as 0, so paging
                    // stops after the first page.
                    val nextPage = if (page <= (result.data?.totalPage ?: 0)) page + 1 else null
                    // A success with no list becomes an error result rather than an empty page.
                    result.data?.list?.run {
                        LoadResult.Page(
                            data = result.data!!.list!!,
                            prevKey = null,
                            nextKey = nextPage
                        )
                    } ?: LoadResult.Error(Throwable())
                } else {
                    LoadResult.Error(Throwable())
                }
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        /**
         * Returning null means a refresh starts again with a null key, which load maps to page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, ClientDetail>): Int? {
            return null
        }
    }

    /**
     * Sends a batch adjustment and passes the count from the response to success, or 0 when it is
     * missing; Failure and any other non-success result both call fail.
     */
    fun batchAdjustBrokerInfo(
        from: Int?,
        to: Int?,
        clientIds: List<Int> = emptyList(),
        excludeClientIds: List<Int> = emptyList(),
        success: (Int) -> Unit = {},
        fail: () -> Unit
    ) {
        launch {
            val projectId = AppData.user?.brokerLoginProjectId
            val map = hashMapOf<String, Any?>()
            map["from"] = from
            map["to"] = to
            map["projectId"] = projectId
            map["clientIds"] = clientIds
            map["excludeClientIds"] = excludeClientIds
            // putAll runs after the explicit keys, so filter entries win on a key clash.
            map.putAll(filterFactorsMap)

            // The map is serialised to JSON and sent with a UTF-8 JSON media type.
            val body = map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())

            val result = Repository.batchAdjustBrokerInfo(body)
            if (result is HttpResult.Success) {
                success.invoke(result.data?.count ?: 0)
            } else if (result is HttpResult.Failure) {
                fail()
            } else {
                fail()
            }
        }
    }

    /**
     * Starts a batch adjustment with a fresh UUID as requestId; on success the server's id is
     * posted to the requestId LiveData, and any non-success calls error with an empty string.
     */
    fun batchAdjustBroker(
        from: Int?,
        to: Int?,
        clientIds: List<Int> = emptyList(),
        excludeClientIds: List<Int> = emptyList(),
        selectBrokerIds: List<Int>? = null,
        error: (String) -> Unit
    ) {
        launch {
            val projectId = AppData.user?.brokerLoginProjectId
            // This local shadows the property, which is why the success branch writes through
            // this@CancelAssignVM.
            val requestId = UUID.randomUUID().toString()
            val map = hashMapOf<String, Any?>()
            map["from"] = from
            map["to"] = to
            map["projectId"] = projectId
            map["clientIds"] = clientIds
            map["excludeClientIds"] = excludeClientIds
            map["selectBrokerIds"] = selectBrokerIds
            map["requestId"] = requestId
            map.putAll(filterFactorsMap)
            val body = map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            val result = Repository.batchAdjustBroker(body)
            if (result is HttpResult.Success) {
                this@CancelAssignVM.requestId.value = result.data ?: ""
            } else {
                Logcat.e("网络异常")
                error("")
            }
        }
    }

    /**
     * Success publishes the result, or an empty BatchAdjustResult when data is null. Code 514
     * waits 500 ms and calls this method again, which launches a new coroutine, with no limit on
     * attempts. Other failures and errors pass the requestId to error.
     */
    fun getBatchAdjustBrokerResult(requestId: String, error: (String) -> Unit) {
        launch {
            val map = hashMapOf<String, Any>()
            map["requestId"] = requestId
            val result = Repository.getBatchAdjustBrokerResult(map)
            if (result is HttpResult.Success) {
                batchAdjustResult.value = result.data ?: BatchAdjustResult()
            } else if (result is HttpResult.Failure) {
                if (result.code == 514) {
                    delay(500)
                    getBatchAdjustBrokerResult(requestId, error)
                } else {
                    error(requestId)
                }
            } else if (result is HttpResult.Error) {
                Logcat.e("网络异常")
                error(requestId)
            }
        }
    }

    /**
     * Sends the earlier id as retryRequestId together with a fresh requestId; on success the new
     * server id goes to requestId, and on failure error gets retryRequestId.
     */
    fun batchAdjustBrokerRetry(
        retryRequestId: String,
        success: (String) -> Unit = {},
        error: (String) -> Unit
    ) {
        launch {
            val map = hashMapOf<String, Any?>()
            val requestId = UUID.randomUUID().toString()
            map["retryRequestId"] = retryRequestId
            map["requestId"] = requestId
            val body = map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            val result = Repository.batchAdjustBrokerRetry(body)
            if (result is HttpResult.Success) {
                this@CancelAssignVM.requestId.value = result.data ?: ""
            } else {
                Logcat.e("网络异常")
                error(retryRequestId)
            }
        }
    }

    /**
     * initialed separates "not loaded yet" from "loaded", and a null teamMap then means the
     * request failed.
     */
    data class BrokerUiState(
        val initialed: Boolean = false,
        val teamMap: TreeMap<String, TreeWithBroker>? = null
    )

    // 获取团队信息
    fun getTreeWithBroker() {
        launch {
            val map = hashMapOf<String, Any>("statusList" to 1)
            val result = Repository.getTreeWithBroker(map)
            if (result is HttpResult.Success) {
                // postValue is used here, so observers get the update on the main thread.
                teamMapLiveData.postValue(
                    BrokerUiState(
                        initialed = true,
                        getTeamMap(result.data)
                    )
                )
                // The broker list is built from the flattened leaf teams, not from the grouped
                // map.
                allBrokerList.postValue(getBrokerList(result.data, getTeamList(result.data?.childTeamTreeList, "", arrayListOf())))
            } else if (result is HttpResult.Failure) {
                teamMapLiveData.postValue(BrokerUiState(initialed = true, null))
            } else {
                teamMapLiveData.postValue(BrokerUiState(initialed = true, null))
            }
        }
    }

    /**
     * A null brokerId sends an empty brokerIds list; clientIds always holds exactly this one
     * client.
     */
    fun singleAdjustBroker(clientId: Int, brokerId: Int?, adjusting: () -> Unit = {}, success: (String) -> Unit = {}, failed: (String) -> Unit = {}) {
        launch {
            val map = hashMapOf<String, Any>()
            map["clientIds"] = listOf(clientId)
            map["brokerIds"] = if (brokerId != null) listOf(brokerId) else emptyList<Int>()
            val body = map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            val result = Repository.singleAdjustBroker(body)
            if (result is HttpResult.Success) {
                success("分配成功")
            } else if (result is HttpResult.Failure) {
                if (result.code == 514) { // 重新发送请求
                    // The retry waits 500 ms and keeps the callbacks, so success or failure after
                    // a 514 reaches the caller; retries are unbounded.
                    delay(500)
                    singleAdjustBroker(clientId, brokerId, adjusting, success, failed)
                } else {
                    failed("")
                }
            } else {
                failed("")
            }
        }
    }

    // 获取弹框配置
    fun checkPop(success: (Boolean) -> Unit = {}, fail: () -> Unit) = launch {
        val map = hashMapOf<String, Any>()
        val result = Repository.checkPop(map)
        if (result is HttpResult.Success) {
            success(result.data?.assignPop ?: false)
        } else if (result is HttpResult.Failure) {
            fail()
        } else {
            fail()
        }
    }

    // 保存弹框配置
    fun setPop(assignPop: Boolean, success: (String) -> Unit = {}): Job {
        val map = hashMapOf<String, Any>()
        map["assignPop"] = assignPop
        val body = map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        return viewModelScope.launch {
            val result = Repository.setPop(body)
            if (result is HttpResult.Success) {
                success(result.data)
            } else if (result is HttpResult.Failure) {
            } else { }
        }
    }

    /**
     * Depth-first walk that adds ancestor names joined by "-" to the path: leaf teams A > B > C
     * give a new ChildTeamTree with fullName "A-B-C". Every broker in that leaf gets the same
     * fullName, which changes the shared Broker objects. Leaf teams without brokers are left out.
     * Results go into the teamList accumulator; a null input returns a fresh empty list.
     */
    private fun getTeamList(childTeamTreeList: List<ChildTeamTree>?, fullName: String, teamList: ArrayList<ChildTeamTree>): ArrayList<ChildTeamTree> {
        // 递归获取全部团队，没有子团队就是最底层的团队
        childTeamTreeList ?: return arrayListOf()
        childTeamTreeList.forEach { i ->
            if (i.childTeamTreeList.isEmpty()) {
                if (i.brokerList.isNotEmpty()) {
                    val childTeamTree = ChildTeamTree()
                    childTeamTree.brokerList = i.brokerList
                    childTeamTree.fullName = fullName + i.name
                    childTeamTree.brokerList.forEach {
                        it.fullName = childTeamTree.fullName
                    }
                    teamList.add(childTeamTree)
                } else {
                    fullName.replace(fullName, "")
                }
            } else {
                getTeamList(i.childTeamTreeList, fullName + i.name + "-", teamList)
            }
        }
        return teamList
    }

    /**
     * Collects the names of child teams whose parentTeamId equals teamId and whose own brokerList
     * is not empty; a null teamId gives an empty list.
     */
    private fun getNameList(childTeamTreeList: List<ChildTeamTree>?, teamId: Int?): ArrayList<String> {
        val nameList = arrayListOf<String>()
        childTeamTreeList?.forEach { i ->
            if (i.brokerList.isNotEmpty()) {
                val parentTeamId = i.parentTeamId
                teamId?.let {
                    if (parentTeamId == it) {
                        nameList.add(i.name)
                    }
                }
            }
        }
        return nameList
    }

    /**
     * Groups leaf teams under top-level child team names in a TreeMap, so keys come out in String
     * order and two teams with the same name share one entry. A root with no child teams but with
     * direct brokers becomes a single entry keyed by its own name.
     */
    private fun getTeamMap(data: TreeWithBroker?): TreeMap<String, TreeWithBroker>? {
        data ?: return null
        val treeMap = TreeMap<String, TreeWithBroker>()
        if (data.childTeamTreeList.isEmpty() && data.directBrokerList.isNotEmpty()) { // 只有一层的团队
            val childTeamTree = TreeWithBroker(name = data.name, teamId = data.teamId)
            val name = data.name
            val fullName = data.name
            val teamId = data.teamId
            childTeamTree.childTeamTreeList = listOf(
                ChildTeamTree(
                    name = name,
                    fullName = fullName,
                    parentTeamId = teamId,
                    brokerList = data.directBrokerList.map {
                        it.fullName = data.name
                        it
                    }
                )
            )
            treeMap[name] = childTeamTree
        }
        for (teamName in getNameList(data.childTeamTreeList, data.teamId)) {
            val childTeamTree = TreeWithBroker()
            val childList = arrayListOf<ChildTeamTree>()
            getTeamList(data.childTeamTreeList, "", arrayListOf()).forEach {
                // A leaf path such as "East-North" has "East" as its first segment, so it is
                // grouped under the child team "East".
                if (teamName == it.fullName.split("-")[0]) {
                    childList.add(it)
                }
            }
            childTeamTree.childTeamTreeList = childList
            treeMap[teamName] = childTeamTree
        }
        return treeMap
    }

    /**
     * The root's direct brokers are used only when no leaf teams were found; otherwise only
     * brokers from the leaf teams are returned, each with fullName set to its team's path.
     */
    private fun getBrokerList(treeWithBroker: TreeWithBroker?, childTeamTreeList: ArrayList<ChildTeamTree>): ArrayList<Broker> {
        val brokerList = ArrayList<Broker>()
        if (treeWithBroker != null && childTeamTreeList.isEmpty() && treeWithBroker.directBrokerList.isNotEmpty()) {
            brokerList.addAll(treeWithBroker.directBrokerList.map {
                it.fullName = treeWithBroker.name
                it
            })
        }
        childTeamTreeList.forEach {
            it.brokerList.forEach { broker ->
                broker.fullName = it.fullName
                brokerList.add(broker)
            }
        }
        return brokerList
    }
}
