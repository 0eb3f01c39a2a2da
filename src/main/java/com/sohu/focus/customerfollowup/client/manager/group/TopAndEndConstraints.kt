/*
 * Constraint block that pins a composable to its parent's top-end corner by linking its top and
 * end to the parent.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.constraintlayout.compose.ConstrainScope

object TopAndEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
    }
}
