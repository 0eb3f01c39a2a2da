/*
 * Float callback whose invoke ignores its argument and does nothing.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

object HouseSourcePageBackFloatListener : (Float) -> Unit {
    override fun invoke(resp: Float) {
    }
}
