/*
 * Lays out a full-width, 80dp-high Compose row with a tappable icon-and-label column on the left
 * and a wide button filling the rest. The class holds the shared selection state: the chosen range
 * string, selected team ids, broker id lists keyed by a Long, and the team and broker id–name
 * pairs. It passes these same instances into both click handlers, so a change made by either
 * handler is seen by the other and by any Compose code reading the snapshot state. Calling an
 * instance as a function emits the row, so it must be called from composable code.
 */
package com.sohu.focus.customerfollowup.indicator.filter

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.DisabledInteractionSource
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666

import kotlin.Pair

/**
 * The list and map fields are held by reference, not copied, so the caller owns them and sees
 * every change the handlers make.
 */
internal class IndicatorRangeFilterButtonRow(
    private val rangeSelected: MutableState<String>,
    private val teamSelected: SnapshotStateList<Long>,
    private val brokerSelected: SnapshotStateMap<Long, SnapshotStateList<Long>>,
    private val teamNameSelected: MutableList<Pair<Long, String>>,
    private val brokerNameSelected: MutableList<Pair<Long, String>>,
    private val filter: IndicatorRangeFilter,
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier
                .fillMaxWidth()
                .height(80.dp)
                .padding(end = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The column fills the row height and carries the click, so the whole vertical strip
            // reacts to taps, not only the icon. A new IndicatorRangeFilterRangeAction is built on
            // each recomposition with the five selection holders but without filter.
            Column(
                Modifier
                    .fillMaxHeight()
                    .onClick(
                        onClick = IndicatorRangeFilterRangeAction(
                            rangeSelected,
                            teamSelected,
                            brokerSelected,
                            teamNameSelected,
                            brokerNameSelected
                        )
                    )
                    .padding(horizontal = 20.dp), verticalArrangement = Arrangement.Center
            ) {
                // The icon has no content description, so accessibility services rely on the 重置
                // text below it.
                Image(
                    painter = painterResource(id = R.drawable.icon_filter_reset),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 0.dp, bottom = 5.dp)
                        .size(22.dp),
                )
                Text(text = "重置", fontSize = 11.sp, color = color_666666)
            }
            // Because Row measures the unweighted column first, fillMaxWidth here takes only the
            // width the column leaves. Its handler receives 800, the same holders and filter. A
            // null elevation removes the button shadow.
            Button(
                onClick = IndicatorRangeFilterResetAction(
                    800,
                    rangeSelected,
                    teamSelected,
                    brokerSelected,
                    filter,
                    teamNameSelected,
                    brokerNameSelected
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                elevation = null,
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = color_134AED),
                interactionSource = remember {
                    // remember keeps one interaction source across recompositions instead of
                    // creating a new one on each pass.
                    DisabledInteractionSource()
                }
            ) {
                Text(text = "确定", color = Color.White, fontSize = 18.sp)
            }
        }
    }

}
