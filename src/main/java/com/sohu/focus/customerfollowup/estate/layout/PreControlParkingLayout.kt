/*
 * Shows the parking spaces of a pre-control estate as a grid of fixed-size cells. A null parking
 * list from the view model shows an error view with retry, and an empty list shows an empty view.
 * Otherwise the column count and start padding come from the screen width in dp. The list is then
 * cut into rows, and each row becomes one LazyColumn item. A cell's colors follow the view model's
 * statusFilter and the item's preControlSelect flag. Clicks go to onItemClick, except for items
 * whose id is -1.
 */
package com.sohu.focus.customerfollowup.estate.layout

import android.annotation.SuppressLint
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.data.estate.RealEstateStructure
import com.sohu.focus.customerfollowup.data.estate.StatusColor
import com.sohu.focus.customerfollowup.estate.EmptyView
import com.sohu.focus.customerfollowup.estate.PageErrorView
import com.sohu.focus.customerfollowup.estate.vm.PreControlEstateVM
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.kernel.utils.ScreenUtil

@SuppressLint("Recycle")
@Composable
fun PreControlParkingLayout(
    viewModel: PreControlEstateVM,
    onRetry: () -> Unit = {},
    onItemClick: (RealEstateStructure) -> Unit = {},
) {
    // A null list and an empty list are told apart here: null leads to the retry error view, and
    // an empty list falls through to EmptyView below.
    if (viewModel.parkingList == null) {
        PageErrorView(onRetry = onRetry)
    } else {
        val parkingList = viewModel.parkingList

        // parkingList cannot be null on this branch, so this check only tests for an empty list.
        if (parkingList.isNullOrEmpty()) {
            EmptyView()
        } else {
            // The context is needed because each cell's background is a platform GradientDrawable,
            // and its colors are resolved from resource ids through context.getColor.
            val context = LocalContext.current
            val screenWidthDp = LocalConfiguration.current.screenWidthDp

            // Each cell is 67dp wide, separated by a 5dp gap
            var columnSize = 0
            var remains = screenWidthDp

            // Counts how many 67dp cells fit, taking one cell plus one gap per pass. For a 360dp
            // screen, remains goes 360, 288, 216, 144, 72, 0, which gives 5 columns.
            while (remains > 67) {
                remains -= (67 + 5)
                columnSize += 1
            }

            // Centers the grid by halving the width left after the cells and the columnSize - 1
            // gaps. With 360dp and 5 columns this is (360 - 335 - 20) / 2 = 2, because integer
            // division drops the odd dp.
            var padding = (screenWidthDp - columnSize * 67 - (columnSize - 1) * 5) / 2
            // Keeps the start padding from going negative before it is turned into dp.
            if (padding < 0) {
                padding = 0
            }

            // reverseLayout places the first item at the bottom, so row 0 is drawn lowest and the
            // last chunk sits on top.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.color_F5F7FA)),
                reverseLayout = true,
                verticalArrangement = Arrangement.Center
            ) {
                // chunked gives rows of columnSize items, and only the last row can be shorter.
                // Row indices follow list order, so with reverseLayout the list reads from the
                // bottom up.
                viewModel.parkingList?.let { parking ->
                    val rows = parking.chunked(columnSize)
                    rows.forEachIndexed { rowIndex, columns ->
                        item {
                            // Row 0 is visually the bottom row, so it gets the 10dp bottom margin.
                            // The last row is visually the top row, so it gets 10dp on top, and
                            // every other row gets 5dp on top as the vertical gap.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = padding.dp,
                                        top = if (rowIndex == rows.size - 1) 10.dp else 5.dp,
                                        bottom = if (rowIndex == 0) 10.dp else 0.dp
                                    ),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // A cell that passes statusFilter shows as pre-control selected or
                                // for sale, depending on its flag. A cell that fails the filter is
                                // drawn as Blank.
                                columns.forEachIndexed { colIndex, item ->

                                    val statusColor = if (viewModel.statusFilter(item)) {
                                        if (item.preControlSelect) {
                                            StatusColor.PreControlSelect
                                        } else {
                                            StatusColor.ForSale
                                        }
                                    } else {
                                        StatusColor.Blank
                                    }

                                    // The Box stacks the selection icon over the text cell, at the
                                    // same 67x36dp size, so the icon can be aligned to the
                                    // bottom-end corner.
                                    Box(
                                        modifier = Modifier.size(67.dp, 36.dp),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        TextView(
                                            text = item.name,
                                            color = colorResource(id = statusColor.textColor),
                                            fontSize = 16.sp,
                                            background = GradientDrawable().apply {
                                                // The stroke width of 0.5dp and the 2dp corner
                                                // radius are converted to pixels, because
                                                // GradientDrawable works in pixels.
                                                setStroke(
                                                    ScreenUtil.getDpToPx(0.5),
                                                    context.getColor(statusColor.strokeColor)
                                                )
                                                cornerRadius = ScreenUtil.getDp2px(2).toFloat()
                                                setColor(context.getColor(statusColor.backgroundColor))
                                            },
                                            gravity = Gravity.CENTER,
                                            maxLines = 1,
                                            modifier = Modifier
                                                .size(67.dp, 36.dp)
                                                .onClick {
                                                    // Items with id -1 take no clicks, so onItemClick is
                                                    // never called for them.
                                                    if (item.id == -1L) {
                                                        return@onClick
                                                    }

                                                    onItemClick(item)
                                                }
                                        )

                                        if (item.preControlSelect) {
                                            Image(
                                                painter = painterResource(id = R.drawable.icon_pre_control_estate_select),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .align(Alignment.BottomEnd)
                                            )
                                        }
                                    }

                                    // Spacers go only between cells, which matches the gaps
                                    // counted in the padding. In a short last row no index reaches
                                    // columnSize - 1, so its final cell is also followed by a
                                    // spacer.
                                    if (colIndex != columnSize - 1) {
                                        Spacer(Modifier.width(5.dp))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
