/*
 * Holds the state behind the estate screens and fills it from Repository: the area, building and
 * unit tree, the floor-by-floor grid for the chosen building, the vertical search list with
 * paging, filter options and selected filters, role-based settings, and a pre-control countdown.
 * Loading usually starts in getEstateBuildingTree. It picks the first area, building and unit,
 * reads the unit style first for building type 1, and then calls getEstateMap, which builds its
 * request from building, unit and filterMap and turns the response into structureList. The grid
 * and vertical views keep separate filter lists and maps, and filterEstate sends each selection to
 * one of them according to currentShowType. getEstateDetail_2 starts two java.util.Timer instances
 * that share retainSeconds under a lock on this object, and onCleared cancels both.
 */
package com.sohu.focus.customerfollowup.estate.vm

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.data.estate.EstateUnit
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.FloorStructure
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.data.estate.ShowLockData
import com.sohu.focus.customerfollowup.data.estate.StatusColor
import com.sohu.focus.customerfollowup.estate.EstateBottomSheetDialog
import com.sohu.focus.customerfollowup.estate.EstatePreControlSelectActivity
import com.sohu.focus.customerfollowup.estate.SelectEstateStyleDialog
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.StatisticsContainerActivity
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.filter.FilterOption
import com.sohu.focus.customerfollowup.widget.filter.MultiOption
import com.sohu.focus.customerfollowup.widget.filter.SingleOption
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.filter.data.FilterTree
import com.sohu.focus.kernel.request.HttpResult
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * Most results reach the screens through MutableLiveData or Compose state. Network calls run
 * through BaseViewModel's launch or viewModelScope, and callers learn that a request has finished
 * through callback lambdas run after it ends.
 */
class EstateVM : BaseViewModel() {
    /**
     * ====================== 楼盘 Value常量 ======================
     */
    //楼盘界面展示方式
    var currentShowType = MutableLiveData(EstateShowType.GRID)

    //楼盘数据变化
    var area = MutableLiveData(EstateArea())  //区域
    /**
     * Selected building. buildMap reads its id with !!, so it must never be set to null. It starts
     * as an empty EstateBuilding and is reset to one when the chosen area has no buildings.
     */
    var building = MutableLiveData(EstateBuilding())//楼栋
    /**
     * Selected unit. Its id is sent only in SEPARATE unit style, and an empty EstateUnit is used
     * when the building has no units.
     */
    var unit = MutableLiveData(EstateUnit())//单元
    /**
     * SEPARATE shows one unit's floors, and any other style makes getEstateMap merge all units
     * into one grid. changeBuilding forces SEPARATE for buildings whose type is not 1, and
     * updateUnitStyle maps server style 1 to MERGE.
     */
    var currentAreaUnitStyle = MutableLiveData(EstateUnitStyle.SEPARATE)//楼盘单元显示方式
    /**
     * Units of the selected building, replaced whenever the building changes.
     */
    var unitList = MutableLiveData<List<EstateUnit>>(emptyList())//单元列表

    /**
     * ====================== 筛选相关 ======================
     */
    //楼盘筛选
    private val statusList = mutableListOf(
        FilterNode("总价", "总价"),
        FilterNode("建筑面积", "建筑面积", isNumber = true),
        FilterNode("房源状态", "房源状态"),
    )

    /**
     * Grid filter set for buildings of type 1 or 4. statusList holds price, area and status at
     * indices 0, 1 and 2, while this list adds a layout node at index 1, which moves status to
     * index 3. getEstateMergeOption writes into these fixed indices, so reordering either list
     * means changing those writes too.
     */
    private val statusAndLayoutList = mutableListOf(
        FilterNode("总价", "总价"),
        FilterNode("户型", "户型"),
        FilterNode("建筑面积", "建筑面积", isNumber = true),
        FilterNode("房源状态", "房源状态"),
    )

    /**
     * Starts out holding statusAndLayoutList itself, not a copy. changeBuilding and
     * getEstateBuildingTree switch it between the two lists by building type. Because the list
     * objects are shared, the in-place writes in getEstateMergeOption show up here without a new
     * value being set.
     */
    var filterList = MutableLiveData<List<FilterNode>>(statusAndLayoutList)
    /**
     * Its children start as the same list as filterList, and changeBuilding repoints them whenever
     * it switches filterList.
     */
    var filterTree = FilterTree("筛选", children = statusAndLayoutList)


    //楼盘区域/楼栋/单元树
    var areaTreeList = MutableLiveData<List<EstateArea>>(emptyList())
    var refresh = MutableLiveData(0)
    /**
     * Set to true whenever a new building, and with it a new unit list, is selected. Nothing in
     * this class sets it back to false.
     */
    var unitChange = MutableLiveData(false)//单元是否改变了
    /**
     * Expanded state of the operations menu. The operate methods set it back to false when they
     * open their screen or dialog.
     */
    var expend = mutableStateOf(false)//是否展开
    /**
     * Read by getEstateDetail_2 and by the poll timer that re-runs it, so it must be set before
     * either of them starts.
     */
    var estateId: Long = 0//楼盘id
    /**
     * Sent as keyword by getEstateSelectList and read at the moment its request coroutine runs.
     */
    var searchKey = ""//搜索关键字

    /**筛选条件 */
    var v_filterList = mutableListOf<FilterNode>(
        FilterNode("总价", "总价"),
        FilterNode("户型", "户型"),
        FilterNode("产品类型", "产品类型"),
        FilterNode("建筑面积", "建筑面积", isNumber = true),
        FilterNode("房源状态", "房源状态"),
    )

    //搜索结果
    val v_estateList = MutableLiveData<List<EstateDetail>>()//楼盘搜索
    /**
     * v_pageNo is the next page a load-more will request. A successful refresh resets it to 1 and
     * then increments it to 2. Each successful load-more sends the current value and then
     * increments it, and failures leave it unchanged. For example, refresh, load-more, load-more
     * request pages 1, 2 and 3. The total count is updated only on refresh.
     */
    var v_pageNo = 1; var v_pageSize = 20; var v_estateListTotalCount = MutableLiveData(0)

    /***排序状态相关 */
    var v_sortType = 1
    /**
     * Visibility of the sort dialog. The chosen v_sortType is sent as sort with the next search.
     */
    var v_select_sort = mutableStateOf(false)//排序弹窗显示隐藏

    /**
     * Paging state for the vertical list. getEstateSelectList updates it with copy(), so any field
     * it does not set keeps its earlier value.
     */
    private val _mainUiState = MutableLiveData(MainUiState<EstateDetail>())
    val v_mainUiState: LiveData<MainUiState<EstateDetail>> get() = _mainUiState


    /**
     * 预控功能是否可用
     */
    val preControlFunctionEnable = MutableLiveData(true)


    /**
     * 是否有可预览和可预控楼栋  默认能看到
     */
    val allowSee = MutableLiveData(true)


    /**
     * 是否有生成售楼书权限，默认没有
     */
    val allowProspectusCreate = MutableLiveData(false)


    /**
     * 构造结构数据源
     */
    val structureList = MutableLiveData<List<FloorStructure>>(emptyList())


    /**
     * 楼盘详情
     */
    val estateDetail = MutableLiveData<EstateDetail>()


    /**
     * Mirrors whether filterMap has any entry. It is recomputed each time filterMap is cleared or
     * refilled here.
     */
    val hasFilters = MutableLiveData(false)//是否有筛选器
    val v_hasFilters = MutableLiveData(false)//是否有筛选器(垂直)

    /**
     * Grid selections keyed by filter node key (总价, 户型, 建筑面积, 房源状态), each with a string value that
     * buildMap passes on. The 建筑面积 value is split on '-' into a minimum and a maximum.
     * getFilterMap hands out this same map, so callers can change it directly.
     */
    private val filterMap = mutableMapOf<String, String>()
    /**
     * Vertical counterpart, which can also hold 产品类型. It is read by getEstateSelectList and
     * exposed by getV_filterMap.
     */
    private val v_filterMap = mutableMapOf<String, String>()
    /**
     * Receives a show type only when the server's type differs from what the screen shows
     * (getShowType), or after the user saves a new type in operateSetting.
     */
    val remoteShowTypeChange = MutableLiveData(EstateShowType.GRID)//服务器构造类型
    /**
     * Last show type known from the server or saved by the user. It is passed to the settings
     * dialog as the current choice.
     */
    var remoteShowType = EstateShowType.GRID

    //倒计时定时器
    private var pollTimer: Timer? = null
    /**
     * Both timers are null while stopped. The start methods return early when their timer already
     * exists, so callers cancel first to restart one.
     */
    private var secondTimer: Timer? = null
    /**
     * Remaining pre-control seconds. It is read and written only inside
     * synchronized(this@EstateVM) blocks, because the second timer changes it from its own thread.
     */
    private var retainSeconds: Long = 0

    /**
     * Formatted countdown from secondToStr, or 长期有效 when the record has no end.
     */
    var retainSecondStr = mutableStateOf("")


    /**
     * 格网楼盘筛选条件(兼容 模块一【小区|楼栋|单元】、 模块二【房源状态展开】)
     */
    fun getGridFilterList(): List<FilterNode>? {
        // In colour style TWO the status filter offers only two choices, Sale and Sold, keyed by
        // their StatusColor ids. buildEstateStatus later expands these into the detailed statuses
        // before they are sent.
        return if (AppData.estateColorStyle.value == EstateColorStyle.TWO) {
            // Builds a new list of copy() results, so the children reassigned below land on the
            // copies and not on the nodes held by filterList.
            val list = mutableListOf<FilterNode>()
            filterList.value?.forEach { node ->
                list.add(node.copy())
            }
            val children = mutableListOf(
                FilterNode("${StatusColor.Sale.id}", StatusColor.Sale.status),
                FilterNode("${StatusColor.Sold.id}", StatusColor.Sold.status)
            )
            // 修改所有房源状态过滤条件
            list.forEach { filterNode ->
                if (filterNode.key == "房源状态") {
                    filterNode.children = children
                }
            }
            list
        } else {
            // In any other style the shared filterList value is returned as it is, which is null
            // if filterList holds none.
            filterList.value
        }
    }

    /**
     * 垂直楼盘筛选条件(兼容 模块一【小区|楼栋|单元】、 模块二【房源状态展开】)
     */
    fun getVerticalFilterList(): List<FilterNode> {
        // Works like getGridFilterList but reads v_filterList, which has the extra 产品类型 node and
        // is never null.
        return if (AppData.estateColorStyle.value == EstateColorStyle.TWO) {
            val list = mutableListOf<FilterNode>()
            v_filterList.run {
                this.forEach { node ->
                    list.add(node.copy())
                }
            }
            val children = mutableListOf(
                FilterNode("${StatusColor.Sale.id}", StatusColor.Sale.status),
                FilterNode("${StatusColor.Sold.id}", StatusColor.Sold.status)
            )
            // 修改所有房源状态过滤条件
            list.forEach { filterNode ->
                if (filterNode.key == "房源状态") {
                    filterNode.children = children
                }
            }
            list
        } else {
            // Returns the mutable v_filterList itself, so any change a caller makes to it reaches
            // this view model.
            v_filterList
        }
    }


    /**
     * 获取楼盘筛选属性
     */
    fun getEstateFilters() {
        // Only forwards to getEstateMergeOption.
        getEstateMergeOption()
    }


    /**
     * 获取楼盘合并筛选项信息
     */
    private fun getEstateMergeOption() {
        // Fills the filter nodes' children from the server's option lists. An option list that is
        // missing leaves its matching nodes as they were, and a failure or error leaves all nodes
        // unchanged.
        launch {
            val result = Repository.getEstateMergeOptions()
            when (result) {
                is HttpResult.Success -> {
                    val data = result.data
                    data?.let {
                        // Price codes, and layout ids below, become the node keys and the names
                        // become the labels. These keys are what later end up in the selection
                        // maps.
                        val priceList = data.priceOptionList?.map { option ->
                            FilterNode(option.code.toString(), option.name)
                        }
                        priceList?.let {
                            // Nodes are replaced by index, and 总价 sits at index 0 in all three
                            // lists.
                            v_filterList[0] = FilterNode("总价", "总价", children = priceList)
                            statusList[0] = FilterNode("总价", "总价", children = priceList)
                            statusAndLayoutList[0] = FilterNode("总价", "总价", children = priceList)
                        }
                        val structList = data.layoutOptionList?.map { option ->
                            FilterNode(option.id.toString(), option.name)
                        }
                        structList?.let {
                            // 户型 exists only in statusAndLayoutList and v_filterList, at index 1
                            // in both. statusList has no layout node.
                            statusAndLayoutList[1] = FilterNode("户型", "户型", children = structList)
                            v_filterList[1] = FilterNode("户型", "户型", children = structList)
                        }
                        // This local name shadows the statusList field, which is why the write
                        // below goes through this@EstateVM.
                        val statusList = data.statusOptionList?.map { option ->
                            FilterNode(option.code.toString(), option.name)
                        }
                        statusList?.let {
                            // 房源状态 sits at index 2 in statusList, 3 in statusAndLayoutList and 4
                            // in v_filterList.
                            this@EstateVM.statusList[2] =
                                FilterNode("房源状态", "房源状态", children = statusList)
                            statusAndLayoutList[3] =
                                FilterNode("房源状态", "房源状态", children = statusList)

                            v_filterList[4] = FilterNode("房源状态", "房源状态", children = statusList)
                        }
                        val typeList = data.typeOptionList?.map { option ->
                            FilterNode(option.code.toString(), option.name)
                        }
                        typeList?.let {
                            // 产品类型 exists only in the vertical list, at index 2.
                            v_filterList[2] =
                                FilterNode("产品类型", "产品类型", children = typeList)
                        }
                    }
                }
                is HttpResult.Failure -> {
                }

                is HttpResult.Error -> {
                }
            }
        }
    }

    /**
     * 获取项目配置
     */
    fun getProjectConfig() {
        launch {
            val result = Repository.getProjectConfig()
            when (result) {
                is HttpResult.Success -> {
                    // Becomes true only when the type list contains 1. A response without data
                    // sets the value to null, not false.
                    allowProspectusCreate.value =
                        result.data?.estateProspectusTypeList?.contains(1)
                }
                is HttpResult.Failure -> {
                    allowProspectusCreate.value = false
                }
                is HttpResult.Error -> {
                    allowProspectusCreate.value = false
                }
            }
        }
    }

    /**
     * 判断业务员(销售经理)是否是预售(预控)人
     */
    fun checkSaleManagerCanPreSale(callback: () -> Unit) {
        // Only sales managers need the server check, and every other role gets the function
        // enabled. The callback runs after every outcome, so callers go on even when the check
        // fails.
        if (AppData.roleIsSalesManager) {
            launch {
                val result = Repository.checkSaleManagerCanPreSale()
                when (result) {
                    is HttpResult.Success -> {
                        // A null answer counts as enabled. Failure and error keep whatever value
                        // was there before.
                        preControlFunctionEnable.value = result.data ?: true
                        safely(callback)
                    }
                    is HttpResult.Failure -> {
                        safely(callback)
                    }
                    is HttpResult.Error -> {
                        safely(callback)
                    }
                }
            }
        } else {
            preControlFunctionEnable.value = true
            safely(callback)
        }
    }


    /**
     * 获取楼盘户型房源状态、总价、建面信息
     */
    fun getHouseFilterOption(): MutableList<FilterOption> {
        // Turns each grid filter node into a multi-select option with its children, in filterList
        // order. The result is an empty list when filterList holds null.
        val list = mutableListOf<FilterOption>()
        filterList.value?.forEach {
            list.add(
                MultiOption(it.key, it.value, it.children.toMutableList())
            )
        }
        return list
    }

    /**
     * 获取楼盘树状信息
     */
    fun getTreeFilterOption(): MutableList<FilterOption> {
        // Builds a three-level tree. Each area becomes a single-select option whose children are
        // its buildings, and each building node's children are its units, all keyed by their ids
        // as strings.
        val list = mutableListOf<FilterOption>()
        areaTreeList.value?.forEach { areaBean ->
            val buildList = mutableListOf<FilterNode>()
            areaBean.children.forEach { building ->
                val children = building.children.map {
                    FilterNode("${it.id}", it.name)
                }
                buildList.add(
                    FilterNode("${building.id}", building.name, children = children)
                )
            }
            list.add(SingleOption("${areaBean.id}", areaBean.name, children = buildList))

        }
        return list
    }


    /**
     * 获取楼盘树形数据
     */
    fun getEstateBuildingTree(showLoading: Boolean = true) {
        // Resets allowSee before loading. Only checkDataChange can turn it off again.
        allowSee.value = true
        launch(showLoading) {
            when (val result = Repository.getEstateBuildingTree()) {
                is HttpResult.Success -> {
                    // A null list counts as empty. That publishes an empty tree and leaves area,
                    // building, unit and the grid untouched.
                    val areaList = result.data ?: emptyList()
                    areaTreeList.value = areaList
                    if (!areaList.isNullOrEmpty()) {
                        (areaList.find { it.children.isNotEmpty() } ?: areaList[0]).apply {
                            area.value = this
                        }
                        if (area.value!!.children.isNotEmpty()) {
                            building.value = area.value!!.children[0]
                            // Buildings of type 1 or 4 get the filter set with layout, and all
                            // other types get the set without it.
                            filterList.value =
                                if (building.value?.type == 1 || building.value?.type == 4) {
                                    statusAndLayoutList
                                } else {
                                    statusList
                                }
                        } else {
                            building.value = EstateBuilding()
                        }

                        unitChange.value = true
                        // The first unit is selected, or an empty EstateUnit when the building has
                        // none.
                        unitList.value = building.value?.children ?: emptyList()
                        unitList.value?.let { unitList ->
                            if (unitList.isNotEmpty()) {
                                unit.value = unitList[0]
                            } else {
                                unit.value = EstateUnit()
                            }
                        }
                        // For type 1 the unit style is read first and the grid is loaded from its
                        // callback. buildMap uses currentAreaUnitStyle to decide whether to send
                        // unitId, and getEstateMap uses it to choose between the separate and
                        // merged layouts.
                        if (building.value?.type == 1) {
                            getUnitStyle(building.value?.id ?: 0L) {
                                getEstateMap(showLoading)
                            }
                        } else {
                            getEstateMap(showLoading)
                        }
                    }
                }
                is HttpResult.Failure -> {
                    // A failed load publishes null rather than an empty list, which observers can
                    // tell apart from a project that has no areas.
                    areaTreeList.value = null
                }
                is HttpResult.Error -> {
                    areaTreeList.value = null
                }
            }
        }
    }

    /**
     * 判断区域楼栋是否变化
     */
    fun checkDataChange() {
        launch {
            when (val result = Repository.getEstateBuildingTree()) {
                is HttpResult.Success -> {
                    // allowSee becomes false only when a successful response carries an empty
                    // list. A null list counts as not empty, failures leave the value unchanged,
                    // and no selection state is touched.
                    allowSee.value = !(result.data?.isEmpty() ?: false)
                }
                is HttpResult.Failure -> {
                }

                is HttpResult.Error -> {
                }
            }
        }
    }

    /**
     * 获取楼栋单元房源地图
     */
    fun getEstateMap(showLoading: Boolean = true) {
        launch(showLoading) {
            // The request is built from the building, unit, unit style and filterMap as they are
            // when the coroutine runs.
            when (val result = Repository.getEstateMap(buildMap())) {
                is HttpResult.Success -> {
                    val estateMap = result.data
                    estateMap?.let { map ->
                        if (map.unitStructureList.isNotEmpty()) {
                            val leftFloorStructureList = mutableListOf<FloorStructure>()
                            val rightFloorStructureList = mutableListOf<FloorStructure>()
                            // Holds one entry per unit that has floors. rowList below keeps that
                            // unit's column count at the same index, and the padding step relies
                            // on this.
                            val beforeLeftList = mutableListOf<MutableList<FloorStructure>>()
                            val beforeRightList = mutableListOf<MutableList<FloorStructure>>()
                            val rowList = mutableListOf<Int>()
                            // Column count of the unit being processed, reset to 0 after each
                            // unit.
                            var maxRow = 0
                            // 对每一个单元处理
                            map.unitStructureList.forEach { unitStructure ->
                                if (unitStructure.floorStructureList.isNullOrEmpty()) {
                                    // A unit with no floors clears the grid in SEPARATE style. It
                                    // is also left out of rowList and both side lists, which keeps
                                    // their indices aligned.
                                    if (currentAreaUnitStyle.value == EstateUnitStyle.SEPARATE) {
                                        structureList.value = emptyList()
                                    }
                                    maxRow = 0
                                    return@forEach
                                }
                                val thisLeftFloorStructureList = mutableListOf<FloorStructure>()
                                val thisRightFloorStructureList = mutableListOf<FloorStructure>()
                                unitStructure.floorStructureList?.let { floorStructuresList ->
                                    // 遍历所有楼层找出最大行号
                                    floorStructuresList.forEach { floorStructures ->
                                        if (!floorStructures.realEstateStructureList.isNullOrEmpty()) {
                                            // The column count is the highest rank on any floor of
                                            // this unit, with ranks treated as 1-based positions.
                                            // For example, floors with ranks 1..3 and 1..5 give a
                                            // maxRow of 5.
                                            maxRow = maxRow.coerceAtLeast(
                                                floorStructures.realEstateStructureList!!.sortedBy { sort -> sort.rank }
                                                    .last().rank
                                            )
                                        }
                                    }
                                    // 对每一层的结构处理
                                    floorStructuresList.forEach { floorStructures ->
                                        if (floorStructures.realEstateStructureList.isNullOrEmpty()) {
                                            // A floor without cells gets maxRow empty placeholder
                                            // cells tied to its floor id.
                                            val newRealList =
                                                mutableListOf<RealEstateStructure>().apply {
                                                    for (i in 0 until maxRow) {
                                                        add(RealEstateStructure(0, floorStructures.id))
                                                    }
                                                }
                                            floorStructures.realEstateStructureList = newRealList
                                        } else {
                                            val realEstateRealList =
                                                floorStructures.realEstateStructureList!!.sortedBy { sort -> sort.rank }
                                            floorStructures.maxRow = maxRow
                                            // 填补行数
                                            if (maxRow != realEstateRealList.size) {
                                                // When a floor's cell count differs from maxRow,
                                                // each real cell is placed at index rank - 1 among
                                                // placeholders, so ranks must be at least 1. With
                                                // maxRow 4 and ranks 1 and 3, the row becomes [r1,
                                                // empty, r3, empty]. A floor whose count already
                                                // equals maxRow keeps its list as received.
                                                val newRealList =
                                                    mutableListOf<RealEstateStructure>().apply {
                                                        for (i in 0 until maxRow) {
                                                            add(RealEstateStructure(0, floorStructures.id))
                                                        }
                                                    }
                                                for (i in realEstateRealList.indices) {
                                                    newRealList[realEstateRealList[i].rank - 1] =
                                                        realEstateRealList[i]
                                                }
                                                floorStructures.realEstateStructureList =
                                                    newRealList
                                            }
                                        }
                                    }
                                    if (currentAreaUnitStyle.value == EstateUnitStyle.SEPARATE) {
                                        // In SEPARATE style each unit overwrites structureList, so
                                        // when the response has several units, the last one with
                                        // floors is what remains.
                                        structureList.value =
                                            floorStructuresList
                                    } else {
                                        floorStructuresList.forEach { floorStructures ->
                                            floorStructures.realEstateStructureList?.forEach {
                                                // Each cell is stamped with its unit name, because
                                                // merged rows mix cells from several units.
                                                it.unitName = unitStructure.name
                                            }
                                            // Floors with horizontalLine 1 go to the left list and
                                            // all others to the right list. The right list is
                                            // reversed here and reversed back when the final list
                                            // is built, so units line up on the last floor of
                                            // their original order.
                                            if (floorStructures.horizontalLine == 1) {
                                                thisLeftFloorStructureList.add(floorStructures)
                                            } else {
                                                thisRightFloorStructureList.add(floorStructures)
                                            }
                                        }
                                        thisRightFloorStructureList.reverse()  // 倒转
                                        beforeLeftList.add(thisLeftFloorStructureList)
                                        beforeRightList.add(thisRightFloorStructureList)
                                    }
                                }
                                // Stores this unit's column count at the same index as its side
                                // lists.
                                rowList.add(maxRow)
                                maxRow = 0
                            }
                            if (currentAreaUnitStyle.value != EstateUnitStyle.SEPARATE) {
                                // On each side, every unit is padded to the tallest unit's floor
                                // count before merging.
                                val leftMaxSize = beforeLeftList.fold(0, { m, it -> maxOf(m, it.size) })// 取出左侧最大的楼层数
                                val rightMaxSize =
                                    beforeRightList.fold(0, { m, it -> maxOf(m, it.size) })// 取出右侧最大的楼层数
                                beforeLeftList.forEachIndexed { index, floorStructureList ->  // 便利处理
                                    var afterLeftList = mutableListOf<FloorStructure>()
                                    // Padding floors are appended after the unit's own floors and
                                    // carry as many blank cells as this unit has columns, so each
                                    // unit's cells stay in its own columns. For example, unit A
                                    // has 3 left floors with 2 columns and unit B has 2 left
                                    // floors with 4 columns, so B gets one blank floor of 4 cells.
                                    if (floorStructureList.size < leftMaxSize) {   // 补楼层
                                        val currentRow = rowList[index]
                                        afterLeftList.addAll(floorStructureList)
                                        for (f in 0 until leftMaxSize - floorStructureList.size) {
                                            afterLeftList.add(
                                                FloorStructure(maxRow = currentRow).apply {
                                                    realEstateStructureList = mutableListOf<RealEstateStructure>().apply {
                                                        for (i in 0 until currentRow) {
                                                            add(RealEstateStructure())
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                    } else {
                                        afterLeftList = floorStructureList
                                    }
                                    // The first unit's floor objects become the merged rows and
                                    // are renamed by position, and later units append their cells
                                    // to the row at the same index. In the example, every left row
                                    // ends with 2 + 4 = 6 cells, and the rows are named 1层, 2层 and
                                    // 3层.
                                    afterLeftList.forEachIndexed { floorIndex, afterFloorStructure ->  //  补层合并每一层结构
                                        if (floorIndex >= leftFloorStructureList.size) {
                                            afterFloorStructure.run {
                                                name = "${floorIndex + 1}层"
                                            }
                                            leftFloorStructureList.add(afterFloorStructure)
                                        } else {
                                            val oldList =
                                                leftFloorStructureList[floorIndex].realEstateStructureList
                                            val newList = mutableListOf<RealEstateStructure>()
                                            newList.addAll(oldList ?: mutableListOf())
                                            newList.addAll(
                                                afterFloorStructure.realEstateStructureList
                                                    ?: mutableListOf())
                                            leftFloorStructureList[floorIndex].realEstateStructureList =
                                                newList
                                        }
                                    }
                                }

                                // Applies the same padding and merge to the right side, with row
                                // names prefixed by b.
                                beforeRightList.forEachIndexed { index, floorStructureList ->  // 便利处理
                                    var afterRightList = mutableListOf<FloorStructure>()
                                    if (floorStructureList.size < rightMaxSize) {
                                        val currentRow = rowList[index]
                                        afterRightList.addAll(floorStructureList)
                                        for (f in 0 until rightMaxSize - floorStructureList.size) {
                                            afterRightList.add(
                                                FloorStructure(maxRow = currentRow).apply {
                                                    realEstateStructureList = mutableListOf<RealEstateStructure>().apply {
                                                        for (i in 0 until currentRow) {
                                                            add(RealEstateStructure())
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                    } else {
                                        afterRightList = floorStructureList
                                    }
                                    afterRightList.forEachIndexed { floorIndex, afterFloorStructure ->  //  补层合并每一层结构
                                        if (floorIndex >= rightFloorStructureList.size) {
                                            afterFloorStructure.run {
                                                name = "b${floorIndex + 1}层"
                                            }
                                            rightFloorStructureList.add(afterFloorStructure)
                                        } else {
                                            val oldList =
                                                rightFloorStructureList[floorIndex].realEstateStructureList
                                            val newList = mutableListOf<RealEstateStructure>()
                                            newList.addAll(oldList ?: mutableListOf())
                                            newList.addAll(
                                                afterFloorStructure.realEstateStructureList
                                                    ?: mutableListOf())
                                            rightFloorStructureList[floorIndex].realEstateStructureList =
                                                newList
                                        }

                                    }
                                }
                                // The right rows are reversed back and placed before the left rows
                                // to form the published grid.
                                val list = mutableListOf<FloorStructure>()
                                list.addAll(rightFloorStructureList.reversed())
                                list.addAll(leftFloorStructureList)
                                structureList.value = list
                            }
                        } else {
                            // An empty unit list publishes an empty grid, while failure and error
                            // below publish null.
                            structureList.value = emptyList()
                        }
                    }
                }
                is HttpResult.Failure -> {
                    structureList.value = null
                }

                is HttpResult.Error -> {
                    structureList.value = null
                }
            }
        }
    }


    /**
     * 构建楼栋单元筛选条件
     */
    private fun buildMap(): MutableMap<String, Any> {
        // Request map for getEstateMap, which requires a non-null building. unitId is sent only in
        // SEPARATE style, and is -1 when no unit is selected.
        val map = HashMap<String, Any>()
        map["buildingId"] = building.value!!.id
        if (currentAreaUnitStyle.value == EstateUnitStyle.SEPARATE) {
            map["unitId"] = unit.value?.id ?: -1L
        }
        // 房源状态
        map["estateStatusList"] = buildEstateStatus(filterMap["房源状态"] ?: "")
        // 户型
        map["layoutIdList"] = filterMap["户型"] ?: ""
        // 总价
        map["priceListStr"] = filterMap["总价"] ?: ""
        // 建面
        filterMap["建筑面积"]?.let {
            // The area value has the form min-max. '50-90' sends 50 and 90, '50' sends 50 with an
            // empty maximum, and with no area filter neither key is sent.
            val minAndMax = it.split("-")
            map["minArea"] = minAndMax.getOrNull(0) ?: ""
            map["maxArea"] = minAndMax.getOrNull(1) ?: ""
        }
        return map
    }


    private fun buildEstateStatus(estateStatus: String): String {
        // Takes a comma-separated list of status ids and replaces the grouped ids Sold and Sale
        // with the detailed ids for the current role, while other ids pass through. An empty
        // selection is returned unchanged.
        var buildEstateStatus = estateStatus
        // Sold is checked first. A selection holding both Sold and Sale expands Sold and then
        // Sale.
        if (estateStatus.contains("${StatusColor.Sold.id}")) {  // 售罄映射映射
            // For consultants, Sold expands to PreControl, SaleControl, Subscribed, Initialed and
            // Signed. For other roles it expands to Subscribed, Initialed and Signed. remove drops
            // only the first Sold entry.
            buildEstateStatus = buildEstateStatus.split(",").toMutableList().apply {
                remove("${StatusColor.Sold.id}")
                if (AppData.roleIsConsultant) {
                    addAll(
                        listOf(
                            "${StatusColor.PreControl.id}",
                            "${StatusColor.SaleControl.id}",
                            "${StatusColor.Subscribed.id}",
                            "${StatusColor.Initialed.id}",
                            "${StatusColor.Signed.id}",
                        )
                    )
                } else {
                    addAll(
                        listOf(
                            "${StatusColor.Subscribed.id}",
                            "${StatusColor.Initialed.id}",
                            "${StatusColor.Signed.id}",
                        )
                    )
                }
            }.joinToString(",")
        }
        // The Sale check reads the original input but edits the string already expanded above. A
        // non-consultant who selects Sold and Sale gets the other ids, then Subscribed, Initialed
        // and Signed, then ForSale, SaleControl and PreControl. For consultants, Sale expands to
        // ForSale alone.
        if (estateStatus.contains("${StatusColor.Sale.id}")) {  // 在售映射映射
            val bigClassStatus = buildEstateStatus.split(",").toMutableList().apply {
                remove("${StatusColor.Sale.id}")
                if (AppData.roleIsConsultant) {
                    addAll(listOf("${StatusColor.ForSale.id}"))
                } else {
                    addAll(
                        listOf(
                            "${StatusColor.ForSale.id}", "${StatusColor.SaleControl.id}", "${StatusColor.PreControl.id}"
                        )
                    )
                }
            }.joinToString(",")
            buildEstateStatus = bigClassStatus
        }
        return buildEstateStatus
    }

    /**
     * 获取垂直楼盘搜索
     */
    fun getEstateSelectList(showLoading: Boolean = true, loadMore: Boolean) {
        // A refresh always asks for page 1, and a load-more asks for v_pageNo.
        val pageNo = if (loadMore) {
            v_pageNo
        } else {
            1
        }
        launch(showLoading) {
            val map = HashMap<String, Any>()
            map["keyword"] = searchKey
            map["sort"] = v_sortType
            map["estateStatusList"] = buildEstateStatus(v_filterMap["房源状态"] ?: "")
            map["layoutIdList"] = v_filterMap["户型"] ?: ""
            map["priceListStr"] = v_filterMap["总价"] ?: ""
            map["typeListStr"] = v_filterMap["产品类型"] ?: ""
            v_filterMap["建筑面积"]?.let {
                val minAndMax = it.split("-")
                map["minArea"] = minAndMax.getOrNull(0) ?: ""
                map["maxArea"] = minAndMax.getOrNull(1) ?: ""
            }
            map["pageNo"] = pageNo
            map["pageSize"] = v_pageSize
            // isLoading is raised before the request and cleared in every outcome below.
            _mainUiState.value = _mainUiState.value?.copy(isLoading = true)
            when (val result = Repository.getEstateSelectList(map)) {
                is HttpResult.Success -> {
                    if (loadMore) {
                        // A load-more appends the new page to the current list and publishes the
                        // combined list both to v_estateList and as the UI state's data.
                        val estateList = mutableListOf<EstateDetail>()
                        v_estateList.value?.let {
                            estateList.addAll(it)
                        }
                        result.data?.list?.let {
                            estateList.addAll(it)
                        }
                        v_estateList.value = estateList
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            loadMoreSuccess = true,
                            canLoadMore = result.data?.hasNext ?: false,
                            data = estateList
                        )
                    } else {
                        // A refresh replaces the list and total and resets paging. In both cases
                        // canLoadMore follows hasNext, and is false when that value is missing.
                        v_estateListTotalCount.value = result.data?.totalCount ?: 0
                        v_estateList.value = result.data?.list ?: emptyList()
                        v_pageNo = 1
                        _mainUiState.value = _mainUiState.value?.copy(
                            isLoading = false,
                            refreshSuccess = true,
                            canLoadMore = result.data?.hasNext ?: false,
                            data = result.data?.list ?: emptyList()
                        )
                    }
                    v_pageNo += 1
                }
                is HttpResult.Failure -> {
                    // Failure shows the server's reason, and error shows nothing. Both only clear
                    // loading and mark the refresh or load-more as failed, keeping the list as it
                    // was.
                    ToastUtils.show(result.reason)
                    if (loadMore) {
                        _mainUiState.value =
                            _mainUiState.value?.copy(isLoading = false, loadMoreSuccess = false)
                    } else {
                        _mainUiState.value =
                            _mainUiState.value?.copy(isLoading = false, refreshSuccess = false)
                    }
                }
                is HttpResult.Error -> {
                    if (loadMore) {
                        _mainUiState.value =
                            _mainUiState.value?.copy(isLoading = false, loadMoreSuccess = false)
                    } else {
                        _mainUiState.value =
                            _mainUiState.value?.copy(isLoading = false, refreshSuccess = false)
                    }
                }
            }
        }
    }

    /**
     * 获取楼盘详情,填补剩余时间以及创建定时器
     */
    fun getEstateDetail_2() {
        launch(true) {
            // Loads the detail for estateId and keeps the countdown in step with it. Status 6 with
            // a pre-sale record that is not long-term starts both timers, and every other case
            // cancels both.
            when (val result = Repository.getEstateDetail(estateId)) {
                is HttpResult.Success -> {
                    estateDetail.value = result.data ?: EstateDetail()

                    if (estateDetail.value?.estateStatus == 6) {
                        // 预控
                        if (estateDetail.value?.preSaleRecord != null) {
                            // 不是长期有效
                            if (estateDetail.value?.preSaleRecord?.longTerm != true) {
                                // Setting the count and restarting the second timer hold the same
                                // lock as the timer task, so a tick cannot run in the middle of
                                // the reset.
                                synchronized(this@EstateVM) {
                                    retainSeconds = estateDetail.value?.preSaleRecord?.remainSeconds ?: 0L
                                    retainSecondStr.value = secondToStr(retainSeconds)
                                    // 开启定时器
                                    cancelSecondTimer()  // 取消定时器
                                    // startSecondTimer returns early while a timer exists, so the
                                    // old one is cancelled just above and the new one counts down
                                    // from the fresh remainSeconds.
                                    startSecondTimer()
                                }
                                // The poll timer is restarted as well, so the next refresh comes
                                // two minutes after this one. Each poll calls this method again,
                                // which resyncs the countdown with the server.
                                cancelPollTimer()
                                startPollTimer() // 开启轮询请求
                            } else {
                                // A long-term record shows 长期有效 and stops both timers.
                                retainSecondStr.value = "长期有效"
                                // 取消定时器
                                cancelSecondTimer()
                                cancelPollTimer()
                            }
                        } else {    // 没有预控记录
                            // Without a pre-sale record the same text is shown and both timers
                            // stop.
                            retainSecondStr.value = "长期有效"
                            // 取消定时器
                            cancelSecondTimer()
                            cancelPollTimer()
                        }
                    } else {
                        // 取消定时器
                        cancelSecondTimer()
                        // Outside status 6 the timers stop, but retainSecondStr keeps its last
                        // text.
                        cancelPollTimer()
                    }

                }
                is HttpResult.Failure -> {}
                is HttpResult.Error -> {}
            }
        }
    }


    /**
     * 楼栋单元变化回调
     */
    fun changeBuilding(area: EstateArea, building: EstateBuilding) {
        // Ignores the empty building and a reselection of the current one, so a repeated tap does
        // not reload.
        if (building.id == 0L || building.id == this.building.value?.id) return
        // Only type 1 keeps its unit style, and every other type falls back to SEPARATE.
        if (building.type != 1) {
            currentAreaUnitStyle.value = EstateUnitStyle.SEPARATE
        }
        val hasMultiUnit = building.type == 1
        filterList.value = if (building.type == 1 || building.type == 4) {
            statusAndLayoutList
        } else {
            statusList
        }
        // 删除已选筛选条件，刷新标签
        filterTree.children =
            if (building.type == 1 || building.type == 4) {
                statusAndLayoutList
            } else {
                statusList
            }
        // Selections made for the old building are dropped, because the new building may use the
        // other filter set.
        filterMap.clear()
        hasFilters.value = filterMap.isNotEmpty()
        // 切换绑定
        this.area.value = area
        this.building.value = building
        unitChange.value = true
        unitList.value = building.children
        if (building.children.isNotEmpty()) {
            unit.value = building.children[0]
        } else {
            unit.value = EstateUnit()
        }

        // Type 1 reads its unit style before the grid loads, as in getEstateBuildingTree.
        if (hasMultiUnit) {
            getUnitStyle(building.id) {
                getEstateMap()
            }
        } else {
            getEstateMap()
        }
    }

    fun changeUnit(unit: EstateUnit) {
        // Only the unit changes, and filters and unit style stay as they are.
        this.unit.value = unit
        getEstateMap()
    }

    fun getFilterMap(): MutableMap<String, String> {
        // Returns the live map, not a copy. Edits made through it reach the next request without
        // updating hasFilters.
        return filterMap
    }

    fun getV_filterMap(): MutableMap<String, String> {
        // Returns the live vertical map in the same way.
        return v_filterMap
    }

    /**
     * 清除筛选标签
     */
    fun clearFilter() {
        // Clears both the grid and the vertical selections without reloading either view.
        v_filterMap.clear()
        v_hasFilters.value = v_filterMap.isNotEmpty()
        filterMap.clear()
        hasFilters.value = filterMap.isNotEmpty()
    }


    /**
     * 楼盘筛选
     */
    fun filterEstate(selectMap: Map<String, String>) {
        // The selection replaces earlier selections rather than merging with them, and goes to the
        // view on screen. The vertical view reloads the search list from page 1, and the grid view
        // reloads the building grid.
        if (currentShowType.value == EstateShowType.VERTICAL) {
            v_filterMap.clear()
            v_filterMap.putAll(selectMap)
            v_hasFilters.value = v_filterMap.isNotEmpty()
            getEstateSelectList(loadMore = false)
        } else {
            filterMap.clear()
            filterMap.putAll(selectMap)
            hasFilters.value = filterMap.isNotEmpty()
            getEstateMap()
        }
    }

    /**
     * 更新楼盘主题色
     */
    fun updateColorStyle(
        style: Int,
        showLockData: ShowLockData?,
        showType: Int,
        success: () -> Unit
    ) {
        viewModelScope.launch {
            // Runs on viewModelScope and hands the arguments and the success callback to
            // estateVMUpdateColorStyle.
            estateVMUpdateColorStyle(style, showLockData, showType, success)
        }
    }

    /**
     * 获取楼盘主题色
     */
    fun getColorStyle() {
        launch {
            // Hands the work to estateVMGetColorStyle inside launch.
            estateVMGetColorStyle()
        }
    }

    /**
     * 获取楼盘展示类型
     */
    fun getShowType() {
        launch {
            when (val result = Repository.getEstateStyle()) {
                is HttpResult.Success -> {
                    // showType 2 selects VERTICAL, and any other value, including a missing one,
                    // selects GRID.
                    remoteShowType = if (result.data?.showType == 2) {
                        EstateShowType.VERTICAL
                    } else {
                        EstateShowType.GRID
                    }
                    // remoteShowTypeChange is set only when the types differ, so observers are not
                    // triggered when the server agrees with the screen.
                    if (remoteShowType != currentShowType.value) {
                        remoteShowTypeChange.value = remoteShowType
                    }
                }
                is HttpResult.Failure -> {
                    ToastUtils.show(result.reason)
                }
                is HttpResult.Error -> {
                }
            }
        }
    }

    /**
     * 获取楼盘相关权限
     */
    fun getEstateAuthConfig(
        showLoading: Boolean = false,
        callback: () -> Unit = {
        }
    ) {
        // Consultants and sales managers follow a server flag. When they may not change the style,
        // the server's style and lock flags are written to AppData. When they may, their saved
        // style is fetched with getColorStyle. Project managers may always change it.
        launch(showLoading) {
            when (val result = Repository.getProjectConfig()) {
                is HttpResult.Success -> {
                    if (AppData.roleIsConsultant) {
                        val updateStyle =
                            result.data?.estateAuthDto?.brokerAuth?.allowUpdateStyle == true
                        if (!updateStyle) {
                            // estateStatusStyle 2 maps to TWO, and any other value, including
                            // null, maps to ONE.
                            AppData.estateColorStyle.value =
                                if (result.data?.estateAuthDto?.brokerAuth?.estateStatusStyle == 2) {
                                    EstateColorStyle.TWO
                                } else {
                                    EstateColorStyle.ONE
                                }
                            AppData.saleControlShowLock.value =
                                result.data?.estateAuthDto?.brokerAuth?.estateStyle2ShowLock?.saleControl
                            AppData.preSaleControlShowLock.value =
                                result.data?.estateAuthDto?.brokerAuth?.estateStyle2ShowLock?.preSaleControl
                        } else {
                            getColorStyle()
                        }
                        AppData.allowUpdateColorStyle.value = updateStyle
                    }
                    if (AppData.roleIsSalesManager) {
                        val updateStyle =
                            result.data?.estateAuthDto?.saleManagerAuth?.allowUpdateStyle == true
                        if (!updateStyle) {
                            AppData.estateColorStyle.value =
                                if (result.data?.estateAuthDto?.saleManagerAuth?.estateStatusStyle == 2) {
                                    EstateColorStyle.TWO
                                } else {
                                    EstateColorStyle.ONE
                                }
                            AppData.saleControlShowLock.value =
                                result.data?.estateAuthDto?.brokerAuth?.estateStyle2ShowLock?.saleControl
                            AppData.preSaleControlShowLock.value =
                                result.data?.estateAuthDto?.brokerAuth?.estateStyle2ShowLock?.preSaleControl
                        } else {
                            getColorStyle()
                        }
                        AppData.allowUpdateColorStyle.value = updateStyle
                    }
                    if (AppData.roleIsProjectManager) {
                        AppData.allowUpdateColorStyle.value = true
                        getColorStyle()
                    }
                    // The callback runs after success, failure and error alike, and operateSetting
                    // relies on this to open its dialog.
                    safely(callback)
                }
                is HttpResult.Failure -> {
                    safely(callback)
                }

                is HttpResult.Error -> {
                    safely(callback)
                }
            }
        }
    }

    /**
     * 获取楼栋单元展示方式
     */
    fun getUnitStyle(buildingId: Long, callback: () -> Unit = {}) {
        viewModelScope.launch {
            // The callback is handed on to estateVMGetUnitStyleAsync. getEstateBuildingTree and
            // changeBuilding load the grid from it.
            estateVMGetUnitStyleAsync(buildingId, callback)
        }
    }

    fun updateUnitStyle(style: Int, success: () -> Unit) {
        // Does nothing for the empty building or when the requested style is already current, and
        // in that case success is not called.
        if (building.value?.id == 0L) return
        if (currentAreaUnitStyle.value?.type == style) return
        viewModelScope.launch {
            when (val result =
                Repository.updateEstateUnitStyle(building.value?.id ?: 0L, style)) {
                is HttpResult.Success -> {
                    // Style 1 maps to MERGE and any other value to SEPARATE. The local value
                    // changes only after the server accepts the update.
                    currentAreaUnitStyle.value = if (style == 1) {
                        EstateUnitStyle.MERGE
                    } else {
                        EstateUnitStyle.SEPARATE
                    }
                    safely(success)
                }
                is HttpResult.Failure -> ToastUtils.show(result.reason)
                is HttpResult.Error -> {
                }
            }
        }
    }

    /**
     * 检测楼盘详情
     */
    fun checkEstateStatus(estateId: Long, callback: (Boolean) -> Unit) {
        launch(true) {
            // Reports true for any successful detail response, whatever it contains, and does not
            // store the result in estateDetail.
            when (Repository.getEstateDetail(estateId)) {
                is HttpResult.Success -> {
                    callback(true)
                }
                is HttpResult.Failure -> {
                    callback(false)
                }
                is HttpResult.Error -> {
                    callback(false)
                }
            }
        }
    }

    /**
     * 获取楼盘权限,并弹出楼盘设置弹窗
     */
    fun operateSetting(activity: FragmentActivity) {
        // Permissions are refreshed first, so the dialog opens with the current colour style. The
        // dialog reads estateColorStyle and currentAreaUnitStyle with !!, so both must be
        // non-null.
        getEstateAuthConfig(true) {
            expend.value = false
            SelectEstateStyleDialog(
                AppData.estateColorStyle.value!!,
                currentAreaUnitStyle.value!!,
                remoteShowType,
                building.value?.type ?: 1,
                currentShowType.value == EstateShowType.GRID
            ) { colorStyle, unitStyle, showLockData, showType ->
                updateColorStyle(
                    if (colorStyle == EstateColorStyle.TWO) 2 else 1,
                    showLockData,
                    if (showType == EstateShowType.VERTICAL) 2 else 1
                ) {
                    // Local state changes only after the server confirms, and the new show type is
                    // also sent to remoteShowTypeChange for the screen to react to.
                    AppData.estateColorStyle.value = colorStyle
                    remoteShowType = showType
                    remoteShowTypeChange.value = showType
                }
                // Both updates are sent on every confirm. The unit style call returns at once when
                // the style is unchanged, and otherwise reloads the grid after success.
                updateUnitStyle(unitStyle.type) {
                    getEstateMap()
                }
            }.show(activity.supportFragmentManager, null)
        }
    }


    /**
     * 统计分析
     */
    fun operateAnalysis(context: Context) {
        expend.value = false
        // Project managers and other roles open the statistics screen with different mode numbers.
        // The current area id is passed only outside the vertical view.
        if (AppData.roleIsProjectManager) {
            StatisticsContainerActivity.start(
                context, 3, true, if (currentShowType.value != EstateShowType.VERTICAL) {
                    area.value?.id
                } else {
                    null
                }
            )
        } else {
            StatisticsContainerActivity.start(
                context, 4, true, if (currentShowType.value != EstateShowType.VERTICAL) {
                    area.value?.id
                } else {
                    null
                }
            )
        }
    }


    /**
     * 预控
     */
    fun operatePreControl(activity: FragmentActivity) {
        // Both actions open the same selection screen with a fresh ArrayList holding the current
        // grid floors and differ only in the mode argument, 1 or 2. currentAreaUnitStyle must be
        // non-null here.
        EstateBottomSheetDialog(
            {
                EstatePreControlSelectActivity.start(
                    activity,
                    ArrayList<FloorStructure>().also { list ->
                        structureList.value?.forEach {
                            list.add(it)
                        }
                    },
                    1,
                    building.value?.type ?: 1,
                    currentAreaUnitStyle.value!!.type,
                    getContentString()
                )
                expend.value = false
            },
            {
                EstatePreControlSelectActivity.start(
                    activity,
                    ArrayList<FloorStructure>().also { list ->
                        structureList.value?.forEach {
                            list.add(it)
                        }
                    },
                    2,
                    building.value?.type ?: 1,
                    currentAreaUnitStyle.value!!.type,
                    getContentString()
                )
                expend.value = false
            }).show(activity.supportFragmentManager, null)
    }


    private fun getContentString(): String {
        // Builds the label for the selection screen: area-building-unit in SEPARATE style, and
        // area-building when units are merged.
        return if (currentAreaUnitStyle.value == EstateUnitStyle.SEPARATE) {
            "${area.value?.name}-${building.value?.name}-${unit.value?.name}"
        } else {
            "${area.value?.name}-${building.value?.name}"
        }
    }


    /**
     * 开启秒变动定时器
     */
    private fun startSecondTimer() {
        // Keeps a timer that is already running, so a restart needs cancelSecondTimer first.
        if (secondTimer != null) {
            return
        }
        secondTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's thread once per second, starting one second after
                    // scheduling. It stops itself when the count reaches zero.
                    synchronized(this@EstateVM) {
                        // A task from a timer that has since been cancelled or replaced can still
                        // reach this point, and the identity check makes it leave without touching
                        // the count.
                        if (secondTimer !== this@apply) return
                        // The count never drops below zero. When it reaches zero the timer cancels
                        // itself from its own thread, which already holds the lock, and the text
                        // reads 0天00时00分00秒.
                        retainSeconds = (retainSeconds - 1).coerceAtLeast(0L)
                        if (retainSeconds <= 0L) cancelSecondTimer()
                        retainSecondStr.value = secondToStr(retainSeconds)
                    }
                }
            }, 1000, 1000)
        }
    }

    /**
     * 取消定时器
     */
    fun cancelSecondTimer() {
        // Nulling the field lets startSecondTimer create a new timer and makes any stray task of
        // the old timer exit at its identity check.
        secondTimer?.let {
            it.cancel()
            secondTimer = null
        }
    }

    /**
     * 开启获取楼盘时间定时器
     */
    fun startPollTimer() {
        // Keeps an existing poll timer. Once started, it calls getEstateDetail_2 every two
        // minutes, the first time two minutes after scheduling.
        if (pollTimer != null) {
            return
        }
        pollTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // getEstateDetail_2 decides whether polling goes on, and cancels this timer
                    // when the countdown no longer applies.
                    getEstateDetail_2()
                }
            }, 1000L * 60 * 2, 1000L * 60 * 2)
        }
    }

    /**
     * 取消定时器
     */
    private fun cancelPollTimer() {
        pollTimer?.let {
            it.cancel()
            pollTimer = null
        }
    }


    /**
     * 秒转换字符串
     */
    fun secondToStr(seconds: Long): String {
        // Splits the seconds into days, hours, minutes and seconds and pads the last three to two
        // digits, leaving days unpadded. For example, 90061 gives 1 day with 3661 left, then 1
        // hour with 61 left, then 1 minute and 1 second, so 1天01时01分01秒. Zero gives 0天00时00分00秒.
        val days = seconds / (60 * 60 * 24)
        val dayRest = seconds % (60 * 60 * 24)
        val hours = if (dayRest > 0) dayRest / 3600 else 0L
        val hourRest = dayRest % 3600
        val minute = if (hourRest > 0) hourRest / 60 else 0L
        val minuteRest = hourRest % 60
        val second = if (minuteRest > 0) minuteRest else 0L
        return "${days}天${if (hours < 10) "0$hours" else hours}时${if (minute < 10) "0$minute" else minute}分${if (second < 10) "0$second" else second}秒"
    }


    override fun onCleared() {
        super.onCleared()
        // Stops both timers so that neither keeps counting or polling once the view model is
        // cleared.
        cancelPollTimer()
        cancelSecondTimer()
    }


}
