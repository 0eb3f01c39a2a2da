/*
 * Shows a live frames-per-second readout in red. FpsMonitor starts when the text enters
 * composition and stops when it leaves.
 */
@file:JvmName("FpsMonitorKt")

package com.sohu.focus.customerfollowup.utils

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Composable
fun FpsText() {
    var fps by remember { mutableStateOf(0) }
    // The constant key runs the effect once per entry into composition rather than on every
    // recomposition, and onDispose pairs each start with a stop.
    DisposableEffect(true) {
        FpsMonitor.startMonitor { fps = it }
        onDispose { FpsMonitor.stopMonitor() }
    }
    Text("FPS：$fps", color = Color.Red)
}
