/*
 * Shows the broker-selection title bar, whose onClick finishes the given activity.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.runtime.Composable

import com.sohu.focus.customerfollowup.widget.TitleBar

/**
 * 选择顾问页面TitleBar
 */
@Composable
internal fun selectBrokerTitleBar(activity: MultiAssignBrokerActivity) {
    TitleBar("选择顾问", onClick = { activity.finish() })
}
