/*
 * Builds the legend rows for a ring chart inside a lazy list. It reads the current ringChart data
 * from dimensionData each time it is invoked, and for every entry it adds a Separator item
 * followed by a row holding a colour dot, the entry's name, its value and its percent. If the
 * state value, its ringChart or that chart's data is null, no items are added.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.Chart
import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.DimensionData
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222

/**
 * Implementing the (LazyListScope) -> Unit function type lets an instance be passed wherever lazy
 * list content is expected; dimensionData is read inside invoke, so the items reflect the state at
 * the time of the call.
 */
internal class PieChartListContent(private val dimensionData: MutableState<DimensionData?>) :
    (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The index is ignored, and each entry yields two items, so 4 entries produce 8 list
        // items.
        dimensionData.value?.ringChart?.data?.forEachIndexed { _, chart ->
            lazyListScope.item {
                Separator()
            }
            lazyListScope.item {
                Row(
                    modifier = Modifier.onClick(onClick = {}),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // parseColor accepts strings such as "#RRGGBB" and throws
                    // IllegalArgumentException for anything it cannot parse, so chart.color must
                    // be in such a format.
                    Box(
                        Modifier
                            .size(6.dp)
                            .background(
                                Color(android.graphics.Color.parseColor(chart.color)),
                                shape = RoundedCornerShape(6.dp)
                            )
                    )
                    Spacer(Modifier.width(5.dp))
                    // weight(1f) gives the name whatever width the fixed parts leave: 6 + 5 + 5 +
                    // 50 + 5 + 60 = 131dp, so a 360dp row leaves the name 229dp, and longer names
                    // end in an ellipsis.
                    Text(
                        text = chart.name,
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        color = color_222222,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(Modifier.width(5.dp))
                    // The fixed width and right alignment keep the values lined up across rows.
                    Text(
                        text = "${chart.value}",
                        modifier = Modifier.width(50.dp),
                        fontSize = 14.sp,
                        color = color_222222,
                        textAlign = TextAlign.Right,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(Modifier.width(5.dp))
                    // A null percent shows "-" so the column is never blank.
                    Text(
                        text = chart.percent ?: "-",
                        modifier = Modifier.width(60.dp),
                        fontSize = 14.sp,
                        color = color_222222,
                        textAlign = TextAlign.Right,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                }
            }
        }
    }

}
