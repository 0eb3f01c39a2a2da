/*
 * Constraint block that places an element between the parent's start edge and the start of the
 * given reference, with top and bottom linked to the parent so it sits vertically centred.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IndicatorItemConstraints(private val num: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(num.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }


}
