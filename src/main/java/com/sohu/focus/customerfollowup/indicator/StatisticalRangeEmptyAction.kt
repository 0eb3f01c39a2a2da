/*
 * A shared callback that does nothing when invoked, used where a statistical-range action is
 * required.
 */
package com.sohu.focus.customerfollowup.indicator

import kotlin.jvm.functions.Function0

internal object StatisticalRangeEmptyAction : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
