/*
 * Builds the consultant analysis screen in Compose by stacking a full-width background image under
 * a column. The column is padded by the system bar insets and holds a 44dp title row whose back
 * icon finishes the activity. Below that row, the page body comes from ConsultantPage. The body
 * receives two callbacks that turn the activity's pull-to-refresh off and on, so the Compose
 * content can control the host's refresh layout.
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
import com.sohu.focus.customerfollowup.statistics.view.ui.ConsultantPage
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA

// Consultant statistics screen: background image, a title bar with a back button, and the page content.
@Composable
internal fun ConsultantContent(activity: StatisticsContainerActivity) {
    // Box overlays its children, so the background image is drawn beneath the column.
    Box(modifier = Modifier.fillMaxSize().background(color = Color_F5F7FA)) {
        Image(
            painter = painterResource(id = R.drawable.bg_manager_statistics),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth()
        )
        // The insets padding applies only to the column, so the title and content clear the status
        // and navigation bars while the background still draws behind them.
        Column(
            modifier = Modifier.padding(
                rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)
            )
        ) {
            Row(
                modifier = Modifier.height(44.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_title_bar_back),
                    contentDescription = null,
                    modifier = Modifier.fillMaxHeight().onFastClick {
                        activity.finish()
                    }.padding(horizontal = 15.dp)
                )
                Text(
                    modifier = Modifier,
                    text = "顾问分析",
                    fontWeight = FontWeight.Bold,
                    fontSize = 17.sp
                )
            }
            // ConsultantPage is called as an extension on the activity; the first callback
            // disables refresh and the second re-enables it.
            activity.ConsultantPage(
                DisableRefreshAction(activity),
                EnableRefreshAction(activity)
            )
        }
    }
}
