/*
 * Constraint block that pins a composable's top and start edges to its parent's top and start
 * edges.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object SmallScreenConstrainTopStart : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
