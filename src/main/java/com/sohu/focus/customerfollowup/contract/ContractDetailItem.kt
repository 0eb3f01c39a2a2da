/*
 * Renders one entry of a lazy list as a white card of label/value lines. The map at items[index]
 * supplies the values, and clientFields sets which keys are shown and in what order. rows only
 * controls the bottom gap and whether an icon appears, and drawableSources supplies that icon at
 * the same index.
 */
package com.sohu.focus.customerfollowup.contract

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

@Composable
fun LazyItemScope.ContractDetailItem(
    items: List<Map<String, String>>,
    rows: List<String>,
    clientFields: ArrayList<String>,
    drawableSources: List<Int>,
    index: Int
) {

    // Indexing throws if index is outside items, so the caller must pass an index valid for items.
    val item = items[index]

    Box(
        Modifier
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The last row gets a larger gap, measured against rows.size rather than items.size. For
        // example, with three rows, index 2 gets 20dp and indexes 0 and 1 get 15dp.
        Column(
            modifier = Modifier.padding(
                bottom = if (index == rows.size - 1) 20.dp else 15.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // One block is drawn per field, in list order, so a duplicated field appears twice. An
            // empty clientFields leaves only the padded white box.
            clientFields.forEach { field ->

                Column(
                    Modifier
                        .padding(horizontal = 25.dp, vertical = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // fillParentMaxWidth comes from the LazyItemScope receiver, so the line spans
                    // the lazy list's full width rather than only its content.
                    Row(
                        Modifier
                            .fillParentMaxWidth()
                            .padding(bottom = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            // With several rows, the client name is marked with the row's icon
                            if (rows.size > 1 && field == "客户姓名") {

                                // drawableSources is read at the same index as items, so it must
                                // hold at least index + 1 entries whenever this branch runs.
                                Image(
                                    painter = painterResource(id = drawableSources[index]),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(end = 5.dp)
                                )
                            }

                            TextView(
                                text = "$field：",
                                color = color_666666,
                                fontSize = 14.sp,
                                lineHeight = 21.sp,
                                modifier = Modifier
                            )

                        }
                        // item[field] is null when the map lacks that key, and that null is passed
                        // to EnumUtils.checkString unchanged.
                        TextView(
                            text = EnumUtils.checkString(item[field]),
                            color = color_222222,
                            fontSize = 14.sp,
                            lineHeight = 21.sp,
                            modifier = Modifier
                        )
                    }
                }

            }
        }
    }
}
