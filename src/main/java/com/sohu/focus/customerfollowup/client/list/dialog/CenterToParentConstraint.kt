/*
 * Constraint block that centers a Compose ConstraintLayout element on its parent both horizontally
 * and vertically.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.constraintlayout.compose.ConstrainScope

object CenterToParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerTo(constrainAs.parent)
    }
}
