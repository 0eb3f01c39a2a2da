/*
 * Shows a 20dp spinner centred in a full-width band 60dp high, drawn in color_134AED with a 2dp
 * stroke; it takes no parameters and always spins.
 */
package com.sohu.focus.customerfollowup.widget.refreshlayout.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

/** Refresh header: a small spinner. */
@Composable
fun ProgressRefreshHeader() {
    // The fixed 60dp height sets the header's size whatever the spinner's size.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = color_134AED, strokeWidth = 2.dp)
    }
}
