/*
 * Builds the rows of a lazy dimension list and styles the selected row as a tab. The class serves
 * as a LazyListScope content lambda. For each entry of validList it adds an item whose background
 * and card corners depend on selectedIndex. Clicking a row passes the three state holders, the row
 * index and the entry to the fragment's DimensionItemClick. A trailing item is always added after
 * the entries, so the last entry also has a row below it.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

private class DimensionListContent(
    private val dimensionList: State<DimensionList?>,
    private val selectedIndex: MutableState<Int>,
    private val fragment: DimensionAnalysisFragment,
    private val selectLabel: MutableState<Int?>,
    private val selectIsTagGroup: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // size is read once per invoke and is 0 when the list or validList is null. In that case
        // only the trailing item is added.
        val size = dimensionList.value?.validList?.size ?: 0
        dimensionList.value?.validList?.let { list ->
            list.forEachIndexed { index, it ->
                scope.item {
                    // selectedIndex is read inside each item block, so the styling below follows
                    // the current selection whenever an item recomposes.
                    val selected = selectedIndex.value
                    val background =
                        if ((selected !in 1 until size || selected != index - 1 && selected != index + 1) && selected != index) {
                            if (selected == 0 && (index == 0 || index == 1)) {
                                Color.White
                            } else if (selected == size - 1) {
                                if (index == size - 1) {
                                    Color.White
                                } else if (index == size - 2) {
                                    Color.White
                                } else {
                                    color_F5F7FA
                                }
                            } else {
                                color_F5F7FA
                            }
                        } else {
                            Color.White
                        }
                    val dimensionItemStyle = Modifier.fillMaxWidth().background(background).onFastClick {
                        fragment.DimensionItemClick(
                            selectLabel,
                            selectIsTagGroup,
                            selectedIndex,
                            index,
                            it
                        )
                    }
                    Box(modifier = dimensionItemStyle, contentAlignment = Alignment.Center) {
                        // Corner order is topStart, topEnd, bottomEnd, bottomStart. The row below
                        // the selection rounds its top-end corner, and the row above rounds its
                        // bottom-end corner. Both neighbours draw a grey card over their white
                        // box, so the rounded corner shows white. All other rows get a transparent
                        // card.
                        Card(modifier = Modifier.fillMaxSize(), shape = RoundedCornerShape(
                            0.dp,
                            if (index == selected + 1) 5.dp else 0.dp,
                            if (index == selected - 1) 5.dp else 0.dp,
                            0.dp
                        ), backgroundColor = colorResource(
                            id = if (index == selected - 1 || index == selected + 1) {
                                R.color.color_F5F7FA
                            } else {
                                R.color.transparent
                            }
                        ), elevation = 0.dp) {
                            DimensionCardBody(selectLabel, selectedIndex, index, it)
                        }
                    }
                }
            }
        }
        //末尾占位项，选中最后一项时为其下方补圆角
        scope.item {
            val selected = selectedIndex.value
            // When the last entry is selected, this item is styled like the row below a selection:
            // a white box under a grey card rounded at top-end. Otherwise it is plain grey. With
            // size 0, this branch is taken only if selected is -1.
            val background = if (selected == size - 1) {
                Color.White
            } else {
                color_F5F7FA
            }
            Box(modifier = Modifier.fillMaxWidth().background(background), contentAlignment = Alignment.Center) {
                Card(modifier = Modifier.fillMaxSize(), shape = RoundedCornerShape(
                    0.dp,
                    if (selected == size - 1) 5.dp else 0.dp,
                    0.dp,
                    0.dp
                ), backgroundColor = colorResource(
                    id = if (selected == size - 1) {
                        R.color.color_F5F7FA
                    } else {
                        R.color.transparent
                    }
                ), elevation = 0.dp) {
                }
            }
        }
    }
}
