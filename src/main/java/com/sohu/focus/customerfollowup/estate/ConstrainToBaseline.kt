/*
 * Compose ConstraintLayout constraint block, passable to constrainAs, that places an element below
 * the reference and to the left of it.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToBaseline(private val baseLine: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        end.linkTo(baseLine.start)
        top.linkTo(baseLine.bottom)
    }
}
