/*
 * Shows a popup for picking an estate area and one of its buildings, with area names on the left
 * and, on the right, each area laid out as a header item followed by its buildings. Both lists
 * share one flat index: areaStartIndex turns an area position into its header's index. Tapping an
 * area uses it to scroll the right list, and scrolling the right list uses it to highlight the
 * area that owns the first visible item. Picks stay in local state until the confirm button passes
 * area and building to onConfirm. The reset button, the confirm button and the strip below the
 * panel all call onDismiss.
 */
package com.sohu.focus.customerfollowup.estate

import android.annotation.SuppressLint
import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.google.accompanist.insets.LocalWindowInsets
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.BACKGROUND
import com.sohu.focus.customerfollowup.widget.theme.color_1AC061
import com.sohu.focus.customerfollowup.widget.theme.color_444444
import com.sohu.focus.customerfollowup.widget.theme.color_999999_50
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.customerfollowup.widget.theme.color_FFFFFF
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlinx.coroutines.launch

/**
 * 楼栋单元层级选择框
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun EstateBuildingFilter(
    areaTree: List<EstateArea>,
    selectedArea: EstateArea,
    selectedValue: EstateBuilding,
    offsetY: Float = LocalWindowInsets.current.statusBars.bottom.toFloat(),
    onDismiss: () -> Unit = {},
    onConfirm: (EstateArea, EstateBuilding) -> Unit = { _, _ -> }
) {
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Index into areaTree of the highlighted left-hand row; it starts at 0 whatever selectedArea
    // is passed in.
    val selectLabel = remember {
        mutableStateOf(0)
    }

    // These states are remembered without keys, so new selectedArea or selectedValue arguments on
    // a later recomposition do not replace what the user has already picked.
    val selectedAreaState = remember { mutableStateOf(selectedArea) }
    val selectedBuildingState = remember { mutableStateOf(selectedValue) }

    if (listState.isScrollInProgress) {
        DisposableEffect(key1 = Unit) {
            onDispose { }
        }
        // Remembered inside the scrolling branch, so it only lives while a scroll is in progress
        // and starts again from the then first visible index at each new scroll; the highlight is
        // recomputed only when that index moves.
        val lastIndexState = remember { mutableStateOf(listState.firstVisibleItemIndex) }
        val firstListIndex = listState.firstVisibleItemIndex
        if (firstListIndex != lastIndexState.value) {
            // The highlighted area is the one whose header or buildings hold the first visible item.
            selectLabel.value = areaTree.indices.lastOrNull { areaStartIndex(areaTree, it) <= firstListIndex } ?: 0
            if (firstListIndex >= lastIndexState.value) {
                //向下滑动
            } else {
                //向上滑动
            }
            lastIndexState.value = firstListIndex
        }
    }


    //弹出框屏幕偏移
    val popupPositionProvider = FilterPositionProvider()
    //dialog弹出框编辑器的高度
    val rect = Rect()
    LocalView.current.getWindowVisibleDisplayFrame(rect)
    System.out.println("localview ${LocalView.current.bottom}")
    // The bottom of the visible window frame in pixels minus offsetY, which defaults to the status
    // bar inset's bottom, gives the popup height. ScreenUtil.getPx2dp converts it, and the result
    // is applied as a dp height on the outer column.
    val localViewBottom = rect.bottom - offsetY
    val height = ScreenUtil.getPx2dp(localViewBottom)
    // onDismissRequest does nothing, so the popup closes only through the two buttons or the strip
    // below the panel calling onDismiss.
    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = {},
        properties = PopupProperties()
    ) {
        // The translucent outer column gives the white panel all height left over after the fixed
        // 80dp strip at its bottom.
        Column(
            modifier = Modifier
                .background(color_999999_50)
                .height(height.dp)
        ) {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The row takes the panel's height minus the button card below it, so both lists
                // scroll inside that space.
                Row(modifier = Modifier.weight(1f)) {
                    LazyColumn(
                        modifier = Modifier
                            .width(80.dp)
                            .fillMaxHeight()
                            .background(color_F5F7FA),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Tapping an area highlights it, makes it the selected area and scrolls
                        // the right list to its header; selectedBuildingState is left unchanged.
                        itemsIndexed(items = areaTree, itemContent = {index, enter ->
                            Text(
                                text = enter.name ?: "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        if (index == selectLabel.value) color_FFFFFF else color_F5F7FA
                                    ).padding(top = 10.dp, bottom = 10.dp)
                                    .clickable(
                                        indication = null,
                                        interactionSource = MutableInteractionSource(),
                                        onClick = {

                                            coroutineScope.launch {
                                                // Maps the tapped area to its header item in the
                                                // right-hand list.
                                                listState.scrollToItem(areaStartIndex(areaTree, index))
                                            }
                                            selectLabel.value = index
                                            selectedAreaState.value = enter
                                        }),
                                textAlign = TextAlign.Center,
                            )
                        })

                    }
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 15.dp)
                        ,
                        state = listState
                    ) {
                        // Item order here is one header per area, then that area's buildings.
                        // areaStartIndex assumes exactly this order, so adding or removing items
                        // per area would put the scroll sync and the highlight out of step.
                        areaTree.forEachIndexed { index, it ->
                            item {
                                Text(
                                    modifier = Modifier.padding(top = 10.dp),
                                    text = it.name ?: "",
                                    color = color_444444,
                                    fontWeight = FontWeight.W600
                                )
                            }
                            // A null dataList yields only the header item, which areaStartIndex
                            // also counts as one item. Tapping a building selects both it and the
                            // area it sits under. The row is highlighted when its id equals the
                            // selected building's id.
                            items(it.dataList ?: emptyList()) { building ->
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 10.dp, bottom = 10.dp)
                                        .clickable(
                                            indication = null,
                                            interactionSource = MutableInteractionSource(),
                                            onClick = {
                                                selectedAreaState.value = it
                                                selectedBuildingState.value = building
                                            }
                                        )
                                        .background(
                                            if (building.id == selectedBuildingState.value.id) color_FFFFFF else color_F5F7FA
                                        )
                                    ,
                                    text = building.buildingName ?: ""
                                )
                            }
                        }
                    }
                }
                // The card holds the two buttons, centred by the non-filling weighted spacers on
                // either side.
                Card {
                    Row(modifier = Modifier.padding(top = 10.dp, bottom = 20.dp)) {
                        Spacer(modifier = Modifier.weight(1f, false))
                        // Reset puts the selected area's first building back, or a new
                        // EstateBuilding when that area has none. It then calls onDismiss without
                        // calling onConfirm.
                        EstateChooseButton(
                            modifier = Modifier
                                .background(
                                    color = Color.White, shape = RoundedCornerShape(20.dp)
                                ),
                            text = "重置",
                            backgroundColor = BACKGROUND,
                            contentColor = color_1AC061,
                            onClick = {
                                val item = selectedAreaState.value
                                selectedAreaState.value = item
                                selectedBuildingState.value = item.dataList?.firstOrNull() ?: EstateBuilding()
                                onDismiss.invoke()
                            }
                        )
                        Spacer(modifier = Modifier.padding(10.dp))
                        // onConfirm receives the current area and building before onDismiss runs.
                        EstateChooseButton(
                            modifier = Modifier
                                .background(
                                    color = Color.White, shape = RoundedCornerShape(20.dp)
                                ),
                            text = "确定",
                            backgroundColor = color_1AC061,
                            onClick = {
                                onConfirm.invoke(selectedAreaState.value, selectedBuildingState.value)
                                onDismiss.invoke()
                            }
                        )
                        Spacer(modifier = Modifier.weight(1f, false))
                    }
                }
            }

            // An 80dp strip under the panel; tapping it calls onDismiss through onFastClick
            // without confirming.
            Box(
                modifier = Modifier
                    .height(80.dp)
                    .onFastClick(onDismiss)
            )
        }
    }
}

/**
 * Returns the flat right-hand index of an area's header: each earlier area adds one header plus
 * its building count. With areas of 3 and 2 buildings, area 1 starts at 4 and area 2 would start
 * at 7. A first visible index of 5 then selects area 1, because 4 is the last start not above 5.
 * An areaIndex of 0 sums nothing and gives 0.
 */
private fun areaStartIndex(areaTree: List<EstateArea>, areaIndex: Int): Int =
    areaTree.take(areaIndex).sumOf { 1 + (it.dataList?.size ?: 0) }
