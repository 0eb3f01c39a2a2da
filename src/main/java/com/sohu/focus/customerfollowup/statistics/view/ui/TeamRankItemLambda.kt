/*
 * Renders one row of a ranked list inside a lazy list item scope. The class keeps the whole list
 * of RankItem, and its invoke extension looks up the entry by index. That index sets the row
 * background and chooses between a medal image and a rank number. The name then fills the
 * remaining width, and the formatted value sits at the right edge.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.statistics.view.model.RankItem
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_A1ABBF
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA

/**
 * 团队排名列表中的一行.
 */
class TeamRankItemLambda(
    private val items: List<RankItem>,
) {
    /**
     * Declared as an extension on LazyItemScope, so it can only be called from within a lazy list
     * item's scope.
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The index must lie in 0 until items.size, or List.get throws IndexOutOfBoundsException.
        val item = items[index]

        // The background modifier comes after padding, so the 15dp side padding stays uncoloured.
        // Even indexes such as 0 get Color_F5F7FA and odd ones such as 1 get white.
        Row(
            modifier = Modifier
                .height(35.dp)
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                // 奇偶行交替背景色
                .background(if (index % 2 != 0) Color.White else Color_F5F7FA),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only indexes 0, 1 and 2 take this branch.
            if (index < 3) {
                // 前三名显示奖牌图标
                Spacer(modifier = Modifier.width(10.dp))
                Image(
                    painter = painterResource(
                        id = when (index) {
                            // Because of the index < 3 check, the else branch is reached only for
                            // index 2.
                            0 -> R.drawable.icon_medal
                            1 -> R.drawable.icon_silver
                            else -> R.drawable.icon_copper
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            } else {
                // The shown rank is 1-based, so index 3 displays "4".
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = (index + 1).toString(),
                    style = TextStyle(
                        color = Color_A1ABBF,
                        fontSize = 13.sp,
                    ),
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // The weight(1f) lets the name take the leftover width and cut off with an ellipsis on
            // one line.
            Text(
                text = item.name,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color_222222,
                    fontSize = 13.sp,
                ),
            )

            Spacer(modifier = Modifier.width(20.dp))

            // The value has no weight and keeps its natural width, so the name column shrinks
            // instead.
            Text(
                text = StringUtils.formatToSepara(item.showValue, ""),
                style = TextStyle(
                    color = Color_222222,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )

            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}
