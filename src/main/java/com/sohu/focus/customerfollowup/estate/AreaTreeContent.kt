/*
 * Renders an area and building picker into a LazyListScope. Each area adds two list items: a
 * header, then its buildings laid out as tags, three per row. The selected area and building are
 * two MutableStates supplied from outside, so the caller both reads and owns them. Tapping a tag
 * sets the area first and then the building.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

private class AreaTreeContent(
    private val areaTree: List<EstateArea>,
    private val selectedBuilding: MutableState<EstateBuilding?>,
    private val selectedArea: MutableState<EstateArea?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {

        areaTree.forEach { area ->
            scope.item {
                AreaHeader(area)
            }

            scope.item {
                // All of an area's buildings share one lazy item, so its rows are composed
                // together rather than as separate list entries.
                val buildings = area.children
                // Three buildings per row
                buildings.chunked(3).forEach { rowBuildings ->
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        rowBuildings.forEachIndexed { index, it ->
                            val selected = selectedBuilding.value?.id == it.id
                            TagItem(
                                selected,
                                it.name,
                                modifier = Modifier
                                    .fillParentMaxWidth(0.33333334f)
                                    .padding(end = if (index == 2) 0.dp else 5.dp, bottom = 5.dp)
                                    .defaultMinSize(minHeight = 35.dp)
                                    .background(
                                        if (selected) color_134AED_14 else color_F5F7FA,
                                        RoundedCornerShape(2.dp)
                                    )
                                    .onFastClick {
                                        // The area is reassigned only when its id differs. Tapping
                                        // another building in the current area leaves selectedArea
                                        // unchanged.
                                        if (selectedArea.value?.id != area.id) {
                                            selectedArea.value = area
                                        }
                                        selectedBuilding.value =
                                            it
                                    })
                        }
                    }
                }
            }
        }
    }
}
