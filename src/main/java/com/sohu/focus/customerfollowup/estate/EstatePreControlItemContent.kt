/*
 * Lays out one lazy-list item holding a form section: a bold heading and hint for the
 * pre-sales-control end time (no time chosen means it stays valid long-term), two equal tappable
 * boxes for date and time, then a required remark field with a live character counter. All values
 * live in MutableState holders owned by the caller. This composable only reads them for display
 * and passes them on to click handlers and the text-change callback, so any write made there
 * recomposes the matching text here.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item's content.
 */
@Composable
fun LazyItemScope.EstatePreControlItemContent(
    remark: MutableState<String>,
    keyboardController: SoftwareKeyboardController?,
    activity: EstatePreControlActivity,
    dateStr: MutableState<String>,
    tmsStr: MutableState<String>,
) {

    Column(
        Modifier
            .fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {
        Text(
            text = "预销控结束时间",
            color = color_222222,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(1.dp))
        Text(text = "未选择时间表示长期有效", fontSize = 13.sp, color = color_999999)
        Spacer(modifier = Modifier.height(10.dp))
        // Both boxes carry weight(1f) with a fixed 10dp gap, so they split the remaining width
        // equally: in a 340dp row each box gets 165dp.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(35.dp)
                    .background(color_F5F7FA, RoundedCornerShape(2.dp))
                    .onFastClick { onDateClick(keyboardController, activity, dateStr, tmsStr) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(10.dp))
                // An empty string counts as "nothing chosen": the box shows a placeholder in light
                // grey, and any non-empty value is drawn in darker grey. weight(1f) lets the text
                // fill the box and pushes the icon to the right edge.
                Text(
                    text = dateStr.value.ifEmpty { "请选择日期" },
                    color = if (dateStr.value.isNotEmpty()) color_666666 else color_BBBBBB,
                    fontSize = 14.sp,
                    modifier = Modifier.weight(1f)
                )
                IconText(
                    text = "\ue912",
                    style = TextStyle(
                        color = color_999999,
                        fontSize = 14.sp
                    )
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
            Spacer(modifier = Modifier.width(10.dp))
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(35.dp)
                    .background(color_F5F7FA, RoundedCornerShape(2.dp))
                    .onFastClick { onTimeClick(keyboardController, activity, tmsStr, dateStr) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(10.dp))
                // Same empty-versus-set rule as the date box, applied to the time state.
                Text(
                    text = tmsStr.value.ifEmpty { "请选择时间" },
                    color = if (tmsStr.value.isNotEmpty()) color_666666 else color_BBBBBB,
                    fontSize = 14.sp,
                    modifier = Modifier.weight(1f)
                )
                IconText(
                    text = "\ue912",
                    style = TextStyle(
                        color = color_999999,
                        fontSize = 14.sp
                    )
                )
                Spacer(modifier = Modifier.width(5.dp))
            }
        }


        Spacer(modifier = Modifier.height(21.5.dp))
        // The label is built from three spans: a red bold asterisk marking the field as required,
        // the bold title, and a smaller counter.
        Text(buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = color_EE4433,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            ) {
                append("*")
            }
            withStyle(
                SpanStyle(
                    color = color_222222,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            ) {
                append("备注")
            }
            withStyle(
                SpanStyle(
                    color = color_222222,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            ) {
                // The counter uses the string's length in UTF-16 units, so a 12-character remark
                // shows " (12/250)". This line only displays the count and does not cut the text.
                append(" (${remark.value.length}/250)")
            }
        })
        Spacer(modifier = Modifier.height(10.dp))
        BasicTextField(
            value = remark.value,
            onValueChange = remember(remark) { onRemarkChange(remark) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = color_666666, fontSize = 14.sp),
            cursorBrush = SolidColor(color_134AED),
            decorationBox = remarkField(remark)
        )

    }
}
