/*
 * Draws the channel analysis screen in Compose. A light full-screen background sits under a
 * full-width header image, and over them is a column inset from the system bars. The column holds
 * a 44dp title bar and the ChannelPage body. The back icon finishes the activity through
 * ChannelBackLambda, and ChannelPage gets two callbacks that switch the activity's refresh view
 * off and on.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.statistics.view.ui.ChannelPage
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA

/**
 * Holds the activity so the back and refresh callbacks built on each composition can reach it.
 */
class ChannelContentLambda(val activity: StatisticsContainerActivity) {
    @Composable
    operator fun invoke() {
        // Box stacks its children, so the header image lies behind the column instead of pushing
        // it down.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color_F5F7FA)
        ) {
            // FillWidth scales the image to the screen width, keeping its aspect ratio; the null
            // description marks it decorative.
            Image(
                painterResource(R.drawable.bg_manager_statistics),
                null,
                Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            // Content sits below the system bars
            Column(
                modifier = Modifier.padding(
                    rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)
                )
            ) {
                // Children are centred vertically, so the back icon and the title line up in the
                // bar.
                Row(
                    modifier = Modifier.height(44.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The click modifier comes before the padding, so the tap area covers the full
                    // bar height plus 15dp on each side.
                    Image(
                        painterResource(R.drawable.icon_title_bar_back),
                        null,
                        Modifier
                            .fillMaxHeight()
                            .onFastClick(onClick = ChannelBackLambda(activity))
                            .padding(horizontal = 15.dp)
                    )
                    Text(
                        "渠道分析",
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // ChannelPage gets callbacks that turn the activity's refresh view off and back
                // on.
                ChannelPage(
                    activity,
                    ChannelDisableRefreshLambda(activity),
                    ChannelEnableRefreshLambda(activity)
                )
            }
        }
    }
}
