/*
 * Holds the state for an indicator analysis screen with three data sets: a paged indicator trend
 * chart, a paged personal or team ranking, and a channel ring chart. Each request starts from a
 * copy of filterMap and adds paging, range or channel keys. For consultant users it also pins
 * globalType 2 and the user's personnelId, and TEAM mode switches the rank request to team ids and
 * a team endpoint. Results are published through LiveData or Compose state. A loading flag for the
 * chart and one for the rank make a second call return early while a request is running. A refresh
 * must come before load-more calls, because it resets the page counters that later calls advance.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData

import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.ChannelData
import com.sohu.focus.customerfollowup.data.ChildTeamTree
import com.sohu.focus.customerfollowup.data.IndicatorBarData
import com.sohu.focus.customerfollowup.data.IndicatorRankListData
import com.sohu.focus.customerfollowup.data.Team
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.DimensionData
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.RetryHelper
import com.sohu.focus.kernel.request.HttpResult

import java.util.Date

/**
 * Runs every request through BaseViewModel's launch; the companion's dimensionData supplies the
 * initial selectDimension, so a new instance starts on the entry with code 1.
 */
class IndicatorAnalysisVM : BaseViewModel() {

    //选择的时间范围
    var rangeSelected = "全部"

    //筛选项
    var filterMap = mutableMapOf<String, Any>()

    //当前选择的指标
    var selectDimension: MutableLiveData<Dimension?> = MutableLiveData(dimensionData[0])

    //时间单位
    var timeSelected:MutableLiveData<String?> = MutableLiveData("日")

    //团队经纪人筛选数据 团队
    val teamList = MutableLiveData<List<Team>?>()

    //团队经纪人筛选数据 经纪人
    val brokerList = MutableLiveData<List<ChildTeamTree>?>()

    //********************* 指标走势 ********************
    //图表数据
    val chartData = MutableLiveData<List<IndicatorBarData>?>()

    /**
     * chartPageNo is the next chart page to request. A refresh resets it to 1 and each success
     * adds one, so after a refresh plus two load-more calls the next request asks for page 4.
     */
    var chartPageNo = 1
    var chartPageSize = 42
    /**
     * Starts at Int.MAX_VALUE and is overwritten by each response's totalPage; the chart's
     * load-more check reads hasNext, not this value.
     */
    var chartTotalPage = Int.MAX_VALUE

    //********************* 排行 ********************
    var rankStart = ""
    /**
     * rankStart and rankEnd are sent as they are with rank and channel requests; parseDate writes
     * rankStart from a range label.
     */
    var rankEnd = ""
    /**
     * The next rank page to request; it is reset to 1 on refresh and advanced only on success, so
     * a failed load-more asks for the same page next time.
     */
    var rankPageNo = 1
    var rankPageSize = 20
    //排行数据
    val rankData = MutableLiveData<List<IndicatorRankListData>?>()

    //排行列表是否需要滚动到顶部
    val rankScrollToTop = MutableLiveData(0)

    /**
     * Int.MAX_VALUE until the first response, so the rankPageNo > rankTotalPage stop cannot
     * trigger before the server has reported a page count.
     */
    var rankTotalPage = Int.MAX_VALUE

    //排行数据
    val rankList = mutableListOf<IndicatorRankListData>()


    /**
     * Read only by checkChildScrollToTop, to pick which tab's callback answers.
     */
    enum class TabStyle {
        RANK,       //排行
        CHANNEL     //渠道
    }

    //当前Tab选项卡
    var currentTabStyle = TabStyle.RANK

    //排行展示模式
    enum class RankStyle {
        /**
         * PERSONAL calls getIndicatorRankData; TEAM makes getRankData call
         * getIndicatorTeamRankData and replace globalType/globalIdStr with team ids.
         */
        PERSONAL, //个人
        TEAM //团队
    }
    //展示个人/团队排行模式
    val switchRankStyleState = mutableStateOf(RankStyle.PERSONAL)

    //是否不支持团队排行
    val notSupportedTeamRank = mutableStateOf(AppData.roleIsConsultant)

    //选择团队
    val teamIds = MutableLiveData<List<Long>?>()

    //选择个人
    val consultantIds = mutableStateListOf<Long>()

    //********************* 渠道 ********************

    val currentChannelData = mutableStateOf(ChannelData())

    //渠道种类列表
    val channelTypeList = MutableLiveData<List<ChannelData>?>()

    //渠道环图数据
    val channelRingData = mutableStateOf<DimensionData?>(null)

    // 其他分页加载状态
    var hasNext = false
    /**
     * Each flag is set before its request starts and cleared in every callback, failures included;
     * while it is set, a further call to that loader returns at once.
     */
    var isChartLoading = false
    var isRankLoading = false

    /**
     * toInt truncates toward zero rather than rounding: 12.9f becomes "12" and -3.7f becomes "-3".
     */
    fun getChartFormatValue(value: Float): String {
        return value.toInt().toString()
    }

    /**
     * Reloads only the chart, as a first-page refresh with the loading flag on; rank and channel
     * data are left as they are.
     */
    fun refreshData() {
        getChartData()
    }

    //下拉刷新或者上滑分页
    fun getChartData(isRefresh: Boolean = true, withLoading: Boolean = true) {
        // Checked before the refresh reset, so a pull-to-refresh during a running load does not
        // rewind chartPageNo under the request in flight.
        if (isChartLoading) return  // ✅ 防止重复并发

        if (isRefresh) {
            chartPageNo = 1
            chartTotalPage = Int.MAX_VALUE
        } else if (!hasNext) {
            // Load-more stops when the last response reported no next page; hasNext starts false,
            // so load-more before any successful refresh does nothing.
            return
        }

        isChartLoading = true

        // Built fresh on each call, so the paging and role keys added below never go back into
        // filterMap; they overwrite filter entries that have the same key.
        val params = HashMap<String, Any>()
        filterMap.forEach { entry -> params[entry.key] = entry.value }
        // 公共参数
        params["pageNo"] = chartPageNo
        params["pageSize"] = chartPageSize
        //咨询师
        if (AppData.roleIsConsultant) {
            // A consultant is scoped to their own personnelId; if AppData.user is null, only
            // globalType is added.
            params["globalType"] = 2 // 1团队，2经济人
            AppData.user?.let { params["globalIdStr"] = it.personnelId }
        }
        launch(withLoading) {
            // The lambda captures params, so each retry sends the same page number; chartPageNo
            // moves only after onSuccess.
            RetryHelper().recursionRetry({ Repository.getIndicatorChartData(params) }, onSuccess = {
                it.data?.run {
                    // Qualified with this@IndicatorAnalysisVM because the response object, the
                    // receiver inside run, has its own hasNext.
                    this@IndicatorAnalysisVM.hasNext = this.hasNext
                    chartTotalPage = totalPage
                    // Posts only this page's list; chart pages are not merged here, unlike
                    // rankList.
                    chartData.postValue(this.list)
                }
                isChartLoading = false
                chartPageNo++
            }, onError = {
                if (isRefresh) { //如果是下拉刷新时的重试功能，将页面刷成空白页面
                    // Only a refresh clears the chart, so a failed load-more keeps what is already
                    // shown; the three failure callbacks share this handling.
                    chartData.postValue(null)
                }
                isChartLoading = false
            }, onFailure = {
                if (isRefresh) { //如果是下拉刷新时的重试功能，将页面刷成空白页面
                    chartData.postValue(null)
                }
                isChartLoading = false
            }, onRetryFailure = {
                if (isRefresh) { //如果是下拉刷新时的重试功能，将页面刷成空白页面
                    chartData.postValue(null)
                }
                isChartLoading = false
            })
        }
    }

    //下拉刷新或者上滑分页
    fun getRankData(isRefresh: Boolean = true, withLoading: Boolean = false) {
        // Same guard as the chart, checked before rankList is cleared.
        if (isRankLoading) return  // ✅ 防止重复并发

        if (isRefresh) {
            // Cleared before the request, so the refresh's first page starts a new accumulation.
            rankList.clear()
            rankPageNo = 1
            rankTotalPage = Int.MAX_VALUE
        } else if (rankPageNo > rankTotalPage) {
            // Stops once the counter passes the total: with totalPage 3, the third successful load
            // leaves rankPageNo at 4, and every later load-more returns here.
            return
        }

        isRankLoading = true

        val params = HashMap<String, Any>()
        filterMap.forEach { entry -> params[entry.key] = entry.value }
        // 公共参数
        params["rankStart"] = rankStart
        params["rankEnd"] = rankEnd
        params["pageNo"] = rankPageNo
        params["pageSize"] = rankPageSize
        //咨询师
        if (AppData.roleIsConsultant) {
            params["globalType"] = 2 // 1团队，2经济人
            AppData.user?.let { params["globalIdStr"] = it.personnelId }
        }
        // Placed after the consultant block so team mode overrides it: globalType becomes 1, and
        // teamIds [3, 7] are sent as "3,7", or "" when teamIds holds null.
        if (switchRankStyleState.value == RankStyle.TEAM) {
            params["globalType"] = 1 // 1团队，2经济人
            params["globalIdStr"] = teamIds.value?.joinToString(",") ?: ""
        }
        launch(withLoading) {
            RetryHelper().recursionRetry({
                // The endpoint is chosen inside the retried lambda, so the mode is read again on
                // each attempt.
                if (switchRankStyleState.value == RankStyle.TEAM) {
                    //团队排行
                    Repository.getIndicatorTeamRankData(params)
                } else {
                    Repository.getIndicatorRankData(params)
                }
            }, onSuccess = {
                it.data?.run {
                    rankTotalPage = totalPage
                    // Pages are appended to rankList, and the whole list is posted. After two
                    // pages of 20 the observer gets 40 items, and rankData holds that same list
                    // object.
                    rankList.addAll(this.list)
                }
                rankData.postValue(rankList)
                //滚动到顶部
                if (isRefresh) {
                    // Adds one to the counter so each refresh posts a new value observers can
                    // react to: 0 becomes 1, then 2.
                    rankScrollToTop.postValue(rankScrollToTop.value?.plus(1))
                }
                rankPageNo++
                isRankLoading = false
            }, onError = {
                if (isRefresh) { //如果是下拉刷新时的重试功能，将页面刷成空白页面
                    // A failed refresh posts null; a failed load-more leaves rankList and the
                    // shown list unchanged.
                    rankData.postValue(null)
                }
                isRankLoading = false
            }, onFailure = {
                if (isRefresh) { //如果是下拉刷新时的重试功能，将页面刷成空白页面
                    rankData.postValue(null)
                }
                isRankLoading = false
            }, onRetryFailure = {
                if (isRefresh) { //如果是下拉刷新时的重试功能，将页面刷成空白页面
                    rankData.postValue(null)
                }
                isRankLoading = false
            })
        }
    }

    /**
     * Writes rankStart from a range label. A label without "本" is copied verbatim; otherwise the
     * current time unit picks a start date, and the result is that date, a dash and today's date,
     * all in yyyy.MM.dd.
     */
    private fun parseDate(date: String) {
        if (!date.contains("本")) {
            rankStart = date
        } else {
            // If timeSelected holds null, or a unit not listed below, rankStart keeps its previous
            // value.
            timeSelected.value?.let {
                when (it) {
                    "周" -> {
                        rankStart = DateUtils.dateToString(
                            DateUtils.getWeekStartTime(0), "yyyy.MM.dd"
                        ) + "-" + DateUtils.dateToString(
                            Date(), "yyyy.MM.dd"
                        )
                    }

                    "月" -> {
                        rankStart = DateUtils.dateToString(
                            DateUtils.getMonthStartTime(0), "yyyy.MM.dd"
                        ) + "-" + DateUtils.dateToString(
                            Date(), "yyyy.MM.dd"
                        )
                    }

                    "年" -> {
                        rankStart = DateUtils.dateToString(
                            DateUtils.getYearStartTime(0), "yyyy.MM.dd"
                        ) + "-" + DateUtils.dateToString(
                            Date(), "yyyy.MM.dd"
                        )
                    }

                    "季" -> {
                        rankStart = DateUtils.dateToString(
                            DateUtils.getQuarterStartTime(0), "yyyy.MM.dd"
                        ) + "-" + DateUtils.dateToString(
                            Date(), "yyyy.MM.dd"
                        )
                    }

                    "日" -> {
                        // For "日" only today's date is written, with no dash and no second date.
                        rankStart = DateUtils.getCurrDate("yyyy.MM.dd")
                    }
                }
            }
        }
    }

    /**
     * Maps a time unit name to a numeric code, 日 through 年 as 1 through 5; any other name falls
     * back to 1, the same as 日.
     */
    fun transformDateType(name: String): Int {
        return when (name) {
            "日" -> 1
            "周" -> 2
            "月" -> 3
            "季" -> 4
            "年" -> 5
            else -> 1
        }
    }

    //*************************渠道******************************

    //加载渠道数据
    fun loadChannelTypeList() {
        launch {
            // Success with null data stores an empty list; any other result leaves the previous
            // channel list in place.
            when (val result = Repository.getChannelStatisticsList()) {
                is HttpResult.Success -> channelTypeList.value = result.data ?: emptyList()
                else -> {}
            }
        }
    }

    //加载渠道 维度分析
    fun getChannelAnalysisData() {
        // Uses the same copy-then-override pattern as the rank request, without paging keys or the
        // team-mode switch; a ChannelData whose channelType is null is sent as -1.
        val params = HashMap<String, Any>()
        filterMap.forEach { entry -> params[entry.key] = entry.value }
        params["rankStart"] = rankStart
        params["rankEnd"] = rankEnd
        //渠道
        params["channelType"] = currentChannelData.value.channelType ?: -1
        //咨询师
        if (AppData.roleIsConsultant) {
            params["globalType"] = 2 // 1团队，2经济人
            AppData.user?.let { params["globalIdStr"] = it.personnelId }
        }
        launch(true) {
            val result = Repository.getChannelAnalysisData(params)
            // A non-null result becomes the ringChart of a new DimensionData; a success with null
            // data leaves channelRingData unchanged, while any non-success result sets it to null.
            if (result is HttpResult.Success) {
                result.data?.let { find ->
                    channelRingData.value = DimensionData(ringChart = find)
                }
            } else {
                channelRingData.value = null
            }
        }
    }

    /*
    * 监听主页面滚动到top的事件
    * */
    fun checkChildScrollToTop(
        tabRankCallback: () -> Boolean,
        tabChannelCallback: () -> Boolean,
    ): Boolean = if (currentTabStyle == TabStyle.RANK) {
        // Returns what the active tab's callback reports; the other tab's callback is not called.
        tabRankCallback()
    } else {
        tabChannelCallback()
    }

    /**
     * Group entries in dimensionData use code -1 and keep their selectable leaves in menus; each
     * leaf has an empty menus list and its own code.
     */
    companion object {
        //指标集合
        val intDimensions = listOf(1,2,3,4,5,6,9,12,15)
        /**
         * The two lists split the leaf codes 1 to 15 with no overlap: amounts in 万元 and areas in ㎡
         * are float, while counts in 组, 次 or 套 are int.
         */
        val floatDimensions = listOf(7,8,10,11,13,14)

        //指标集合
        val dimensionData = listOf(
            Dimension(
                code = 1,
                name = "获客",
                menus = emptyList(),
                unit = "组",
                tipTitles = listOf("获客数量"),
                tipContent = listOf("获客时间在统计周期内的客户数量")
            ),
            Dimension(
                code = 2,
                name = "跟进",
                menus = emptyList(),
                unit = "组",
                tipTitles = listOf("跟进客户数量"),
                tipContent = listOf("统计周期内，被跟进过的客户数量")
            ),
            Dimension(
                code = -1,
                name = "来访",
                menus = listOf(
                    Dimension(
                        code = 3,
                        name = "来访客户",
                        menus = emptyList(),
                        unit = "组",
                        tipTitles = listOf("来访客户数量"),
                        tipContent = listOf("统计周期内，来访过的客户数量")
                    ),
                    Dimension(
                        code = 4,
                        name = "来访新客",
                        menus = emptyList(),
                        unit = "组",
                        tipTitles = listOf("来访新客数量"),
                        tipContent = listOf("统计周期内，首次来访的客户数量")
                    ),
                    Dimension(
                        code = 5,
                        name = "来访老客",
                        menus = emptyList(),
                        unit = "组",
                        tipTitles = listOf("来访老客数量"),
                        tipContent = listOf("统计周期前已来访，且统计周期内，再次来访的客户数量")
                    ),
                )
            ), Dimension(
                code = 6,
                name = "认筹",
                menus = emptyList(),
                unit = "次",
                tipTitles = listOf("认筹数量"),
                tipContent = listOf("认筹时间在统计周期内的有效认筹次数")
            ), Dimension(
                code = -1,
                name = "认购",
                menus = listOf(
                    Dimension(
                        code = 7,
                        name = "认购金额",
                        menus = emptyList(),
                        unit = "万元",
                        tipTitles = listOf("认购金额"),
                        tipContent = listOf("认购时间在统计周期内的有效认购记录和因转签约关闭的认购记录，其成交金额之和")
                    ),
                    Dimension(
                        code = 8,
                        name = "认购建面",
                        menus = emptyList(),
                        unit = "㎡",
                        tipTitles = listOf("认购建面"),
                        tipContent = listOf("认购时间在统计周期内的有效认购记录和因转签约关闭的认购记录，其房源建面之和")
                    ),
                    Dimension(
                        code = 9,
                        name = "认购套数",
                        menus = emptyList(),
                        unit = "套",
                        tipTitles = listOf("认购套数"),
                        tipContent = listOf("认购时间在统计周期内的有效认购记录和因转签约关闭的认购记录，其成交房源套数")
                    )
                )
            ), Dimension(
                code = -1,
                name = "签约",
                menus = listOf(
                    Dimension(
                        code = 10,
                        name = "草签金额",
                        menus = emptyList(),
                        unit = "万元",
                        tipTitles = listOf("草签金额"),
                        tipContent = listOf("草签时间在统计周期内的有效合同（含已网签），其签约金额之和")
                    ),
                    Dimension(
                        code = 11,
                        name = "草签建面",
                        menus = emptyList(),
                        unit = "㎡",
                        tipTitles = listOf("草签建面"),
                        tipContent = listOf("草签时间在统计周期内的有效合同（含已网签），其房源建面之和")
                    ),
                    Dimension(
                        code = 12,
                        name = "草签套数",
                        menus = emptyList(),
                        unit = "套",
                        tipTitles = listOf("草签套数"),
                        tipContent = listOf("草签时间在统计周期内的有效合同（含已网签），其成交房源套数")
                    ),
                    Dimension(
                        code = 13,
                        name = "网签金额",
                        menus = emptyList(),
                        unit = "万元",
                        tipTitles = listOf("网签金额"),
                        tipContent = listOf("网签时间在统计周期内的有效网签合同，其签约金额之和")
                    ),
                    Dimension(
                        code = 14,
                        name = "网签建面",
                        menus = emptyList(),
                        unit = "㎡",
                        tipTitles = listOf("网签建面"),
                        tipContent = listOf("网签时间在统计周期内的有效网签合同，其房源建面之和")
                    ),
                    Dimension(
                        code = 15,
                        name = "网签套数",
                        menus = emptyList(),
                        unit = "套",
                        tipTitles = listOf("网签套数"),
                        tipContent = listOf("网签时间在统计周期内的有效网签合同，其成交房源套数")
                    )
                )
            )
        )

        //其他字段
        const val teamKey = "teamIdList"
        const val brokerKey = "brokerIdList"
        const val rangeNameKey = "rangeName"
    }
}
