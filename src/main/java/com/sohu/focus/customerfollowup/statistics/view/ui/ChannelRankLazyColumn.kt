/*
 * Builds the body rows of a channel ranking table as the content of a lazy list, with one item per
 * ChannelRankData entry. Each item is a full-width Row of fixed 80dp by 35dp cells. rowList only
 * sets how many cells each row gets, since its strings are never read. Each cell's position picks
 * a fixed count field, formatted with formatToSeparator. Row backgrounds alternate by index to
 * stripe the table.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.statistics.view.model.ChannelRankData
import com.sohu.focus.customerfollowup.widget.formatToSeparator
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * Because it implements Function1<LazyListScope, Unit>, an instance can be passed directly
 * wherever lazy list content is expected.
 */
internal class ChannelRankLazyColumn(private val rankData:List<ChannelRankData>,private val rowList:ArrayList<String>):
    Function1<LazyListScope, Unit> {
    override fun invoke(lz: LazyListScope) {
        // The item count comes from rankData.size, so an empty list emits no rows. No key is
        // passed, so items are tracked by position.
        lz.items(rankData.size) { index ->
            val data = rankData[index]
            Row(modifier = Modifier.fillMaxWidth()) {
                // one cell per column of rowList, picked by column position
                rowList.forEachIndexed { rowIndex, _ ->
                    val value: String
                    // Column order is fixed: 0 total, 1 visited, 2 valid, 3 subscribed, 4
                    // initialed, 5 signed clients. For example, a seven-entry rowList yields six
                    // values plus one blank cell.
                    when (rowIndex) {
                        0 -> {
                            value = data.totalClientsCount.formatToSeparator()
                        }
                        1 -> {
                            value = data.visitedClientsCount.formatToSeparator()
                        }
                        2 -> {
                            value = data.validClientsCount.formatToSeparator()
                        }
                        3 -> {
                            value = data.allSubscribed.formatToSeparator()
                        }
                        4 -> {
                            value = data.allInitialed.formatToSeparator()
                        }
                        5 -> {
                            value = data.signedClientsCount.formatToSeparator()
                        }
                        else -> {
                            // Positions past 5 still get a cell with empty text, so a row is
                            // always 80dp times rowList.size wide.
                            value = ""
                        }
                    }
                    // Even indexes get color_F5F7FA and odd ones white, so row 0 is shaded and row
                    // 1 is plain. Text is right-aligned with 5dp end padding.
                    Box(
                        modifier = Modifier.height(35.dp).width(80.dp).background(
                            if (index % 2 == 0) color_F5F7FA else Color.White
                        ), contentAlignment = Alignment.CenterEnd
                    ) {
                        Text(
                            value,
                            modifier = Modifier.padding(end = 5.dp),
                            style = TextStyle(fontSize = 13.sp, color = color_222222)
                        )
                    }
                }
            }
        }
    }
}
