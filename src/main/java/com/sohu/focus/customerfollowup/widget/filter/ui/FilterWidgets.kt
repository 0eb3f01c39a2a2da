package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

@Composable
fun TagItem(isSelected: Boolean, text: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // softWrap is false, so the text stays on one line despite maxLines = 2 and is cut with an
        // ellipsis when too wide.
        Text(
            text = text,
            color = if (isSelected) color_134AED else color_666666,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2
        )
        // The selected marker is drawn only for the selected state, on top of the text.
        if (isSelected) {
            SelectedImage()
        }
    }
}

@Composable
fun BoxScope.SelectedImage() {
    // Pinned to the box's bottom-end corner over the text, so the box needs room for both; this is
    // why it is a BoxScope extension.
    Image(
        painter = painterResource(id = R.drawable.icon_filter_text_selected),
        contentDescription = null,
        modifier = Modifier.align(Alignment.BottomEnd)
    )
}

@Composable
fun SectionLabel(text: String, isEmpty: Boolean) {
    Row(
        modifier = Modifier.height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Drawn before the label's padding is applied: the 5.dp end padding sits outside the 3×11
        // dp coloured bar, so it spaces the bar from the text rather than shrinking the bar.
        Spacer(
            modifier = Modifier
                .padding(
                    end = 5.dp
                )
                .background(
                    color_134AED, RoundedCornerShape(2.dp)
                )
                .width(3.dp)
                .height(11.dp)
        )
        Text(text = text, color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        if (isEmpty) {
            // weight(1f) lets the divider take whatever width is left between the label and the
            // trailing text; without it a Divider in a Row has no width of its own.
            Divider(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .weight(1f),
                color = color_EEEEEE, thickness = 0.5.dp
            )
            Text(
                text = "暂无内容",
                color = color_BBBBBB,
                fontSize = 11.sp,
            )
        }
    }
}

private val fixedTimeLabels = listOf(
    "今日",
    "近7日",
    "近30日"
)

private val rangeTimeLabels = listOf(
    "自定义",
)
