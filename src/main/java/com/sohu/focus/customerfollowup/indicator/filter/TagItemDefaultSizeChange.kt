/*
 * Supplies a do-nothing size callback as a default.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.ui.unit.IntSize

private val TagItemDefaultSizeChange: (IntSize) -> Unit
    get() = {}
