/*
 * Drives a manager screen that lists consultants with their clients, expands one consultant into a
 * paged client list, submits batch reassignments and polls their outcome, and loads a team tree
 * for picking target consultants. getMapBroker and getNextMapBroker put consultant pages into
 * consultantLiveData. getBrokerClients and getNextBrokerClients change a row list owned by the
 * caller and report the touched rows through clientLiveData. batchAdjustBroker and
 * batchAdjustBrokerRetry pass the server's request id to getBatchAdjustBrokerResult, which asks
 * again while the server answers 514 and then fills batchAdjustResult. List and adjust requests
 * share requestTime and merge in filterFactorsMap.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.client.assign.CancelAssignVM
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import com.sohu.focus.customerfollowup.client.assign.model.TreeWithBroker
import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.client.list.data.MapConsultant
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import com.sohu.focus.kernel.utils.toJson
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.TreeMap
import java.util.UUID

class ManagerClientViewModel : BaseViewModel() {
    /**
     * Sent as requestTime with every list and adjust request, so paging stays tied to the moment
     * the view model was built.
     */
    var requestTime = ""
    var isAllSelected: MutableLiveData<Boolean> = MutableLiveData(false)
    var totalCount: MutableLiveData<Int> = MutableLiveData(0)
    var requestId: MutableLiveData<String> = MutableLiveData("")
    /**
     * getMapBroker resets min to 1 and max to 0 on every first-page load.
     */
    var max = 0
    var min = 1
    var teamMapLiveData: MutableLiveData<CancelAssignVM.BrokerUiState> =
        MutableLiveData(CancelAssignVM.BrokerUiState())
    var allBrokerList: MutableLiveData<List<Broker?>> = MutableLiveData()
    val consultantLiveData: MutableLiveData<MapConsultant?> = MutableLiveData()

    var batchAdjustResult: MutableLiveData<BatchAdjustResult> = MutableLiveData(BatchAdjustResult())

    /**
     * Copied into every batch payload as excludeBrokerIds.
     */
    var excludeBrokerIds: List<Long> = ArrayList()

    /**
     * Merged into every list and adjust request. In getMapBroker, getNextMapBroker and both batch
     * calls it is merged last, so a filter key with the same name as pageNo, requestTime,
     * clientIds and so on wins. In the client-list calls it is copied first, so the paging keys
     * win there.
     */
    var filterFactorsMap: Map<String, Any> = LinkedHashMap()

    /**
     * Tells the observer of clientLiveData what to do at each reported row position.
     */
    enum class ItemChangeType {
        INSERT, REMOVE, UPDATE,
    }

    val selectCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * requestTime starts empty, so this check always passes at construction and stamps the current
     * time down to the second.
     */
    init {
        if (requestTime.isEmpty()) {
            requestTime = DateUtils.format("yyyy-MM-dd HH:mm:ss")
        }
    }

    /**
     * The next consultant page to request. getMapBroker sets it to 1 and a success raises it to 2,
     * so getNextMapBroker continues with page 2.
     */
    var currentPage = 1
    var pageSize = 20

    var isLoadingNextPage = false
        private set

    //第一页
    fun getMapBroker() {
        // Always requests pageNo 1 with a fixed page size of 501, not the pageSize field.
        currentPage = 1
        val map = mapOf<String, Any>(
            "pageNo" to 1,
            "pageSize" to 501,
            "requestTime" to requestTime,
        ).toMutableMap()
        map.putAll(filterFactorsMap)
        launch(true) {
            when (val result = Repository.getMapBroker(map)) {
                is HttpResult.Success -> {
                    // Replaces the LiveData value on success. The total comes from
                    // extra.clientTotalCount, or 0 when it is absent, and the select-all flag is
                    // cleared because a fresh first page drops any earlier selection.
                    consultantLiveData.value = result.data
                    currentPage += 1
                    totalCount.value = result.data?.extra?.clientTotalCount ?: 0
                    isAllSelected.value = false
                    min = 1
                    max = 0
                }

                is HttpResult.Failure -> {

                }

                is HttpResult.Error -> {
                }
            }
        }
    }

    /**
     * Publishes only the new page into consultantLiveData, so the observer must append it itself.
     * On failure currentPage is left unchanged, so calling again asks for the same page.
     */
    fun getNextMapBroker() {
        val map = mapOf<String, Any>(
            "pageNo" to currentPage,
            "pageSize" to 501,
            "requestTime" to requestTime,
        ).toMutableMap()
        map.putAll(filterFactorsMap)
        launch {
            when (val result = Repository.getMapBroker(map)) {
                is HttpResult.Success -> {
                    consultantLiveData.value = result.data
                    currentPage += 1
                }

                is HttpResult.Failure -> {

                }

                is HttpResult.Error -> {

                }
            }

        }
    }

    //展开顾问：加载该顾问的第一页客户，并在其后插入一条子项
    fun getBrokerClients(rawList: MutableList<ConsultantData>, position: Int) {
        // rawList is the view's row list and is changed in place. Expanding consultant row 3
        // inserts a copy with type 1 at row 4 to hold its clients, then emits [(3, UPDATE), (4,
        // INSERT)].
        val data = rawList[position]
        // A consultant with no clients skips the request and inserts the child row with whatever
        // clientList it already holds.
        if (data.clientCount == 0) {
            // The row is inserted only when consultant data is loaded, yet the change list below
            // is still emitted.
            if (consultantLiveData.value != null) {
                rawList.add(
                    position + 1, data.copy(
                        type = 1,
                    )
                )
            }
            this.clientLiveData.value =
                listOf(position to ItemChangeType.UPDATE, position + 1 to ItemChangeType.INSERT)
            return
        }
        // Works on a copy so filterFactorsMap is not changed. brokerIdList is replaced to narrow
        // the query to this consultant, and paging uses the consultant's own currentPage and
        // pageSize.
        val map = filterFactorsMap.toMutableMap()
        map.remove("brokerIdList")
        map["brokerIdList"] = listOf(data.personnelId)
        map["pageNo"] = data.currentPage
        map["pageSize"] = data.pageSize
        map["requestTime"] = requestTime
        launch(true) {
            when (val result = Repository.getClientList(0, map)) {
                is HttpResult.Success -> {
                    val clientList = result.data ?: ClientList()
                    val listData = clientList.list.toMutableList()

                    // Ends the list with one marker row: TYPE_MORE while the server reports more
                    // pages, TYPE_FOOTER on the last page. getNextBrokerClients relies on this
                    // marker.
                    if (clientList.hasNext) {
                        listData.add(
                            ClientDetail(
                                itemType = TYPE_MORE,
                            )
                        )
                    } else {
                        listData.add(
                            ClientDetail(
                                itemType = TYPE_FOOTER,
                            )
                        )
                    }

                    // These are set on the consultant row before copy() is called below, so the
                    // inserted child row carries the same list and page.
                    data.clientList = listData
                    data.currentPage += 1

                    if (consultantLiveData.value != null) {
                        rawList.add(
                            position + 1, data.copy(
                                type = 1,
                            )
                        )
                    }

                    clientLiveData.value =
                        listOf(position to ItemChangeType.UPDATE, position + 1 to ItemChangeType.INSERT)
                }

                is HttpResult.Failure -> {

                }

                is HttpResult.Error -> {

                }
            }
        }
    }

    /**
     * data is the expanded row. isLoadingNextPage is set before the request and cleared on every
     * outcome, so the view can ignore repeated taps. Only an UPDATE at position is emitted because
     * no row is added.
     */
    fun getNextBrokerClients(data: ConsultantData, position: Int) {
        data.isLoadingNextPage = true
        val map = filterFactorsMap.toMutableMap()
        map.remove("brokerIdList")
        map["brokerIdList"] = listOf(data.personnelId)
        map["pageNo"] = data.currentPage
        map["pageSize"] = data.pageSize
        map["requestTime"] = requestTime
        launch(true) {
            when (val result = Repository.getClientList(0, map)) {
                is HttpResult.Success -> {
                    val clientList = result.data ?: ClientList()
                    val listData = data.clientList.toMutableList()

                    // 去掉末尾的“加载更多”项，再追加新一页
                    if (listData.isNotEmpty() && listData.last().itemType == TYPE_MORE) {
                        listData.removeAt(listData.lastIndex)
                    }
                    listData.addAll(clientList.list)

                    if (clientList.hasNext) {
                        listData.add(
                            ClientDetail(
                                itemType = TYPE_MORE,
                            )
                        )
                    } else {
                        listData.add(
                            ClientDetail(
                                itemType = TYPE_FOOTER,
                            )
                        )
                    }

                    data.clientList = listData
                    data.isLoadingNextPage = false
                    // Raised only on success, so a failed page is requested again on the next
                    // call.
                    data.currentPage += 1
                    clientLiveData.value =
                        listOf(position to ItemChangeType.UPDATE)
                }

                is HttpResult.Failure -> {
                    data.isLoadingNextPage = false
                }

                is HttpResult.Error -> {
                    data.isLoadingNextPage = false
                }
            }
        }
    }

    /**
     * Builds the payload with batchAssignParams, adds requestTime and the filters, and posts it as
     * JSON. success gets the server's count, or 0 when it is absent. Failure and Error both call
     * fail.
     */
    fun batchAdjustBrokerInfo(
        data: List<ConsultantData>,
        success: (count: Int) -> Unit = {},
        fail: () -> Unit,
    ) {
        launch {
            val brokerProjectId = AppData.user?.brokerLoginProjectId
            val map = HashMap<String, Any?>()
            batchAssignParams(map, data)
            map["requestTime"] = requestTime
            map.putAll(filterFactorsMap)
            val body = map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            when (val result = Repository.batchAdjustBrokerInfo(body)) {
                is HttpResult.Success -> {
                    success(result.data?.count ?: 0)
                }

                is HttpResult.Failure -> {
                    fail()
                }

                is HttpResult.Error -> {
                    fail()
                }
            }
        }
    }

    /**
     * Takes selected and excluded client ids from expanded child rows (type 1). When not
     * everything is selected, it also adds one range group for each partly or fully selected
     * consultant row (type 0).
     */
    private fun batchAssignParams(hashMap: HashMap<String, Any?>, data: List<ConsultantData>) {
        val clientIds = ArrayList<Any>()
        val excludeClientIds = ArrayList<Any>()
        hashMap["selectAll"] = isAllSelected.value
        //选人时所有被排除的人
        hashMap["excludeBrokerIds"] = excludeBrokerIds
        for (datum in data) {
            if (datum.type == 1 && datum.clientIds.isNotEmpty()) {
                clientIds.addAll(datum.clientIds)
            }
            if (datum.type == 1 && datum.excludeClientIds.isNotEmpty()) {
                excludeClientIds.addAll(datum.excludeClientIds)
            }
        }
        // 选中的客户id
        hashMap["clientIds"] = clientIds
        // 排除的客户id
        hashMap["excludeClientIds"] = excludeClientIds
        // When everything is selected, the payload holds only selectAll, the excluded brokers and
        // the id lists. brokerGroups is left out.
        if (isAllSelected.value == true) {
            return
        }

        // Keeps consultant rows that have clients and some selection. from and to are sent one
        // higher, with negatives sent as 0. For example, from 0 and to 9 become 1 and 10, and from
        // -1 becomes 0.
        val brokerGroups: MutableList<Map<String, Any>> = data.filter {
            it.type == 0 && it.clientCount > 0 && it.selectStatus != SelectStatus.NONE
        }.map {
            mapOf(
                "brokerName" to it.name,
                "brokerId" to it.personnelId,
                "selectAll" to it.isAllSelect,
                "from" to if (it.from < 0) 0 else it.from + 1,

                "to" to if (it.to < 0) 0 else it.to + 1,
            )
        } as MutableList<Map<String, Any>>
        // The key is sent only when at least one group exists.
        if (brokerGroups.isNotEmpty()) {
            hashMap["brokerGroups"] = brokerGroups
        }
    }

    //在快速调账的基础上添加selectBrokerIds和requestId
    fun batchAdjustBroker(
        data: List<ConsultantData>,
        selectBrokerIds: List<Int>? = null,
        error: (requestId: String) -> Unit,
    ) {
        // Each call sends a fresh UUID as requestId. The id the server returns is stored in
        // requestId and polled. On a submit failure error gets "", and on a polling failure it
        // gets the polled id.
        launch(false) {
            val brokerProjectId = AppData.user?.brokerLoginProjectId

            val uuid = UUID.randomUUID().toString()
            val map = HashMap<String, Any?>()
            batchAssignParams(map, data)
            map["requestTime"] = requestTime
            map["selectBrokerIds"] = selectBrokerIds
            map["requestId"] = uuid
            map.putAll(filterFactorsMap)
            val body = map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            when (val result = Repository.batchAdjustBroker(body)) {
                is HttpResult.Success -> {
                    // A missing id becomes "" and is still polled.
                    requestId.value = result.data ?: ""
                    getBatchAdjustBrokerResult(requestId.value!!) {
                        error(it)
                    }
                }

                is HttpResult.Failure -> {
                    Logcat.e("网络异常")
                    error("")
                }

                is HttpResult.Error -> {
                    Logcat.e("网络异常")
                    error("")
                }
            }
        }

    }

    /**
     * A Failure with code 514 waits 500 ms and calls this method again, which launches a new
     * coroutine. There is no count cap, so polling goes on while the server keeps answering 514.
     * Any other Failure or Error passes requestId to error so the caller can offer a retry.
     */
    fun getBatchAdjustBrokerResult(requestId: String, error: (requestId: String) -> Unit) {
        launch(false) {
            val map = HashMap<String, Any>()
            map["requestId"] = requestId
            when (val result = Repository.getBatchAdjustBrokerResult(map)) {
                is HttpResult.Success -> {
                    batchAdjustResult.value = result.data ?: BatchAdjustResult()
                }

                is HttpResult.Failure -> {
                    if (result.code == 514) {
                        delay(500)
                        getBatchAdjustBrokerResult(requestId, error)
                    } else {
                        error(requestId)
                    }
                }

                is HttpResult.Error -> {
                    Logcat.e("网络异常")
                    error(requestId)
                }
            }
        }

    }

    fun batchAdjustBrokerRetry(
        retryRequestId: String,
        success: (requestId: String) -> Unit = {},
        error: (retryRequestId: String) -> Unit,
    ) {
        // Sends the failed id as retryRequestId together with a new UUID, then polls the id the
        // server returns, the same way batchAdjustBroker does.
        launch(false) {
            val map = HashMap<String, Any>()
            val uuid = UUID.randomUUID().toString()
            map["retryRequestId"] = retryRequestId
            map["requestId"] = uuid
            val body = map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            when (val result = Repository.batchAdjustBrokerRetry(body)) {
                is HttpResult.Success -> {
                    requestId.value = result.data ?: ""
                    getBatchAdjustBrokerResult(requestId.value!!) {
                        error(it)
                    }
                }

                is HttpResult.Failure -> {
                    Logcat.e("网络异常")
                    error(retryRequestId)
                }

                is HttpResult.Error -> {
                    Logcat.e("网络异常")
                    error(retryRequestId)
                }
            }
        }

    }

    //分配顾问，采用团队树
    fun getTreeWithBroker() {
        // Uses postValue. On failure it still posts a state with the flag true and a null map, so
        // the view can stop waiting.
        launch(true) {
            val map = hashMapOf<String, Any>(
                "statusList" to 1
            )
            when (val result = Repository.getTreeWithBroker(map)) {
                is HttpResult.Success -> {
                    teamMapLiveData.postValue(CancelAssignVM.BrokerUiState(true, getTeamMap(result.data)))
                    // getTeamList runs here and again inside getTeamMap. Each run rewrites the
                    // brokers' fullName with the leaf path.
                    allBrokerList.postValue(getBrokerList(result.data, getTeamList(result.data?.childTeamTreeList, "", arrayListOf())))
                }

                is HttpResult.Failure -> {
                    teamMapLiveData.postValue(CancelAssignVM.BrokerUiState(true, null))
                }

                is HttpResult.Error -> {
                    teamMapLiveData.postValue(CancelAssignVM.BrokerUiState(true, null))
                }
            }
        }
    }

    //Tab弹窗提示
    fun checkPop(
        success: (showPop: Boolean) -> Unit = {},
        fail: () -> Unit,
    ) = launch {
        // Returns the Job from launch. A missing assignPop is treated as false.
        val map = HashMap<String, Any>()
        when (val result = Repository.checkPop(map)) {
            is HttpResult.Success -> {
                success(result.data?.assignPop ?: false)
            }

            is HttpResult.Failure -> {
                fail()
            }

            is HttpResult.Error -> {
                fail()
            }
        }
    }

    fun setPop(
        assignPop: Boolean,
        success: (message: String?) -> Unit = {},
    ): Job {
        // The body is built before launching, and the request runs on viewModelScope directly
        // rather than through the base launch. Failures are ignored.
        val map = HashMap<String, Any>()
        map["assignPop"] = assignPop
        val body = map.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        return viewModelScope.launch {
            when (val result = Repository.setPop(body)) {
                is HttpResult.Success -> {
                    success(result.data)
                }

                is HttpResult.Failure -> {
                }

                is HttpResult.Error -> {
                }
            }
        }
    }

    //带全路径的最后一级树
    private fun getTeamList(childTeamTreeList: List<ChildTeamTree>?, fullName: String, teamList: ArrayList<ChildTeamTree>): ArrayList<ChildTeamTree> {
        // A null input returns a new empty list, not the teamList that was passed in.
        if (childTeamTreeList == null) {
            return ArrayList()
        }
        val list = childTeamTreeList
        // Depth-first walk. A leaf team with brokers becomes a new tree named by its path joined
        // with '-', and each of its brokers gets that fullName. For example, A → B → C gives
        // "A-B-C". Leaf teams without brokers add nothing.
        for (childTeamTree in list) {
            if (childTeamTree.childTeamTreeList.isEmpty()) {
                if (childTeamTree.brokerList.isNotEmpty()) {
                    val tree = ChildTeamTree()
                    tree.brokerList = childTeamTree.brokerList
                    tree.fullName = fullName + childTeamTree.name
                    tree.brokerList.forEach {
                        it.fullName = tree.fullName
                    }
                    teamList.add(tree)
                } else {
                    fullName.replace(fullName, "")
                }
            } else {
                getTeamList(childTeamTree.childTeamTreeList, "${fullName + childTeamTree.name}-", teamList)
            }
        }
        return teamList
    }

    //当前子级树的一级名字
    private fun getNameList(childTeamTreeList: List<ChildTeamTree>?, teamId: Int?): ArrayList<String> {
        // Collects the names of direct children that have brokers and whose parentTeamId equals
        // teamId. A null teamId gives an empty list.
        val list = ArrayList<String>()
        childTeamTreeList?.forEach { childTeamTree ->
            if (childTeamTree.brokerList.isNotEmpty()) {
                val parentTeamId = childTeamTree.parentTeamId
                if (teamId == null || parentTeamId != teamId) {
                    return@forEach
                }
                list.add(childTeamTree.name)
            }
        }
        return list
    }

    private fun getTeamMap(data: TreeWithBroker?): TreeMap<String, TreeWithBroker>? {
        if (data == null) {
            return null
        }
        // A TreeMap, so the groups come out in natural string order of their names.
        val map = TreeMap<String, TreeWithBroker>()
        //当记录没有父级时，向后台组织数据兼容下，传递一个自己数据
        if (data.childTeamTreeList.isEmpty() && data.directBrokerList.isNotEmpty()) {
            val treeWithBroker = TreeWithBroker(name = data.name, teamId = data.teamId)
            treeWithBroker.childTeamTreeList = listOf(ChildTeamTree(directBrokerList = data.directBrokerList.map {
                it.fullName = data.name
                it
            }, parentTeamId = data.teamId, name = data.name))
            map[data.name] = treeWithBroker
        }
        // For each top-level name, gathers the leaf teams whose path starts with that name. For
        // example, "A" takes "A-B-C" but not "D-E". A top-level leaf "A" has no '-', so its first
        // segment is "A" itself.
        getNameList(data.childTeamTreeList, data.teamId).forEach { name ->
            val tree = TreeWithBroker()
            val listt = ArrayList<ChildTeamTree>()
            // The leaf list is rebuilt for every name, and each rebuild rewrites the brokers'
            // fullName again.
            val teamList = getTeamList(data.childTeamTreeList, "", ArrayList())
            teamList.forEach {
                val s = name == it.fullName.split("-")[0]
                if (s) {
                    listt.add(it)
                }
            }
            tree.childTeamTreeList = listt
            map[name] = tree
        }
        return map
    }

    /**
     * Direct brokers are included only when there are no leaf teams. Then every leaf broker is
     * added with its path as fullName, so a broker listed in two leaves appears twice.
     */
    private fun getBrokerList(treeWithBroker: TreeWithBroker?, childTeamTreeList: ArrayList<ChildTeamTree>): ArrayList<Broker> {
        val list = ArrayList<Broker>()
        if (treeWithBroker != null && childTeamTreeList.isEmpty() && treeWithBroker.directBrokerList.isNotEmpty()) {
            treeWithBroker.directBrokerList.forEach {
                it.fullName = treeWithBroker.name
            }
            list.addAll(treeWithBroker.directBrokerList)
        }
        childTeamTreeList.forEach { childTeamTree ->
            childTeamTree.brokerList.forEach {
                it.fullName = childTeamTree.fullName
                list.add(it)
            }
        }
        return list
    }


    /**
     * Each emission is a list of (row position, change) pairs for the view to apply in order. The
     * INSERT always follows the UPDATE of the row above it.
     */
    val clientLiveData = MutableLiveData<List<Pair<Int, ItemChangeType>>>()

    companion object {
        const val TYPE_NORMAL = -100
        // itemType values for the marker rows at the end of a consultant's client list. They are
        // negative, presumably to stay apart from ordinary row types.
        const val TYPE_MORE = -101
        const val TYPE_FOOTER = -102
    }
}
