/*
 * Two placeholder screens that each centre a column of content in a box: one shows an empty-state
 * image and caption, the other a load-failure message with a retry button. The retry button passes
 * taps to a caller-supplied callback. The two screens share the same caption style.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * The default modifier both fills the screen and paints the background, so a caller passing its
 * own modifier replaces both and must supply size and background itself; text overrides the
 * default caption.
 */
@Composable
fun EmptyView(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(color_F5F7FA),
    text: String = "暂无房源"
) {
    Box(modifier = modifier
        .onClick {  },
        contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The image has a fixed 210×65 dp size, and its null description marks it as
            // decorative for accessibility.
            Image(painterResource(R.drawable.bg_client_detail_empty),contentDescription = null,
                modifier = Modifier.size(210.dp,65.dp)
                )
            Text(text = text, modifier = Modifier.padding(top = 10.dp), style = TextStyle(color = color_999999,
                fontSize = 14.sp
            ))
        }
    }

}

/**
 * Like EmptyView, a custom modifier replaces the default full-size white background; the default
 * onRetry does nothing, so the button has no effect unless a callback is given.
 */
@Composable
fun PageErrorView(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(Color.White),
    onRetry: () -> Unit = {
    }
) {
    Box(modifier = modifier,
        contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Unlike the empty state, this image is drawn at its resource's own size.
            Image(painter = painterResource(R.drawable.icon_page_error),contentDescription = null)
            Text(text = "数据加载失败", modifier = Modifier.padding(top = 10.dp), style = TextStyle(color = color_999999,
                fontSize = 14.sp
            ))
            Spacer(modifier = Modifier.height(10.dp))
            // The fixed 30 dp height minus 5.5 dp vertical padding on each side leaves 19 dp for
            // the 13 sp label. Border and background use the same 4 dp corner shape so their edges
            // line up.
            Box(
                modifier = Modifier
                    .height(30.dp)
                    .border(
                        width = 0.5.dp,
                        color = color_E5E5E5,
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(
                            4.dp
                        )
                    )
                    .background(
                        color = Color.White,
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(
                            4.dp
                        )
                    )
                    .padding(horizontal = 10.dp, vertical = 5.5.dp)
                    .onFastClick {
                        // This is the only place the screen calls back to its caller.
                        onRetry()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "重新加载",
                    color = color_666666,
                    fontSize = 13.sp
                )
            }
        }
    }

}
