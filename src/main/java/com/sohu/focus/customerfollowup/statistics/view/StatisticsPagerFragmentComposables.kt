/*
 * Holds composable lambdas for a statistics pager: a version badge and two empty slots. The badge
 * keeps a remembered flag that a tap sets to true. While the flag is true, ServersDialog is shown,
 * and its callbacks set the flag back to false. The label joins the debug version with the
 * configured server value.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.AppConstant
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.homepage.ServersDialog
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

// Version badge; tapping it opens the server picker dialog.
internal val pagerVersionContent: (@Composable () -> Unit) = {
    val showServerDialog = remember {
        // Remembered so the open state survives recomposition; it starts closed.
        mutableStateOf(false)
    }
    Box(
        modifier = Modifier
            .padding(end = 10.dp)
            .background(color_134AED)
            .padding(horizontal = 6.dp, vertical = 4.dp)
            .onFastClick {
                showServerDialog.value = true
            },
        contentAlignment = Alignment.TopEnd
    ) {
        // An empty server value shows as "-release" after the version.
        val sever = AppData.getServiceConfig("sever")
        Text(
            text = "version：${AppConstant.debugVersion} ${sever.ifEmpty { "-release" }}",
            color = Color.White
        )
    }
    if (showServerDialog.value) {
        // Both callbacks clear the flag, so either one hides the dialog.
        ServersDialog({
            showServerDialog.value = false
        }, {
            showServerDialog.value = false
        })
    }
}

/**
 * Emits nothing, so a slot given this lambda shows no UI.
 */
internal val pagerEmptyContent: (@Composable () -> Unit) = {

}

internal val pagerEmptyContent2: (@Composable () -> Unit) = {

}
