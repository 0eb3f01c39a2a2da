/*
 * Composable content that renders the house source statistics inside a Box aligned to the top
 * start. The Box is padded by the navigation bar insets so the content stays clear of the system
 * navigation bar. The activity's fragment manager and the HouseSourceVM are passed to
 * houseSourceStatistic unchanged.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.statistics.view.ui.houseSourceStatistic

internal class HouseContentLambda(
    private val activity: StatisticsContainerActivity,
    private val vm: HouseSourceVM
) {
    @Composable
    operator fun invoke() {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                // 设置内间距
                .padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.navigationBars,
                    )
                )
        ) {
            houseSourceStatistic(activity.supportFragmentManager, vm)
        }
    }

}
