/*
 * Places a row's value to the right of the given label and stretches it to the parent's end, with
 * both texts on one baseline so they line up.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CustomRowLabelConstraint(private val label: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.start.linkTo(label.end)
        ref.end.linkTo(ref.parent.end)
        ref.baseline.linkTo(label.baseline)
        // fillToConstraints sizes the width from the two horizontal links, not from the content.
        ref.width = Dimension.fillToConstraints
    }
}
