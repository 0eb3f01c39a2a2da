/*
 * Composable content for the simple house source total, padded by navigation bar insets in the
 * same way as HouseContentLambda. The layout binding feeds a ScrollOnceLambda, which is handed to
 * SimpleHouseSourceTotal as its scroll callback.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.databinding.LayoutHouseHolderBinding
import com.sohu.focus.customerfollowup.statistics.view.ui.SimpleHouseSourceTotal

internal class SimpleHouseContentLambda(
    private val activity: StatisticsContainerActivity,
    private val vm: HouseSourceVM,
    private val binding: LayoutHouseHolderBinding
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
            // Each recomposition builds a fresh ScrollOnceLambda, but its once flag lives on the
            // activity, so the scroll still runs at most once.
            SimpleHouseSourceTotal(activity.supportFragmentManager, vm, ScrollOnceLambda(activity, binding))
        }
    }

}
