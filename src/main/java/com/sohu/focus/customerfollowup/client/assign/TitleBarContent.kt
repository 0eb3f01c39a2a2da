package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.widget.TitleBar
import androidx.compose.runtime.Composable
import com.sohu.focus.customerfollowup.widget.TitleBar

/**
 * Title bar whose back button finishes the activity with no result set.
 */
internal class TitleBarContent(private val hostActivity: MultiSelectBrokerActivity) {
    // Called as TitleBarContent(activity)(): a class can't stand in for a composable lambda
    // (the Compose compiler gives it no invoke for the lambda's interface).

    @Composable
    operator fun invoke() {
        TitleBar(
            title = "选择顾问",
            onClick = CloseCallback(hostActivity)
        )
    }

}
