/*
 * Backs two statistics charts with LiveData that the UI observes: a client distribution ring chart
 * and a client trend bar chart. For the ring chart, changeDistributedType stores the chosen enum
 * in distributedType, maps it to a chart type from 1 to 4 and calls getClientData. getClientData
 * fetches through RetryHelper and Repository, then publishes the chart series to clientMarkData
 * and the total to clientCount. getClientDistributed reloads whichever type is stored. For the bar
 * chart, the short getClientTrend overload turns trendTimeType into a span and unit, and the long
 * overload fetches the trend into trendData and runs the caller's callback.
 */
package com.sohu.focus.customerfollowup.work

import android.icu.util.Calendar
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.ClientChartData
import com.sohu.focus.customerfollowup.statistics.view.model.ClientDistribute
import com.sohu.focus.customerfollowup.statistics.view.model.Data
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticCommonData
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.RetryHelper
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.getOffsetMonthRangeBeforeTime
import com.sohu.focus.customerfollowup.widget.getOffsetRangeAfterTime
import com.sohu.focus.customerfollowup.widget.getOffsetRangeBeforeTime
import com.sohu.focus.customerfollowup.work.model.BrokerClientTrend
import com.sohu.focus.kernel.request.HttpResult

class StatisticVM: BaseViewModel() {

    /**
     * Built lazily, so the project id is read from AppData.user only on first access and is not
     * re-read later; it falls back to 0L when there is no user.
     */
    private val clientDistributedRequestParams: HashMap<String, Any> by lazy {
        val param = HashMap<String, Any>()
        val user = AppData.user
        param["projectId"] = user?.brokerLoginProjectId ?: 0L
        param
    }

    /**
     * Starts as five empty lists so the chart can draw before the first response; null is written
     * on every failure path of getClientData.
     */
    val clientMarkData = MutableLiveData<ClientChartData?>(
        ClientChartData(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
    )
    val clientCount = MutableLiveData<Int>()
    var trendData = MutableLiveData<BrokerClientTrend?>(BrokerClientTrend())
    var trendList: MutableLiveData<List<Data>?> = MutableLiveData(emptyList())
    /**
     * Read by the short getClientTrend overload to choose the span and unit; it defaults to seven
     * days.
     */
    var trendTimeType = MutableLiveData(EnumUtils.RankTimeType.TIME_SEVEN_DAY)
    val distributedType = MutableLiveData(EnumUtils.ClientDistribute.MARK)

    /**
     * 作用所有客户分布的刷新
     * @param showLoading 是否展示loading
     */
    fun getClientDistributed(showLoading: Boolean = false) {
        // If distributedType holds null, no request is made.
        distributedType.value?.let {
            changeDistributedType(it, showLoading)
        }
    }

    /**
     * 改变客户分布的展示方式
     * @param type 分布类型
     * @param showLoading 是否展示loading
     */
    fun changeDistributedType(type: EnumUtils.ClientDistribute, showLoading: Boolean = false) {
        // The type is stored before the request so a later getClientDistributed call repeats the
        // same chart.
        distributedType.value = type
        when (type) {
            EnumUtils.ClientDistribute.MARK -> getClientData(showLoading, 1)
            EnumUtils.ClientDistribute.INTENT -> getClientData(showLoading, 2)
            EnumUtils.ClientDistribute.SOURCE -> getClientData(showLoading, 3)
            EnumUtils.ClientDistribute.CHANNEL -> getClientData(showLoading, 4)

            else -> Unit
        }
    }

    /**
     * 获取不同方式的客户分布的数据
     * @param showLoading 是否展示loading
     * @param ringChartType 分布类型, 1 客户标签, 2 客户意向, 3 系统来源, 4 投放渠道(报备渠道)
     */
    fun getClientData(showLoading: Boolean = false, ringChartType: Int) {
        launch(showLoading) {
            RetryHelper().recursionRetry({
                Repository.getBrokerRingChart(ringChartType)
            }, { result: HttpResult.Success<StatisticCommonData> ->
                val datas = result.data?.data
                val names = datas?.map { it.name }?.toList()
                val value: List<Float>? = datas?.map { it.value.toFloat() }?.toList()
                var valueStr = datas?.map { StringUtils.formatTosepara(it.value) }?.toList()
                // When every value is 0, each formatted value is shown as "-". An empty list also
                // passes all(), which leaves valueStr empty.
                if (datas?.all { it.value == 0 } == true) {
                    // 当全部为0的时候
                    valueStr = datas.map { "-" }
                }
                val percents = datas?.map { it.percent }?.toList()
                // Each color string goes through android.graphics.Color.parseColor, which takes
                // forms such as "#RRGGBB".
                val colors = datas?.map { Color(android.graphics.Color.parseColor(it.color)) }?.toList()
                // The count is the float sum cut to an Int, so values 3 and 4 give 7.0f and then
                // 7.
                clientCount.value = value?.sum()?.toInt() ?: 0

                // Each of the three failure handlers after this one clears clientMarkData to null.
                clientMarkData.value = ClientDistribute.copy(names, value, valueStr, percents, colors)
            }, { clientMarkData.value = null },
                { clientMarkData.value = null },
                { clientMarkData.value = null })
        }
    }

    /**
     * TIME_MONTH gives offset 30 with unit 6, and TIME_SIX_MONTH gives offset 6 with unit 2. Every
     * other type, including today and total, gives offset 7 with unit 6. The !! on trendTimeType
     * throws if its value is null.
     */
    fun getClientTrend(showLoading: Boolean = false, callback: () -> Unit = { }) {
        // 时间范围统计
        val duration = when (trendTimeType.value) {
            EnumUtils.RankTimeType.TIME_MONTH -> 30
            EnumUtils.RankTimeType.TIME_SIX_MONTH -> 6
            else -> 7
        }
        // 近半年按月统计(2), 其余按天统计(6)
        val unit =
            if (trendTimeType.value!! == EnumUtils.RankTimeType.TIME_SIX_MONTH) 2 else 6
        getClientTrend(showLoading, duration, unit, callback)
    }

    /**
     * Offsets 6 and 29 count back from today, so together with today they cover 7 and 30 days;
     * month offset 5 covers six months. Total has no bounds on either side.
     */
    private fun getTimeRange(timeType: EnumUtils.RankTimeType): Pair<Long?, Long?> {
        val beginEnd = when (timeType) {
            EnumUtils.RankTimeType.TIME_TODAY -> Calendar.getInstance().getOffsetRangeAfterTime(0)
            EnumUtils.RankTimeType.TIME_SEVEN_DAY -> Calendar.getInstance().getOffsetRangeBeforeTime(6)
            EnumUtils.RankTimeType.TIME_MONTH -> Calendar.getInstance().getOffsetRangeBeforeTime(29)
            EnumUtils.RankTimeType.TIME_SIX_MONTH -> Calendar.getInstance().getOffsetMonthRangeBeforeTime(5)
            EnumUtils.RankTimeType.TIME_TOTAL -> Pair(null, null)

            else -> Pair(null, null)
        }
        return beginEnd
    }

    /**
     * 获取当前时间前offset范围内的客户趋势
     * @param offset 跨度
     * @param unit 时间单位
     * @param showLoading 是否显示loading
     */
    fun getClientTrend(
        showLoading: Boolean = false,
        offset: Int,
        unit: Int,
        callback: () -> Unit = { }
    ) {
        launch(showLoading) {
            RetryHelper().recursionRetry({
                Repository.getBrokerBarChart(offset, unit)
            }, { result: HttpResult.Success<BrokerClientTrend> ->
                trendData.value = result.data
                safely(callback)
            }, {
                trendData.value = null
                safely(callback)
            }, {
                trendData.value = null
                safely(callback)
            }, {
                trendData.value = null
                safely(callback)
            })
        }
    }
}
