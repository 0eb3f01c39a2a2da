/*
 * Shows an estate's parking structures as rows of fixed-size labelled cells in a bottom-up list,
 * or an empty or error view instead. ParkingLayout reads the structure list from EstateVM and the
 * color style and lock flags from AppData as Compose state, so it recomposes when any of them
 * changes. From the screen width in dp it works out a column count, splits the first group's
 * children into rows of that size, and draws each child as a colored, clickable label.
 * ParkingContent is a separate container that hands its children to ParkingContentMeasurePolicy
 * for grid placement.
 */
package com.sohu.focus.customerfollowup.estate.layout

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.data.estate.StatusColor
import com.sohu.focus.customerfollowup.estate.EmptyView
import com.sohu.focus.customerfollowup.estate.PageErrorView
import com.sohu.focus.customerfollowup.estate.vm.EstateVM
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.kernel.utils.ScreenUtil

@Composable
fun ParkingLayout(
    viewModel: EstateVM,
    onRetry: () -> Unit = {},
    onItemClick: (RealEstateStructure, Int) -> Unit = { _, _ -> }
) {
    val structureList = viewModel.structureList.observeAsState()
    val colorStyle = AppData.estateColorStyle.observeAsState()
    val saleShowLock = AppData.saleControlShowLock.observeAsState()
    val preSaleShowLock = AppData.preSaleControlShowLock.observeAsState()
    // The return inside this inline let leaves the whole composable, so the error view at the end
    // is reached only while the list has no value.
    structureList.value?.let {
        if (it.isEmpty()) {
            EmptyView(modifier = Modifier
                .fillMaxSize()
                .background(Color.White))
            return
        }
        val context = LocalContext.current
        // Only the first group's children are shown; a null child list leaves the column with no
        // rows.
        val childStructureList = it[0].realEstateStructureList
        // These sizes are in dp and match the 67 by 36 cell and the 5 dp spacer drawn below.
        val itemWidth = 67
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp
        val startPadding = 10
        val widthDimens = screenWidthDp - startPadding * 2
        var crossAxisCount = 0
        var unallocatedWidth = widthDimens
        val spacerWidth = 5
        // Count how many items, each followed by a spacer, fit into one row
        while (unallocatedWidth > itemWidth) {
            unallocatedWidth -= itemWidth + spacerWidth
            crossAxisCount++
        }
        // On a 360 dp screen the width of 340 takes 4 passes (340, 268, 196, 124, 52), the used
        // width is 4 * 67 + 3 * 5 = 283, and the start padding is (340 - 283) / 2 = 28 dp. Unlike
        // the measure policy, this count adds no extra column when the remainder plus a spacer
        // could hold one more cell.
        val realUsedWidth = crossAxisCount * itemWidth + (crossAxisCount - 1) * spacerWidth
        val centerPadding = (widthDimens - realUsedWidth) / 2
        // Keeps the start padding from going negative, which Modifier.padding does not accept.
        val centerPaddingStart = if (centerPadding < 0) 0 else centerPadding
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
            reverseLayout = true,
            verticalArrangement = Arrangement.Center) {
            childStructureList?.let { list ->
                val chunked = list.chunked(crossAxisCount)
                chunked.forEachIndexed { row, structureList ->
                    item {
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = centerPaddingStart.dp,
                                top = if (row == chunked.size - 1) 10.dp else 5.dp,
                                bottom = if (row == 0) 10.dp else 0.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top) {
                            structureList.forEachIndexed { index, structure ->
                                val estateStatus1 = structure.estateStatus
                                var statusColor =
                                    StatusColor.getColor(estateStatus1, colorStyle.value!!)
                                // Unselected structures are drawn in the NotSatisfied colors
                                // whatever their status.
                                if (!structure.selected) {
                                    statusColor = StatusColor.NotSatisfied
                                }
                                Box(modifier = Modifier
                                    .size(
                                        width = 67.dp,
                                        height = 36.dp
                                    ),
                                    contentAlignment = Alignment.TopStart) {
                                    TextView(text = structure.name,
                                        color = colorResource(id = statusColor.textColor),
                                        fontSize = 16.sp,
                                        background = GradientDrawable().apply {
                                            // The drawable is rebuilt on each recomposition, and
                                            // its stroke, corner radius and fill come from the
                                            // same StatusColor entry as the text color.
                                            setStroke(ScreenUtil.getDpToPx(0.5),
                                                context.getColor(statusColor.strokeColor))
                                            cornerRadius = ScreenUtil.getDp2px(2).toFloat()
                                            setColor(context.getColor(statusColor.backgroundColor))
                                        },
                                        gravity = Gravity.CENTER,
                                        maxLines = 1,
                                        modifier = Modifier
                                            .size(
                                                width = 67.dp, height = 36.dp
                                            )
                                            .onFastClick {
                                                // Cells with id -1 do nothing on click; every other
                                                // cell reports its structure together with the fixed
                                                // value 2.
                                                if (structure.id == -1L) return@onFastClick
                                                onItemClick(structure, 2)
                                            })
                                    // The lock icon overlays the bottom-end corner only in color
                                    // style TWO: for status 2 when the sale lock flag is true, and
                                    // for status 6 when the pre-sale lock flag is true. A null
                                    // flag counts as false.
                                    if (colorStyle.value == EstateColorStyle.TWO) {
                                        if ((structure.estateStatus == 2 && saleShowLock.value == true) || (structure.estateStatus == 6 && preSaleShowLock.value == true)) {
                                            Image(painter = painterResource(
                                                id = R.drawable.icon_estate_lock),
                                                contentDescription = null,
                                                modifier = Modifier.align(Alignment.BottomEnd))
                                        }
                                    }
                                }
                                // A spacer follows every cell except one in the last column, so
                                // full rows end without a trailing gap.
                                if (index != crossAxisCount - 1) {
                                    Spacer(modifier = Modifier.width(5.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
        return
    }
    PageErrorView(onRetry = onRetry)
}

/**
 * Lays out content as a centered grid through ParkingContentMeasurePolicy, where the first child's
 * size sets the cell size and the column count.
 */
@Composable
fun ParkingContent(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = ParkingContentMeasurePolicy
    )
}
