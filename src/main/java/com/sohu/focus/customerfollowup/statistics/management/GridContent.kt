/*
 * Renders one centered, clickable text cell per time label into a lazy grid. The cell whose index
 * equals timeSelectedLabel is drawn bold in color_134AED, and the others are drawn normal in
 * color_666666. A click hands the cell's index to timeLabelClick, together with format, params,
 * the fragment and all the shared selection state (timeSelected, timeSelectedLabel, timeCycle,
 * offset). When timeLabelClick changes timeSelectedLabel, the cells restyle on recomposition.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * 统计周期行列布局
 **/
internal class GridContent(
    private val timeLabel: List<String>,
    private val format: String,
    private val params: HashMap<String, Any>,
    private val fragment: StatisticsFragment,
    private val timeSelected: SnapshotStateMap<String, String>,
    private val timeSelectedLabel: MutableState<Int>,
    private val timeCycle: MutableState<String>,
    private val offset: MutableState<Int>
): (LazyGridScope) -> Unit {
    override fun invoke(
        p1: LazyGridScope
    ) {
        // The element argument is ignored and the text comes from timeLabel[index]. itemsIndexed
        // only yields indices 0 until timeLabel.size, so that lookup stays in bounds.
        p1.itemsIndexed(timeLabel) { index, _ ->
            Box(
                modifier = Modifier
                    .defaultMinSize(minHeight = 21.dp),
                contentAlignment = Alignment.Center
            ) {
                // Reading timeSelectedLabel.value during composition subscribes every cell to it.
                // For example, moving it from 0 to 2 bolds and recolors the third label and
                // returns the first to normal.
                Text(
                    text = timeLabel[index],
                    fontWeight = if (timeSelectedLabel.value == index) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    color = if (timeSelectedLabel.value == index) color_134AED else color_666666,
                    fontSize = 14.sp,
                    modifier = Modifier.onClick {
                        // The click passes only the index, so any mutable state this cell shows
                        // must be reached through the shared state objects.
                        timeLabelClick(
                            index,
                            format,
                            params,
                            fragment,
                            timeSelected,
                            timeSelectedLabel,
                            timeCycle,
                            offset
                        )
                    }
                )
            }
        }
    }

}
