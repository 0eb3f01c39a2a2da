/*
 * Loads house-source statistics for a screen and publishes each result through its own
 * MutableLiveData. Every request runs inside BaseViewModel.launch and calls one Repository method.
 * Five breakdowns (building, type, status, layout and structure) each have a table loader and a
 * pie dispatcher that takes an int from 1 to 3. The pie dispatchers, the table loaders and
 * getHouseTotal all build their query from getFilterMap(), so callers must set filterFactorsMap
 * and sortIndex before requesting. The table, total, box and enum loaders go through
 * RetryHelper.recursionRetry and toast failure reasons, while the pie, performance and scope
 * loaders make one call and leave the LiveData unchanged on any non-success.
 */
package com.sohu.focus.customerfollowup.statistics.view

import android.icu.util.Calendar
import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.CommonEnums
import com.sohu.focus.customerfollowup.data.estate.StatisticsRegionData
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.BoxLayoutNamesData
import com.sohu.focus.customerfollowup.statistics.view.model.BoxLayoutStructureData
import com.sohu.focus.customerfollowup.statistics.view.model.BoxLocationData
import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.customerfollowup.statistics.view.model.HouseSourceTotal
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceStatisticData
import com.sohu.focus.customerfollowup.statistics.view.ui.params
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType
import com.sohu.focus.customerfollowup.utils.RetryHelper
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.getOffsetMonthRangeBeforeTime
import com.sohu.focus.customerfollowup.widget.getOffsetRangeAfterTime
import com.sohu.focus.customerfollowup.widget.getOffsetRangeBeforeTime
import com.sohu.focus.customerfollowup.widget.toDateFormatString
import com.sohu.focus.kernel.request.HttpResult
import java.util.HashMap

/**
 * Holds the screen's filter state and result holders; observers receive whatever the latest
 * successful response assigned.
 */
class HouseSourceVM : BaseViewModel() {
    /**
     * Assigned only by getPerformanceStatisticData, and only when the response is
     * HttpResult.Success.
     */
    val performanceStatisticData = MutableLiveData<PerformanceStatisticData>()
    val houseSourceTotal = MutableLiveData<HouseSourceTotal>()
    val houseDetailTotal = MutableLiveData<List<StatisticsRegionData>>()
    //展开楼盘的集合
    var expansionBuildingAreaSet = mutableSetOf<Long>()
    //过滤条件的map
    var filterFactorsMap = mutableMapOf<String, Any>()
    //是第一次展开详情
    var firstExpendDetail = false
    //过滤条件的个数
    var filterCount = 0
    //户型结构选中集合
    var structureList = listOf<String>()
    val doubleRefresh = MutableLiveData(0)
    /**
     * Read only when the time type is TIME_CUSTOM, and only when it holds exactly two values
     * (start then end); any other size sends no date bounds.
     */
    var customTime = listOf<Long>()
    /**
     * Receives the filtered item count from getHouseTotal.
     */
    val filteredCount = MutableLiveData(0)
    /**
     * The getter turns both null and -1L into null, so setting -1L reads back as null, for example
     * to clear the area.
     */
    var currentAreaId: Long? = null
        get() = if (field == null || field == -1L) null else field
    /**
     * Passed to params() in getFilterMap, so changing it changes every filtered request built
     * after that.
     */
    var sortIndex = 0
    //楼盘
    val buildingLiveData = MutableLiveData<List<HSTableData>>(listOf())
    val buildingPieData = MutableLiveData(HSPieData())
    /**
     * The SuitNum, Area and Price holders receive the pie results for dispatcher types 1, 2 and 3.
     */
    val buildingSuitNum = MutableLiveData(HSPieData())
    val buildingArea = MutableLiveData(HSPieData())
    val buildingPrice = MutableLiveData(HSPieData())
    //户型
    val typeLiveData = MutableLiveData<List<HSTableData>>(listOf())
    val typePieData = MutableLiveData(HSPieData())
    val typeSuitNum = MutableLiveData(HSPieData())
    val typeArea = MutableLiveData(HSPieData())
    val typePrice = MutableLiveData(HSPieData())
    //状态
    val statusLiveData = MutableLiveData<List<HSTableData>>(listOf())
    val statePieData = MutableLiveData(HSPieData())
    val statusSuitNum = MutableLiveData(HSPieData())
    val statusArea = MutableLiveData(HSPieData())
    val statusPrice = MutableLiveData(HSPieData())
    //房型
    val layoutLiveData = MutableLiveData<List<HSTableData>>(listOf())
    val layoutPieData = MutableLiveData(HSPieData())
    val layoutSuitNum = MutableLiveData(HSPieData())
    val layoutArea = MutableLiveData(HSPieData())
    val layoutPrice = MutableLiveData(HSPieData())
    //户型结构
    val structureLiveData = MutableLiveData<List<HSTableData>>(listOf())
    val structurePieData = MutableLiveData(HSPieData())
    val structureSuitNum = MutableLiveData(HSPieData())
    val structureArea = MutableLiveData(HSPieData())
    val structurePrice = MutableLiveData(HSPieData())

    //区域数据
    val boxLocation = MutableLiveData<List<BoxLocationData>>()

    //户型数据
    val boxLayoutNames = MutableLiveData<List<BoxLayoutNamesData>>()

    //户型结构数据
    val boxLayoutStructure = MutableLiveData<List<BoxLayoutStructureData>>()

    //通用枚举数据
    val commonEnums = MutableLiveData<CommonEnums>()

    /**
     * Starts as true and is updated only by a successful checkEstateScope response.
     */
    var hasRight = MutableLiveData(true)

    /**
     * Builds a date-bounded query for the current broker project; the optional callback lets the
     * caller react when the request ends.
     */
    fun getPerformanceStatisticData(
        timeType: RankTimeType = RankTimeType.TIME_TOTAL,
        callback: () -> Unit = {}
    ) {
        val paramsMap = HashMap<String, Any>()
        // The range comes from one of three cases. For a preset type it comes from getTimeRange.
        // For TIME_CUSTOM with two values it is those two values. Otherwise it is null to null, so
        // neither "start" nor "end" is put in the map.
        val range = if (timeType != RankTimeType.TIME_CUSTOM) {
            getTimeRange(timeType)
        } else if (customTime.size == 2) {
            customTime[0] to customTime[1]
        } else {
            null to null
        }
        range.first?.let {
            // The start is formatted with a fixed 00:00:00 and the end with 23:59:59, so both
            // boundary days are included whole.
            paramsMap["start"] = it.toDateFormatString("yyyy.MM.dd 00:00:00")
        }
        range.second?.let {
            paramsMap["end"] = it.toDateFormatString("yyyy.MM.dd 23:59:59")
        }
        // Falls back to 0L when there is no logged-in user or the user has no project id.
        paramsMap["projectId"] = AppData.user?.brokerLoginProjectId ?: 0L
        launch {
            val result = Repository.getPerformanceStatistic(paramsMap)
            if (result is HttpResult.Success) {
                performanceStatisticData.value = result.data
            }
            // Runs after the request returns, whether or not it succeeded, so the callback fits
            // work like stopping a refresh indicator.
            callback.invoke()
        }
    }

    /**
     * Maps a preset to a (start, end) pair through the Calendar helpers. The offsets are 0 days
     * for today, 6 and 29 days back for the seven-day and month presets, and 5 months back for six
     * months. TIME_TOTAL and any unlisted type give null to null, which means no date limit.
     */
    private fun getTimeRange(timeType: RankTimeType): Pair<Long?, Long?> {
        val currentCalendar = Calendar.getInstance()
        return when (timeType) {
            RankTimeType.TIME_TODAY -> currentCalendar.getOffsetRangeAfterTime(0)
            RankTimeType.TIME_SEVEN_DAY -> currentCalendar.getOffsetRangeBeforeTime(6)

            RankTimeType.TIME_MONTH -> currentCalendar.getOffsetRangeBeforeTime(29)

            RankTimeType.TIME_SIX_MONTH -> currentCalendar.getOffsetMonthRangeBeforeTime(5)

            RankTimeType.TIME_TOTAL -> null to null

            else -> null to null

        }
    }

    /**
     * showLoading is handed to launch; the other loaders here use launch's default.
     */
    fun getHouseSourceTotal(showLoading: Boolean = false) {
        launch(showLoading) {
            RetryHelper().recursionRetry(resultProvider = { Repository.getHouseSourceTotal() },
                onSuccess = { houseSourceTotal.value = it.data },
                onFailure = { ToastUtils.show(it.reason) },
                onError = { },
                onRetryFailure = { })
        }
    }

    /**
    获取过滤条件的map
     */
    private fun getFilterMap(): HashMap<String, Any> {
        // Builds a new map on every call, so callers cannot change the stored filters through it.
        // params(sortIndex) is added second, so its value wins when a key also exists in
        // filterFactorsMap.
        return HashMap<String, Any>().apply {
            putAll(filterFactorsMap)
            putAll(params(sortIndex))
        }
    }

    /**
     * Loads the filtered total into filteredCount.
     */
    fun getHouseTotal(
        hashMap: HashMap<String, Any> = HashMap()
    ) = launch {
        // The filter map is built inside resultProvider, so it reflects the filters as they are
        // when the provider runs.
        RetryHelper().recursionRetry(resultProvider = { Repository.getHouseTotal(getFilterMap()) },
            onSuccess = { filteredCount.value = it.data },
            onFailure = { ToastUtils.show(it.reason) },
            onError = { },
            onRetryFailure = { })
    }

    /**
     * Loads the building table into buildingLiveData.
     */
    fun getBuildingTable(
        hashMap: HashMap<String, Any> = HashMap()
    ) = launch {
        RetryHelper().recursionRetry(resultProvider = { Repository.getBuildingTable(getFilterMap()) },
            onSuccess = { buildingLiveData.value = it.data },
            onFailure = { ToastUtils.show(it.reason) },
            onError = { },
            onRetryFailure = { })
    }

    /**
     * Selects which building pie to load: 1 is the suit count, 2 the area and 3 the price. Any
     * other value does nothing, and each branch builds its own fresh filter map.
     */
    fun getBuildingPieData(type: Int) {
        when (type) {
            1 -> getBuildingSuitNum(getFilterMap())
            2 -> getBuildingArea(getFilterMap())
            3 -> getBuildingPrice(getFilterMap())
        }
    }

    /**
     * Public so a caller can pass its own map. On Failure or Error nothing is shown and
     * buildingSuitNum keeps its previous value.
     */
    fun getBuildingSuitNum(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getBuildingSuitNum(hashMap)
        if (result is HttpResult.Success) {
            buildingSuitNum.value = result.data
        }
    }

    fun getBuildingArea(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getBuildingArea(hashMap)
        if (result is HttpResult.Success) {
            buildingArea.value = result.data
        }
    }

    fun getBuildingPrice(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getBuildingPrice(hashMap)
        if (result is HttpResult.Success) {
            buildingPrice.value = result.data
        }
    }

    /**
     * Loads the type table into typeLiveData.
     */
    fun getTypeTable(
        hashMap: HashMap<String, Any> = HashMap()
    ) = launch {
        RetryHelper().recursionRetry(resultProvider = { Repository.getTypeTable(getFilterMap()) },
            onSuccess = { typeLiveData.value = it.data },
            onFailure = { ToastUtils.show(it.reason) },
            onError = { },
            onRetryFailure = { })
    }

    /**
     * Uses the same 1/2/3 dispatch as getBuildingPieData, aimed at the type holders.
     */
    fun getTypePieData(type: Int) {
        when (type) {
            1 -> getTypeSuitNum(getFilterMap())
            2 -> getTypeArea(getFilterMap())
            3 -> getTypePrice(getFilterMap())
        }
    }

    /**
     * Single attempt; only a Success response overwrites the value.
     */
    fun getTypeSuitNum(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getTypeSuitNum(hashMap)
        if (result is HttpResult.Success) {
            typeSuitNum.value = result.data
        }
    }

    fun getTypeArea(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getTypeArea(hashMap)
        if (result is HttpResult.Success) {
            typeArea.value = result.data
        }
    }

    fun getTypePrice(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getTypePrice(hashMap)
        if (result is HttpResult.Success) {
            typePrice.value = result.data
        }
    }

    /**
     * Loads the status table into statusLiveData.
     */
    fun getStatusTable(
        hashMap: HashMap<String, Any> = HashMap()
    ) = launch {
        RetryHelper().recursionRetry(resultProvider = { Repository.getStatusTable(getFilterMap()) },
            onSuccess = { statusLiveData.value = it.data },
            onFailure = { ToastUtils.show(it.reason) },
            onError = { },
            onRetryFailure = { })
    }

    /**
     * Sends 1, 2 and 3 to the status suit-count, area and price loaders; other values do nothing.
     */
    fun getStatePieData(type: Int) {
        when (type) {
            1 -> getStatusSuitNum(getFilterMap())
            2 -> getStatusArea(getFilterMap())
            3 -> getStatusPrice(getFilterMap())
        }
    }

    /**
     * Single attempt; only a Success response overwrites the value.
     */
    fun getStatusSuitNum(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getStatusSuitNum(hashMap)
        if (result is HttpResult.Success) {
            statusSuitNum.value = result.data
        }
    }

    fun getStatusArea(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getStatusArea(hashMap)
        if (result is HttpResult.Success) {
            statusArea.value = result.data
        }
    }

    fun getStatusPrice(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getStatusPrice(hashMap)
        if (result is HttpResult.Success) {
            statusPrice.value = result.data
        }
    }

    /**
     * Loads the layout table into layoutLiveData.
     */
    fun getLayoutTable(
        hashMap: HashMap<String, Any> = HashMap()
    ) = launch {
        RetryHelper().recursionRetry(resultProvider = { Repository.getLayoutTable(getFilterMap()) },
            onSuccess = { layoutLiveData.value = it.data },
            onFailure = { ToastUtils.show(it.reason) },
            onError = { },
            onRetryFailure = { })
    }

    /**
     * Sends 1, 2 and 3 to the layout suit-count, area and price loaders; other values do nothing.
     */
    fun getLayoutPieData(type: Int) {
        when (type) {
            1 -> getLayoutSuitNum(getFilterMap())
            2 -> getLayoutArea(getFilterMap())
            3 -> getLayoutPrice(getFilterMap())
        }
    }

    /**
     * Single attempt; only a Success response overwrites the value.
     */
    fun getLayoutSuitNum(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getLayoutSuitNum(hashMap)
        if (result is HttpResult.Success) {
            layoutSuitNum.value = result.data
        }
    }

    fun getLayoutArea(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getLayoutArea(hashMap)
        if (result is HttpResult.Success) {
            layoutArea.value = result.data
        }
    }

    fun getLayoutPrice(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getLayoutPrice(hashMap)
        if (result is HttpResult.Success) {
            layoutPrice.value = result.data
        }
    }

    /**
     * Loads the structure table into structureLiveData.
     */
    fun getStructureTable(
        hashMap: HashMap<String, Any> = HashMap()
    ) = launch {
        RetryHelper().recursionRetry(resultProvider = { Repository.getStructureTable(getFilterMap()) },
            onSuccess = { structureLiveData.value = it.data },
            onFailure = { ToastUtils.show(it.reason) },
            onError = { },
            onRetryFailure = { })
    }

    /**
     * Sends 1, 2 and 3 to the structure suit-count, area and price loaders; other values do
     * nothing.
     */
    fun getStructurePieData(type: Int) {
        when (type) {
            1 -> getStructureSuitNum(getFilterMap())
            2 -> getStructureArea(getFilterMap())
            3 -> getStructurePrice(getFilterMap())
        }
    }

    /**
     * Single attempt; only a Success response overwrites the value.
     */
    fun getStructureSuitNum(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getStructureSuitNum(hashMap)
        if (result is HttpResult.Success) {
            structureSuitNum.value = result.data
        }
    }

    fun getStructureArea(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getStructureArea(hashMap)
        if (result is HttpResult.Success) {
            structureArea.value = result.data
        }
    }

    fun getStructurePrice(hashMap: HashMap<String, Any>) = launch {
        val result = Repository.getStructurePrice(hashMap)
        if (result is HttpResult.Success) {
            structurePrice.value = result.data
        }
    }

    /**
     * Takes no filters. A Success whose data is null publishes an empty list, so observers never
     * receive null from this path.
     */
    fun getAllEstateSoldStatistics() {
        launch {
            when (val result = Repository.getAllEstateSoldStatistics()) {
                is HttpResult.Success -> {
                    houseDetailTotal.value = result.data ?: listOf()
                }

                is HttpResult.Failure -> {
                    // A Failure shows its reason, while an Error is ignored and the previous value
                    // stays.
                    ToastUtils.show(result.reason)
                }

                is HttpResult.Error -> {

                }
            }
        }
    }

    /**
     * The box loaders take no filter map and fill the option lists for the region, layout and
     * structure pickers.
     */
    fun getBoxLocation() = launch {
        RetryHelper().recursionRetry(resultProvider = { Repository.getBoxLocation() },
            onSuccess = { boxLocation.value = it.data },
            onFailure = { ToastUtils.show(it.reason) },
            onError = { },
            onRetryFailure = { })
    }

    fun getBoxLayoutNames() = launch {
        RetryHelper().recursionRetry(resultProvider = { Repository.getBoxLayoutNames() },
            onSuccess = { boxLayoutNames.value = it.data },
            onFailure = { ToastUtils.show(it.reason) },
            onError = { },
            onRetryFailure = { })
    }

    fun getBoxLayoutStructure() = launch {
        RetryHelper().recursionRetry(resultProvider = { Repository.getBoxLayoutStructure() },
            onSuccess = { boxLayoutStructure.value = it.data },
            onFailure = { ToastUtils.show(it.reason) },
            onError = { },
            onRetryFailure = { })
    }

    /**
     * Loads the shared enum set into commonEnums.
     */
    fun getCommonEnums() = launch {
        RetryHelper().recursionRetry(resultProvider = { Repository.getCommonEnums() },
            onSuccess = { commonEnums.value = it.data },
            onFailure = { ToastUtils.show(it.reason) },
            onError = { },
            onRetryFailure = { })
    }

    /**
     * Only a Success response changes hasRight, and null data counts as true. For example, a
     * Success with a null payload leaves the user with access.
     */
    fun checkEstateScope() {
        launch {
            when (val result = Repository.checkEstateScope()) {
                is HttpResult.Success -> {
                    hasRight.value = result.data ?: true
                }

                is HttpResult.Failure -> {
                }

                is HttpResult.Error -> {
                }
            }
        }
    }

    /**
     * Compile-time string constants that name keys as they stand; as const values they are inlined
     * wherever they are read.
     */
    companion object {
        const val locationKey = "location"
        const val layoutKey = "layoutName"
        const val structureKey = "layoutStructure"
        const val statusKey = "status"
        const val subscribeLabelKey = "subscribeIndex"
        const val typeKey = "type"
        const val subscribeStartKey = "subRecordStart"
        const val subscribeEndKey = "subRecordEnd"
    }
}
