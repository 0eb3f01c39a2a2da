/*
 * Renders the bottom bar of a filter panel: a reset column on the left and a confirm button after
 * it, inside an 80dp row. The class holds five snapshot state maps and a CommonFilter, and is
 * shown by calling the instance as a composable through invoke. The reset column's click handler
 * is remembered per set of maps and attached with onFastClick. The confirm button's handler is
 * rebuilt from the same maps, the filter and a click-time stamp with an 800 ms gap. Both handlers
 * get the same map instances, so they work on shared state.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import kotlin.Pair
import kotlin.jvm.internal.Ref

/**
 * Keeps no state of its own; the maps are handed in so that the same instances reach both click
 * actions, while filter goes only to the confirm action.
 */
class FilterResetConfirmContent(
    //普通数据类型不隔离
    private val stateMap: SnapshotStateMap<String, MutableState<String>>,
    //数组类型不隔离
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<String>>,
    //普通数据内部嵌套类型不隔离
    private val stateMapMap: SnapshotStateMap<String, SnapshotStateMap<String, MutableState<String>>>,
    //内部嵌套数组类型不隔离
    private val stateMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
    //简单大小字段
    private val numberStateMap: SnapshotStateMap<String, MutableState<Pair<String, String>>>,
    //页面帅选项
    private val filter: CommonFilter
) {


    /**
     * Declared as an operator so a caller can render the bar by calling the instance like a
     * composable function.
     */
    @Composable
    operator fun invoke() {
        // Keyed on the five maps only, so the action is rebuilt just when a different map instance
        // is passed; filter is neither a key nor an argument here.
        val onFastClick = remember(
            stateMap,
            stateListMap,
            stateMapMap,
            stateMapListMap,
            numberStateMap
        ) {
            ClearFiltersAction(
                stateMap,
                stateListMap,
                stateMapMap,
                stateMapListMap,
                numberStateMap
            )
        }
        // Arrangement.Start puts the reset column first, and the button after it takes the width
        // that the column leaves, minus the 15dp end padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .padding(end = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // fillMaxHeight makes the full row height clickable, and because the padding comes
            // after onFastClick the 20dp side margins respond to clicks too.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .onFastClick(
                        onClick = onFastClick
                    )
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_filter_reset),
                    modifier = Modifier
                        .padding(bottom = 5.dp)
                        .size(22.dp),
                    contentDescription = null
                )
                Text(
                    text = "重置",
                    color = color_666666,
                    fontSize = 11.sp
                )
            }
            val shape = RoundedCornerShape(2.dp)
            val colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED)
            // Remembered so that one interaction source instance survives recompositions and is
            // passed to Button in place of its default one.
            val interactionSource = remember {
                DisabledInteractionSource()
            }
            // time of the last accepted click, used to debounce repeated clicks
            val timeGap = Ref.LongRef()
            // A new LongRef is created on every recomposition, and remember only ever yields the
            // initial 0L, so the stamp starts again at 0 after each recomposition.
            timeGap.element = remember { 0L }
            // Minimum spacing in milliseconds that ConfirmFilterAction is given for comparing click
            // times against the stamp in timeGap.
            val gap = 800L
            // Not remembered, so each recomposition builds a new action carrying gap, the current
            // timeGap, filter and the five maps.
            val onResetClick = ConfirmFilterAction(
                gap,
                timeGap,
                stateMap,
                stateListMap,
                stateMapMap,
                stateMapListMap,
                numberStateMap,
                filter
            )
            // With elevation null the button draws no shadow; it is 44dp tall inside the 80dp row.
            Button(
                onClick = onResetClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                interactionSource = interactionSource,
                elevation = null,
                shape = shape,
                colors = colors,
                content = { CommonFilterConfirmText() }
            )
        }
    }

}
