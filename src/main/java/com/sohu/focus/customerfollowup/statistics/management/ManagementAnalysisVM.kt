/*
 * Backs the management analysis screen and sends its work to task, loader and block classes,
 * passing each the view model so they can use its LiveData and state. Statistics requests take a
 * parameter map: refreshManagementAnalysis stores it in paramsMap and starts the combined
 * statistics task. The client list reads a separate filterFactorsMap, which initTimeOptions fills
 * with today's time ranges and getManagementClientList sends with a page size. The phone flow runs
 * in order: call() records the begin time, number and dialog flag, and addCallResult later uploads
 * the outcome.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.client.list.data.GkbBindSpResponse
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.statistics.view.model.IncreaseData
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData
import com.sohu.focus.customerfollowup.statistics.view.model.SignData
import com.sohu.focus.customerfollowup.statistics.view.model.SubRecordData
import com.sohu.focus.customerfollowup.statistics.view.model.VisitData
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.widget.CallProxy

import java.text.SimpleDateFormat
import java.util.Date

class ManagementAnalysisVM : BaseViewModel() {

    /**
     * String keys shared by the parameter and filter maps; initTimeOptions writes the label, start
     * and end keys for each time section.
     */
    companion object {

        const val tagKey = "tags"
        const val brokerLabelKey = "brokerIndex"
        const val followLabelKey = "followIndex"
        const val visitLabelKey = "visitIndex"
        const val callLabelKey = "callIndex"
        const val clientLabelKey = "clientIndex"
        const val startKey = "start"
        const val endKey = "end"
        const val callStartKey = "callStart"
        const val callEndKey = "callEnd"
        const val visitStartKey = "visitStart"
        const val visitEndKey = "visitEnd"
        const val followStartKey = "followStart"
        const val followEndKey = "followEnd"
        const val brokerTimeStart = "brokerTimeStart"
        const val brokerTimeEnd = "brokerTimeEnd"
        const val markKey = "marks"
        const val teamKey = "teamIdList"
        const val brokerKey = "brokerIdList"
        const val channelKey = "channels"
        const val belongKey = "belongChannelIdList"
        const val belongChannelKey = "belongChannels"
        const val sourceKey = "sourceActions"
        const val visitTypes = "visitTypes"
        const val globalTypeKey = "globalType"
        const val globalIdStrKey = "globalIdStr"
        const val processKey = "processes"
        const val intentKey = "intents"
        const val intentLevelsKey = "intentLevels"
        const val keywordKey = "keyword"
        const val sortKey = "sort"
        const val pageNoKey = "pageNo"
        const val manageStatusKey = "manageStatus"
        const val manageEndTime = "manageEndTime"
        const val manageStartTime = "manageStartTime"
    }

    /**
     * A non-null argument replaces paramsMap and is sent. Null resends the stored map, which is
     * empty before any map has been passed. The argument must be a HashMap at runtime because it
     * is cast before it is stored.
     */
    fun refreshManagementAnalysis(params: Map<String, Any>? = null) {
        val finalParams = params ?: paramsMap
        params?.let { paramsMap = it as HashMap<String, Any> }

        getAllStatistics(finalParams)
    }

    /**
     * Most of these helpers pass the task a toMutableMap copy, so the task can change its own map
     * without touching the caller's. SubRecordBlock and ManageSignBlock receive the map itself.
     */
    private fun getManageIncrease(hashMap: Map<String, Any>) {
        launch(false) { ManageIncreaseTask(hashMap.toMutableMap(), this@ManagementAnalysisVM).run() }
    }

    private fun getManageFollow(hashMap: Map<String, Any>) {
        launch { ManageFollowTask(hashMap.toMutableMap(), this@ManagementAnalysisVM).run() }
    }

    private fun getManageDeposit(hashMap: Map<String, Any>) {
        launch { ManageDepositTask(hashMap.toMutableMap(), this@ManagementAnalysisVM).run() }
    }

    private fun getManageSubRecord(hashMap: Map<String, Any>) {
        launch { SubRecordBlock(hashMap, this@ManagementAnalysisVM).run() }
    }

    private fun getManageNewVisit(hashMap: Map<String, Any>) {
        launch { NewVisitLoader(hashMap.toMutableMap(), this@ManagementAnalysisVM).load() }
    }

    private fun getManageOldVisit(hashMap: Map<String, Any>) {
        launch { OldVisitLoader(hashMap.toMutableMap(), this@ManagementAnalysisVM).load() }
    }

    private fun getManageTotalVisit(hashMap: Map<String, Any>) {
        launch { runManageTotalVisit(hashMap) }
    }

    private fun getManageSign(hashMap: Map<String, Any>) {
        launch { ManageSignBlock(hashMap, this@ManagementAnalysisVM).run() }
    }

    /**
     * This is the only request that refreshManagementAnalysis starts. It runs
     * ManagementAnalysisVMGetAllStatistics through its invoke operator with this view model.
     */
    private fun getAllStatistics(hashMap: Map<String, Any>) {
        launch { ManagementAnalysisVMGetAllStatistics(hashMap, this@ManagementAnalysisVM)() }
    }

    val increaseLiveData = MutableLiveData<IncreaseData>()
    val followLiveData = MutableLiveData<Int>()
    val depositLiveData = MutableLiveData<Int>()
    val subRecordLiveData = MutableLiveData<SubRecordData>()
    val newVisitLiveData = MutableLiveData<VisitData>()
    val oldVisitLiveData = MutableLiveData<VisitData>()
    val totalVisitLiveData = MutableLiveData<VisitData>()
    val signLiveData = MutableLiveData<SignData>()
    val performanceAllLiveData = MutableLiveData<PerformanceAllData>()
    val isUpdate = MutableLiveData(false)

    /**
     * Holds the last map given to refreshManagementAnalysis, and is reused when that method is
     * called with null.
     */
    var paramsMap: HashMap<String, Any> = hashMapOf()

    /**
     * Filters for the client list. initTimeOptions and getManagementClientList write here, and
     * each request sends a snapshot of this map.
     */
    var filterFactorsMap: MutableMap<String, Any> = mutableMapOf()

    val hasAddBtn = MutableLiveData(true)
    // 当前客户列表的页码信息
    val clientList = MutableLiveData<ManagementClientList>()

    val ErrorClientList = ManagementClientList(1, null, false, emptyList(), 0, 0, 0, true)

    // 当前处理客户
    var currentClientId = 0

    var optionsList : List<OptionsField> = emptyList()


    fun getManagementClientList() {
        // Written into filterFactorsMap itself, so the page size of 20 stays for every later
        // request and overrides any caller-set value.
        filterFactorsMap["pageSize"] = 20

        // The request gets a copy, so filter edits made while the launch is running do not change
        // the parameters it sends.
        val tempMap = mutableMapOf<String, Any>()
        tempMap.putAll(filterFactorsMap)
        if (tempMap.containsKey(teamKey)) {
            tempMap[teamKey]?.let {
                tempMap[teamKey] = it
            }
        }
        if (tempMap.containsKey(brokerKey)) {
            tempMap[brokerKey]?.let {
                tempMap[brokerKey] = it
            }
        }
        if (tempMap.containsKey(belongKey)) {
            tempMap[belongKey]?.let {
                tempMap[belongKey] = it
            }
        }

        launch(true) { loadManagementClientList(tempMap)}
    }

    /**
     * Index 0 to 3 picks the broker, call, follow or visit section. For that section it sets the
     * label to a fixed text and the start and end to today at 00:00:00 and 23:59:59. For example,
     * index 2 writes followLabelKey, followStartKey and followEndKey. Any other index changes
     * nothing.
     */
    fun initTimeOptions(index: Int) {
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

    val gkbBindSpResponse = MutableLiveData<GkbBindSpResponse>()

    /**
     * Becomes true only when CallProxy reports the call as started, and false when it reports
     * failure.
     */
    var needShowCallResultDialog = false
    var currentClientDetail: ClientDetail? = null

    fun getClientDetail(clientId: Int, success: ((ClientDetail) -> Unit)) {
        launch { ManagementAnalysisVMGetClientDetail(clientId, this@ManagementAnalysisVM, success)() }
    }

    fun addCallResult(clientId:Int,callBeginTime: String, callResult: Int, callback:(Boolean)->Unit) {
        // Besides the ids and result, the coroutine scope from launch is passed into the invoke
        // call.
        launch { ManagementAnalysisVMAddCallResult(callResult, this@ManagementAnalysisVM, callback, clientId, callBeginTime)(this) }
    }

    fun gkbBindSp(body: GkbRequest) {
        launch { bindGkbSp(body)}
    }

    /**
     * Both are filled by call() and kept until the next successful call. callPhoneNum feeds the
     * content text and UploadCallResult in addCallResultTaskOne.
     */
    var callBeginTime = ""
    var callPhoneNum = ""

    fun call(activity: FragmentActivity, phone: String) {
        // The callback receives a Boolean. On false only the dialog flag is cleared, so the begin
        // time and number from an earlier call stay in place.
        CallProxy.call(activity, phone) {
            if (it) {
                needShowCallResultDialog = true
                // Uses dashes and 24-hour HH, unlike the dotted pattern in initTimeOptions. An
                // afternoon start is stored as hour 14, not 02.
                callBeginTime =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                callPhoneNum = phone
            } else {
                needShowCallResultDialog = false
            }
        }
    }
}
