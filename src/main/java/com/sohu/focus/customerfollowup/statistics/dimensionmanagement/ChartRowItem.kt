/*
 * Draws one ring-chart entry as a tappable row with a small coloured dot, the name, the value, the
 * percent and a trailing arrow icon. The click handler, ChartRowClick, receives the same fragment,
 * list state, entry and both mutable states as this row.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666

internal class ChartRowItem(
    private val fragment: DimensionAnalysisFragment,
    private val dimensionList: State<DimensionList?>,
    private val pie: Chart,
    private val selectedIndex: MutableState<Int>,
    private val selectLabel: MutableState<Int>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Row(modifier = Modifier.onClick(onClick = ChartRowClick(fragment, dimensionList, pie, selectedIndex, selectLabel)), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(Color(
                        android.graphics.Color.parseColor(pie.color)),
                        RoundedCornerShape(
                            6.dp))
            )
            Spacer(modifier = Modifier.width(5.dp))
            // weight(1f) gives the name the width left after the fixed parts: the 6dp dot, four
            // 5dp spacers, the 50dp value, the 60dp percent and the 10dp icon, 146dp in all. A
            // 360dp row leaves 214dp for the name.
            Text(modifier = Modifier.weight(1f), 
                text = pie.name, color = color_666666, overflow = TextOverflow.Ellipsis, maxLines = 1, fontSize = 13.sp)
            Spacer(modifier = Modifier.width(5.dp))
            // A fixed, right-aligned 50dp column keeps values lined up across rows, and longer
            // text is cut with an ellipsis.
            Text(modifier = Modifier.width(50.dp), text = pie.value.toString(), color = color_666666, overflow = TextOverflow.Ellipsis, maxLines = 1, fontSize = 13.sp, textAlign = TextAlign.Right)
            Spacer(modifier = Modifier.width(5.dp))
            // A null percent shows as empty text, but the 60dp column is still reserved.
            Text(modifier = Modifier.width(60.dp), text = pie.percent ?: "", color = color_666666, overflow = TextOverflow.Ellipsis, maxLines = 1, fontSize = 13.sp, textAlign = TextAlign.Right)
            Spacer(modifier = Modifier.width(5.dp))
            // A null contentDescription leaves the arrow out of accessibility announcements.
            Image(painter = painterResource(id = R.drawable.icon_statistical_analysis_next), contentDescription = null, modifier = Modifier
                .size(10.dp))
        }
    }
}
