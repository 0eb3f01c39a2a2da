package com.sohu.focus.customerfollowup.client.assign

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.insets.statusBarsHeight
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA_14
import com.sohu.focus.customerfollowup.widget.theme.color_9EA8AF
import com.sohu.focus.customerfollowup.widget.theme.color_9EA8AF_14
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_14

@Composable
fun TitleBar(
    title: String,
    center: Boolean = true,
    backgroundColor: Color = Color.White,
    onClick: () -> Unit = {}
) {
    // The cast throws if this composable is hosted by a Context that is not an Activity, such as a
    // wrapped or application context.
    val activity = LocalContext.current as Activity

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reserves the status-bar height above the bar, so the 44dp row starts below the status
        // bar when content is drawn edge to edge.
        Spacer(modifier = Modifier
            .statusBarsHeight()
            .fillMaxWidth())

        Box(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .height(44.dp)
                .onClick {
                    // The caller's callback runs before the activity finishes, so it still sees a
                    // live activity. Tapping anywhere on the 44dp bar, not only the icon, does
                    // both.
                    onClick()
                    activity.finish()
                },
            contentAlignment = Alignment.CenterStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_title_bar_back),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 15.dp)
            )

            Text(
                text = title,
                modifier = if (center) Modifier.align(Alignment.Center) else Modifier.padding(
                    start = 37.dp
                ),
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

}


@Composable
fun MarkLabel(markType: Int) {
    // Only types 1 to 4 draw a label. Any other value, including 0, renders nothing and takes no
    // space.
    when (markType) {
        1 -> CommonMarkLabel(
            R.drawable.icon_client_mark_not_mark,
            "未标记",
            color_FFA433_14,
            color_FFA433
        )
        2 -> CommonMarkLabel(
            R.drawable.icon_client_mark_need_follow,
            "需再跟进",
            color_FFA433_14,
            color_FFA433
        )
        3 -> CommonMarkLabel(
            R.drawable.icon_client_mark_active_client,
            "有效客户",
            color_44CCAA_14,
            color_44CCAA
        )
        4 -> CommonMarkLabel(
            R.drawable.icon_client_mark_invalid_client,
            "无效客户",
            color_9EA8AF_14,
            color_9EA8AF
        )
    }
}

@Composable
fun CommonMarkLabel(imageId: Int, content: String, backgroundColor: Color, textColor: Color) {
    Box(
        modifier = Modifier.background(backgroundColor, RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = imageId),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )

            // The label text uses ExcludeFontPaddingTextView rather than Compose Text, presumably
            // so the font's extra top and bottom padding does not push it off centre from the 10dp
            // icon.
            AndroidView(
                factory = { context ->
                    ExcludeFontPaddingTextView(context).apply {
                        // The size and colour are set only once, in the factory, so a later change
                        // to textColor does not reach an existing view. Only the text is
                        // refreshed, in update.
                        setTextSize(12f)
                        setTextColor(textColor.toArgb())
                    }
                },
                modifier = Modifier.padding(start = 2.dp),
                update = { textView -> textView.text = content }
            )
        }
    }
}
