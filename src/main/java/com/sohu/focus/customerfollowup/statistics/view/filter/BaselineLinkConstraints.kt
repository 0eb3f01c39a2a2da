/*
 * Constraint block that links the constrained element's end to the start of baseLine and its top
 * to the bottom of baseLine, so the element sits after baseLine vertically and before it
 * horizontally.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BaselineLinkConstraints(private val baseLine: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(baseLine.start)
            top.linkTo(baseLine.bottom)
        }
    }
}
