/*
 * Keeps one shared composable lambda that shows the acquisition trends chart inside a full-size,
 * transparent column with 10dp side padding and a 10dp gap below it.
 */
package com.sohu.focus.customerfollowup.statistics.viewholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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

import com.sohu.focus.customerfollowup.statistics.view.ui.AcquisitionTrends

object ComposableSingletonsClientViewHolderKt {
    /**
     * Held as a val in an object, so every caller reuses this one lambda instance instead of
     * building a new one.
     */
    internal val lambda_1: (@Composable () -> Unit) = @Composable {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AcquisitionTrends()
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
