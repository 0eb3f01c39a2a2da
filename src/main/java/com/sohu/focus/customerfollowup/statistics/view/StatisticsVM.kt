/*
 * ViewModel state for three statistics sections: a per-broker ranking, a team ranking and channel
 * statistics. Each ranking keeps its own time range, filter and result list. The update*Times
 * methods only store a range, so the matching fetch must be called afterwards. Every fetch builds
 * a parameter map from the current fields, calls Repository through RetryHelper and posts the
 * outcome to LiveData; failure outcomes reset the list to empty or the count to zero. The channel
 * counts and channel ranking share one parameter builder, which reads the channel time fields,
 * channelSelectType and childSelectChannels.
 */
package com.sohu.focus.customerfollowup.statistics.view

import android.icu.util.Calendar

import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.ChannelFactor
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.ChannelRankData
import com.sohu.focus.customerfollowup.statistics.view.model.RankData
import com.sohu.focus.customerfollowup.statistics.view.model.RankItem
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticBrokerRankData
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticCommonData
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.RetryHelper
import com.sohu.focus.customerfollowup.widget.getOffsetRangeAfterTime
import com.sohu.focus.customerfollowup.widget.getOffsetRangeBeforeTime
import com.sohu.focus.customerfollowup.widget.toDateFormatString
import com.sohu.focus.kernel.request.HttpResult

import kotlinx.coroutines.async

class StatisticsVM : BaseViewModel() {
    /**
     * Picks which ranking gerBrokerRankListByName updates: the person fields or the team fields.
     */
    enum class RankType {
        TYPE_PERSON,
        TYPE_TEAM
    }

    //经纪人排行榜filter map
    private val brokerRankFilterMap = mutableMapOf<String, RankFilterType>(
        "获客数量" to RankFilterType.FILTER_INCREASE,
        "跟客数量" to RankFilterType.FILTER_FOLLOW,
        "网签数量" to RankFilterType.FILTER_SIGN
    )

    //经纪人排行榜
    var personStartTime: Long? = null
    /**
     * When the start or end is null, the matching start or end parameter is left out of the
     * request, so that side of the range is unbounded.
     */
    var personEndTime: Long? = null
    /**
     * Display name of the person filter; gerBrokerRankListByName keeps it matched with
     * currentPersonFilterType through brokerRankFilterMap.
     */
    val currentPersonFilterName = MutableLiveData<String>("获客数量")
    var currentPersonFilterType = RankFilterType.FILTER_INCREASE

    /**
     * Records the last choice passed to updatePersonnelTimes, even for values that change no
     * times.
     */
    val personRankTimeType = MutableLiveData<EnumUtils.RankTimeType>(EnumUtils.RankTimeType.TIME_TOTAL)
    val personRankList = MutableLiveData<List<RankItem>>(listOf())

    //经纪人团队排行榜
    var teamStartTime: Long? = null
    var teamEndTime: Long? = null
    val currentTeamFilterName = MutableLiveData<String>("获客数量")
    var currentTeamFilterType = RankFilterType.FILTER_INCREASE
    val teamRankTimeType = MutableLiveData<EnumUtils.RankTimeType>(EnumUtils.RankTimeType.TIME_TOTAL)

    val teamRankList = MutableLiveData<List<RankItem>>(listOf())

    //渠道统计
    val channelSelectType = MutableLiveData<EnumUtils.RankTimeType>(EnumUtils.RankTimeType.TIME_TOTAL)
    var channelStartTime: Long? = null
    var channelEndTime: Long? = null
    val newClientCount = MutableLiveData<Int>(0)
    val visitClientCount = MutableLiveData<Int>(0)
    val validateClientCount = MutableLiveData<Int>(0)
    val subscribeClientCount = MutableLiveData<Int>(0)
    val initialClientCount = MutableLiveData<Int>(0)
    val netLabelClientCount = MutableLiveData<Int>(0)
    /**
     * Set only when getChannels succeeds; failures leave the previous list here.
     */
    val channels = MutableLiveData<List<ChannelFactor>>()
    /**
     * buildChannelRequestParams dereferences this value with !!, so it must never be set to null.
     */
    var childSelectChannels = MutableLiveData<ArrayList<Int>>(arrayListOf())
    var groupSelectChannels = MutableLiveData<ArrayList<Int>>(arrayListOf())
    val channelRankList = MutableLiveData<List<ChannelRankData>>(arrayListOf())
    /**
     * Sort key from 1 to 5, turned into a field name by mapRankField; 1 is the default and asks
     * for totalClientsCount.
     */
    var channelRankSortType = 1

    val finishRequest = MutableLiveData<Boolean>(true)
    val isLoading = MutableLiveData<Boolean>(false)

    /**
     * Names not in brokerRankFilterMap are ignored: no state changes, no request is made and
     * callback is never called. For example, "跟客数量" with TYPE_TEAM sets the team filter to
     * FILTER_FOLLOW and refetches only the team list.
     */
    fun gerBrokerRankListByName(
        showLoading: Boolean = false,
        type: RankType,
        filterName: String,
        callback: () -> Unit = {}) {
        if (brokerRankFilterMap.containsKey(filterName)) {
            when(type) {
                RankType.TYPE_PERSON -> {
                    currentPersonFilterName.value = filterName
                    // The key was checked just above, so this lookup returns the mapped type.
                    currentPersonFilterType = brokerRankFilterMap[filterName]!!
                    getStatisticsBrokerRankList(showLoading, callback)
                }
                RankType.TYPE_TEAM -> {
                    currentTeamFilterName.value = filterName
                    currentTeamFilterType = brokerRankFilterMap[filterName]!!
                    getStatisticsTeamRankList(showLoading, callback)
                }
            }
        }
    }

    /**
     * Refetches both rankings without a loading indicator, using the ranges and filters already
     * stored.
     */
    fun refreshConsultant() {
        getStatisticsBrokerRankList()
        getStatisticsTeamRankList()
    }

    /**
     * Stores the range only; getStatisticsBrokerRankList must be called afterwards to use it.
     */
    fun updatePersonnelTimes(
        type: EnumUtils.RankTimeType,
        customStartTime: Long = 0L,
        customEndTime: Long = 0L) {
        personRankTimeType.value = type
        // Ranges are computed from the current time when this runs, not when the request is made.
        val calendar = Calendar.getInstance()
        when (type) {
            EnumUtils.RankTimeType.TIME_TOTAL -> {
                personStartTime = null
                personEndTime = null
            }
            EnumUtils.RankTimeType.TIME_TODAY -> { //今天
                // Offset 0 gives the range for today only; the pair's first value is stored as the
                // start and the second as the end.
                val range = calendar.getOffsetRangeAfterTime(0)
                personEndTime = range.second
                personStartTime = range.first
            }
            EnumUtils.RankTimeType.TIME_SEVEN_DAY -> { //7天
                // The offsets are one less than the day counts in the labels: 6 for seven days and
                // 29 for thirty.
                val sevenDayRange = calendar.getOffsetRangeBeforeTime(6)
                personEndTime = sevenDayRange.second
                personStartTime = sevenDayRange.first
            }
            EnumUtils.RankTimeType.TIME_MONTH -> { //30天
                val days = calendar.getOffsetRangeBeforeTime(29)
                personEndTime = days.second
                personStartTime = days.first
            }
            EnumUtils.RankTimeType.TIME_CUSTOM -> { //自定义
                // The custom values are stored as given; with the 0L defaults they are non-null,
                // so start and end parameters are still sent.
                personStartTime = customStartTime
                personEndTime = customEndTime
            }
            else -> {}
        }
    }

    /**
     * 经纪人获客排行榜
     */
    fun getStatisticsBrokerRankList(showLoading: Boolean = false, callback: () -> Unit = {}) {
        launch(showLoading) {
            val params = hashMapOf<String, Any>()
            // The format patterns fix the time part, so the start covers from the beginning of its
            // day and the end to the close of its day.
            personStartTime?.let{
                params["start"] = it.toDateFormatString("yyyy.MM.dd 00:00:00")
            }
            personEndTime?.let {
                params["end"] = it.toDateFormatString("yyyy.MM.dd 23:59:59")
            }
            // With no logged-in user, project id 0 is sent.
            params["projectId"] = AppData.user?.brokerLoginProjectId ?: 0L
            // Every outcome handler here sets personRankList and calls callback, so a caller
            // waiting on callback is notified whichever outcome RetryHelper reports.
            RetryHelper().recursionRetry(
                resultProvider = { Repository.getStatisticBrokerRank(params) },
                onSuccess = { result: HttpResult.Success<StatisticBrokerRankData> ->
                    personRankList.value = result.data?.rankOf(currentPersonFilterType)?.data ?: listOf()
                    callback()
                },
                onFailure = { personRankList.value = listOf(); callback() },
                onError = { personRankList.value = listOf(); callback() },
                onRetryFailure = { personRankList.value = listOf(); callback() }
            )
        }
    }

    /**
     * Same as updatePersonnelTimes but for the team range; teamRankTimeType is set first, even for
     * values that change no times.
     */
    fun updateTeamTimes(
        type: EnumUtils.RankTimeType,
        customStartTime: Long = 0L,
        customEndTime: Long = 0L) {
        teamRankTimeType.value = type
        val calendar = Calendar.getInstance()
        when (type) {
            EnumUtils.RankTimeType.TIME_TOTAL -> {
                teamStartTime = null
                teamEndTime = null
            }
            EnumUtils.RankTimeType.TIME_TODAY -> { //今天
                val range = calendar.getOffsetRangeAfterTime(0)
                teamStartTime = range.first
                teamEndTime = range.second
            }
            EnumUtils.RankTimeType.TIME_SEVEN_DAY -> { //7天
                val sevenDayRange = calendar.getOffsetRangeBeforeTime(6)
                teamStartTime = sevenDayRange.first
                teamEndTime = sevenDayRange.second
            }
            EnumUtils.RankTimeType.TIME_MONTH -> { //30天
                val days = calendar.getOffsetRangeBeforeTime(29)
                teamStartTime = days.first
                teamEndTime = days.second
            }
            EnumUtils.RankTimeType.TIME_CUSTOM -> { //自定义
                teamStartTime = customStartTime
                teamEndTime = customEndTime
            }
            else -> {}
        }
    }

    /**
     * 经纪人团队排行榜
     */
    fun getStatisticsTeamRankList(showLoading: Boolean = false, callback: () -> Unit = {}) {
        // Same request shape as the person ranking, but it uses the team range, the team filter
        // and the team endpoint.
        launch(showLoading) {
            val params = hashMapOf<String, Any>()
            teamStartTime?.let { params["start"] = it.toDateFormatString("yyyy.MM.dd 00:00:00") }
            teamEndTime?.let { params["end"] = it.toDateFormatString("yyyy.MM.dd 23:59:59") }
            params["projectId"] = AppData.user?.brokerLoginProjectId ?: 0L
            RetryHelper().recursionRetry(
                resultProvider = { Repository.getStatisticBrokerTeamRank(params) },
                onSuccess = { result: HttpResult.Success<StatisticBrokerRankData> ->
                    teamRankList.value = result.data?.rankOf(currentTeamFilterType)?.data ?: listOf()
                    callback()
                },
                onFailure = { teamRankList.value = listOf(); callback() },
                onError = { teamRankList.value = listOf(); callback() },
                onRetryFailure = { teamRankList.value = listOf(); callback() }
            )
        }
    }

    /**
     * Refetches the counts and the channel ranking with the current channel parameters; the
     * channel list itself is not reloaded.
     */
    fun refreshChannels() {
        getAllCount()
        getChannelRank()
    }

    /**
     * 获取渠道
     */
    fun getChannels(
        callback: (List<ChannelFactor>) -> Unit = {}
    ) {
        // The channel list is requested only after the project config request succeeds. Otherwise
        // callback gets an empty list and channels keeps its old value.
        launch {
            //需先成功获取项目配置
            val projectConfig = Repository.getProjectConfig()
            if (projectConfig !is HttpResult.Success) {
                safely(callback, arrayListOf<ChannelFactor>())
                return@launch
            }
            val params = HashMap<String, Any>().apply {
                // Asks the server not to exclude the null channel.
                this["excludeNullChannel"] = false
            }
            when (val result = Repository.getChannels(params)) {
                is HttpResult.Success -> {
                    // callback receives the list before the channels LiveData is updated.
                    safely(callback, result.data!!)
                    channels.value = result.data!!
                }
                else -> {
                    safely(callback, arrayListOf<ChannelFactor>())
                }
            }
        }
    }

    /**
     * 获取获客量
     */
    private suspend fun getNewClientCount() {
        // Parameters are built inside the provider lambda, so they reflect the channel fields at
        // the time the provider runs.
        RetryHelper().recursionRetry(
            resultProvider = { Repository.getNewClientCount(buildChannelRequestParams()) },
            onSuccess = { result: HttpResult.Success<Int> -> newClientCount.value = result.data?: 0 },
            onFailure = { newClientCount.value = 0 },
            onError = { newClientCount.value = 0 },
            onRetryFailure = { newClientCount.value = 0 }
        )
    }

    /**
     * 获取到访量
     */
    private suspend fun getVisitClientCount() {
        RetryHelper().recursionRetry(
            resultProvider = { Repository.getVisitClientCount(buildChannelRequestParams()) },
            onSuccess = { result: HttpResult.Success<Int> -> visitClientCount.value = result.data?: 0 },
            onFailure = { visitClientCount.value = 0 },
            onError = { visitClientCount.value = 0 },
            onRetryFailure = { visitClientCount.value = 0 }
        )
    }

    /**
     * 获取有效客户量
     */
    suspend fun getClientMarkData() {
        // Only the entry with code 3 is used. On success without such an entry,
        // validateClientCount keeps its previous value rather than dropping to zero.
        RetryHelper().recursionRetry(
            resultProvider = { Repository.getClientMarkData(buildChannelRequestParams()) },
            onSuccess = { result: HttpResult.Success<StatisticCommonData> ->
                result.data?.let {
                    for (value in it.data) {
                        if (value.code == 3) { // 有效客户量
                            validateClientCount.value = value.value
                        }
                    }
                }
            },
            onFailure = { validateClientCount.value = 0 },
            onError = { validateClientCount.value = 0 },
            onRetryFailure = { validateClientCount.value = 0 }
        )
    }

    /**
     * 获取签约客户量
     */
    private suspend fun getClientProcessData() {
        // The three counts are cumulative. For example, codes 3=10, 4=5 and 5=2 give subscribe 17,
        // initial 7 and net label 2. Missing codes count as 0, and if a code repeats, its last
        // entry wins.
        RetryHelper().recursionRetry(
            resultProvider = { Repository.getClientProcessData(buildChannelRequestParams()) },
            onSuccess = { result: HttpResult.Success<StatisticCommonData> ->
                result.data?.let {
                    var subscribeValue = 0
                    var initialValue = 0
                    var labelValue = 0
                    for (value in it.data) {
                        if (value.code == 3) { // 认购
                            subscribeValue = value.value
                            continue
                        }

                        if (value.code == 4) {
                            initialValue = value.value
                            continue
                        }

                        if (value.code == 5) { // 挂网标识
                            labelValue = value.value
                            continue
                        }
                    }
                    // The sums are written only on success with non-null data; a null body leaves
                    // all three counts unchanged.
                    subscribeClientCount.value = subscribeValue + initialValue + labelValue
                    initialClientCount.value = initialValue + labelValue
                    netLabelClientCount.value = labelValue
                }
            },
            onFailure = { subscribeClientCount.value = 0; initialClientCount.value = 0; netLabelClientCount.value = 0 },
            onError = { subscribeClientCount.value = 0; initialClientCount.value = 0; netLabelClientCount.value = 0 },
            onRetryFailure = { subscribeClientCount.value = 0; initialClientCount.value = 0; netLabelClientCount.value = 0 }
        )
    }

    /**
     * Dates are added only when channelSelectType is not TIME_TOTAL (a null type counts as not
     * total) and both channel times are set. If only one time is set, neither date is sent.
     * Selected channels are joined with commas, so [3, 7] becomes "3,7".
     */
    fun buildChannelRequestParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        if (channelSelectType.value != EnumUtils.RankTimeType.TIME_TOTAL) {
            channelStartTime?.apply {
                channelEndTime?.apply {
                    params["start"] = channelStartTime!!.toDateFormatString("yyyy.MM.dd 00:00:00")
                    params["end"] = channelEndTime!!.toDateFormatString("yyyy.MM.dd 23:59:59")
                }
            }
        }

        if (!childSelectChannels.value!!.isNullOrEmpty()) {
            params["channels"] = childSelectChannels.value!!.joinToString(",")
        }

        return params
    }

    /**
     * New and visit counts are fetched one after the other in a single coroutine. Valid and
     * process counts are fetched only for TIME_TOTAL; for other choices they keep their earlier
     * values.
     */
    fun getAllCount(showLoading: Boolean = false) {
        launch(showLoading) {
            getNewClientCount()
            getVisitClientCount()
            if (channelSelectType.value == EnumUtils.RankTimeType.TIME_TOTAL) { // 有效客户量&实收:只有在选择“总计”的时候才有
                // getClientMarkData runs in a child coroutine alongside getClientProcessData. Its
                // result is not awaited, because both report through LiveData.
                async { getClientMarkData() }
                getClientProcessData()
            }
        }
    }

    /**
     * Choosing the current sort again does nothing. Otherwise the new key is stored before the
     * fetch, so mapRankField sees it.
     */
    fun getChannelRankBySort(sortType: Int) {
        if (sortType == channelRankSortType) {
            return
        }

        channelRankSortType = sortType
        getChannelRank(true)
    }

    /**
     * Sends the shared channel parameters plus sortField; every outcome handler sets
     * channelRankList and calls callback.
     */
    fun getChannelRank(
        showLoading: Boolean = false,
        callback: () -> Unit = {}
    ) {
        launch(showLoading) {
            RetryHelper().recursionRetry(
                resultProvider = { Repository.getChannelRank(buildChannelRequestParams().apply { put("sortField", mapRankField()) }) },
                onSuccess = { result: HttpResult.Success<RankData> ->
                    channelRankList.value = result.data?.list ?: listOf()
                    callback()
                },
                onFailure = { channelRankList.value = listOf(); callback() },
                onError = { channelRankList.value = listOf(); callback() },
                onRetryFailure = { channelRankList.value = listOf(); callback() }
            )
        }
    }

    /**
     * Values outside 1 to 5 fall back to "totalClientsCount". For example, 3 maps to
     * "allSubscribed" and 5 maps to "signedClientsCount".
     */
    fun mapRankField(): String {
        var upadteField = "totalClientsCount"
        when(channelRankSortType) {
            1 -> {
                upadteField = "totalClientsCount"
            }
            2 -> { // 总到访
                upadteField = "visitedClientsCount"
            }
            3 -> {
                upadteField = "allSubscribed"
            }
            4 -> {
                upadteField = "allInitialed"
            }
            5 -> {
                upadteField = "signedClientsCount"
            }
        }
        return upadteField
    }

    /** The ranking of the response that the chosen filter shows. */
    private fun StatisticBrokerRankData.rankOf(type: RankFilterType) = when (type) {
        RankFilterType.FILTER_INCREASE -> increase
        RankFilterType.FILTER_FOLLOW -> follow
        RankFilterType.FILTER_SIGN -> sign
    }

    /**
     * The values of brokerRankFilterMap. rankOf maps each one to one list in the broker-rank
     * response, and its when lists every value, so a new constant needs a branch there.
     */
    enum class RankFilterType {
        FILTER_INCREASE,
        FILTER_FOLLOW,
        FILTER_SIGN
    }
}
