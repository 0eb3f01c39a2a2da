/*
 * Draws one entry of a lazy list of client details as a white block of label and value lines. A
 * caller builds one DetailContentItemContent from the shared data, then calls it from a lazy list
 * item with that item's index. The same index selects the entry's map in items, its icon in
 * drawableSources and, with list, its bottom spacing. clientItems decides which fields appear and
 * in what order, and each header serves as both the printed label and the key into the entry's
 * map.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666

import java.util.ArrayList

/**
 * items holds one header-to-value map per entry. list is read only for its size, and
 * drawableSources is read only when list has more than one element.
 */
class DetailContentItemContent(
    private val items: List<Map<String, String>>,
    private val list: List<*>,
    private val clientItems: ArrayList<String>,
    private val drawableSources: List<Int>
) {
    /**
     * lazyScope is taken so that the header rows can call fillParentMaxWidth, which only exists on
     * LazyItemScope.
     */
    @Composable
    operator fun invoke(
        lazyScope: LazyItemScope,
        index: Int
    ) {
        // index must be within items, otherwise this lookup throws before anything is drawn.
        val item = items[index]
        Box(
            modifier = Modifier
                .background(color = Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The last entry gets more bottom space: with list.size 3, index 2 gives 20.dp, while
            // indices 0 and 1 give 15.dp. The check reads list's size, not items'.
            Column(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = if (index == list.size - 1) 20.dp else 15.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One label and value row per header, in clientItems order. An empty clientItems
                // leaves only the white box.
                clientItems.forEach { mainHeader ->
                    Column(
                        modifier = Modifier.padding(horizontal = 25.dp, vertical = 0.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // with(contentScope) puts LazyItemScope in scope, so the row takes the
                        // list's full width rather than its content's width.
                        Row(
                            modifier = lazyScope.let { contentScope ->
                                with(contentScope) {
                                    Modifier
                                        .fillParentMaxWidth()
                                        .padding(bottom = 5.dp)
                                }
                            },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Grouping the icon with the label centres it against the label text,
                            // while the outer row aligns label and value at the top.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // With several entries, the name row gets an icon per entry
                                if (list.size > 1 && mainHeader == "客户姓名") {
                                    // Icons are picked by position, so drawableSources needs an
                                    // element for every index shown while list holds more than one
                                    // element.
                                    val iconResId = drawableSources[index]
                                    Image(
                                        painter = painterResource(id = iconResId),
                                        contentDescription = null,
                                        modifier = Modifier.padding(end = 5.dp)
                                    )
                                }
                                TextView(
                                    text = "$mainHeader：",
                                    color = color_666666,
                                    fontSize = 14.sp,
                                    lineHeight = 21.sp
                                )
                            }
                            // item[mainHeader] is null when the map lacks that header, and that
                            // null is passed to EnumUtils.checkString unchanged.
                            TextView(
                                text = EnumUtils.checkString(item[mainHeader]),
                                color = color_222222,
                                fontSize = 14.sp,
                                lineHeight = 21.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
