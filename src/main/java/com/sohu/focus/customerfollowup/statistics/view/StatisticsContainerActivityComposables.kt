/*
 * Builds root content that keeps statistics charts clear of the system navigation bar. The window
 * insets are provided first. An outer Box is then padded by the navigation-bar inset, and a
 * full-size Column inside it lays out AcquisitionTrends with a gap below.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.statistics.view.ui.AcquisitionTrends

internal val containerWithInsets: (@Composable () -> Unit) = {
    ProvideWindowInsets {
        // The insets read here come from the ProvideWindowInsets wrapping this Box, so moving the
        // Box outside it would change the padding applied.
        Box(
            modifier = Modifier.padding(
                rememberInsetsPaddingValues(
                    LocalWindowInsets.current.navigationBars
                )
            ), contentAlignment = Alignment.TopStart
        ) {
            // The 10dp start and end padding sits inside the inset padding and adds to it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Transparent)
                    .padding(start = 10.dp, end = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AcquisitionTrends()
                Spacer(Modifier.height(10.dp))
            }
        }
    }
}
