package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

@Composable
fun Label(label: String, content: @Composable () -> Unit, onClick: () -> Unit) {
    // Row layout: label takes all spare width via weight(1f), pushing caller content and the
    // trailing glyph to the right edge.
    Row(
        modifier = Modifier
            .height(50.dp)
            .onFastClick {
                // Clicks pass through onFastClick rather than a plain clickable.
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
            color = color_222222,
            modifier = Modifier.weight(1f),
        )
        content()
        // The font family is rebuilt on every recomposition of this row; the trailing glyph only
        // renders correctly with this icon font, since the code point lives in a private-use
        // range.
        val fontFamily = FontFamily(
            Font(R.font.iconfont2018)
        )
        // Trailing glyph drawn from the icon font
        Text(
            text = "\ue912",
            fontSize = 14.sp,
            color = color_999999,
            fontFamily = fontFamily,
            modifier = Modifier.padding(start = 5.dp)
        )
    }
    // The divider sits outside the Row, so it spans below the whole 50dp row and is not part of
    // the clickable area.
    Divider(color = color_EEEEEE, thickness = 0.5.dp)
}
