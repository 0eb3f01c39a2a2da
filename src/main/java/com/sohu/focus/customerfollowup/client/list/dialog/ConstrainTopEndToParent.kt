/*
 * Pins an element to its parent's top-end corner by linking its top and end edges to the parent's.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopEndToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
