/*
 * Draws the six sort labels as full-width 44 dp rows. flag picks the label drawn in blue, and a
 * tap reports that label's sortType to onSort. The popup itself is closed by the caller, not here.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_666666

/**
 * The sort choices of a contract list, sortType 1 to 6: by contract time, amount and area, each
 * newest or largest first and then the reverse. timeName names the contract time (草签 or 网签).
 */
@Composable
fun ContractSortContent(timeName: String, flag: Int, onSort: (Int) -> Unit) {
    // The list order defines sortType as index + 1. Example: "按签约金额顺序" sits at index 3, so tapping
    // it calls onSort(4).
    val labels = listOf(
        "按${timeName}时间倒序", "按${timeName}时间顺序",
        "按签约金额倒序", "按签约金额顺序",
        "按签约建面倒序", "按签约建面顺序",
    )
    Column(Modifier.fillMaxWidth().wrapContentHeight().background(Color.White).padding(vertical = 5.dp)) {
        labels.forEachIndexed { index, label ->
            Text(
                text = label,
                color = if (flag == index + 1) Color_134AED else Color_666666,
                fontSize = 14.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .onClick { onSort(index + 1) }
                    .padding(horizontal = 15.dp, vertical = 12.dp)
            )
        }
    }
}
