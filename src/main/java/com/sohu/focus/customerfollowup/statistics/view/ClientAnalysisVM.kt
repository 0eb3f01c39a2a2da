/*
 * Loads the data for a client statistics screen from Repository and publishes each result in its
 * own LiveData for the view to observe. Callers first set filter state: filterMap,
 * followFilterMap, the follow times, the realtime and trend time types, and customTime. They then
 * call a loader, which builds a params HashMap that includes projectId, sends the request and
 * writes either the data or a fallback into the matching LiveData. Time-type enums become start
 * and end timestamps through getTimeRange, and then day-bounded date strings. refresh and
 * refreshClientAnalysis call several loaders, and changeDistributedType picks which of four
 * distribution requests fills clientMarkData.
 */
package com.sohu.focus.customerfollowup.statistics.view

import android.icu.util.Calendar
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.Broker
import com.sohu.focus.customerfollowup.data.ClientFilterFactors
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.ClientChartData
import com.sohu.focus.customerfollowup.statistics.view.model.ClientFunnel
import com.sohu.focus.customerfollowup.statistics.view.model.Data
import com.sohu.focus.customerfollowup.statistics.view.model.FollowClient
import com.sohu.focus.customerfollowup.statistics.view.model.FollowClientChart
import com.sohu.focus.customerfollowup.statistics.view.model.FollowTimes
import com.sohu.focus.customerfollowup.statistics.view.model.FollowTimesChart
import com.sohu.focus.customerfollowup.statistics.view.model.NewClient
import com.sohu.focus.customerfollowup.statistics.view.model.RealtimeNewClient
import com.sohu.focus.customerfollowup.statistics.view.model.RealtimeOtherClient
import com.sohu.focus.customerfollowup.statistics.view.model.RealtimeVisitClient
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.RetryHelper
import com.sohu.focus.customerfollowup.widget.getOffsetMonthRangeBeforeTime
import com.sohu.focus.customerfollowup.widget.getOffsetRangeAfterTime
import com.sohu.focus.customerfollowup.widget.getOffsetRangeBeforeTime
import com.sohu.focus.customerfollowup.widget.toDateFormatString
import com.sohu.focus.kernel.request.HttpResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

/**
 * Filter and time fields are read when a loader builds its params, so they must be set before the
 * loader is called.
 */
class ClientAnalysisVM : BaseViewModel() {
    /**
     * Holds filter selections keyed by the companion keys; getFilteredClient sends every non-null
     * entry, while fillParams copies only start, end, sources, marks and brokerIds.
     */
    var filterMap: MutableMap<String, Any?>? = null
    /**
     * Only its followBrokerIds entry is read, and only by getFollowClient and getFollowTimes.
     */
    var followFilterMap: MutableMap<String, Any?>? = null
    val followSelectType = MutableLiveData<EnumUtils.RankTimeType>()
    /**
     * These bounds are passed to DateUtils.format; a null bound leaves followStartDate or
     * followEndDate out of the request.
     */
    var followStartTime: Long? = null
    var followEndTime: Long? = null
    val clientTotalNum = MutableLiveData<Int>(0)
    /**
     * Read with !! in getRealtimeData and starts as TIME_TODAY; TIME_CUSTOM makes the range come
     * from customTime instead.
     */
    var realtimeTimeType = MutableLiveData<EnumUtils.RankTimeType>(EnumUtils.RankTimeType.TIME_TODAY)
    var customTimeType = EnumUtils.RankTimeType.TIME_TOTAL
    /**
     * Used only when realtimeTimeType is TIME_CUSTOM; it needs exactly two entries, start then
     * end, otherwise the realtime requests carry no date range.
     */
    var customTime: List<Long> = emptyList()
    var newClient = MutableLiveData<RealtimeNewClient>()
    val visitClient = MutableLiveData<RealtimeVisitClient>()
    val otherClient = MutableLiveData<RealtimeOtherClient>()
    val clientFilterFactors = MutableLiveData<ClientFilterFactors>()
    val brokerList = MutableLiveData<List<Broker>>()
    val filteredCount = MutableLiveData<Int>(0)

    var trendData = MutableLiveData<NewClient?>()
    var trendList = MutableLiveData<List<Data>>(emptyList())
    /**
     * Read with !! by getClientTrend; TIME_SIX_MONTH also adds unit=2 to the request.
     */
    var trendTimeType = MutableLiveData<EnumUtils.RankTimeType>(EnumUtils.RankTimeType.TIME_SEVEN_DAY)
    val followClient = MutableLiveData<FollowClient?>()
    /**
     * Starts as the FollowClientChart template and is replaced with a filled copy after each
     * successful follow request.
     */
    val followClientChart = MutableLiveData<ClientChartData>(FollowClientChart)
    val followTimes = MutableLiveData<FollowTimes?>()
    val followTimesChart = MutableLiveData<ClientChartData>(FollowTimesChart)
    /**
     * All four distribution requests write here, so it holds whichever of mark, intent, source or
     * status data arrived last.
     */
    val clientMarkData = MutableLiveData<ClientChartData?>()
    val clientFunnelData = MutableLiveData<ClientChartData?>()
    /**
     * Holds the current distribution type; getClientDistributed reloads whichever type this holds.
     */
    val distributedType = MutableLiveData<EnumUtils.ClientDistribute>(EnumUtils.ClientDistribute.MARK)

    // 顶部总客户
    fun getClientTotalNum(callback: () -> Unit = {}) {
        // projectId here and in every other params map falls back to 0 when AppData.user is null.
        launch {
            val paramsMap = HashMap<String, Any>()
            paramsMap["projectId"] = AppData.user?.brokerLoginProjectId ?: 0L
            when (val result = Repository.getClientTotalNum(paramsMap)) {
                is HttpResult.Success -> {
                    // A success with no total shows as 0.
                    clientTotalNum.value = result.data?.total ?: 0
                    safely(callback)
                }
                is HttpResult.Error -> {
                    // Error also zeroes the count and runs the callback, but shows no toast.
                    clientTotalNum.value = 0
                    safely(callback)
                }
                is HttpResult.Failure -> {
                    // A 666 failure waits 500 ms and calls this method again with the same
                    // callback, so the callback runs only once some other result arrives; any
                    // other failure zeroes the count, runs the callback and toasts the reason.
                    when (result.code) {
                        666 -> {
                            delay(500)
                            getClientTotalNum(callback)
                        }
                        else -> {
                            clientTotalNum.value = 0
                            safely(callback)
                            safelyToast(result.reason)
                        }
                    }
                }
            }
        }
    }

    // 实时数据-获取时间对象
    fun getRealtimeData(
        showLoading: Boolean = true,
        callback: () -> Unit = {}
    ) {
        launch(showLoading) {
            val paramsMap = HashMap<String, Any>()
            val start: Long?
            val end: Long?
            var startDate = ""
            var endDate = ""
            // A preset type goes through getTimeRange, where TIME_TOTAL yields two nulls and so no
            // date keys are sent.
            if (realtimeTimeType.value != EnumUtils.RankTimeType.TIME_CUSTOM) {
                val result = getTimeRange(realtimeTimeType.value!!)
                start = result.first
                end = result.second
            } else {
                // Any size other than two, including an empty list, leaves both bounds null.
                if (customTime.size == 2) {
                    start = customTime[0]
                    end = customTime[1]
                } else {
                    start = null
                    end = null
                }
            }
            // 处理日期
            start?.let {
                startDate = it.toDateFormatString("yyyy.MM.dd 00:00:00")
                paramsMap[startKey] = startDate
            }
            end?.let {
                endDate = it.toDateFormatString("yyyy.MM.dd 23:59:59")
                paramsMap[endKey] = endDate
            }
            paramsMap["projectId"] = AppData.user?.brokerLoginProjectId ?: 0L
            // The three requests run as concurrent async children sharing one params map; awaitAll
            // makes the callback wait until all three finish.
            listOf(
                async { getRealtimeNew(paramsMap) },
                async { getRealtimeVisit(paramsMap) },
                async { getRealtimeOther(paramsMap) }
            ).awaitAll()
            safely(callback)
        }
    }

    suspend fun getRealtimeNew(paramsMap: HashMap<String, Any>) {
        // Success publishes the response data; the other three handlers, labelled failure, error
        // and finish, each set newClient to null.
        RetryHelper().recursionRetry({ Repository.getRealtimeNew(paramsMap) }, {
            newClient.value = it.data
        }, {
            // failure
            newClient.value = null
        }, {
            // error
            newClient.value = null
        }, {
            // finish
            newClient.value = null
        })
    }

    suspend fun getRealtimeVisit(paramsMap: HashMap<String, Any>) {
        // Same handler layout as getRealtimeNew, writing visitClient.
        RetryHelper().recursionRetry({ Repository.getRealtimeVisit(paramsMap) }, {
            visitClient.value = it.data
        }, {
            // failure
            visitClient.value = null
        }, {
            // error
            visitClient.value = null
        }, {
            // finish
            visitClient.value = null
        })
    }

    suspend fun getRealtimeOther(paramsMap: HashMap<String, Any>) {
        // Same handler layout as getRealtimeNew, writing otherClient.
        RetryHelper().recursionRetry({ Repository.getRealtimeOther(paramsMap) }, {
            otherClient.value = it.data
        }, {
            // failure
            otherClient.value = null
        }, {
            // error
            otherClient.value = null
        }, {
            // finish
            otherClient.value = null
        })
    }

    fun getClientFilterOptions() {
        launch {
            // Only a success updates clientFilterFactors; any other result keeps the previous
            // value.
            when (val result = Repository.getClientFilterOptions()) {
                is HttpResult.Success -> {
                    clientFilterFactors.value = result.data
                }
                else -> {
                }
            }
        }
    }

    fun getBrokerList() {
        launch {
            // The brokerList of each entry of childTeamTreeList is appended to one flat list,
            // skipping null lists and keeping duplicates; a non-success result leaves brokerList
            // unchanged.
            when (val result = Repository.getBrokerTree()) {
                is HttpResult.Success -> {
                    val data = arrayListOf<Broker>()
                    result.data?.childTeamTreeList?.forEach {
                        it.brokerList?.let { list ->
                            data.addAll(list)
                        }
                    }
                    brokerList.value = data
                }
                else -> {
                }
            }
        }
    }

    fun getFilteredClient(
        showLoading: Boolean = false
    ) {
        launch(showLoading) {
            val paramsMap = HashMap<String, Any>()
            // Null values are skipped, and projectId is written afterwards, so it replaces any
            // projectId that filterMap carries.
            filterMap?.forEach { (key, value) -> if (value != null) paramsMap[key] = value }
            paramsMap["projectId"] = AppData.user?.brokerLoginProjectId ?: 0L
            // A missing count and every non-success handler set filteredCount to 0.
            RetryHelper().recursionRetry({ Repository.getFilteredClient(paramsMap) }, {
                filteredCount.value = it.data ?: 0
            }, {
                filteredCount.value = 0
            }, {
                filteredCount.value = 0
            }, {
                filteredCount.value = 0
            })
        }
    }

    fun getClientTrend(
        showLoading: Boolean = false,
        callback: () -> Unit = {}
    ) {
        // The time type is turned into day-bounded date strings before delegating to the overload
        // below; a type that getTimeRange maps to nulls sends no start or end.
        val result = getTimeRange(trendTimeType.value!!)
        val start = result.first
        val end = result.second
        var startDate: String? = null
        var endDate: String? = null
        start?.let {
            startDate = it.toDateFormatString("yyyy.MM.dd 00:00:00")
        }
        end?.let {
            endDate = it.toDateFormatString("yyyy.MM.dd 23:59:59")
        }
        // unit=2 is sent only for TIME_SIX_MONTH; other types leave the key out.
        getClientTrend(showLoading, startDate, endDate, unit = if (trendTimeType.value!! == EnumUtils.RankTimeType.TIME_SIX_MONTH) 2 else null, callback = callback)
    }

    // 按时间类型计算起止时间戳
    private fun getTimeRange(timeType: EnumUtils.RankTimeType): Pair<Long?, Long?> {
        // Both bounds stay null for TIME_TOTAL and for any type that only the else branch matches,
        // such as TIME_CUSTOM, which callers treat as no date filter.
        var start: Long? = null
        var end: Long? = null
        val now = Calendar.getInstance()
        when (timeType) {
            EnumUtils.RankTimeType.TIME_TOTAL -> {
            }
            EnumUtils.RankTimeType.TIME_TODAY -> {
                // The range helpers get offset 0 for today, 6 for seven days and 29 for a month,
                // and the month helper gets 5 for six months.
                val timeRange = now.getOffsetRangeAfterTime(0)
                start = timeRange.first
                end = timeRange.second
            }
            EnumUtils.RankTimeType.TIME_SEVEN_DAY -> {
                val timeRange = now.getOffsetRangeBeforeTime(6)
                start = timeRange.first
                end = timeRange.second
            }
            EnumUtils.RankTimeType.TIME_MONTH -> {
                val timeRange = now.getOffsetRangeBeforeTime(29)
                start = timeRange.first
                end = timeRange.second
            }
            EnumUtils.RankTimeType.TIME_SIX_MONTH -> {
                val timeRange = now.getOffsetMonthRangeBeforeTime(5)
                start = timeRange.first
                end = timeRange.second
            }
            else -> {
            }
        }
        return Pair(start, end)
    }

    fun getClientTrend(
        showLoading: Boolean = false,
        start: String?,
        end: String?,
        unit: Int? = null,
        callback: () -> Unit = {}
    ) {
        launch(showLoading) {
            val paramsMap = HashMap<String, Any>()
            // A null start, end or unit leaves its key out of the request.
            start?.let { paramsMap[startKey] = it }
            end?.let { paramsMap[endKey] = it }
            unit?.let { paramsMap["unit"] = it }
            paramsMap["projectId"] = AppData.user?.brokerLoginProjectId ?: 0L
            when (val result = Repository.getClientTrend(paramsMap)) {
                is HttpResult.Success -> {
                    // The result is tagged with trendTimeType as it reads when the response
                    // arrives; a missing newClient or any non-success result sets trendData to
                    // null.
                    trendData.value = result.data?.newClient?.apply { timeType = trendTimeType.value!! }
                }
                else -> {
                    trendData.value = null
                }
            }
            // The callback runs after both success and failure.
            safely(callback)
        }
    }

    fun getFollowClient(
        showLoading: Boolean = false
    ) {
        launch(showLoading) {
            // fillParams supplies projectId and the shared filter keys, and the follow dates and
            // followBrokerIds go on top, so brokerIds and followBrokerIds can both be sent.
            val paramsMap = fillParams()
            followStartTime?.let { paramsMap["followStartDate"] = DateUtils.format("yyyy.MM.dd 00:00:00", it) }
            followEndTime?.let { paramsMap["followEndDate"] = DateUtils.format("yyyy.MM.dd 23:59:59", it) }
            followFilterMap?.get(followBrokerKey)?.let {
                paramsMap[followBrokerKey] = it
            }
            RetryHelper().recursionRetry({ Repository.getFollowAnalysis(paramsMap) }, {
                followClient.value = it.data
                // The chart is a copy of the FollowClientChart template, with values, formatted
                // values and percents all in valid, invalid, hang-on order; null data restores the
                // bare template.
                followClientChart.value = it.data?.run {
                    FollowClientChart.copy(
                        values = listOf(validUsers, invalidUsers, hangOnUsers).map { n -> n.toFloat() },
                        valuesFormat = listOf(validUsers, invalidUsers, hangOnUsers).map { n -> StringUtils.formatTosepara(n) },
                        percents = listOf(validUserRate, invalidUserRate, hangOnUserRate)
                    )
                } ?: FollowClientChart
            }, {
                // Non-success handlers clear followClient but leave followClientChart at its last
                // value.
                followClient.value = null
            }, {
                followClient.value = null
            }, {
                followClient.value = null
            })
        }
    }

    fun getFollowTimes(
        showLoading: Boolean = false
    ) {
        launch(showLoading) {
            val paramsMap = fillParams()
            followStartTime?.let { paramsMap["followStartDate"] = DateUtils.format("yyyy.MM.dd 00:00:00", it) }
            followEndTime?.let { paramsMap["followEndDate"] = DateUtils.format("yyyy.MM.dd 23:59:59", it) }
            followFilterMap?.get(followBrokerKey)?.let {
                paramsMap[followBrokerKey] = it
            }
            RetryHelper().recursionRetry({ Repository.getFollowTimes(paramsMap) }, {
                followTimes.value = it.data
                // Built like the follow-client chart, but with four entries in valid, invalid,
                // hang-on, unchanged order; null data restores FollowTimesChart.
                followTimesChart.value = it.data?.run {
                    FollowTimesChart.copy(
                        values = listOf(validCount, invalidCount, hangOnCount, unchangedCount).map { n -> n.toFloat() },
                        valuesFormat = listOf(validCount, invalidCount, hangOnCount, unchangedCount).map { n -> StringUtils.formatTosepara(n) },
                        percents = listOf(validCountRate, invalidCountRate, hangOnCountRate, unchangedCountRate)
                    )
                } ?: FollowTimesChart
            }, {
                // Non-success handlers clear followTimes but leave followTimesChart at its last
                // value.
                followTimes.value = null
            }, {
                followTimes.value = null
            }, {
                followTimes.value = null
            })
        }
    }

    fun getClientMarkData(
        showLoading: Boolean = false
    ) {
        launch(showLoading) {
            val paramsMap = fillParams()
            RetryHelper().recursionRetry({ Repository.getClientMarkData(paramsMap) }, {
                // Success goes to ClientMarkDataSuccessHandler; the failure handlers clear the
                // shared clientMarkData.
                ClientMarkDataSuccessHandler(this@ClientAnalysisVM)(it)
            }, {
                clientMarkData.value = null
            }, {
                clientMarkData.value = null
            }, {
                clientMarkData.value = null
            })
        }
    }

    fun getClientIntentData(
        showLoading: Boolean = false
    ) {
        launch(showLoading) {
            val paramsMap = fillParams()
            RetryHelper().recursionRetry({ Repository.getClientDistributedIntent(paramsMap) }, {
                // Intent data uses the same success handler as mark data.
                ClientMarkDataSuccessHandler(this@ClientAnalysisVM)(it)
            }, {
                clientMarkData.value = null
            }, {
                clientMarkData.value = null
            }, {
                clientMarkData.value = null
            })
        }
    }

    fun getClientSourceData(
        showLoading: Boolean = false
    ) {
        launch(showLoading) {
            val paramsMap = fillParams()
            RetryHelper().recursionRetry({ Repository.getClientDistributedSource(paramsMap) }, {
                // Source data has its own success handler but shares clientMarkData.
                ClientSourceDataSuccessHandler(this@ClientAnalysisVM)(it)
            }, {
                clientMarkData.value = null
            }, {
                clientMarkData.value = null
            }, {
                clientMarkData.value = null
            })
        }
    }

    fun getClientProcessData(
        showLoading: Boolean = false
    ) {
        launch(showLoading) {
            val paramsMap = fillParams()
            RetryHelper().recursionRetry({ Repository.getClientProcessData(paramsMap) }, {
                // Status data has its own success handler and also writes clientMarkData on
                // failure.
                ClientProcessDataSuccessHandler(this@ClientAnalysisVM)(it)
            }, {
                clientMarkData.value = null
            }, {
                clientMarkData.value = null
            }, {
                clientMarkData.value = null
            })
        }
    }

    fun getClientFunnelData(
        showLoading: Boolean = false
    ) {
        launch(showLoading) {
            val paramsMap = fillParams()
            RetryHelper().recursionRetry({ Repository.getClientFunnelData(paramsMap) }, {
                // Values keep the item order; for example values 5, 0, 2 format as 5, 0, 2, values
                // 0, 0, 0 give three dashes, and an empty list gives empty lists, while null data
                // restores the bare ClientFunnel template.
                clientFunnelData.value = it.data?.data?.let { items ->
                    ClientFunnel.copy(
                        values = items.map { item -> item.value.toFloat() },
                        // All zero shows a dash for each step.
                        valuesFormat = if (items.all { item -> item.value == 0 }) items.map { "-" } else items.map { item -> item.value.toString() },
                        percents = items.map { item -> item.percent }
                    )
                } ?: ClientFunnel
            }, {
                clientFunnelData.value = null
            }, {
                clientFunnelData.value = null
            }, {
                clientFunnelData.value = null
            })
        }
    }

    /**
     * Only start, end, sources, marks and brokerIds are copied from filterMap, and null values are
     * skipped, so no other filterMap entry reaches the requests built on this map.
     */
    private fun fillParams(): HashMap<String, Any> {
        val paramsMap = HashMap<String, Any>()
        paramsMap["projectId"] = AppData.user?.brokerLoginProjectId ?: 0L
        filterMap?.get(startKey)?.let {
            paramsMap[startKey] = it
        }
        filterMap?.get(endKey)?.let {
            paramsMap[endKey] = it
        }
        filterMap?.get(sourceKey)?.let {
            paramsMap[sourceKey] = it
        }
        filterMap?.get(markKey)?.let {
            paramsMap[markKey] = it
        }
        filterMap?.get(brokerKey)?.let {
            paramsMap[brokerKey] = it
        }
        return paramsMap
    }

    fun getFilterOptions() {
        // These two write separate LiveData and don't depend on each other.
        getClientFilterOptions()
        getBrokerList()
    }

    fun refresh() {
        // Every loader here passes or defaults to showLoading false; getClientTotalNum has no such
        // flag.
        getClientTotalNum()
        getRealtimeData(false)
        getFilteredClient()
        getClientTrend()
        getFollowClient()
        getFollowTimes()
        getClientDistributed(false)
        getClientFunnelData(false)
    }

    fun refreshClientAnalysis() {
        // Reloads only the sections that depend on filterMap and the follow filters, with loading
        // shown only for the filtered count; total, realtime and trend are not reloaded.
        getFilteredClient(true)
        getFollowClient(false)
        getFollowTimes(false)
        getClientDistributed(false)
        getClientFunnelData(false)
    }

    fun getClientDistributed(showLoading: Boolean = false) {
        // Does nothing while distributedType is null.
        distributedType.value?.let {
            changeDistributedType(it, showLoading)
        }
    }

    fun changeDistributedType(type: EnumUtils.ClientDistribute, showLoading: Boolean = false) {
        // The type is stored before the request, so a later getClientDistributed repeats it; a
        // type without a branch is stored but loads nothing.
        distributedType.value = type
        when (type) {
            EnumUtils.ClientDistribute.MARK -> {
                getClientMarkData(showLoading)
            }
            EnumUtils.ClientDistribute.INTENT -> {
                getClientIntentData(showLoading)
            }
            EnumUtils.ClientDistribute.SOURCE -> {
                getClientSourceData(showLoading)
            }
            EnumUtils.ClientDistribute.STATUS -> {
                getClientProcessData(showLoading)
            }
            else -> {}
        }
    }

    /**
     * Parameter names shared by filterMap, followFilterMap and the request params maps.
     */
    companion object {
        const val startKey = "start"
        const val endKey = "end"
        const val sourceKey = "sources"
        const val markKey = "marks"
        const val brokerKey = "brokerIds"
        const val followBrokerKey = "followBrokerIds"
        const val clientLabelKey = "clientIndex"
    }
}
