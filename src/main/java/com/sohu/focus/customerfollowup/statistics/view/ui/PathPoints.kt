/*
 * Holds four named corner offsets, each defaulting to Offset.Zero, so any corner left unset sits
 * at the origin.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.ui.geometry.Offset

data class PathPoints(
    val topLeft: Offset = Offset.Zero,
    val topRight: Offset = Offset.Zero,
    val bottomRight: Offset = Offset.Zero,
    val bottomLeft: Offset = Offset.Zero,
)
