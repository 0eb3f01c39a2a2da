/*
 * Adds one row per channel to a lazy list to form a ranking table. Each row has a rank cell on the
 * left and the channel name filling the rest of the width. The row's index sets both its striped
 * background and whether the rank shows as an image or a number.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.statistics.view.model.ChannelRankData
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_A1ABBF
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

internal fun LazyListScope.channelRankList(
    rankData: List<ChannelRankData>
) {
    // The index is the zero-based position in rankData, so the list order is the rank order. An
    // empty list adds no rows.
    itemsIndexed(rankData) { index, item ->
        Row(
            modifier = Modifier
                .height(35.dp)
                .fillMaxWidth()
                .background(
                    color = if (index % 2 == 0) color_F5F7FA else Color.White
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 29dp width keeps the images and the numbers aligned in one column.
            Box(
                modifier = Modifier.width(29.dp),
                contentAlignment = Alignment.Center
            ) {
                // Only the first three positions get an image instead of a number.
                if (index < 3) {
                    Image(
                        painter = painterResource(
                            when (index) {
                                // Index 0 gets icon_medal, index 1 gets icon_silver, and index 2
                                // falls to icon_copper.
                                0 -> R.drawable.icon_medal
                                1 -> R.drawable.icon_silver
                                else -> R.drawable.icon_copper
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                } else {
                    // Converts the zero-based index to a one-based rank, so index 3 shows 4.
                    Text(
                        text = "${index + 1}",
                        style = TextStyle(
                            color = color_A1ABBF,
                            fontSize = 13.sp
                        )
                    )
                }
            }

            // weight(1f) gives the name all the row width left after the 29dp rank cell.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // A null channelName shows as empty text. Long names are cut after two lines with
                // a trailing ellipsis.
                TextView(
                    text = item.channelName ?: "",
                    textColor = color_222222,
                    fontSize = 13.sp,
                    ellipsize = TextUtils.TruncateAt.END,
                    maxLines = 2,
                    modifier = Modifier.padding(horizontal = 5.dp)
                )
            }
        }
    }
}
