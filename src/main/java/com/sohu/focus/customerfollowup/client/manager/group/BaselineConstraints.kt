/*
 * Constraint block that places a composable below and before the given reference, with its end
 * linked to the reference's start and its top linked to the reference's bottom.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BaselineConstraints(private val baseLine: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        end.linkTo(baseLine.start)
        top.linkTo(baseLine.bottom)
    }
}
