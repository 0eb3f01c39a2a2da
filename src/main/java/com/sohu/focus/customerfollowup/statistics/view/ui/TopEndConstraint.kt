/*
 * Constraint block that links a composable's top and end edges to its parent's top and end.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object TopEndConstraint: Function1<ConstrainScope,Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }

}
