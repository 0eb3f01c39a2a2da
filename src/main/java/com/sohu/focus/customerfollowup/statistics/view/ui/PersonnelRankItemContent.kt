/*
 * Draws one row of a personnel ranking in a lazy list. It reads the RankItem at the given index
 * from the list captured at construction, so the index must be below that list's size. The row
 * shows a rank marker, the name and the formatted value.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
 * List order is the ranking: markers and rank numbers come from the position, not from item
 * fields.
 */
class PersonnelRankItemContent(
    private val items: List<RankItem>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i]
        // background comes after padding in the modifier chain, so the 15dp horizontal inset stays
        // outside the colored area. Odd indexes are white, and even ones, starting with the first
        // row (i = 0), use Color_F5F7FA.
        Row(
            Modifier
                .height(35.dp)
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .background(
                    if (i % 2 != 0) {
                        Color.White
                    } else {
                        Color_F5F7FA
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first three rows get a medal image (0, 1, then 2 through the else branch). From
            // the fourth row on, a text rank is shown instead, so i = 3 displays 4.
            if(i < 3){
                Spacer(modifier = Modifier.width(10.dp))
                Image(
                    painter = painterResource(id = when(i) {
                        0 -> R.drawable.icon_medal
                        1 -> R.drawable.icon_silver
                        else -> R.drawable.icon_copper
                    }),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            }else{
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    (i + 1).toString(),
                    style = TextStyle(
                        Color_A1ABBF,
                        fontSize = 13.sp
                    )
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) lets the name take whatever width is left after the fixed spacers and the
            // value. The single-line ellipsis keeps a long name from pushing the value off the
            // row.
            Text(
                item.name,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    Color_222222,
                    fontSize = 13.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                StringUtils.formatToSepara(item.showValue, ""),
                style = TextStyle(
                    Color_222222,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}
