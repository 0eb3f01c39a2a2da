/*
 * Renders a parking grid from the view model's structure list. A null value shows an error view
 * with retry, and an empty list shows an empty view. Otherwise the first floor structure's entries
 * are drawn as 67×36 dp cells, split into chunks of a column count derived from the screen width
 * in dp. Each chunk becomes one row item of a LazyColumn, and a start padding centers the rows.
 * ParkingContent offers the same grid idea through ParkingContentMeasurePolicy.
 */
package com.sohu.focus.customerfollowup.estate

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.StatusColor
import com.sohu.focus.customerfollowup.data.estate.FloorStructure
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.kernel.utils.ScreenUtil

@Composable
fun ParkingLayout(viewModel: EstateVM,onRetry: () -> Unit = {}){
    val floorList = viewModel.structureList.observeAsState().value
    if (floorList == null){
        PageErrorView(onRetry = onRetry)
        return
    }
    if (floorList.isEmpty()){
        EmptyView()
        return
    }
    val context = LocalContext.current
    // Only the first floor structure is shown; any further entries in the list are not displayed.
    val structure: FloorStructure = floorList[0]
    val realEstateStructureList = structure.realEstateStructureList
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    //屏幕是否还能继续放下更多的列
    var maxColumnIsFull = true
    //最大多少列(每列67，所以-67，才能知道有多大的余量)
    var maxColumn = 0
    //总长度（除了最后一项，每一项都有加上5dp的间隔），为了保证列，最后一个可以留白，间隔纠结，但是没放就是没放，少了可以弥补，多了不可能
    var maxWidth = screenWidthDp
    // Same fit rule as the measure policy, but without its final extra check. At 360 dp the width
    // drops 360, 288, 216, 144, 72, 0, giving 5 columns.
    while (maxColumnIsFull){
        if (maxWidth > (67)){
            maxWidth -= 67 + 5
            maxColumn++
        }else{
            maxColumnIsFull = false
        }
    }

    // 计算左右边距，让内容居中
    var startPadding = (screenWidthDp - maxColumn* 67 - 5 * (maxColumn-1))/2
    // For 360 dp the padding is (360 - 335 - 20) / 2 = 2 dp after integer division. It is clamped
    // to zero so a grid wider than the screen starts at the edge.
    if (startPadding < 0){
        startPadding = 0
    }

    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.color_F5F7FA)),
        reverseLayout = true,
        verticalArrangement = Arrangement.Center
    ) {

        //把列表分成每零几项在一组的情况
        val groupedList = realEstateStructureList?.chunked(maxColumn)
        if (groupedList != null) {
            groupedList.forEachIndexed { index, list ->
                item {
                    // reverseLayout puts the first chunk at the bottom. So index 0 gets the 10 dp
                    // bottom padding, and the last chunk, shown topmost, gets the 10 dp top
                    // padding; every other row gets 5 dp on top.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = startPadding.dp,
                                top = if (index == groupedList.size-1) 10.dp else 5.dp, bottom = if(index ==0) 10.dp else 0.dp,
                                end = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        list.forEachIndexed{ pos,data->
                            var status :StatusColor
                            val statusColor = StatusColor.getColor(data.estateStatus)
                            // Unselected entries use the NotSatisfied colors whatever their
                            // status; selected ones use the colors mapped from estateStatus.
                            status = if (data.selected) statusColor else StatusColor.NotSatisfied
                            val color = colorResource(status.textColor)
                            TextView(
                                text = data.name,
                                color = color,
                                modifier = Modifier
                                    .size(67.dp, 36.dp)
                                    .onFastClick {
                                        // An id of -1 opens nothing, so such cells only display
                                        // their name.
                                        if (data.id != -1){
                                            EstateDetailActivity.start(
                                                context = context,
                                                id = data.id,
                                                type = 2)
                                        }
                                    },
                                fontSize = 16.sp,
                                gravity = Gravity.CENTER,
                                maxLines = 1,
                                background = GradientDrawable().apply {
                                    setStroke(ScreenUtil.getDpToPx(0.5), context.getColor(status.strokeColor))
                                    cornerRadius = ScreenUtil.getDp2px(2).toFloat()
                                    setColor(context.getColor(status.backgroundColor))
                                }
                            )
                            // The 5 dp spacer follows every cell except the one that closes a full
                            // row, matching the gap used in the column count.
                            if ((pos +1)!= maxColumn){
                                Spacer(modifier = Modifier.width(5.dp))
                            }
                        }

                    }
                }
            }
        }

    }

}



/**
 * Lets callers place any composable children in the grid computed by ParkingContentMeasurePolicy,
 * rather than in the fixed chunked rows above.
 */
@Composable
fun ParkingContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) = Layout(
    content = content,
    measurePolicy = ParkingContentMeasurePolicy,
    modifier = modifier
)
