/*
 * Places an element below a reference element, with its end edge meeting the reference's start
 * edge and its top edge meeting the reference's bottom.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToBaseLine(private val baseLine: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(baseLine.start)
        constrainAs.top.linkTo(baseLine.bottom)
    }
}
