/*
 * Takes a string and ignores it: an empty (String) -> Unit callback.
 */
package com.sohu.focus.customerfollowup.workcard.v2

object NoOpStringAction: (String) -> Unit {
    override fun invoke(p1: String) {}
}
