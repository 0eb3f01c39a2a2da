/*
 * Fills a LazyColumn from dialog.list, adding for each map a bold heading built from the matching
 * dialog.cnMap entry and then one DetailRow per map entry. A spacer item closes the list, and its
 * height comes from bottomHeight.
 */
package com.sohu.focus.customerfollowup.plan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.theme.color_222222

internal class LazyColumnContent(
    private val dialog: CalculateBottomDialog,
    private val bottomHeight: State<Int>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The index pairs each map with its cnMap label and also decides the heading's top
        // padding.
        dialog.list.forEachIndexed { index, map ->
            lazyColumn.item {
                // The first heading gets no top padding, so the list starts flush, and each later
                // heading gets 20dp to set its group apart.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 21.dp)
                        .padding(
                            start = 0.dp,
                            top = if (index == 0) 0.dp else 20.dp,
                            end = 0.dp,
                            bottom = 10.dp
                        ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = "贷款方式${dialog.cnMap[index]}",
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // Rows appear in the map's own iteration order.
            map.entries.forEach {
                lazyColumn.item {
                    dialog.DetailRow(it.key, it.value)
                }
            }
        }
        lazyColumn.item {
            // The Int in bottomHeight is used as dp, and 0 gives an empty spacer. The state is
            // read inside the item, so only this item recomposes when it changes.
            Box(modifier = Modifier.height(bottomHeight.value.dp))
        }
    }

}
