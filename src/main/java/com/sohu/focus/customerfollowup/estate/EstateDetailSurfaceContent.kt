/*
 * Fills the screen with a white surface padded away from the system bars. It then hands the
 * activity and both states unchanged to the box layout that holds the title bar and the
 * refreshable body.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.data.estate.EstateDetail

internal class EstateDetailSurfaceContent(
    private val activity: EstateDetailActivity,
    private val allowProspectusCreate: State<Boolean>,
    private val estateDetail: State<EstateDetail?>,
) {

    @Composable
    operator fun invoke() {
        // Padding comes from the current system-bar window insets, so content clears the status
        // and navigation bars. contentColorFor picks the theme's matching content color for white.
        Surface(
            Modifier
                .fillMaxSize()
                .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)),
            color = Color.White,
            contentColor = contentColorFor(Color.White)
        ) {
            // A new box wrapper is built on each composition; it holds nothing between calls.
            EstateDetailBoxContent(
                activity,
                allowProspectusCreate,
                estateDetail
            ).invoke()
        }
    }

}
