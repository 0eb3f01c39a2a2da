/*
 * Builds three house-source pages from HouseSourceVM LiveData: a total page with subscription
 * figures for a chosen period, a compact total page listing each area's buildings, and an analysis
 * page with five sections that can be filtered and ranked. Each page starts its loads in
 * LaunchedEffect blocks keyed on vm.doubleRefresh, so a new value there reruns them, and reads the
 * results through observeAsState. On the analysis page, the filter dialog and the sort click
 * change local state that is folded into one reloadKey. A change of that key restarts every
 * HouseAnalysisSection's effect, and each section then loads only the form it shows: its table or
 * one of three pies.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM
import com.sohu.focus.customerfollowup.statistics.view.dialog.FilterDialog
import com.sohu.focus.customerfollowup.statistics.view.model.ClientChartData
import com.sohu.focus.customerfollowup.statistics.view.model.HSPieData
import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType
import com.sohu.focus.customerfollowup.utils.EnumUtils.getTimeName
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/** What the ranking of the house-source tables sorts by, index by index as SortByContent lists it. */
private val sortFields = listOf("suiteNum", "area", "price")

/**
 * The sort parameters of a house-source table request for the ranking chosen in SortByDialog:
 * even indexes rank largest first, odd ones smallest first.
 */
fun params(sortIndex: Int): Map<String, Any> = mapOf(
    "sortField" to sortFields[(sortIndex / 2).coerceIn(0, sortFields.size - 1)],
    "sortOrder" to if (sortIndex % 2 == 0) "desc" else "asc",
)

/** Periods of the subscription figures in the total card. */
private val performanceTimeTypes = listOf(
    RankTimeType.TIME_TOTAL,
    RankTimeType.TIME_TODAY,
    RankTimeType.TIME_SEVEN_DAY,
    RankTimeType.TIME_MONTH,
)

/**
 * 房源总览: how many houses the project has, sold and unsold, with their area and amount, and the
 * subscriptions of the chosen period. Without the right to see the project's houses only a notice
 * is shown. Reloads whenever the page is refreshed.
 */
@Composable
fun houseSourceTotal(fragmentManager: FragmentManager, vm: HouseSourceVM) {
    // Only an explicit false leaves the cards out. While hasRight has no value yet, the cards
    // render with their defaults.
    val hasRight = vm.hasRight.observeAsState()
    val refresh = vm.doubleRefresh.observeAsState()
    // Remembered here so the chosen period survives recomposition and is the one reused when the
    // page is refreshed.
    val timeType = remember { mutableStateOf(RankTimeType.TIME_TOTAL) }
    // Keyed only on the refresh value, so it runs on first composition and again each time
    // doubleRefresh holds a different value. Changing the period does not restart it, because the
    // chip click loads that period itself.
    LaunchedEffect(refresh.value) {
        vm.checkEstateScope()
        vm.getHouseSourceTotal()
        vm.getPerformanceStatisticData(timeType.value)
    }
    // The return comes after the effect, so the loads above still run when there is no right.
    if (hasRight.value == false) {
        HouseSoucePage.`lambda-3`()
        return
    }
    Column(Modifier.padding(horizontal = 10.dp)) {
        HouseTotalCard(vm)
        Spacer(Modifier.height(10.dp))
        val performance = vm.performanceStatisticData.observeAsState().value
        StatisticsCard {
            CardTitle("认购业绩")
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                performanceTimeTypes.forEach { type ->
                    val selected = timeType.value == type
                    Box(
                        Modifier
                            .border(0.5.dp, if (selected) color_134AED else color_E5E5E5, RoundedCornerShape(15.dp))
                            .onClick {
                                // The state is set before the load so the highlight moves at once,
                                // and a later refresh reloads this same period.
                                timeType.value = type
                                vm.getPerformanceStatisticData(type)
                            }
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                    ) {
                        Text(getTimeName(type), color = if (selected) color_134AED else color_666666, fontSize = 13.sp)
                    }
                }
            }
            Spacer(Modifier.height(15.dp))
            Row {
                // Every figure shows 0 until performance arrives. The count falls back to 0 before
                // formatting, and the area and amount turn both null and empty strings into "0".
                HouseFigure("认购套数", StringUtils.formatTosepara(performance?.subNum ?: 0))
                HouseFigure("认购建面(㎡)", performance?.subArea.orEmpty().ifEmpty { "0" })
                HouseFigure("认购金额(万元)", performance?.subPrice.orEmpty().ifEmpty { "0" })
            }
        }
    }
}

/**
 * The total card with, under it, every area (区域) of the project and its buildings' sold and
 * unsold houses. onScroll gets the position of the area the page was opened for (once its list
 * is laid out), or -1 when there is none.
 */
@Composable
fun SimpleHouseSourceTotal(fragmentManager: FragmentManager, vm: HouseSourceVM, onScroll: (Int) -> Unit) {
    val hasRight = vm.hasRight.observeAsState()
    val refresh = vm.doubleRefresh.observeAsState()
    val regions = vm.houseDetailTotal.observeAsState()
    LaunchedEffect(refresh.value) {
        vm.checkEstateScope()
        vm.getHouseSourceTotal()
        vm.getAllEstateSoldStatistics()
    }
    // As on the total page, the loads in the effect still run when this returns.
    if (hasRight.value == false) {
        HouseSoucePage.`lambda-3`()
        return
    }
    // Nothing is drawn, not even the total card, until the area list has a value.
    val list = regions.value ?: return
    // Runs again only when a new list arrives. If no area matches vm.currentAreaId, the caller
    // gets -1 so it does not wait for a position that will never come.
    LaunchedEffect(list) {
        if (list.none { it.regionId == vm.currentAreaId }) onScroll(-1)
    }
    Column(Modifier.padding(horizontal = 10.dp)) {
        HouseTotalCard(vm)
        list.forEach { region ->
            Spacer(Modifier.height(10.dp))
            Column(
                Modifier
                    .onGloballyPositioned {
                        // Fires on every layout pass that positions this card, so onScroll can get
                        // the same offset many times, and every matching area reports. The y is
                        // the card's top inside the Column above: it already counts the total card
                        // and the spacers before it, is measured outside the card's own padding,
                        // and is truncated to whole pixels.
                        if (region.regionId == vm.currentAreaId) onScroll(it.positionInParent().y.toInt())
                    }
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(5.dp))
                    .padding(15.dp)
            ) {
                CardTitle(region.regionName)
                // The header and the building rows use the same widths, with the name taking
                // whatever is left after two 60dp count columns, so the counts line up under 已售
                // and 未售.
                Row(Modifier.fillMaxWidth().background(color_F5F7FA).padding(7.dp)) {
                    Text("楼栋", color = color_999999, fontSize = 13.sp, modifier = Modifier.weight(1f))
                    Text("已售", color = color_999999, fontSize = 13.sp, modifier = Modifier.width(60.dp))
                    Text("未售", color = color_999999, fontSize = 13.sp, modifier = Modifier.width(60.dp))
                }
                region.statusVoList.forEach { building ->
                    Row(Modifier.fillMaxWidth().padding(7.dp)) {
                        Text(building.buildingName, color = color_666666, fontSize = 13.sp, modifier = Modifier.weight(1f))
                        // A count the backend does not know comes as -1.
                        Text(if (building.sold < 0) "-" else "${building.sold}", color = color_222222, fontSize = 13.sp, modifier = Modifier.width(60.dp))
                        Text(if (building.unsold < 0) "-" else "${building.unsold}", color = color_222222, fontSize = 13.sp, modifier = Modifier.width(60.dp))
                    }
                }
            }
        }
    }
}

@Composable
private fun HouseTotalCard(vm: HouseSourceVM) {
    val total = vm.houseSourceTotal.observeAsState().value
    StatisticsCard {
        CardTitle("房源总览")
        Row {
            HouseFigure("总套数", StringUtils.formatTosepara(total?.total ?: 0))
            // Only the sold and unsold figures pass a percent, and HouseFigure hides it when it is
            // null or empty.
            HouseFigure("已售", StringUtils.formatTosepara(total?.soldNum ?: 0), total?.soldPercent)
            HouseFigure("未售", StringUtils.formatTosepara(total?.unsoldNum ?: 0), total?.unsoldPercent)
        }
        Spacer(Modifier.height(15.dp))
        Row {
            // Area and amount strings fall back to "0" when null or empty, while counts fall back
            // to 0 before StringUtils.formatTosepara.
            HouseFigure("总建面(㎡)", total?.totalAreaRe.orEmpty().ifEmpty { "0" })
            HouseFigure("已售建面", total?.soldAreaRe.orEmpty().ifEmpty { "0" }, total?.soldAreaPercent)
            HouseFigure("未售建面", total?.unsoldAreaRe.orEmpty().ifEmpty { "0" }, total?.unsoldAreaPercent)
        }
        Spacer(Modifier.height(15.dp))
        Row {
            HouseFigure("总金额(万元)", total?.totalPriceRe.orEmpty().ifEmpty { "0" })
            HouseFigure("已售金额", total?.soldPriceRe.orEmpty().ifEmpty { "0" }, total?.soldPricePercent)
            HouseFigure("未售金额", total?.unsoldPriceRe.orEmpty().ifEmpty { "0" }, total?.unsoldPricePercent)
        }
    }
}

@Composable
private fun RowScope.HouseFigure(label: String, value: String, percent: String? = null) {
    // weight(1f) splits the row equally among its figures, so three figures take a third each.
    Column(Modifier.weight(1f)) {
        Text(label, color = color_999999, fontSize = 12.sp)
        Spacer(Modifier.height(5.dp))
        Text(value, color = color_222222, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        if (!percent.isNullOrEmpty()) {
            Text(percent, color = color_999999, fontSize = 11.sp)
        }
    }
}

/**
 * 房源分析: the houses matching the filter (location, product type, layout, structure, status and
 * subscription time), counted by building, product type, status, layout and layout structure,
 * each as a ranked table or as pies of count, area and amount.
 */
@Composable
fun houseSourceStatistic(fragmentManager: FragmentManager, vm: HouseSourceVM) {
    val hasRight = vm.hasRight.observeAsState()
    val refresh = vm.doubleRefresh.observeAsState()
    val filteredCount = vm.filteredCount.observeAsState()
    // Seeded once from vm.sortIndex. Later changes arrive through SortDialogClick, which receives
    // this state, and each change reloads the total and every section.
    val indexLabel = remember { mutableStateOf(vm.sortIndex) }
    val hasSorted = remember { mutableStateOf(false) }
    val sortTitle = remember { mutableStateOf("按套数倒序排名") }
    val filterCount = remember { mutableStateOf(0) }
    // Bumped whenever the filter or the ranking changes, so every section reloads.
    val reload = remember { mutableStateOf(0) }
    // The constant key makes this run once when the page enters composition, not on refresh,
    // filter or ranking changes.
    LaunchedEffect(true) {
        vm.getBoxLocation()
        vm.getBoxLayoutNames()
        vm.getBoxLayoutStructure()
        vm.getCommonEnums()
    }
    // A change to the refresh value, the reload counter or the ranking index calls getHouseTotal
    // again.
    LaunchedEffect(refresh.value, reload.value, indexLabel.value) {
        vm.getHouseTotal()
    }
    // Returns after both effects have started, so nothing at all is drawn when the right is
    // explicitly false; a null value still renders the page.
    if (hasRight.value == false) return
    Column(Modifier.padding(horizontal = 10.dp)) {
        StatisticsCard {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("房源分析", color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Text(
                    sortTitle.value,
                    color = if (hasSorted.value) color_134AED else color_666666,
                    fontSize = 13.sp,
                    modifier = Modifier.onClick(SortDialogClick(fragmentManager, indexLabel, vm, hasSorted, sortTitle))
                )
                Spacer(Modifier.width(15.dp))
                Text(
                    if (filterCount.value > 0) "筛选(${filterCount.value})" else "筛选",
                    color = if (filterCount.value > 0) color_134AED else color_666666,
                    fontSize = 13.sp,
                    modifier = Modifier.onClick {
                        // The callback stores the filter on vm before bumping reload, so the
                        // filter is in place when the bump restarts the effects. Only keys in
                        // filterKeys are counted: a filter holding the location key, the status
                        // key and one key outside the set shows 筛选(2).
                        FilterDialog(vm, { filter ->
                            vm.filterFactorsMap = filter
                            filterCount.value = filter.keys.count { it in filterKeys }
                            reload.value++
                        }).show(fragmentManager, null)
                    }
                )
            }
            Spacer(Modifier.height(10.dp))
            Text("符合条件房源：${filteredCount.value ?: 0}套", color = color_666666, fontSize = 13.sp)
        }
        // Triple compares by value, so the key changes exactly when refresh, reload or indexLabel
        // changes, and every section below restarts its load at the same time.
        val reloadKey = Triple(refresh.value, reload.value, indexLabel.value)
        // Each section gets its table LiveData, its three pies in count, area and amount order to
        // match pieTypes, and a loader for the table and for a numbered pie.
        HouseAnalysisSection(
            "楼栋分析", reloadKey, vm.buildingLiveData,
            listOf(vm.buildingSuitNum, vm.buildingArea, vm.buildingPrice),
            { vm.getBuildingTable() }, { vm.getBuildingPieData(it) }
        )
        HouseAnalysisSection(
            "产品类型", reloadKey, vm.typeLiveData,
            listOf(vm.typeSuitNum, vm.typeArea, vm.typePrice),
            { vm.getTypeTable() }, { vm.getTypePieData(it) }
        )
        HouseAnalysisSection(
            "房源状态", reloadKey, vm.statusLiveData,
            listOf(vm.statusSuitNum, vm.statusArea, vm.statusPrice),
            { vm.getStatusTable() }, { vm.getStatePieData(it) }
        )
        HouseAnalysisSection(
            "户型分析", reloadKey, vm.layoutLiveData,
            listOf(vm.layoutSuitNum, vm.layoutArea, vm.layoutPrice),
            { vm.getLayoutTable() }, { vm.getLayoutPieData(it) }
        )
        HouseAnalysisSection(
            "户型结构", reloadKey, vm.structureLiveData,
            listOf(vm.structureSuitNum, vm.structureArea, vm.structurePrice),
            { vm.getStructureTable() }, { vm.getStructurePieData(it) }
        )
    }
}

/** Filter keys that count as one chosen condition each; the others carry their dates. */
private val filterKeys = setOf(
    HouseSourceVM.locationKey, HouseSourceVM.layoutKey, HouseSourceVM.structureKey,
    HouseSourceVM.statusKey, HouseSourceVM.subscribeLabelKey, HouseSourceVM.typeKey,
)

/** The pies of a section: by count (1), area (2) and amount (3). */
private val pieTypes = listOf("套数", "建面", "金额")

/**
 * One analysis section: a ranked table of the groups, or (after 切换) a pie of one figure. The
 * shown form reloads when reloadKey changes.
 */
@Composable
private fun HouseAnalysisSection(
    title: String,
    reloadKey: Any,
    table: LiveData<List<HSTableData>>,
    pies: List<LiveData<HSPieData>>,
    loadTable: () -> Unit,
    loadPie: (Int) -> Unit,
) {
    // Each section keeps its own form and pie choice, starting with the table and the count pie.
    val showTable = remember { mutableStateOf(true) }
    val pieType = remember { mutableStateOf(1) }
    // Restarts on a reload, a form switch or a pie switch, and loads only what is shown. For
    // example, switching to the area pie calls loadPie(2), and the table is not reloaded until it
    // is shown again.
    LaunchedEffect(reloadKey, showTable.value, pieType.value) {
        if (showTable.value) loadTable() else loadPie(pieType.value)
    }
    Spacer(Modifier.height(10.dp))
    StatisticsCard {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = color_222222, fontSize = 15.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // The link names the form it switches to, so it reads 图表 while the table is shown.
            Text(
                if (showTable.value) "图表" else "表格",
                color = color_134AED,
                fontSize = 13.sp,
                modifier = Modifier.onClick { showTable.value = !showTable.value }
            )
        }
        Spacer(Modifier.height(10.dp))
        if (showTable.value) {
            val rows = table.observeAsState().value.orEmpty()
            // A null table value and an empty list both show the empty view.
            if (rows.isEmpty()) {
                ChartEmptyView()
            } else {
                Row(Modifier.fillMaxWidth().padding(vertical = 7.dp)) {
                    TableCell("名称", color_999999, Modifier.weight(1f))
                    TableCell("套数", color_999999, Modifier.width(50.dp))
                    TableCell("建面(㎡)", color_999999, Modifier.width(75.dp))
                    TableCell("金额(万元)", color_999999, Modifier.width(75.dp))
                }
                // Row backgrounds alternate, with the grey band on the first row (index 0).
                rows.forEachIndexed { index, row ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(if (index % 2 == 0) color_F5F7FA else Color.White)
                            .padding(vertical = 9.dp)
                    ) {
                        TableCell(row.name, color_666666, Modifier.weight(1f))
                        TableCell(StringUtils.formatTosepara(row.suiteNum), color_222222, Modifier.width(50.dp))
                        TableCell(row.areaRe.ifEmpty { "0" }, color_222222, Modifier.width(75.dp))
                        TableCell(row.priceRe.ifEmpty { "0" }, color_222222, Modifier.width(75.dp))
                    }
                }
            }
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                pieTypes.forEachIndexed { index, name ->
                    val selected = pieType.value == index + 1
                    Box(
                        Modifier
                            .border(0.5.dp, if (selected) color_134AED else color_E5E5E5, RoundedCornerShape(15.dp))
                            .onClick { pieType.value = index + 1 }
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                    ) {
                        Text(name, color = if (selected) color_134AED else color_666666, fontSize = 13.sp)
                    }
                }
            }
            // pies is indexed by pieType - 1, so it must hold a pie for each of the three types;
            // every caller passes exactly three.
            val pie = pies[pieType.value - 1].observeAsState()
            val chart = remember { mutableStateOf<ClientChartData?>(null) }
            // The observed pie is rebuilt into a ClientChartData on each recomposition, and a null
            // pie leaves the chart null.
            chart.value = pie.value?.let { data ->
                val items = data.data.orEmpty()
                // A value that does not parse as a float is drawn as 0 while valuesFormat keeps
                // its raw text, so "12.5" draws 12.5f and a non-numeric value draws 0 but keeps
                // its label. Each colour must be a string that android.graphics.Color.parseColor
                // accepts, such as #RRGGBB, because it throws otherwise.
                ClientChartData(
                    legends = items.map { it.name },
                    values = items.map { it.value.toString().toFloatOrNull() ?: 0f },
                    valuesFormat = items.map { it.value.toString() },
                    percents = items.map { it.percent },
                    colors = items.map { Color(android.graphics.Color.parseColor(it.color)) },
                )
            }
            // The retry loads the pie that is selected at that moment.
            StatisticPie(chart) { loadPie(pieType.value) }
        }
    }
}

@Composable
private fun TableCell(text: String, color: Color, modifier: Modifier) {
    // The caller's modifier, with its width, comes before the padding, so the 5dp on each side is
    // taken out of that width: a 50dp column leaves 40dp for the text.
    Text(text, color = color, fontSize = 13.sp, modifier = modifier.padding(horizontal = 5.dp), maxLines = 2)
}
