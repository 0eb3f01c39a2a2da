/*
 * Lazy-list row renderer that draws the name of the item at the given index inside a fixed-height
 * cell, shading rows alternately. Every row takes its width from the first entry of maxWidthList,
 * so all rows share one column width.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.statistics.view.model.HSTableData
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

private class TableRowContent(
    private val items: MutableList<HSTableData>,
    private val maxWidthList: MutableList<Float>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, p1: Int) {
        // The index must lie within items, so the lazy list has to be sized from the same list.
        val it = items[p1]
        // maxWidthList must hold at least one value, read as dp. Even indices get color_F5F7FA and
        // odd ones white: rows 0 and 2 are tinted, row 1 is white.
        Box(
            modifier = Modifier
                .width(maxWidthList[0].dp)
                .height(35.dp)
                .background(
                    if (p1 % 2 == 0) color_F5F7FA else Color.White
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // Names longer than two lines are cut with an ellipsis at the end.
            TextView(
                it.name,
                textColor = color_666666,
                textSize = 13.sp,
                maxLines = 2,
                modifier = Modifier.padding(start = 7.dp),
                lineHeight = 15.sp,
                ellipsize = TextUtils.TruncateAt.END
            )
        }
    }
}
