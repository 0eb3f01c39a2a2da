package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

/**
 * 因子筛选Label
 */
@Composable
fun FilterFactorLabel(
    text: String,
    isEmpty: Boolean,
    showEmptyTip: Boolean = true
) {
    // The fixed 40dp height keeps rows the same height whether or not the tip is shown.
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.height(40.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding comes before background, so the 5dp end gap stays outside the blue bar. Swapping
        // them would colour the gap as well. The bar itself is 3dp by 11dp.
        Spacer(
            modifier = Modifier
                .padding(end = 5.dp)
                .background(
                    color = color_134AED,
                    shape = RoundedCornerShape(2.dp)
                )
                .width(3.dp)
                .height(11.dp)
        )

        Text(text, color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // The empty tip needs both flags. Passing showEmptyTip = false hides it even when isEmpty
        // is true.
        if (isEmpty && showEmptyTip) {
            // weight(1f) makes the line take all Row width left after the title and the tip text,
            // so the tip ends up at the far end.
            Divider(
                color = color_EEEEEE,
                thickness = 0.5.dp,
                modifier = Modifier
                    .padding(horizontal = 5.dp, vertical = 0.dp)
                    .weight(1f)
            )

            Text("暂无内容", color = color_BBBBBB, fontSize = 11.sp)
        }
    }
}

fun onTimeClick(){}
