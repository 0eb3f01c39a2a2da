package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

/**
 * Fixed-height remark sheet. cancelClick is accepted but never invoked here, so only the confirm
 * text reports an action; dismissal by other means must be handled by the caller.
 */
@Composable
fun RemarkDetailContent(
    content: String,
    cancelClick: () -> Unit,
    confirmClick: () -> Unit
) {
    // Height is fixed at 588dp rather than wrapping content, and nothing here scrolls, so a very
    // long remark is clipped at the bottom instead of growing the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(588.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pins the title to the start and the confirm text to the end of the header
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp, horizontal = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "客户备注", style = TextStyle(
                    color = color_222222,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // onFastClick guards the confirm tap, so rapid repeated taps are not each forwarded to
            // confirmClick.
            Text(
                text = "确定", modifier = Modifier.onFastClick { confirmClick() },
                style = TextStyle(
                    color = color_666666,
                    fontSize = 14.sp
                )
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            color = color_EEEEEE,
            thickness = 0.5.dp
        )
        Column(
            modifier = Modifier.padding(
                top = 13.5.dp, start = 15.dp, end = 15.dp, bottom = 34.dp
            )
        ) {
            // Shown as given; an empty content string leaves the area below the divider blank.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = content,
                fontSize = 14.sp,
                color = color_666666,
            )
        }
    }
}
