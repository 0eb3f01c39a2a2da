/*
 * Renders one row of the small-screen statistics list. For the item at the given index, it lays
 * out three right-aligned numeric cells in a row. The cell widths come from maxWidthList, and the
 * background alternates with row parity. Both lists come from the constructor and are read on
 * every invocation, so a row shows whatever the lists hold when it is composed.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

class SmallScreenItemContent(private val items: List<HSTableData>, private val maxWidthList: List<Float>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws before anything is drawn.
        val item = items[index]
        // Rows alternate starting with the tint at index 0, so index 3, for example, is drawn on
        // white, giving a striped table.
        val backgroundColor = if (index % 2 == 0) color_F5F7FA else Color.White
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = backgroundColor),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 三列依次为套数、面积、价格
            for (i in 0..2) {
                val text1: String
                // Column 0 formats the suite count with the separator formatter. Columns 1 and 2
                // format area and price and fall back to an empty string when the formatter yields
                // null. The else branch is never taken for 0..2.
                text1 = when (i) {
                    0 -> StringUtils.formatTosepara(item.suiteNum)
                    1 -> StringUtils.formatToString(item.areaRe) ?: ""
                    2 -> StringUtils.formatToString(item.priceRe) ?: ""
                    else -> ""
                }
                // Width is read from maxWidthList at i + 1, so entries 1 to 3 size these cells,
                // entry 0 is not used here, and the list needs at least four entries. Because the
                // padding follows width, the 7 dp gap is taken inside the cell.
                Box(
                    modifier = Modifier
                        .width(maxWidthList[i + 1].dp)
                        .padding(end = 7.dp)
                        .height(35.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Text sits at the cell's end and is centred vertically within the fixed 35 dp
                    // height.
                    androidx.compose.material.Text(
                        text = text1,
                        style = TextStyle(
                            color = color_666666,
                            fontSize = 13.sp
                        ),
                    )
                }
            }
        }
    }
}
