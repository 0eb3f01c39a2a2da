/*
 * Shows a title bar with a fixed title and a false flag, whose callback finishes the given
 * CancelAssignActivity.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.widget.TitleBar
import androidx.compose.runtime.Composable
import com.sohu.focus.customerfollowup.widget.TitleBar

@Composable
fun CancelAssignContent5(
    cancelAssignActivity: CancelAssignActivity
) {
    TitleBar("取消分配", false) {
        cancelAssignActivity.finish()
    }
}
