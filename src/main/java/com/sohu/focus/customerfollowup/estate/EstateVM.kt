/*
 * Backs a screen that shows an estate's area, building and unit tree, the floor-by-floor room map
 * for one selected unit, and status and layout filters for that map. The tree load picks the first
 * area, building and unit and then requests the map. changeBuilding and changeUnit move the
 * selection and request it again, and filterEstate supplies the filter values the map request
 * reads from filterMap. The map request dereferences building with !!, so building must stay
 * non-null, as its initial empty EstateBuilding keeps it. Filter option lists are filled by two
 * separate coroutines whose results may arrive in either order.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.lifecycle.MutableLiveData
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.EstateAuthDto
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.data.estate.EstateUnit
import com.sohu.focus.customerfollowup.data.estate.FloorStructure
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.widget.filter.FilterOption
import com.sohu.focus.customerfollowup.widget.filter.MultiOption
import com.sohu.focus.customerfollowup.widget.filter.SingleOption
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.filter.data.FilterTree
import com.sohu.focus.kernel.request.HttpResult

class EstateVM : BaseViewModel(){

    var area = MutableLiveData(EstateArea())
    var building = MutableLiveData(EstateBuilding())
    var unit = MutableLiveData(EstateUnit())
    var unitList = MutableLiveData(listOf<EstateUnit>())

    //楼栋房源状态
    private val statusList = mutableListOf(
        FilterNode(
            "房源状态",
            "房源状态"
        )
    )

    //小区房源状态和户型
    private val statusAndLayoutList = mutableListOf(
        FilterNode(
            "房源状态",
            "房源状态"
        ),
        FilterNode(
            "户型",
            "户型"
        )
    )
    /**
     * The LiveData holds the statusAndLayoutList object itself, so the element replacements made
     * by the fetch methods show up in its value. Observers are not notified of those replacements.
     */
    var filterList = MutableLiveData(statusAndLayoutList)

    /**
     * Its children start as the same list object as filterList, and changeBuilding later points
     * them at statusList or statusAndLayoutList.
     */
    var filterTree = FilterTree(
        "筛选",
        children = statusAndLayoutList
    )

    var areaTreeList = MutableLiveData(listOf<EstateArea>())

    var refresh = MutableLiveData(0)
    var unitChange = MutableLiveData(false)

    /**
     * Starts true and becomes false only in hasEstateRight (consultant with brokerAuth.none) or in
     * checkDataChange when the tree comes back empty.
     */
    val allowSee = MutableLiveData(true)
    val structureList = MutableLiveData(listOf<FloorStructure>())
    val estateDetail = MutableLiveData<EstateDetail>()

    //是否存在筛选条件
    val hasFilters = MutableLiveData(false)

    //筛选搜索
    val filterMap = mutableMapOf<String, String>()


    /**
     * The two requests run in independent coroutines; each one replaces a fixed index, so the list
     * sizes stay at one and two whatever order they finish in.
     */
    fun getEstateFilters() {
        getEstateStatusList()
        getEstateLayoutList()
    }

    //楼栋房源状态搜索条件
    private fun getEstateStatusList() {
        launch {
            when (val result = Repository.getEstateStatusList()) {
                is HttpResult.Success -> result.data?.let {
                    // statusList and statusAndLayoutList each get their own node with identical
                    // children, keyed by the stringified code.
                    statusList[0] = FilterNode(
                        "房源状态",
                        "房源状态",
                        children = it.map { d -> FilterNode("${d.code}", d.name) }
                    )
                    statusAndLayoutList[0] = FilterNode(
                        "房源状态",
                        "房源状态",
                        children = it.map { d -> FilterNode("${d.code}", d.name) }
                    )
                }
                else -> {

                }
            }
        }
    }

    //房源户型搜索
    private fun getEstateLayoutList() {
        launch {
            when (val result = Repository.getEstateLayoutList()) {
                is HttpResult.Success -> result.data?.let {
                    // Layout options are keyed by id, unlike status options, which are keyed by
                    // code.
                    statusAndLayoutList[1] = FilterNode(
                        "户型",
                        "户型",
                        children = it.map { d -> FilterNode("${d.id}", d.name) }
                    )
                }
                else -> {

                }
            }
        }
    }

    /**
     * Any non-success result leaves the screen visible.
     */
    fun getProjectConfig() {
        launch {
            when (val result = Repository.getProjectConfig()) {
                is HttpResult.Success -> {
                    hasEstateRight(result.data?.estateAuthDto)
                }
                else -> {
                    allowSee.value = true
                }
            }
        }
    }

    /**
     * When the dto is null the screen is visible, and for non-consultants allowSee is left
     * unchanged. The when takes the first true flag in the order all, none, part. The part branch,
     * or no flag set, keeps the previous value.
     */
    private fun hasEstateRight(estateAuthDto: EstateAuthDto?) {
        if (estateAuthDto == null) {
            allowSee.value = true
            return
        }
        if (AppData.roleIsConsultant) {
            when {
                estateAuthDto.brokerAuth.all ->
                    allowSee.value = true
                estateAuthDto.brokerAuth.none ->
                    allowSee.value = false
                estateAuthDto.brokerAuth.part -> {
                }
            }
        }
    }

    //小区筛选--房源状态、户型
    fun getHouseFilterOption(): List<FilterOption> {
        val list = mutableListOf<FilterOption>()
        // Each top-level FilterNode becomes a MultiOption with its key, label and children. If
        // filterList is null, the result is empty.
        filterList.value?.forEach {
            list.add(MultiOption(it.key, it.value, it.children))
        }
        return list
    }

    //楼栋树搜索
    fun getTreeFilterOption(): List<FilterOption> {
        val list = mutableListOf<FilterOption>()
        // Builds a three-level tree: each area becomes a SingleOption, its buildings become nodes
        // and their units become leaves, all keyed by stringified ids.
        areaTreeList.value?.forEach { area ->
            val areaNodeList = area.children.map { building ->
                FilterNode(
                    "${building.id}", building.name,
                    children = building.children.map { unit ->
                        FilterNode("${unit.id}", unit.name)
                    }
                )
            }
            list.add(SingleOption("${area.id}", area.name, areaNodeList))
        }
        return list
    }

    /**
     * 获取楼栋树
     * 1：查询楼栋树与单元
     * 2：如果楼栋树存在，默认展示第一项楼栋的第一项单元
     * 3：获取该楼栋和单元信息后再请求楼栋图数据
     */
    fun getEstateBuildingTree(showLoading: Boolean = true) {
        // Visibility is reset before the request, so a previous false from the permission check
        // does not persist.
        allowSee.value = true
        launch(showLoading) {
            when (val result = Repository.getEstateBuildingTree()) {
                is HttpResult.Success -> {
                    // A success with null data gives an empty list, while a failure further down
                    // sets null, so observers can tell the two apart.
                    areaTreeList.value = result.data ?: emptyList()
                    result.data?.let {
                        if (it.isNotEmpty()) {
                            //取值楼栋下的第一点
                            area.value = it[0]
                            // If the first area has no buildings, building keeps its previous
                            // value and filterList is not changed.
                            if (area.value!!.children.isNotEmpty()) {
                                building.value = area.value!!.children[0]
                                // Type 1 buildings offer status and layout filters; any other type
                                // offers status only. Unlike changeBuilding, filterTree.children
                                // and filterMap are left as they are here.
                                filterList.value =
                                    if (building.value != null && building.value!!.type == 1) {
                                        statusAndLayoutList
                                    } else {
                                        statusList
                                    }
                            }
                            //通知刷新单元列表
                            unitChange.value = true
                            // The unit list and default unit come from whatever building is
                            // current, which may be one kept from an earlier selection.
                            unitList.value = building.value?.children ?: emptyList()
                            if (unitList.value != null && unitList.value!!.isNotEmpty()) {
                                unit.value = unitList.value!![0]
                            } else {
                                unit.value = EstateUnit()
                            }
                            //请求地图数据
                            getEstateMap(showLoading)
                        }
                    }
                }
                else -> {
                    // Null marks a failed load, as distinct from the empty list of a successful
                    // one.
                    areaTreeList.value = null
                }
            }
        }
    }

    //根据楼栋树是否为空更新可见状态
    fun checkDataChange() {
        launch {
            when (val result = Repository.getEstateBuildingTree()) {
                is HttpResult.Success -> {
                    // Hidden only when the data is non-null and empty; null data counts as
                    // visible, and a failed request changes nothing.
                    allowSee.value = result.data?.isEmpty() != true
                }
            }
        }
    }

    /**
     * 获取地图数据
     */
    fun getEstateMap(showLoading: Boolean = true) {
        launch(showLoading) {
            // A missing unit or a unit with id 0, such as the placeholder EstateUnit(), is sent as
            // an empty string.
            val unitId = if (unit.value == null || unit.value!!.id == 0) {
                ""
            } else {
                "${unit.value?.id}"
            }
            // Filter values are read from filterMap under the same label strings used as
            // FilterNode keys, and a missing key is sent as an empty string.
            when (val result = Repository.getEstateMap(
                building.value!!.id, unitId,
                filterMap["房源状态"] ?: "",
                filterMap["户型"] ?: ""
            )) {
                is HttpResult.Success -> result.data?.let {
                    if (it.unitStructureList.isNotEmpty()) {
                        // Only the first unit structure in the response is used.
                        val unitStructure = it.unitStructureList[0]
                        if (unitStructure.floorStructureList.isNotEmpty()) {
                            val floor = unitStructure.floorStructureList
                            var maxRank = 0
                            //1：遍历楼层获取最大房源个数做为一层房源的空房源初始化个数
                            floor.forEach { fl ->
                                if (!fl.realEstateStructureList.isNullOrEmpty()) {
                                    // Sorting ascending by rank and taking the last element gives
                                    // the highest rank. For example, ranks 3, 1, 2 give 3.
                                    val sortMaxRank =
                                        fl.realEstateStructureList!!.sortedWith { o1, o2 ->
                                            if (o1.rank < o2.rank) -1 else 1
                                        }.last().rank
                                    // maxRank ends as the highest rank on any floor. For example,
                                    // floors whose top ranks are 4 and 2 give 4, and it stays 0 if
                                    // every floor is empty.
                                    maxRank = sortMaxRank.coerceAtLeast(maxRank)
                                }
                            }
                            //2：初始化房源，如果房源为空，初始化房源个数根据第一步来动态设置
                            floor.forEach { fl ->
                                //当前楼层无房源，初始化占位房源
                                if (fl.realEstateStructureList.isNullOrEmpty()) {
                                    // An empty floor gets maxRank placeholder rooms carrying only
                                    // its floor id, so every row has the same width.
                                    val realStructure = mutableListOf<RealEstateStructure>()
                                    for (i in 0 until maxRank) {
                                        realStructure.add(RealEstateStructure(floorStructureId = fl.id))
                                    }
                                    fl.realEstateStructureList = realStructure
                                } else {
                                    //当前楼层有房源，对房源rank进行空房源填充，防止rank缺位
                                    val realStructureUp =
                                        fl.realEstateStructureList!!.sortedWith { o1, o2 ->
                                            if (o1.rank < o2.rank) -1 else 1
                                        }
                                    // A floor whose room count already equals maxRank keeps its
                                    // original list, unsorted.
                                    if (maxRank == realStructureUp.size) {
                                        return@forEach
                                    }
                                    val emptyList = mutableListOf<RealEstateStructure>()
                                    for (i in 0 until maxRank) {
                                        emptyList.add(RealEstateStructure(floorStructureId = fl.id))
                                    }
                                    for (i in realStructureUp.indices) {
                                        // Each room goes to index rank-1, which requires ranks
                                        // between 1 and maxRank. For example, with maxRank 4 and
                                        // ranks 1 and 3, the row becomes [room1, empty, room3,
                                        // empty]. When two rooms share a rank, the later one
                                        // overwrites the earlier.
                                        emptyList[realStructureUp[i].rank - 1] = realStructureUp[i]
                                    }
                                    fl.realEstateStructureList = emptyList
                                }
                            }
                            // The floors were padded in place, so the posted list is the
                            // response's own floor list with its rows replaced.
                            structureList.value = floor
                        } else {
                            structureList.value = emptyList()
                        }
                    } else {
                        structureList.value = emptyList()
                    }
                }
                else -> {
                    // Null signals a failed request; an empty list means the unit has no
                    // structure.
                    structureList.value = null
                }
            }
        }
    }

    /**
     * A failure leaves the previous detail in place, and a success with null data posts an empty
     * EstateDetail.
     */
    fun getEstateDetail(id: Int) {
        launch(true) {
            val result = Repository.getEstateDetail(id)
            if (result is HttpResult.Success) {
                estateDetail.value = result.data ?: EstateDetail()
            }
        }
    }

    /**
     * 选择其他楼栋，保存楼栋信息，刷新地图
     * 同时，保存该楼栋下的单元列表
     */
    fun changeBuilding(area: EstateArea, building: EstateBuilding) {
        // Ignores a placeholder building and the already selected building, so choosing the
        // current building again keeps its filters.
        if (building.id == 0) return
        if (this.building.value != null && building.id == this.building.value?.id) return
        //根据楼栋类型更新筛选列表
        filterList.value = if (building.type == 1) {
            statusAndLayoutList
        } else {
            statusList
        }
        // The tree gets the same list object as filterList, so both reflect later in-place updates
        // from the fetch methods.
        filterTree.children = if (building.type == 1) {
            statusAndLayoutList
        } else {
            statusList
        }
        //清空所有筛选条件
        filterMap.clear()
        // Always false here, since the map was just cleared.
        hasFilters.value = filterMap.isNotEmpty()

        this.area.value = area
        this.building.value = building
        //单元改变，通知页面动作
        unitChange.value = true
        //更新单元列表，设置下默认单元
        unitList.value = building.children
        // A building without units gets a placeholder unit, which the map request sends as an
        // empty unit id.
        if (building.children.isNotEmpty()) {
            unit.value = building.children[0]
        } else {
            unit.value = EstateUnit()
        }
        // Runs with the default loading indicator; area, building, unit and cleared filters are
        // all set before it reads them.
        getEstateMap()
    }

    /**
     * 改变楼栋后，默认选中第一个单元，
     * 也可在单元列表选择其他单元
     */
    fun changeUnit(unit: EstateUnit) {
        // Filters are kept and the same unit is not filtered out, so reselecting it requests the
        // map again.
        this.unit.value = unit
        getEstateMap()
    }

    /**
     * Only clears the conditions; the map is not requested again until the next selection or
     * filter call.
     */
    fun clearFilter() {
        filterMap.clear()
        hasFilters.value = filterMap.isNotEmpty()
    }

    /**
     * 筛选小区房源表
     */
    fun filterEstate(selectMap: MutableMap<String, String>) {
        // The new selection replaces the old one rather than merging with it. An empty map clears
        // hasFilters and reloads the map unfiltered.
        filterMap.clear()
        filterMap.putAll(selectMap)
        hasFilters.value = filterMap.isNotEmpty()
        getEstateMap()
    }
}
