/*
 * Does nothing with the given ConstraintLayout, so update passes leave the view as built.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.constraintlayout.widget.ConstraintLayout

internal object EmptyRankListUpdate : Function1<ConstraintLayout, Unit> {
    override fun invoke(view: ConstraintLayout) {
    }
}
