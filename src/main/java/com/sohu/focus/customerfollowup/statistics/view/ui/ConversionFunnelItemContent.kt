/*
 * Draws one legend entry of the conversion funnel chart in a lazy list: a 6 dp colored dot, a 4 dp
 * gap, the label text, and a 10 dp gap after every entry except the last one in legends. The dot
 * color comes from chart data held in state, so reading chartData.value here makes the entry
 * recompose when new data arrives.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.statistics.view.model.ClientChartData
import com.sohu.focus.customerfollowup.widget.theme.color_999999

class ConversionFunnelItemContent(
    private val items: List<String>,
    private val chartData: State<ClientChartData?>,
    private val legends: List<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses colors[index] only when the list is longer than index and that entry is
            // non-null, and null data counts as size 0. With two colors, index 3 falls back to
            // Colors.CLIENT_FUNNEL[3].
            Badge(
                modifier = Modifier.size(6.dp),
                backgroundColor =
                if (chartData.value?.colors?.size ?: 0 > index) chartData.value?.colors?.get(index)
                    ?: Colors.CLIENT_FUNNEL[index]
                else Colors.CLIENT_FUNNEL[index]
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = item,
                color = color_999999,
                fontSize = 12.sp
            )
            if (index != legends.size - 1) {
                Spacer(Modifier.width(10.dp))
            }
        }
    }
}
