/*
 * A second do-nothing object, usable wherever a () -> Unit fits.
 */
package com.sohu.focus.customerfollowup.workcard.v2

object NoOpAltAction: () -> Unit {
    override fun invoke() {}
}
