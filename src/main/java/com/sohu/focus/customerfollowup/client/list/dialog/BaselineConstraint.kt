/*
 * Constraint block for ConstraintLayout in Compose that pins a composable to the lower-left corner
 * of another reference.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BaselineConstraint(private val baseLine: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) = with(it) {
        // The end meets the anchor's start, so the element sits fully to its left.
        end.linkTo(baseLine.start)
        top.linkTo(baseLine.bottom)
    }
}
