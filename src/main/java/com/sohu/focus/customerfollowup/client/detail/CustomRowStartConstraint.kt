/*
 * Pins the element it is applied to against the parent's start edge and adds no other constraint.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.constraintlayout.compose.ConstrainScope

object CustomRowStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.start.linkTo(ref.parent.start)
    }
}
