/*
 * Backs the client pool list screen: it keeps the filter parameters, asks Repository for list,
 * search, filter, team, broker and channel data, and publishes each answer through LiveData for
 * the UI to observe. List and search results both end up in clientList. A failed request posts a
 * copy of ErrorClientList instead, with isNetworkError set when the exception is a network one.
 * filterFactorsMap is shared state: initTimeOptions and callers write into it, and getClientList
 * sends it as is. fromPool decides whether team, broker and channel data come from the pool
 * endpoints or from the full broker tree. addCallResult needs callPhoneNum set first, because it
 * reads that field when it writes the call record.
 */
package com.sohu.focus.customerfollowup.work.pool

import android.accounts.NetworkErrorException

import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.AddClientTraceData
import com.sohu.focus.customerfollowup.data.BelongData
import com.sohu.focus.customerfollowup.data.Broker
import com.sohu.focus.customerfollowup.data.ChildTeamTree
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientFilterFactors
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.data.Team
import com.sohu.focus.customerfollowup.data.UploadCallResult
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.kernel.request.HttpResult

import java.net.UnknownHostException

import kotlinx.coroutines.async

class ClientPoolViewModel : BaseViewModel() {

    //   刷新错误提示
    val ErrorClientList = ClientList(1, null, false, emptyList(), 0, 0, 0, true)

    var currentClientDetail: ClientDetail? = null

    //    是否查看详情
    var currentClientId: Int = 0

    //    需要电话结果的dialog
    var needShowCallResultDialog: Boolean = false

    /**
     * Every getClientList and searchClientList call ends by setting this exactly once: success
     * data, an empty ClientList when the data is null, or an ErrorClientList variant.
     */
    val clientList = MutableLiveData<ClientList>()

    /**
     * The rows ClientListFragment shows and the last page merged into them, kept here so they outlive
     * a recreation of the fragment
     */
    val shownClients = arrayListOf<ClientDetail>()
    var lastClientList: ClientList? = null

    //    筛选因子
    val clientFilterFactors = MutableLiveData<ClientFilterFactors>(ClientFilterFactors())

    /**
     * Request parameters for getClientList, keyed by the companion constants. Entries persist
     * between calls, so a filter stays applied until a caller removes or overwrites it.
     */
    var filterFactorsMap: MutableMap<String, Any> = mutableMapOf()

    //    是否展示添加客户按钮
    val allowInputClient = MutableLiveData<Boolean>(false)


    //    客户拨打电话相关
    var callBeginTime = ""
    /**
     * Read by addCallResult when it builds the trace text and extInfo, so set it before calling
     * that method.
     */
    var callPhoneNum = ""

    //    公海资产
    var fromPool = true

    //    搜索框的提示语
    var searchHint = MutableLiveData<String>("")

    //    是否显示添加按钮
    val hasAddBtn = MutableLiveData<Boolean>(true)

    //   列表拉去到的数据
    val teamList = MutableLiveData<List<Team>>()
    /**
     * On both broker paths the last entry is the "无归属顾问" broker with id -1.
     */
    val brokerList = MutableLiveData<List<Broker>>()
    val belongList = MutableLiveData<List<BelongData>>()

    /**
     * Keys used in filterFactorsMap. The ...Index keys hold the display label of a time filter,
     * such as "今日", and the Start/End keys hold its formatted bounds.
     */
    companion object {
        const val pageNoKey = "pageNo"
        const val visitLabelKey = "visitIndex"
        const val visitStartKey = "visitStart"
        const val visitEndKey = "visitEnd"
        const val followLabelKey = "followIndex"
        const val followStartKey = "followStart"
        const val followEndKey = "followEnd"
        const val callLabelKey = "callIndex"
        const val callStartKey = "callStart"
        const val callEndKey = "callEnd"
        const val brokerLabelKey = "brokerIndex"
        const val brokerTimeStart = "brokerTimeStart"
        const val brokerTimeEnd = "brokerTimeEnd"
        const val clientLabelKey = "clientIndex"
        const val teamKey = "teamIdList"
        const val brokerKey = "brokerIdList"
        const val belongKey = "belongChannelIdList"
        const val channelKey = "channels"
        const val processKey = "processes"
        const val markKey = "marks"
        const val tagKey = "tags"
        const val intentKey = "intents"
        const val sourceKey = "sourceActions"
        const val startKey = "start"
        const val endKey = "end"
        const val sortKey = "sort"
    }


    fun getMainClient(showLoading: Boolean = false) {
        getClientList(showLoading)
    }

    // 拉取客户池列表
    fun getClientList(showLoading: Boolean = false) {
        // Overwrites any pageSize a caller put in, so every page request asks for 20 rows.
        filterFactorsMap.put("pageSize", 20)
        launch(showLoading) {
            val res = Repository.getClientPoolList(filterFactorsMap)
            when (res) {
                is HttpResult.Success -> {
                    // 通知已经获取数据好了
                    clientList.value = if (res.data == null) ClientList() else res.data
                }
                is HttpResult.Failure -> {
                    // The server answered with a failure result, so the plain error list is
                    // posted.
                    clientList.value = ErrorClientList
                }
                is HttpResult.Error -> {
                    when (res.exception) {
                        is NetworkErrorException, is UnknownHostException -> {
                            // NetworkErrorException and UnknownHostException are flagged as
                            // network errors, so the UI can show an offline state. Any other
                            // exception falls through to the plain error list.
                            clientList.value = ErrorClientList.copy(isNetworkError = true)
                        }
                        else -> clientList.value = ErrorClientList
                    }
                }
            }
        }
    }

    // 拉取客户池列表
    fun searchClientList(searchType: Int, options: Map<String, Any>) {
        // Always shows loading. The options are sent as given and are not merged with
        // filterFactorsMap, and results land in the same clientList as normal paging.
        launch(true) {
            val res = Repository.searchClientPoolList(searchType, options)
            when (res) {
                is HttpResult.Success -> {
                    // 通知已经获取数据好了
                    clientList.value = if (res.data == null) ClientList() else res.data
                }
                is HttpResult.Failure -> {
                    clientList.value = ErrorClientList
                }
                is HttpResult.Error -> {
                    when (res.exception) {
                        is NetworkErrorException, is UnknownHostException -> {
                            clientList.value = ErrorClientList.copy(isNetworkError = true)
                        }
                        else -> clientList.value = ErrorClientList
                    }
                }
            }
        }
    }

    //  拉取客户池筛选因子
    fun getClientFilterOptions() {
        launch {
            when (val result = Repository.getClientFilterOptions(true)) {
                is HttpResult.Success -> {
                    // Null data becomes a default ClientFilterFactors. Any non-success leaves the
                    // previous value, which starts as that default.
                    clientFilterFactors.value = result.data ?: ClientFilterFactors()
                }
                else -> {
                }
            }
        }
    }


    //  拉取员工
    fun getBrokerList_2() {
        // Pool mode reads the flat pool team list, otherwise the full broker tree is filtered by
        // the current user's role.
        if (fromPool) {
            getPoolBrokerList()
        } else {
            getNormalBrokerList()
        }
    }

    private fun getNormalBrokerList() {
        launch {
            when (val result = Repository.getBrokerTree()) {
                is HttpResult.Success -> {
                    // A project manager gets the root team followed by every descendant team, and
                    // the root's brokers followed by the "无归属顾问" entry.
                    if (AppData.roleIsProjectManager) {
                        //                    设置员工列表
                        val broList = mutableListOf<Broker>()
                        broList.addAll(result.data?.brokerList ?: emptyList())
                        broList.add(Broker(null, null, null, null, "无归属顾问", -1L))
                        brokerList.value = broList
                        //                    设置团队列表
                        val teamLis = mutableListOf<Team>()
                        result.data?.let { data ->
                            teamLis.add(Team(data.name ?: "", data.teamId ?: -1L))
                            teamLis.addAll(recurseAllTeam(data.childTeamTreeList))
                        }
                        teamList.value = teamLis
                    } else {
                        //                    设置团队组
                        val teamList = mutableListOf<Team>()
                        // Other roles get only the teams they mentor and everything below them;
                        // see recurseTeam.
                        teamList.addAll(recurseTeam(result.data?.childTeamTreeList))
                        this@ClientPoolViewModel.teamList.value = teamList
                        //                    设置员工组
                        val brokerList = mutableListOf<Broker>()
                        result.data?.let { data ->
                            if (data.saleMentorArray?.contains(AppData.user?.personnelId.toString()) == true) {
                                // If the user mentors the root team, all of the root's brokers are
                                // shown. Otherwise brokers are collected from the mentored
                                // subteams.
                                brokerList.addAll(data.brokerList ?: emptyList())
                            } else {
                                brokerList.addAll(getBrokerList(result.data?.childTeamTreeList))
                            }
                        }
                        // Added even when the tree data is null, so the list always has at least
                        // this entry.
                        brokerList.add(Broker(null, null, null, null, "无归属顾问", -1L))
                        this@ClientPoolViewModel.brokerList.value = brokerList
                    }
                }
                else -> {}
            }
        }
    }


    /**
     * Teams come straight from the pool list with a missing teamId mapped to 0, not -1 as on the
     * tree path. The broker list holds only the "无归属顾问" entry.
     */
    private fun getPoolBrokerList() {
        launch {
            when (val result = Repository.getPoolTeamList()) {
                is HttpResult.Success -> {
                    //                    设置团队列表
                    val teamLis = mutableListOf<Team>()
                    result.data?.forEach {
                        teamLis.add(Team(it.name ?: "", it.teamId ?: 0))
                    }
                    teamList.value = teamLis
                    // 设置员工列表
                    val broList = mutableListOf<Broker>()
                    broList.add(Broker(null, null, null, null, "无归属顾问", -1))
                    brokerList.value = broList
                }
                else -> {}
            }
        }
    }

    // 递归查询所有团队
    private fun recurseAllTeam(childTeamList: List<ChildTeamTree?>?): MutableList<Team> {
        // Pre-order walk: children [A] where A has child B, and B has child C, gives [A, B, C].
        // Null children are dropped.
        val teamList = mutableListOf<Team>()
        childTeamList?.filterNotNull()?.forEach {
            teamList.add(Team(it.name ?: "", it.teamId ?: -1))
            teamList.addAll(recurseAllTeam(it.childTeamTreeList))
        }
        return teamList
    }


    //选择团队包含自己的团队
    private fun recurseTeam(
        teamTreeList: List<ChildTeamTree?>?,
        isAll: Boolean = false
    ): MutableList<Team> {
        // Without isAll, it searches down for teams whose saleMentorArray contains the user's
        // personnelId as a string. Each match is added with its whole subtree, which is walked
        // again with isAll = true. Teams with a null saleMentorArray are not searched below.
        // Example with personnelId 5: [X(mentors "5"), Y(mentors "9", child Z(mentors "5"))] gives
        // X, X's subtree, Z, Z's subtree.
        val childTeamList = teamTreeList?.filterNotNull()

        val teamList = mutableListOf<Team>()
        if (null != childTeamList) {
            if (isAll) {
                teamList.addAll(childTeamList.map { Team(it.name ?: "", it.teamId ?: -1L) })
                for (child in childTeamList) {
                    // Leaf teams are skipped, since their recursive call would only add nothing.
                    if (!child.childTeamTreeList.isNullOrEmpty()) {
                        teamList.addAll(recurseTeam(child.childTeamTreeList, isAll))
                    }
                }
            } else {
                for (child in childTeamList) {
                    //遍历获取自己为主管的团队
                    if (child.saleMentorArray?.contains(AppData.user?.personnelId.toString()) == true) {
                        teamList.add(Team(child.name ?: "", child.teamId ?: -1L))
                        teamList.addAll(recurseTeam(child.childTeamTreeList, true))
                    } else if (child.saleMentorArray != null) {
                        teamList.addAll(recurseTeam(child.childTeamTreeList))
                    }
                }
            }
        }

        return teamList
    }

    // 递归获取自己下面所有的经纪人
    private fun getBrokerList(teamTreeList: List<ChildTeamTree?>?): MutableList<Broker> {
        // Uses the same descent rule as recurseTeam but stops at the first mentored team on each
        // branch. It adds only that team's own brokerList and does not look into its subteams.
        val childTeamList = teamTreeList?.filterNotNull()
        val brokerList = mutableListOf<Broker>()
        if (null != childTeamList) {
            for (child in childTeamList) {
                if (child.saleMentorArray?.contains(AppData.user?.personnelId.toString()) == true) {
                    brokerList.addAll(child.brokerList ?: emptyList())
                } else if (child.saleMentorArray != null) {
                    brokerList.addAll(getBrokerList(child.childTeamTreeList))
                }
            }
        }
        return brokerList
    }


    /**
     * 清除失效
     */
    fun clearExpire(clientIds: String, callback: () -> Unit) {
        // The callback runs only on success. Failure and error are ignored without notice.
        launch {
            val result = Repository.clearExpire(clientIds)
            when (result) {
                is HttpResult.Success -> {
                    safely(callback)
                }

                is HttpResult.Failure -> {
                }
                is HttpResult.Error -> {
                }
            }
        }
    }

    /**
     * 获取是否可以添加客户
     */
    fun getProjectConfig() {
        launch {
            val result = Repository.getProjectConfig()
            when (result) {
                is HttpResult.Success -> {
                    // Posts the server's flag unchanged. Any non-success result hides the
                    // add-client entry by posting false.
                    allowInputClient.value = result.data?.inputClient
                }

                else -> {
                    allowInputClient.value = false
                }
            }
        }
    }

    //    拉取客户详情
    fun getClientDetail(clientId: Int, success: (ClientDetail) -> Unit, failed: (String) -> Unit) {
        launch {
            val result = Repository.getClientDetail(clientId)
            when (result) {
                is HttpResult.Success -> {
                    // A success with null data calls neither success nor failed, so the caller
                    // gets no callback.
                    result.data?.let {
                        safely(success, it)
                    }
                }
                is HttpResult.Failure -> safely(failed, result.reason)
                else -> safely(failed, "网络异常")
            }
        }
    }

    //   客户电话回拨贴跟进，更改回拨状态
    fun addCallResult(clientId: Int, callBeginTime: String, callResult: Int, callback: (Boolean) -> Unit) {
        launch {
            // Starts creating the follow-up trace with "result unknown" text at the same time as
            // the final text is built. The deferred value is the new trace id from the success
            // data, or 0 on failure or error.
            val addTraceResult = async {
                val data = AddClientTraceData()
                data.title = "顾问电话联系客户"
                data.content = "顾问${if (AppData.user?.name.isNullOrEmpty()) "未知" else AppData.user?.name} 电话联系客户，通话结果未知\n" +
                        "通话号码：$callPhoneNum"
                data.clientId = clientId
                data.extInfo = UploadCallResult(callBeginTime, 0, callResult, callPhoneNum)
                val result = Repository.addClientTrace(data)
                when (result) {
                    is HttpResult.Success -> {
                        result.data
                    }
                    is HttpResult.Failure -> 0
                    is HttpResult.Error -> 0
                }
            }
            // 1 is success, 2 is failure, and any other code is reported as unknown.
            val result = when (callResult) {
                1 -> "通话成功"
                2 -> "通话失败"
                else -> "通话结果未知"
            }
            //            获取跟进id后上传结果
            val content = "顾问${if (AppData.user?.name.isNullOrEmpty()) "未知" else AppData.user?.name} 电话联系客户，$result\n" +
                    "通话号码：$callPhoneNum"
            // editCallResult runs even when the trace was not created, using id 0. The callback
            // reports only this edit step, not the trace creation.
            val traceId = addTraceResult.await() ?: 0
            val editRes = Repository.editCallResult(traceId, callResult, content)
            when (editRes) {
                is HttpResult.Success -> {
                    safely(callback, true)
                }
                else -> {
                    safely(callback, false)
                }
            }
        }
    }

    fun getBelongData() {
        launch {
            // fromPool selects which channel set is fetched. Null data or a failure keeps the
            // previous list.
            when (val result = Repository.getBelongChannel(fromPool)) {
                is HttpResult.Success -> {
                    result.data?.let {
                        belongList.value = it
                    }
                }
                else -> {}
            }
        }
    }

    //    筛选的时间部分
    fun initTimeOptions(index: Int) {
        // The index chooses which time filter gets today's range: 0 broker, 1 call, 2 follow, 3
        // visit; any other index changes nothing. The patterns fix the time part to 00:00:00 and
        // 23:59:59, so start and end cover the whole day.
        when (index) {
            0 -> {
                filterFactorsMap[brokerLabelKey] = "今日"
                filterFactorsMap[brokerTimeStart] = DateUtils.format("yyyy.MM.dd 00:00:00")
                filterFactorsMap[brokerTimeEnd] = DateUtils.format("yyyy.MM.dd 23:59:59")
            }
            1 -> {
                filterFactorsMap[callLabelKey] = "今日"
                filterFactorsMap[callStartKey] = DateUtils.format("yyyy.MM.dd 00:00:00")
                filterFactorsMap[callEndKey] = DateUtils.format("yyyy.MM.dd 23:59:59")
            }
            2 -> {
                filterFactorsMap[followLabelKey] = "今日"
                filterFactorsMap[followStartKey] = DateUtils.format("yyyy.MM.dd 00:00:00")
                filterFactorsMap[followEndKey] = DateUtils.format("yyyy.MM.dd 23:59:59")
            }
            3 -> {
                filterFactorsMap[visitLabelKey] = "今日"
                filterFactorsMap[visitStartKey] = DateUtils.format("yyyy.MM.dd 00:00:00")
                filterFactorsMap[visitEndKey] = DateUtils.format("yyyy.MM.dd 23:59:59")
            }
        }


    }
}
