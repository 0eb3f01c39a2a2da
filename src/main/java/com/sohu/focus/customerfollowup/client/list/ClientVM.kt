/*
 * Backs the client list screens. Each loader starts a coroutine through the inherited launch,
 * calls Repository and publishes the outcome into LiveData, which the UI observes. Most failures
 * become the shared ErrorClientList or ErrorExpiredList sentinels. filterFactorsMap is shared,
 * mutable request state: initTimeOptions and callers write the companion keys into it, and
 * getClientList and getClientMarkCount send it as-is. fromPool changes the search type, the team
 * and broker source and the belong channels. call records the call time and number that later feed
 * addCallResult.
 */
package com.sohu.focus.customerfollowup.client.list

import android.accounts.NetworkErrorException
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.client.list.data.GkbBindSpResponse
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.data.BelongData
import com.sohu.focus.customerfollowup.data.Broker
import com.sohu.focus.customerfollowup.data.ChildTeamTree
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientFilterFactors
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.data.ExpiredList
import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.data.Team
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.widget.CallProxy
import com.sohu.focus.kernel.request.HttpResult
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date

class ClientVM : BaseViewModel() {
    val totalCount = MutableLiveData(0)  // 客户总数

    //<editor-fold desc="主页客户列表、待办模块等">
    val clientList = MutableLiveData<ClientList>()
    /**
     * Starts as a default ClientFilterFactors and is replaced only when getClientFilterOptions
     * succeeds.
     */
    val clientFilterFactors = MutableLiveData(ClientFilterFactors())
    /**
     * Entries persist between requests, so a filter stays applied until a caller removes or
     * overwrites its key; getClientList always forces pageSize to 20 here.
     */
    var filterFactorsMap = mutableMapOf<String, Any>()


    //自定义筛选相关
    val allowInputClient = MutableLiveData(false)   // 主页是否可以录入客户
    /**
     * Read at request time by getClientList for the search-type remap, by getBrokerList_2 to pick
     * the team source and by getBelongData, so it must be set before those calls.
     */
    var fromPool = false    // 是否从公共池跳转
    var optionsList= listOf<OptionsField>()

    var searchHint = MutableLiveData("")
    val hasAddBtn = MutableLiveData(true)



    // 访加id
    var visitId: Long? = null
    /**
     * Publishes into the shared clientList, so a later-finishing loader overwrites this result. A
     * null body becomes an empty ClientList, and any non-Success result becomes ErrorClientList
     * without the network flag.
     */
    fun getTodoClientList(searchType:Int,clientType:Int,searchKey:String="",pageNo:Int,pageSize:Int,startDate:String="",endDate:String="") {
        launch(true) {
            val result = Repository.getTodoClientList(searchType, clientType, searchKey, pageNo, pageSize, startDate, endDate)
            if (result is HttpResult.Success) {
                clientList.value = result.data ?: ClientList()
            } else {
                clientList.value = ErrorClientList
            }
        }
    }
    //访加列表
    fun getVisitClientList(searchType:Int,searchKey:String="",visitId: Long?,pageNo:Int,pageSize:Int,loading:Boolean=true) {
        // The caller decides whether the loading indicator shows, so paging can reload quietly.
        launch(loading) {
            val result = Repository.getVisitClientList(searchType, visitId, searchKey, pageNo, pageSize)
            if (result is HttpResult.Success) {
                clientList.value = result.data ?: ClientList()
            } else {
                clientList.value = ErrorClientList
            }
        }
    }
    var currentClientId=0
    var currentClientDetail:ClientDetail?=null
    /**
     * Always asks for search type 0, which getClientList turns into 2 when fromPool is set,
     * alongside the renewal list. The two coroutines run independently, so the results arrive in
     * either order.
     */
    fun getMainClient(searchType:Int,showLoading:Boolean=false){
        getExpiredClientList()
        getClientList(0,showLoading)
    }

    var clientMark=0
    /**
     * Sends the shared filter map and writes the result into clientList, the same LiveData the
     * list loaders use. A result that is none of Success, Failure or Error publishes nothing.
     */
    fun getClientMarkCount(){
        launch {
            val result=Repository.getClientMarkCount(filterFactorsMap)
            if(result is HttpResult.Success){
                clientList.value = result.data?:ClientList()
            }else if(result is HttpResult.Failure){
                clientList.value = ErrorClientList
            }else if(result is HttpResult.Error){
                when(result.exception){
                    is NetworkErrorException,is UnknownHostException->{
                        // NetworkErrorException and UnknownHostException publish a copy flagged as
                        // a network error, so the UI can show an offline state; other exceptions
                        // get the plain sentinel.
                        clientList.value = ErrorClientList.copy(isNetworkError = true)
                    }
                    else->{
                        clientList.value = ErrorClientList
                    }
                }
            }

        }

    }
    //续费客户列表
    fun getExpiredClientList(){
        // Any non-Success result publishes the empty ErrorExpiredList, so observers always receive
        // a value.
        launch {
            val result=Repository.getExpiredClientList()
            if(result is HttpResult.Success){
                expiredList .value = result.data?: ExpiredList()
            }else{
                expiredList.value=ErrorExpiredList
            }
        }
    }
    /**
     * 主页获取数据
     * @param searchType Int 查询条件
     * @param showLoading Boolean 是否显示加载框
     */
    fun getClientList(searchType: Int,showLoading:Boolean=false) {

        // Written before the coroutine starts and overwrites any pageSize the caller put in the
        // map.
        filterFactorsMap["pageSize"]=20

        launch(showLoading) {

            // Pool mode remaps the type: 0 becomes 2 and anything else, for example 1, becomes 3.
            // Outside pool mode the type passes through unchanged.
            var realSearchType = searchType
            if(fromPool){
                if(searchType ==0)
                {
                    realSearchType=2
                }else{
                    realSearchType=3
                }
            }

            val result=Repository.getClientList(realSearchType,filterFactorsMap)

            if (result is HttpResult.Success) {
                clientList.value = result.data ?: ClientList()

            } else if (result is HttpResult.Failure) {
                clientList.value = ErrorClientList
            } else if (result is HttpResult.Error) {
                // Same mapping as getClientMarkCount: only the two connectivity exceptions set
                // isNetworkError.
                when (result.exception) {
                    is NetworkErrorException, is UnknownHostException -> {
                        clientList.value = ErrorClientList.copy(isNetworkError = true)
                    }
                    else -> {
                        clientList.value = ErrorClientList
                    }
                }
            }
        }
    }

    /**
     * Uses the given options instead of filterFactorsMap and ignores fromPool, so pool remapping
     * and the forced page size do not apply here.
     */
    fun searchClientList(
        searchType:Int,
        options:Map<String, Any>
    ) {
        launch(true) {
            val result = Repository.searchClientList(searchType, options)
            if (result is HttpResult.Success) {
                clientList.value = result.data ?: ClientList()
            } else {
                clientList.value = ErrorClientList
            }
        }
    }

    //筛选项
    fun getClientFilterOptions() {
        // On failure the previous filter factors stay in place.
        launch {
            val result = Repository.getClientFilterOptions()
            if (result is HttpResult.Success) {
                clientFilterFactors.value = result.data ?: ClientFilterFactors()
            }
        }
    }
    /**
     * 按是否来自公共池加载团队和顾问列表
     */
    fun getBrokerList_2(){
        // Pool mode loads a flat team list with a single placeholder broker, while normal mode
        // walks the broker tree.
        if (fromPool) {
            getPoolBrokerList()
        } else {
            getNormalBrokerList()
        }
    }
    /**
     * On failure neither teamList nor brokerList is updated.
     */
    private fun getNormalBrokerList() {
        launch {
            val result = Repository.getBrokerTree()
            if (result is HttpResult.Success) {
                // Project managers see the whole tree. Everyone else sees only the branches where
                // their personnelId appears in a team's saleMentorArray.
                if (AppData.roleIsProjectManager){
                    val temp2 = ArrayList<Broker>().apply {
                        addAll( result.data?.brokerList ?: listOf())
                        // Placeholder entry with id -1, always last, so the filter can select
                        // clients without an advisor.
                        add(Broker(null, null,null,null,"无归属顾问", -1L))
                    }
                    brokerList.value = temp2

                    val tempTeam2 = ArrayList<Team>().apply {
                        result.data?.let {
                            // The root team comes first, with -1 when its teamId is missing,
                            // followed by every descendant in depth-first order.
                            add(Team(it.name ?: "", it.teamId ?: -1L))
                            addAll(recurseAllTeam(it.childTeamTreeList))
                        }
                    }

                    teamList.value = tempTeam2

                }else{
                    val tempTeam = ArrayList<Team>().apply {
                        // Starts from the root's children, so the root team itself never appears
                        // for non-managers.
                        addAll(recurseTeam(result.data?.childTeamTreeList))
                    }

                    teamList.value = tempTeam

                    val temp = ArrayList<Broker>().apply {
                        result.data?.let {
                            // The id is compared as text, and a null user yields the string
                            // "null". A mentor of the root sees the root's brokers; otherwise the
                            // tree is searched for mentored teams.
                            if (it.saleMentorArray.orEmpty()
                                    .contains(AppData.user?.personnelId.toString())
                            ) {
                                addAll(it.brokerList ?: listOf())
                            } else {
                                addAll(
                                    getBrokerList(
                                        result.data?.childTeamTreeList)
                                )
                            }
                        }
                        // Added even when the body is null, so the list always holds at least the
                        // placeholder.
                        add(Broker(null, null,null,null,"无归属顾问", -1L))
                    }
                    brokerList.value = temp
                }

            }
        }
    }

    /**
     * Pool teams fall back to id 0 rather than -1. Brokers are only the placeholder, so pool
     * filtering cannot choose a named advisor.
     */
    private fun getPoolBrokerList() {
        launch {
            val result = Repository.getPoolTeamList()
            if (result is HttpResult.Success) {
                val temp2 = ArrayList<Team>().apply {
                    result.data?.forEach {
                        add(Team(it.name ?: "", it.teamId ?: 0L))
                    }
                }
                teamList.value = temp2

                val temp = ArrayList<Broker>().apply {
                    add(Broker(null, null,null,null,"无归属顾问", -1L))
                }
                brokerList.value = temp
            }
        }
    }

    /**
     * Pre-order, depth-first walk. For children [B with child C, D] it returns B, C, D.
     */
    private fun recurseAllTeam(childTeamList: List<ChildTeamTree?>?): List<Team> {
        return ArrayList<Team>().apply {
            childTeamList?.filterNotNull()?.forEach {
                add(Team(it.name ?: "", it.teamId ?: -1L))
                addAll(recurseAllTeam(it.childTeamTreeList))
            }
        }
    }


    /**
     *
     * @param childTeamList List<ChildTeamTree?>?
     * @param include Boolean 是否是隶属的团队
     * @return List<Team>
     */
    private fun recurseTeam(childTeamList: List<ChildTeamTree?>?, include: Boolean = false): List<Team> {
        // With include false, it searches for teams the user mentors. Each such team is added, and
        // its whole subtree is then added with include true. With include true, a level's teams
        // are added before their children, so mentored B with children [C with child E, F] yields
        // B, C, F, E.
        return ArrayList<Team>().apply {
            childTeamList?.filterNotNull()?.let {
                if (include) {
                    addAll(it.map { team -> Team(team.name ?: "", team.teamId ?: -1L) })
                    it.forEach { team ->
                        if (team.childTeamTreeList.orEmpty().isNotEmpty()) {
                            addAll(recurseTeam(team.childTeamTreeList, include))
                        }
                    }
                } else {
                    it.forEach { team ->
                        val saleMentorArray = team.saleMentorArray ?: return@forEach
                        if (saleMentorArray
                                .contains(AppData.user?.personnelId.toString())
                        ) {
                            add(Team(team.name ?: "", team.teamId ?: -1L))
                            addAll(recurseTeam(team.childTeamTreeList, true))
                        } else {
                            addAll(recurseTeam(team.childTeamTreeList))
                        }
                    }
                }

            }
        }
    }

    /**
     * On each path, stops at the first team the user mentors and takes only that team's
     * brokerList, without descending further. Teams lacking saleMentorArray cut off their subtree.
     */
    private fun getBrokerList(childTeamList: List<ChildTeamTree?>?): List<Broker> {
        return ArrayList<Broker>().apply {
            childTeamList?.filterNotNull()?.forEach {
                val saleMentorArray = it.saleMentorArray ?: return@forEach
                if (saleMentorArray
                        .contains(AppData.user?.personnelId.toString())
                ) {
                    addAll(it.brokerList ?: listOf())
                } else {
                    addAll(getBrokerList(it.childTeamTreeList))
                }
            }
        }
    }


    /**
     * Set by call: true after a call that CallProxy reports as successful, false after a failed
     * one.
     */
    var needShowCallResultDialog = false

    /**
     * The callback runs only on Success; failures produce no signal.
     */
    fun clearExpire(
        clientIds: String,
        callback: () -> Unit
    ) {
        launch {
            val result = Repository.clearExpire(clientIds)
            if (result is HttpResult.Success) {
                callback()
            }
        }
    }
    /** Loads the project configuration into [projectConfig] (the same as [getProjectConfig_2]). */
    fun getProjectConfig() = getProjectConfig_2()

    //获取项目配置
    fun getProjectConfig_2() {
        // On success, projectConfig takes the body and allowInputClient takes its inputClient,
        // both null when the body is null. On failure, projectConfig keeps its old value and
        // allowInputClient becomes false.
        launch {
            val result = Repository.getProjectConfig()
            if (result is HttpResult.Success) {
                projectConfig.value = result.data
                allowInputClient.value = result.data?.inputClient
            } else {
                allowInputClient.value = false
            }
        }
    }
    val projectConfig = MutableLiveData<ProjectConfig>()
    val teamList = MutableLiveData<List<Team>>()
    val brokerList = MutableLiveData<List<Broker>>()

    //<editor-fold desc="客户详情">


    fun getClientDetail(
        clientId: Int,
        success: (detail: ClientDetail) -> Unit
    ) {
        // success is invoked only for a Success with a non-null body; failures are silent.
        launch {
            val result = Repository.getClientDetail(clientId)
            if (result is HttpResult.Success) {
                result.data?.let { success(it) }
            }
        }
    }

    //<editor-fold desc="电话呼通结果">

    /**
     * 电话呼通结果
     * @param clientId Int
     * @param callBeginTime String 电话开始时间
     * @param callResult Int 呼通结果
     * @param callback Function1<Boolean, Unit>
     */
    fun addCallResult(
        clientId: Int,
        callBeginTime: String,
        callResult: Int,
        callback: (Boolean) -> Unit
    ) {
        launch {
            // Records the call as a trace, then sets its result (see AddCallResultTask.kt); callback
            // receives false for both Failure and Error.
            addCallResultTask(this@ClientVM, clientId, callBeginTime, callResult, callback)
        }
    }

    val belongList = MutableLiveData<List<BelongData>>()

    //归属渠道
    fun getBelongData() {
        launch {
            // fromPool selects which channel set is requested. A failure or a null body keeps the
            // previous list.
            val result =Repository.getBelongChannel(fromPool)
            if(result is HttpResult.Success) {
                if (result.data != null) {
                    belongList.value = result.data
                }
            }
        }
    }


    val gkbBindSpResponse = MutableLiveData<GkbBindSpResponse>()


    /**
     * @param body GkbRequest
     */
    fun gkbBindSp(body: GkbRequest) {
        // Only Success publishes, so observers get no update on failure.
        launch {
            val result = Repository.gkbBindSp(body)
            if (result is HttpResult.Success) {
                gkbBindSpResponse.value = result.data
            }
        }
    }


    /**
     * Holds the values from the most recent successful call until the next one overwrites them; a
     * failed call leaves them untouched.
     */
    var callBeginTime = ""
    var callPhoneNum = ""


    //<editor-fold desc="访加结束">

    fun visitFinish(visitId:Int,callback: (Boolean) -> Unit) {
        // The callback gets true only for Success and false for both Failure and Error.
        launch(true) {
            val result = Repository.visitFinish(visitId)
            callback(result is HttpResult.Success)
        }
    }

    /**
     * Index 0 to 3 picks the advisor, call, follow-up or visit time filter and sets its label to
     * "今日" with start and end strings for the current date. The patterns carry fixed times of day.
     * Any other index leaves the map unchanged.
     */
    fun initTimeOptions(index:Int){
        when(index){
            0->{//成交顾问
                filterFactorsMap[brokerLabelKey]="今日"
                filterFactorsMap[brokerTimeStart]= DateUtils.format("yyyy.MM.dd 00:00:00")
                filterFactorsMap[brokerTimeEnd]= DateUtils.format("yyyy.MM.dd 23:59:59")

            }
            1->{//呼叫时间
                filterFactorsMap[callLabelKey]="今日"
                filterFactorsMap[callStartKey]=DateUtils.format("yyyy.MM.dd 00:00:00")
                filterFactorsMap[callEndKey]=DateUtils.format("yyyy.MM.dd 23:59:59")
            }
            2->{//跟进时间
                filterFactorsMap[followLabelKey]="今日"
                filterFactorsMap[followStartKey]=DateUtils.format("yyyy.MM.dd 00:00:00")
                filterFactorsMap[followEndKey]=DateUtils.format("yyyy.MM.dd 23:59:59")
            }
            3->{//访问时间
                filterFactorsMap[visitLabelKey]="今日"
                filterFactorsMap[visitStartKey]=DateUtils.format("yyyy.MM.dd 00:00:00")
                filterFactorsMap[visitEndKey]=DateUtils.format("yyyy.MM.dd 23:59:59")
            }
        }

    }

    /**
     * 电话呼叫 呼叫成功时记录呼叫时间和呼叫手机号
     * @param activity FragmentActivity
     * @param phone String      电话号码
     */
    fun call(activity: FragmentActivity, phone: String) {
        // CallProxy reports through the lambda whether the call was placed.
        CallProxy.call(
            activity,
            phone
        ) {
            if (it) {
                needShowCallResultDialog = true
                //记录手机号和呼叫时间
                val dateTime =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                // The time is taken when the callback fires, in the "yyyy-MM-dd HH:mm:ss" form
                // passed on to addCallResult.
                callBeginTime = dateTime
                callPhoneNum = phone

            } else {
                needShowCallResultDialog = false
            }

        }
    }
    /**
     * Keys used in filterFactorsMap and the filter screens. The label keys store display text such
     * as "今日" next to their start and end keys.
     */
    companion object {
        const val pageNoKey = "pageNo"

        const val teamKey = "teamIdList"
        const val brokerKey = "brokerIdList"
        const val markKey = "marks"
        const val intentKey = "intents"
        const val tagKey = "tags"
        const val channelKey = "channels"
        const val belongKey = "belongChannelIdList"
        const val processKey = "processes"
        const val belongChannelKey = "belongChannels"
        const val sourceKey = "sourceActions"
        const val sortKey = "sort"
        const val intentLevelsKey="intentLevels"
        const val startKey="start"
        const val endKey="end"
        const val customizeKey = "customize"   //自定义key
        //标签过滤label文字展示字段
        const val brokerTimeStart="brokerTimeStart"
        const val brokerTimeEnd="brokerTimeEnd"
        const val brokerLabelKey="brokerIndex"
        const val callStartKey="callStart"
        const val callEndKey="callEnd"
        const val callLabelKey="callIndex"
        const val followStartKey="followStart"
        const val followEndKey="followEnd"
        const val followLabelKey="followIndex"
        const val visitStartKey="visitStart"
        const val visitEndKey="visitEnd"
        const val visitLabelKey="visitIndex"
        const val visitTypes="visitTypes"
        const val clientLabelKey="clientIndex"
    }


    /**
     * Shared failure sentinel published to clientList. Network failures publish a copy, so this
     * instance itself never carries the network flag.
     */
    private val ErrorClientList = ClientList(1, null, false, listOf(),0,0,0,true)
    val receptionHandleListNeedLoadMore = MutableLiveData(false)
    /**
     * 续费客户
     */

    var expiredList = MutableLiveData<ExpiredList>()
    /**
     * Empty result published by getExpiredClientList on any failure.
     */
    private val ErrorExpiredList = ExpiredList(listOf())

    /**
     * Mark codes 1 to 4 paired with their display labels.
     */
    var marks = listOf(
        1 to "未标记",
        2 to "需再跟进",
        3 to "有效客户",
        4 to "无效客户"

    )



}
