/*
 * Constraint block that pins a composable to its parent's top, start and end, leaving the bottom
 * free.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.constraintlayout.compose.ConstrainScope

internal val constrainToParent: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
