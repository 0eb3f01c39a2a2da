/*
 * A singleton function that takes no arguments and does nothing when invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view

object ClientTotalNumNoOp : () -> kotlin.Unit {
    override fun invoke() {
    }
}
