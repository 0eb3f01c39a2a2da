/*
 * Draws the buildings of one area as selectable tags, three to a row, inside a lazy list item. A
 * tap stores the area and the building in shared state that the confirm action later reads. The
 * block's measured height is published through timeHeight so EstateBuildingSpacerItem can size the
 * space left below it.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.data.estate.EstateBuilding
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA

/**
 * Building tags of one area, three per row; the measured height is written to [timeHeight].
 */
class EstateBuildingTagsItem(
    private val timeHeight: MutableState<Int>,
    private val area: EstateArea,
    private val selectedBuilding: MutableState<EstateBuilding?>,
    private val selectedArea: MutableState<EstateArea?>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The size callback is remembered per timeHeight, so recomposition reuses one lambda; it
        // writes the height in pixels, which changes whenever the grid gains or loses a row.
        Column(Modifier.onSizeChanged(remember(timeHeight) { { size: IntSize -> timeHeight.value = size.height } }), content = {

            area.children.chunked(3).forEach { children ->
                Row {
                    // chunked(3) yields rows of at most three, so 7 buildings give rows of 3, 3
                    // and 1; each tag takes a third of the list's width, and only index 2, the
                    // last column, drops its 5dp end gap.
                    children.forEachIndexed { index, item ->
                        TagItem(
                            selectedBuilding.value?.id == item.id,
                            item.name,
                            with(scope) { Modifier.fillParentMaxWidth(0.33333333f) }
                                .padding(
                                    end = if (index == 2) 0.dp else 5.dp,
                                    bottom = 5.dp
                                )
                                .defaultMinSize(minHeight = 35.dp)
                                .let { modifier1 ->
                                    modifier1.background(
                                        if (selectedBuilding.value?.id == item.id) Color_134AED_14 else Color_F5F7FA,
                                        RoundedCornerShape(2.dp)
                                    )
                                }
                                .onClick {
                                    // The area is set along with the building, so onConfirm
                                    // receives the area that owns the tapped tag, whatever area
                                    // was selected before.
                                    selectedArea.value = area
                                    selectedBuilding.value = item
                                }
                        )
                    }
                }
            }

        })
    }
}
