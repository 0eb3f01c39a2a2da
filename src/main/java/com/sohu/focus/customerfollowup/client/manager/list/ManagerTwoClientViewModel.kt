/*
 * Drives a manager's client list grouped by consultant, along with bulk reassignment and bulk
 * discard of the selected clients. Queries merge filterFactorsMap with paging and requestTime,
 * then hand off to coroutine helpers that fill consultantLiveData and clientLiveData. Both bulk
 * operations build their body with batchAssignParams from the selection state (isAllSelected,
 * excludeBrokerIds and each ConsultantData's ids and range). The server's returned request id is
 * stored in requestId and then polled for a result, and the retry calls poll again under the
 * retried id. getTreeWithBroker flattens the organization tree into leaf teams with dash-joined
 * full names, publishing a team map and a flat broker list.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.client.assign.CancelAssignVM
import com.sohu.focus.customerfollowup.client.assign.model.BatchAbandonResult
import com.sohu.focus.customerfollowup.client.assign.model.BatchAdjustResult
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import com.sohu.focus.customerfollowup.client.assign.model.TreeWithBroker
import com.sohu.focus.customerfollowup.client.list.data.ConsultantData
import com.sohu.focus.customerfollowup.client.list.data.MapConsultant
import com.sohu.focus.customerfollowup.client.list.data.OptionsGroupJson
import com.sohu.focus.customerfollowup.client.list.data.SelectStatus
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.Logcat
import com.sohu.focus.kernel.utils.toJson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.TreeMap
import java.util.UUID

class ManagerTwoClientViewModel : BaseViewModel() {

    override val canceledOnTouchOutside: Boolean = false

    companion object {
        const val TYPE_NORMAL = -100
        const val TYPE_MORE = -101
        const val TYPE_FOOTER = -102
    }

    /**
     * Paired with an item position in clientLiveData to say which kind of list change happened at
     * that position.
     */
    enum class ItemChangeType {
        INSERT, REMOVE, UPDATE, CLIENT_INSERT, CLIENT_MORE
    }

    /**
     * Only this class can flip it; it is true while getNextMapBroker's coroutine waits on
     * getNextMapBrokerCoroutine.
     */
    var isLoadingNextPage = false
        private set
    var max = 0
    val selectCount = MutableLiveData<Int>(0)
    /**
     * Empty only until init runs; after that it stays fixed, so every query and bulk request from
     * one instance carries the same snapshot time.
     */
    var requestTime = ""
    var isAllSelected = MutableLiveData<Boolean>(false)
    var totalCount = MutableLiveData<Int>(0)
    var requestId = MutableLiveData<String>("")
    var min = 1

    var teamMapLiveData = MutableLiveData(CancelAssignVM.BrokerUiState())
    var allBrokerList = MutableLiveData<List<Broker>>()
    val consultantLiveData = MutableLiveData<MapConsultant>()

    //指定分派
    var batchAdjustResult = MutableLiveData(BatchAdjustResult())
    var abandonResult = MutableLiveData(BatchAbandonResult())//批量废弃

    /**
     * Sent unchanged as excludeBrokerIds in every bulk request body.
     */
    var excludeBrokerIds = mutableListOf<Long>()
    /**
     * Merged into every request after the fixed keys, so a filter entry with the same key (for
     * example pageNo or requestTime) overwrites the value set before it.
     */
    var filterFactorsMap: MutableMap<String, Any> = mutableMapOf()
    var currentPage = 1
    var pageSize = 20

    /**
     * The field was just initialized to "", so this check always passes and requestTime becomes
     * the current time formatted with seconds.
     */
    init {
        if (requestTime.isEmpty()) {
            requestTime = DateUtils.format("yyyy-MM-dd HH:mm:ss")
        }
    }

    val clientLiveData = MutableLiveData<List<Pair<Int, ItemChangeType>>>()

    /**
     * 首次查询顾问列表
     */
    fun getMapBroker() {
        currentPage = 1
        // A page size of 50000 lets one request cover all consultants; terminal is sent only by
        // this first query.
        val arrayMap = mutableMapOf<String, Any>(
            Pair("pageNo", 1),
            Pair("pageSize", 50000),
            Pair("requestTime", requestTime),
            Pair("terminal", 2)
        )
        arrayMap.putAll(filterFactorsMap)
        // Each *Index filter is replaced by a *TimeEnum value computed by
        // OptionsGroupJson.getTimeEnum from its string form, and the index key is removed. Note
        // that clientIndex maps to createTimeEnum, so {"clientIndex": 3} becomes
        // {"createTimeEnum": getTimeEnum("3")}.
        if (arrayMap.containsKey("clientIndex")) {
            arrayMap["createTimeEnum"] = OptionsGroupJson.getTimeEnum(arrayMap["clientIndex"].toString())
            arrayMap.remove("clientIndex")
        }
        if (arrayMap.containsKey("brokerIndex")) {
            arrayMap["brokerTimeEnum"] = OptionsGroupJson.getTimeEnum(arrayMap["brokerIndex"].toString())
            arrayMap.remove("brokerIndex")
        }
        if (arrayMap.containsKey("followIndex")) {
            arrayMap["followTimeEnum"] = OptionsGroupJson.getTimeEnum(arrayMap["followIndex"].toString())
            arrayMap.remove("followIndex")
        }
        if (arrayMap.containsKey("visitIndex")) {
            arrayMap["visitTimeEnum"] = OptionsGroupJson.getTimeEnum(arrayMap["visitIndex"].toString())
            arrayMap.remove("visitIndex")
        }
        if (arrayMap.containsKey("callIndex")) {
            arrayMap["callTimeEnum"] = OptionsGroupJson.getTimeEnum(arrayMap["callIndex"].toString())
            arrayMap.remove("callIndex")
        }
        launch(true) {
            getMapBrokerCoroutine(arrayMap)
        }
    }

    /**
     * 加载更多顾问
     */
    fun getNextMapBroker() {
        // Unlike getMapBroker, this uses currentPage as given, sends no terminal and passes
        // filterFactorsMap without translating the *Index keys.
        val params = mutableMapOf<String, Any>(
            Pair("pageNo", currentPage),
            Pair("pageSize", 50000),
            Pair("requestTime", requestTime)
        )
        params.putAll(filterFactorsMap)
        launch {
            isLoadingNextPage = true
            getNextMapBrokerCoroutine(params)
            isLoadingNextPage = false
        }
    }

    /**
     * 查询顾问的客户
     */
    fun getBrokerClients(rawList: List<ConsultantData>, position: Int) {
        // position must be a valid index into rawList, otherwise this throws before any request is
        // made.
        val data = rawList[position]
        // Works on a copy, so filterFactorsMap itself is unchanged. brokerIdList is narrowed to
        // this one consultant, and paging comes from the ConsultantData, so each consultant pages
        // on its own.
        val params = filterFactorsMap.toMutableMap().apply {
            remove("brokerIdList")
            put("brokerIdList", listOf(data.personnelId))
            put("pageNo", data.currentPage)
            put("pageSize", data.pageSize)
            put("requestTime", requestTime)
        }
        launch(true) {
            getBrokerClientsCoroutine(params, data, position)
        }
    }

    /**
     * 加载顾问客户的下一页
     */
    fun getNextBrokerClients(data: ConsultantData, position: Int) {
        // Set before the request and cleared once it returns, so the consultant can load its
        // next page again.
        data.isLoadingNextPage = true
        // Builds the same parameters as getBrokerClients; the page to fetch comes from
        // data.currentPage.
        val params = filterFactorsMap.toMutableMap().apply {
            remove("brokerIdList")
            put("brokerIdList", listOf(data.personnelId))
            put("pageNo", data.currentPage)
            put("pageSize", data.pageSize)
            put("requestTime", requestTime)
        }
        launch(true) {
            getNextBrokerClientsCoroutine(params, data, position)
        }
    }

    /**
     * 批量指定分派信息
     */
    fun batchAdjustBrokerInfo(
        data: List<ConsultantData>,
        success: (Int) -> Unit = {},
        fail: () -> Unit,
    ) {
        launch {
            val user = AppData.user
            val brokerLoginProjectId = user?.brokerLoginProjectId
            // Write order matters: the selection fields are written first, then requestTime, then
            // filters, so a later key overwrites an earlier one.
            val body = hashMapOf<String, Any?>().also { map ->
                batchAssignParams(map, data)
                map["requestTime"] = requestTime
                map.putAll(filterFactorsMap)
            }
            val response = Repository.batchAdjustBrokerInfo(
                body.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            )
            // Any result other than Success calls fail; a Success with null data reports a count
            // of 0.
            when (response) {
                is HttpResult.Success -> {
                    success.invoke(response.data?.count ?: 0)
                }
                is HttpResult.Failure -> {
                    fail.invoke()
                }
                else -> {
                    fail.invoke()
                }
            }
        }
    }


    /**
     * Fills the shared body for batch adjust, batch discard and batch adjust info. Ids from all
     * consultants are flattened into two lists, and per-consultant ranges are added only when not
     * everything is selected.
     */
    private fun batchAssignParams(hashMap: HashMap<String, Any?>, data: List<ConsultantData>) {
        val clientIdsList = mutableListOf<Any>()
        val excludeClientsList = mutableListOf<Any>()
        hashMap["selectAll"] = isAllSelected.value
        hashMap["excludeBrokerIds"] = excludeBrokerIds
        data.forEach {
            if (it.clientIds.isNotEmpty()) {
                clientIdsList.addAll(it.clientIds)
            }
            if (it.excludeClientIds.isNotEmpty()) {
                excludeClientsList.addAll(it.excludeClientIds)
            }
        }
        hashMap["clientIds"] = clientIdsList
        hashMap["excludeClientIds"] = excludeClientsList
        // Defaults to empty; it is replaced only when isAllSelected is not true and at least one
        // consultant passes the filter below.
        hashMap["brokerGroups"] = emptyList<Any>()
        if (isAllSelected.value != true) {
            data.filter { //过滤出选择了数据的顾问
                // A consultant qualifies when it has clients, some selection and either a full
                // selection or both range ends set. The range goes from 0-based to 1-based, with
                // negatives sent as 0: from 0 and to 19 become 1 and 20, and a fully selected
                // consultant with from -1 sends 0 with selectAll true.
                it.clientCount > 0 && it.selectStatus != SelectStatus.NONE && (it.isAllSelect || (it.from > -1 && it.to > -1))
            }.map { //转换成接口可用的格式
                mapOf<String, Any?>(
                    Pair("brokerName", it.name),
                    Pair("brokerId", it.personnelId),
                    Pair("selectAll", it.isAllSelect),
                    Pair("from", if (it.from < 0) 0 else it.from + 1),//起始位置，0基础坐标，筛选过后的列表
                    Pair("to", if (it.to < 0) 0 else it.to + 1),//结束位置，0基础坐标，筛选过后的列表
                )
            }.let {
                if (it.isNotEmpty()) {
                    hashMap["brokerGroups"] = it
                }
            }
        }
    }


    /**
     * 批量指定分派
     */
    fun batchAdjustBroker(
        data: List<ConsultantData>,
        selectBrokerIds: List<Int>? = null,
        error: (String) -> Unit,
    ) {
        launch(false) {
            val user = AppData.user
            val brokerLoginProjectId = user?.brokerLoginProjectId
            // A fresh UUID per call, so each submission is a separate request on the server side.
            val requestId = UUID.randomUUID().toString()
            hashMapOf<String, Any?>().also { map ->
                batchAssignParams(map, data)
                map["requestTime"] = requestTime
                map["selectBrokerIds"] = selectBrokerIds
                map["requestId"] = requestId
                map.putAll(filterFactorsMap)
            }.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                .let { Repository.batchAdjustBroker(it) }.let {
                    if (it is HttpResult.Success) {
                        // Stores the id the server returned (empty if null) through value, which
                        // LiveData only allows on the main thread, then polls the result with that
                        // id.
                        this@ManagerTwoClientViewModel.requestId.value = it.data ?: ""
                        getBatchAdjustBrokerResult(this@ManagerTwoClientViewModel.requestId.value!!) { message ->
                            error.invoke(message)
                        }
                    } else {
                        // Any non-Success result logs and reports an empty message to error.
                        Logcat.e("网络异常")
                        error.invoke("")
                    }
                }
        }
    }

    /**
     * 批量指定分派结果查询
     */
    fun getBatchAdjustBrokerResult(requestId: String, error: (String) -> Unit) {
        launch(false) {
            getBatchAdjustBrokerResultCoroutine(requestId, error)
        }
    }

    /**
     * 批量指定分派重试
     */
    fun batchAdjustBrokerRetry(
        retryRequestId: String,
        success: (String) -> Unit = {},
        error: (String) -> Unit,
    ) {
        launch(false) {
            // The body carries only retryRequestId. On success the result is polled under that
            // same id, not a new one.
            val result = Repository.batchAdjustBrokerRetry(
                hashMapOf("retryRequestId" to retryRequestId).toJson()
                    .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            )
            if (result is HttpResult.Success) {
                getBatchAdjustBrokerResult(retryRequestId, error)
            } else {
                error.invoke("")
            }
        }
    }


    /**
     * 树形机构结构
     */
    fun getTreeWithBroker() {
        launch(true) {
            // Requests the tree with statusList 1.
            Repository.getTreeWithBroker(hashMapOf<String, Any>("statusList" to 1)).apply {
                when (this) {
                    is HttpResult.Success -> {
                        // On success it posts a loaded state with the team map, and a flat broker
                        // list built from the leaf teams collected with an empty name prefix.
                        // Failure posts a loaded state with a null map and leaves allBrokerList
                        // untouched.
                        teamMapLiveData.postValue(CancelAssignVM.BrokerUiState(true, getTeamMap(data)))
                        allBrokerList.postValue(getBrokerList(data, getTeamList(data?.childTeamTreeList, "", ArrayList())))//全部
                    }

                    is HttpResult.Failure -> teamMapLiveData.postValue(CancelAssignVM.BrokerUiState(true, null))
                    else -> teamMapLiveData.postValue(CancelAssignVM.BrokerUiState(true, null))
                }
            }
        }
    }

    /**
     * 分派弹窗查询
     */
    fun checkPop(success: (Boolean) -> Unit = {}, fail: () -> Unit): Job {
        // Returns the Job so the caller can cancel it. success gets true only when data.assignPop
        // is exactly true, so null data yields false.
        return launch {
            val result = Repository.checkPop(hashMapOf())
            if (result is HttpResult.Success) {
                success.invoke(result.data?.assignPop == true)
            } else {
                fail.invoke()
            }
        }
    }

    fun setPop(assignPop: Boolean, success: (String) -> Unit = {}): Job {
        val body = hashMapOf<String, Any?>().apply {
            this["assignPop"] = assignPop
        }.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
        // Uses viewModelScope.launch directly instead of the base launch; a non-Success result
        // calls nothing.
        return viewModelScope.launch {
            val result = Repository.setPop(body)
            if (result is HttpResult.Success) {
                success.invoke(result.data ?: "")
            }
        }
    }

    /**
     * 想办法获取完整的分级结构
     */
    private fun getTeamListByName(topTreeList: List<ChildTeamTree>?, teamName: String): ArrayList<ChildTeamTree> {
        val childList = ArrayList<ChildTeamTree>()
        if (topTreeList == null) {
            return childList
        }

        topTreeList.forEach { childTree ->
            if (childTree.name.equals(teamName)) {
                if (childTree.childTeamTreeList.isEmpty()) {
                    if (childTree.brokerList.isNotEmpty()) {
                        ChildTeamTree().apply {
                            this.brokerList = childTree.brokerList
                            this.fullName = teamName
                            this.brokerList.forEach {
                                it.fullName = this.fullName
                            }
                        }.let {
                            childList.add(it)
                        }
                    }
                } else {
                    getTeamList(childTree.childTeamTreeList, "$teamName-", childList)
                }
            }
        }

        return childList

    }

    /**
     * 收集没有子级且有顾问的部门，名称带上各级上级部门名
     */
    private fun getTeamList(
        childTeamTreeList: List<ChildTeamTree>?,
        preTeamNameStr: String,
        childList: ArrayList<ChildTeamTree>,
    ): ArrayList<ChildTeamTree> {
        // A null input returns a new empty list rather than childList.
        if (childTeamTreeList == null) {
            return ArrayList()
        }
        // Depth-first walk that collects only leaf teams with brokers into childList, naming each
        // one with its ancestors' names: A > B > leaf C yields "A-B-C". Each broker's fullName is
        // set on the original Broker object.
        childTeamTreeList.forEach { item ->
            if (item.childTeamTreeList.isEmpty()) {
                if (item.brokerList.isNotEmpty()) {
                    ChildTeamTree().apply {
                        this.brokerList = item.brokerList
                        this.fullName = preTeamNameStr + item.name
                        this.brokerList.forEach {
                            it.fullName = this.fullName
                        }
                    }.let {
                        childList.add(it)
                    }
                } else {
                    preTeamNameStr.replace(preTeamNameStr, "")
                }
            } else {
                // The recursion appends to the same childList, so its return value is not needed.
                getTeamList(item.childTeamTreeList, "$preTeamNameStr${item.name}-", childList)
            }
        }
        return childList
    }

    /**
     * Returns the names of direct children of teamId that have their own brokers. A child that
     * holds only sub-teams is not listed.
     */
    private fun getNameList(childTeamTreeList: List<ChildTeamTree>?, teamId: Int?): ArrayList<String> {
        return ArrayList<String>().apply {
            childTeamTreeList?.filter {
                it.brokerList.isNotEmpty()
            }?.forEach {
                if (it.parentTeamId == teamId) {
                    add(it.name)
                }
            }
        }
    }

    /**
     * 真正将数据分级排序的方法
     * 同样是遍历树节点
     * 但将同一部门的数据放到同一个TreeWithBroker
     * 忽略了原始结构的层度
     */
    private fun getTeamMap(data: TreeWithBroker?): TreeMap<String, TreeWithBroker>? {
        // A null tree yields a null map, which getTreeWithBroker posts as a loaded state with no
        // teams.
        if (null == data) {
            return null
        }
        val temMap = TreeMap<String, TreeWithBroker>()

        // A root with no sub-teams but direct brokers gets a single entry keyed by its own name.
        if (data.childTeamTreeList.isEmpty() && data.directBrokerList.isNotEmpty()) {
            temMap[data.name] = TreeWithBroker(name = data.name, teamId = data.teamId).apply {
                this.childTeamTreeList = listOf(ChildTeamTree(brokerList = data.directBrokerList.map {
                    it.apply {
                        this.fullName = data.name
                    }
                }, name = data.name, fullName = data.name, parentTeamId = data.teamId))
            }
        }

        val nameList = getNameList(data.childTeamTreeList, data.teamId)

        // For each name, all leaf teams are recollected and kept when their first dash segment
        // equals the name, or when the name itself contains a dash and prefixes the full name.
        // Example: "Sales" keeps "Sales" and "Sales-East-Team1". The TreeMap keeps keys sorted,
        // and a repeated name overwrites the earlier entry.
        for (name in nameList) {
            temMap[name] = TreeWithBroker().apply {
                this.childTeamTreeList = getTeamList(data.childTeamTreeList, "", ArrayList()).filter {
                    if (name == it.fullName.split("-")[0]) {
                        true
                    } else {
                        name.contains("-") && it.fullName.startsWith(name)
                    }
                }
            }
        }
        return temMap
    }


    private fun getBrokerList(
        treeWithBroker: TreeWithBroker?,
        childTeamTreeList: ArrayList<ChildTeamTree>,
    ): ArrayList<Broker> {
        val list = ArrayList<Broker>()

        // The root's direct brokers are included only when there are no leaf teams, and they are
        // labelled with the root's name.
        if (treeWithBroker != null && childTeamTreeList.isEmpty() && treeWithBroker.directBrokerList.isNotEmpty()) {
            list.addAll(treeWithBroker.directBrokerList.map {
                it.apply {
                    this.fullName = treeWithBroker.name
                }
            })
        }

        // Every broker of every leaf is appended in leaf order, with fullName set in place to the
        // leaf's full name.
        childTeamTreeList.forEach { tree ->
            tree.brokerList.forEach { consultant ->
                list.add(consultant.apply {
                    this.fullName = tree.fullName
                })
            }
        }
        return list
    }

    /**
     * 批量废弃
     */
    fun abandonClients(data: List<ConsultantData>, error: (String) -> Unit) {
        launch {
            // Builds the same body as batchAdjustBroker but without selectBrokerIds, and sends it
            // to the discard endpoint.
            val requestId = UUID.randomUUID().toString()
            hashMapOf<String, Any?>().also { map ->
                batchAssignParams(map, data)
                map["requestTime"] = requestTime
                map["requestId"] = requestId
                map.putAll(filterFactorsMap)
            }.toJson().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                .let { Repository.batchDiscard(it) }.let {
                    if (it is HttpResult.Success) {
                        // Shares the requestId LiveData with batchAdjustBroker, so whichever bulk
                        // operation returned last holds it.
                        this@ManagerTwoClientViewModel.requestId.value = it.data ?: ""
                        getBatchAbandonResult(this@ManagerTwoClientViewModel.requestId.value!!) { message ->
                            error.invoke(message)
                        }
                    } else {
                        Logcat.e("网络异常")
                        error.invoke("")
                    }
                }
        }
    }

    /**
     * 批量废弃重试
     */
    fun batchDiscardRetry(
        retryRequestId: String,
        success: (String) -> Unit = {},
        error: (String) -> Unit,
    ) {
        // The body carries only retryRequestId; on success the discard result is polled under that
        // same id.
        launch(false) {
            val result = Repository.batchDiscardRetry(
                hashMapOf("retryRequestId" to retryRequestId).toJson()
                    .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            )
            if (result is HttpResult.Success) {
                getBatchAbandonResult(retryRequestId, error)
            } else {
                error.invoke("")
            }
        }
    }

    /**
     * 批量废弃结果查询
     */
    fun getBatchAbandonResult(requestId: String, error: (String) -> Unit) {
        launch(false) {
            // Passes this view model and the error callback to fetchBatchAbandonResult.
            fetchBatchAbandonResult(requestId, this@ManagerTwoClientViewModel, error)
        }
    }

}
