/*
 * A stateless, do-nothing callback for IntSize values, shared as a single object.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.ui.unit.IntSize

import kotlin.Unit
import kotlin.jvm.functions.Function1

internal object IndicatorRangeFilterSizeIgnore :
    Function1<IntSize,Unit>  {
    // Size changes are not used.
    override fun invoke(size: IntSize) {

    }
}
