/*
 * Holds fixed lists of Compose colors, one palette per statistics chart. Every literal carries an
 * 0xFF alpha byte, so each of those colors is fully opaque.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.ui.graphics.Color
import com.sohu.focus.customerfollowup.widget.theme.COLOR_00BBFF
import com.sohu.focus.customerfollowup.widget.theme.COLOR_12C2C1
import com.sohu.focus.customerfollowup.widget.theme.COLOR_1890FF
import com.sohu.focus.customerfollowup.widget.theme.COLOR_88AADD
import com.sohu.focus.customerfollowup.widget.theme.color_FACC14
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433

object Colors {
    val FOLLOW_CLIENT = listOf(
        Color(0xFF12C2C1),
        Color(0xFF9999AA),
        Color(0xFFFFA433)
    )

    /**
     * Starts with FOLLOW_CLIENT's three colors in the same order, then adds a fourth.
     */
    val FOLLOW_COUNTS = listOf(
        Color(0xFF12C2C1),
        Color(0xFF9999AA),
        Color(0xFFFFA433),
        Color(0xFF88AADD)
    )
    /**
     * Reuses FOLLOW_CLIENT's three colors in a different order, after a leading color of its own.
     */
    val CLIENT_DISTRIBUTE = listOf(
        Color(0xFF1890FF),
        Color(0xFFFFA433),
        Color(0xFF12C2C1),
        Color(0xFF9999AA),
    )

    /**
     * Built from theme constants rather than literals, so editing those constants changes this
     * palette.
     */
    val CLIENT_FUNNEL = listOf(
        color_FACC14,
        color_FFA433,
        COLOR_00BBFF,
        COLOR_88AADD,
        COLOR_1890FF,
        COLOR_12C2C1
    )
}
