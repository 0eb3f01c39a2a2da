/*
 * Pins the top edge to the parent and links both start and end to it, so with the default bias the
 * element sits centred horizontally.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object SmallScreenConstrainTopStartEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
