/*
 * Second callback that does nothing when invoked, for no-argument slots.
 */
package com.sohu.focus.customerfollowup.estate

internal object EstateBuildingFilterEmptyAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
