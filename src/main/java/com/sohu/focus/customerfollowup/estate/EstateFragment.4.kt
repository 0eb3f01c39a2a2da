package com.sohu.focus.customerfollowup.estate

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseFragment
import com.sohu.focus.customerfollowup.base.IRefresh
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.data.estate.EstateUnit
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.widget.ScrollableTabRow
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_000000_10
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_7788BB_10
import com.sohu.focus.customerfollowup.widget.theme.Color_FFFFFF_0
import kotlinx.coroutines.launch

// This file holds part of the EstateFragment class: the filter bar shown above the
// estate list, with its area and building title, unit tabs and filter buttons.
// Members declared in other parts of the class and used here:
//   val estateVM: EstateVM
//   fun showEstatePopup()
//   fun dismissEstatePopup()
class EstateFragment : BaseFragment(), IRefresh {

    private var anchor: View? = null

    /**
     * 楼栋切换与筛选栏
     */
    @Composable
    private fun BuildingFilterArea(area: State<EstateArea?>, building: State<EstateBuilding?>?, unit: State<EstateUnit?>, unitList: State<List<EstateUnit>?>, mainHeight: MutableState<Int>) {
        val scope = rememberCoroutineScope()
        // Keyed on the current expend value, so the popup is shown or dismissed only when the flag
        // flips, not on every recomposition of this filter bar.
        LaunchedEffect(key1 = estateVM.expend.value, block = {
            if (estateVM.expend.value) {
                showEstatePopup()
            } else {
                dismissEstatePopup()
            }
        })
        building?.let { _ ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val rowHeight = remember { mutableStateOf(0) }
                var highlight by remember { mutableStateOf(false) }
                val hasFilter by estateVM.hasFilters.observeAsState()
                val areaStyle by estateVM.currentAreaUnitStyle.observeAsState()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 10.dp)
                        .onSizeChanged { rowHeight.value = it.height },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // area name (shortened to 10 chars) and building name joined by "-"
                    val str = mutableListOf<String>().apply {
                        area.value?.let {
                            add(
                                if (it.name.length > 10) {
                                    // For example, a 14-character area name is shown as its first
                                    // 10 characters followed by "...", and the building name is
                                    // then joined after a "-".
                                    it.name.substring(0, 10) + "..."
                                } else {
                                    it.name
                                }
                            )
                        }
                        // With no area, only the building name is shown; with neither, the title
                        // is an empty string.
                        building.value?.let { add(it.name) }
                    }.joinToString("-")
                    // weight with fill=false lets the title shrink and ellipsize so the switch
                    // button stays visible, without pushing the button to the far end.
                    Text(
                        text = str, modifier = Modifier.weight(1f, false), fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp, overflow = TextOverflow.Ellipsis, maxLines = 1
                    )
                    Spacer(Modifier.width(10.dp))
                    val nodes = Modifier
                        .background(Color_134AED, RoundedCornerShape(10.dp))
                        .height(19.dp)
                        .onClick {
                            // Clears the unit-change signal before the dialog opens, so a stale
                            // true cannot reset the tab scroll while the user is choosing.
                            estateVM.unitChange.value = false
                            // Null view-model values are replaced with empty defaults, so the
                            // dialog always receives non-null arguments even before the area tree
                            // has loaded.
                            val buildingUnitDialog = EstateFilterBottomDialog(
                                estateVM.areaTreeList.value ?: emptyList(),
                                estateVM.area.value ?: EstateArea(),
                                estateVM.building.value ?: EstateBuilding(),
                                {},
                                { selectedArea, selectedBuilding ->
                                    estateVM.area.value = selectedArea
                                    // Only area and building are set here; the units and tabs
                                    // below follow from these through the view model.
                                    estateVM.building.value = selectedBuilding
                                },
                            )
                            buildingUnitDialog.show(childFragmentManager, null)
                        }
                    Box(modifier = nodes, contentAlignment = Alignment.Center) {
                        Text(text = "切换", modifier = Modifier.padding(horizontal = 7.dp), color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    }
                }
                if (!unitList.value.isNullOrEmpty()) {
                    Spacer(Modifier.height(5.dp))
                    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                        Row(
                            modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
                        ) {
                            val listState = androidx.compose.foundation.lazy.rememberLazyListState()
                            val scrollState = rememberScrollState()
                            // Rebuilt on every recomposition and sized to the unit count; nothing
                            // shown here stores views in it.
                            val views = HashMap<Int, View>(unitList.value?.size ?: 0)
                            val unitChange by estateVM.unitChange.observeAsState()
                            SideEffect {
                                if (unitChange == true) {
                                    estateVM.unitChange.value = false
                                    // SideEffect runs after every successful recomposition, so the
                                    // flag is cleared first to make the scroll happen once per
                                    // unitChange signal rather than on each later recomposition.
                                    scope.launch {
                                        listState.scrollToItem(0)
                                    }
                                }
                            }
                            if (areaStyle == EstateUnitStyle.SEPARATE) {
                                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                                    ScrollableTabRow(
                                        selectedTabIndex = unitList.value?.indexOf(unit.value) ?: 0,
                                        scrollState = scrollState,
                                        backgroundColor = colorResource(R.color.transparent),
                                        contentColor = Color.White,
                                        edgePadding = 0.dp,
                                        divider = {},
                                        tabs = {
                                            unitList.value?.forEach { estateUnit ->
                                                Tab(selected = estateUnit == unit.value, onClick = { estateVM.unit.value = estateUnit }) {
                                                    Text(
                                                        text = estateUnit.name,
                                                        color = if (estateUnit == unit.value) Color_134AED else Color_222222,
                                                        fontSize = 14.sp,
                                                        fontWeight = FontWeight.Bold
                                                    )
                                                }
                                            }
                                        },
                                    )
                                    // The fade is drawn only while the tabs can still scroll
                                    // further right; once scrollState reaches maxValue, or the
                                    // tabs fit without scrolling, it is dropped.
                                    if (scrollState.value < scrollState.maxValue) {
                                        Spacer(
                                            modifier = Modifier
                                                .background(
                                                    brush = Brush.horizontalGradient(
                                                        colors = listOf(
                                                            Color_FFFFFF_0, Color_7788BB_10
                                                        )
                                                    ), shape = RoundedCornerShape(0f.dp, 5.dp, 5.dp, 0f.dp)
                                                )
                                                .height(5.dp + 30.dp)
                                                .width(33.5f.dp)
                                                .align(Alignment.CenterEnd)
                                        )
                                    }
                                }
                            } else {
                                // Empty placeholder of the same row height, so the filter and more
                                // buttons stay right-aligned when units are not shown as tabs.
                                Row(modifier = Modifier
                                    .weight(1f)
                                    .height(44.dp), verticalAlignment = Alignment.Top) {
                                }
                            }
                            // Already implied by the isNullOrEmpty check above, so this row shows
                            // whenever the tab area does.
                            if (unitList.value?.isNotEmpty() == true) {
                                Row(
                                    modifier = Modifier
                                        .padding(start = 10.dp, top = 7.5f.dp, end = 10.dp, bottom = 7.5f.dp)
                                        .onClick {
                                            // highlight marks the filter button while its dialog
                                            // is open; both the dismiss and the confirm callbacks
                                            // reset it.
                                            highlight = true
                                            val buildingUnitDialog = EstateFilter2BottomDialog(
                                                estateVM.gridFilterList ?: emptyList(),
                                                estateVM.filterMap.toMap(),
                                                false,
                                                { highlight = false },
                                                { selectedFilters ->
                                                    highlight = false
                                                    // Clearing before putAll replaces the whole filter
                                                    // selection, so filters left out of the dialog
                                                    // result do not stay active.
                                                    estateVM.filterMap.clear()
                                                    estateVM.filterMap.putAll(selectedFilters)
                                                },
                                            )
                                            buildingUnitDialog.show(childFragmentManager, null)
                                        },
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "筛选",
                                        color = if (highlight || hasFilter == true) Color_134AED else Color_222222,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Spacer(Modifier.width(4.dp))
                                    Text(
                                        text = when (highlight) {
                                            true -> "\ue904"
                                            else -> "\ue906"
                                        }, color = when {
                                            // The button turns blue while the dialog is open or
                                            // when any filter is set, but the arrow glyph above
                                            // changes only with highlight.
                                            highlight || hasFilter == true -> Color_134AED
                                            else -> Color_222222
                                        }, fontSize = 9.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily(
                                            Font(resId = R.font.iconfont2018)
                                        )
                                    )
                                }
                                Spacer(
                                    modifier = Modifier
                                        .size(width = 0.5f.dp, height = 14.dp)
                                        .background(Color_000000_10)
                                )
                                Row(
                                    modifier = Modifier
                                        .padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 8.dp)
                                        .onFastClick {
                                            // The !! assumes expend always holds a value; a null
                                            // here throws when the button is tapped.
                                            estateVM.expend.value = !estateVM.expend.value!!
                                        },
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(
                                            id = when (estateVM.expend.value!!) {
                                                true -> R.drawable.icon_three_point_more_selected
                                                false -> R.drawable.icon_three_point_more
                                            }
                                        ), contentDescription = null, modifier = Modifier.size(20.dp)
                                    )
                                }
                            }
                        }
                        // invisible view used as the anchor of the estate popup
                        AndroidView(factory = { View(it) }, modifier = Modifier.align(Alignment.BottomStart), update = {
                            anchor = it
                        })
                    }
                } else {
                    // With no units, this short spacer takes the place of the tab row so the bar
                    // keeps a small bottom gap.
                    Spacer(modifier = Modifier.height(7.5f.dp))
                }
            }
        }
    }

}
