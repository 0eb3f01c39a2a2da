/*
 * Renders one selectable area row in a lazy list, as a class that can be passed wherever item
 * content is expected. Two caller-owned states drive it: selectLabel holds the index of the
 * highlighted row and is compared with this row's index, while selectedArea holds the chosen area
 * and is compared by id to decide whether the corner badge shows. Clicks are handed to
 * AreaClickAction, along with the list state and coroutine scope.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666

import kotlinx.coroutines.CoroutineScope

/**
 * Everything the row needs arrives as constructor fields. Because the states are read during
 * composition, a change to either one elsewhere recomposes this row.
 */
private class EstateAreaItem(
    private val index: Int,
    private val selectLabel: MutableState<Int>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val area: EstateArea,
    private val selectedArea: MutableState<EstateArea>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The highlight depends only on selectLabel matching index. With selectLabel at 2, only
        // the row built with index 2 gets a white background and blue text, and every other row
        // stays transparent with grey text.
        Box(
            modifier = Modifier
                .background(color = if (selectLabel.value == index) Color.White else Color.Transparent)
                .height(40.dp)
                .fillMaxWidth()
                .onClick(
                    onClick = AreaClickAction(
                        index,
                        coroutineScope,
                        selectLabel,
                        listState
                    )
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Names longer than four characters are cut and marked with "..."
            Text(
                text = if (area.name.length > 4) area.name.substring(
                    0,
                    4
                ) + "..." else area.name,
                modifier = Modifier.align(Alignment.Center),
                color = if (selectLabel.value == index) color_134AED else color_666666,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The badge follows selectedArea rather than selectLabel, so a row can be highlighted
            // without a badge and the other way round. Ids are compared, not objects, so a
            // different EstateArea instance with the same id still shows the badge.
            val label = if (selectedArea.value.id == area.id) 1 else 0
            // Badge in the top end corner for the currently selected area
            if (label > 0) {
                // The same shape feeds both background and clip, so the fill and the clipped
                // content share 6 dp corners.
                val shape = RoundedCornerShape(6.dp)
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 1.dp)
                        .defaultMinSize(minWidth = 12.dp, minHeight = 12.dp)
                        .background(color = color_134AED, shape = shape)
                        .clip(shape)
                        .padding(horizontal = 2.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Keyed on label, remember rebuilds the update callback only when label
                    // changes, not on every recomposition.
                    AndroidView(
                        factory = AreaLabelFactory(),
                        update = remember(label) { AreaLabelUpdate(label) }
                    )
                }
            }
        }
    }
}
