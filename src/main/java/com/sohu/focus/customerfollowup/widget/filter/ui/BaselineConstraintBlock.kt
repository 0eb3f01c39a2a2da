/*
 * Supplies a Compose ConstraintLayout constrain block that places the constrained element so it
 * ends at the reference's start edge and begins at its bottom, just outside that corner.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BaselineConstraintBlock(
    private val baseLine: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // 直接将 badge 右边缘连接到 baseLine 的左边缘
            end.linkTo(baseLine.start)
            // 顶部连接到 baseLine 的底部
            top.linkTo(baseLine.bottom)
        }
    }
}
