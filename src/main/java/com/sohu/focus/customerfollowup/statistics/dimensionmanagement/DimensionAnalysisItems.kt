/*
 * Draws the pieces of the dimension analysis screen in Compose: a tappable dimension in the left
 * column, a chip in the row of the selected dimension's items, and the analysis pane for the
 * selected dimension. The pane reads one State<DimensionData?>. Null shows a failure message.
 * Otherwise it shows a header with a pie chart hosted through AndroidView, the chart's name and
 * the total, then one row per chart entry. Selection arrives as flags and taps go back through the
 * onClick lambdas, so the caller owns which item is selected.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.github.mikephil.charting.charts.PieChart
import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * The items of a dimension shown in the row above its analysis. The dimensions the backend keeps
 * are single-level, so a dimension is its own only item.
 */
internal val Dimension.childs: List<Dimension>
    get() = listOf(this)

/**
 * The id of a dimension's only item is the dimension's own id, matching childs above.
 */
internal val Dimension.dimensionItemId: Int
    get() = dimensionId

/** A dimension in the left-hand column; the selected one is white and bold. */
@Composable
internal fun StatisticalAnalysisColItem(
    dimension: Dimension,
    isSelect: Boolean,
    shape: Shape,
    shapeSelect: Shape,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The shaped background is drawn first, the click covers the
    // whole box, and the padding comes inside both, so the 10dp and 13dp insets are part of the
    // coloured, tappable area.
    Box(
        Modifier
            .width(85.dp)
            .background(if (isSelect) Color.White else color_F5F7FA, if (isSelect) shapeSelect else shape)
            .onClick(onClick)
            .padding(horizontal = 10.dp, vertical = 13.dp),
        contentAlignment = Alignment.Center
    ) {
        // Selection changes only colour and weight. Long names wrap within the 85dp width less
        // 20dp of padding.
        Text(
            dimension.name,
            color = if (isSelect) color_134AED else color_666666,
            fontSize = 13.sp,
            fontWeight = if (isSelect) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

/** An item of the selected dimension in the row above the analysis. */
@Composable
internal fun StatisticalAnalysisRowItem(
    dimension: Dimension,
    item: Dimension,
    index: Int,
    isSelect: Boolean,
    onClick: () -> Unit,
) {
    // The start padding comes before the background, so it is a gap outside the chip: 15dp before
    // the first item (index 0) and 10dp between later ones. The inner padding lies inside the
    // 15dp-rounded chip and is tappable.
    Box(
        Modifier
            .padding(start = if (index == 0) 15.dp else 10.dp)
            .background(if (isSelect) color_134AED else color_F5F7FA, RoundedCornerShape(15.dp))
            .onClick(onClick)
            .padding(horizontal = 12.dp, vertical = 5.dp)
    ) {
        // Selected chips show white text on blue; the others show grey text on the light
        // background.
        Text(item.name, color = if (isSelect) Color.White else color_666666, fontSize = 13.sp)
    }
}

/**
 * The analysis of the selected dimension: a ring of the clients per value with the count, then
 * every value with its clients and share.
 */
@Composable
internal fun ZhyStatisticalAnalysisPagingGrid(dimensionData: State<DimensionData?>) {
    // The value is read once per composition, and a new value in the State recomposes this
    // function.
    val data = dimensionData.value
    // A null value shows only the failure message, and the early return skips the chart and the
    // list.
    if (data == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("— 数据加载失败 —", color = color_999999, fontSize = 14.sp)
        }
        return
    }
    Column(Modifier.fillMaxSize().padding(horizontal = 15.dp)) {
        Spacer(Modifier.height(15.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The chart gets the State itself, not the unwrapped data. AndroidView calls the
            // factory when the view is first created and runs update again on later compositions.
            AndroidView<PieChart>(
                factory = CreatePieChart(dimensionData),
                modifier = Modifier.size(80.dp),
                update = UpdatePieChart(dimensionData)
            )
            Spacer(Modifier.width(10.dp))
            Column {
                Text(data.ringChart.name, color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(5.dp))
                // headTotal is shown as it comes, followed by the unit 组.
                Text("合计统计客户：${data.headTotal}组", color = color_666666, fontSize = 13.sp)
            }
        }
        Spacer(Modifier.height(15.dp))
        // An empty chart list keeps the header and total but replaces the rows with 暂无数据.
        if (data.ringChart.data.isEmpty()) {
            Box(Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
                Text("暂无数据", color = color_999999, fontSize = 14.sp)
            }
        } else {
            LazyColumn {
                items(data.ringChart.data) { chart ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // chart.color must be a string that android.graphics.Color.parseColor
                        // accepts, such as #RRGGBB; any other string makes it throw.
                        Box(Modifier.size(8.dp).background(Color(parseColor(chart.color)), CircleShape))
                        Spacer(Modifier.width(6.dp))
                        // The name takes the leftover width through weight(1f), which pushes the
                        // count and the percent to the right edge.
                        Text(chart.name, color = color_666666, fontSize = 13.sp, modifier = Modifier.weight(1f))
                        Text("${chart.value}组", color = color_222222, fontSize = 13.sp)
                        Spacer(Modifier.width(15.dp))
                        // A missing percent leaves this slot blank.
                        Text(chart.percent.orEmpty(), color = color_999999, fontSize = 13.sp)
                    }
                }
            }
        }
    }
}
