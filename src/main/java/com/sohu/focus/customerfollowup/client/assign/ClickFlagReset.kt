/*
 * Sets the shared click flag back to true so taps register again.
 */
package com.sohu.focus.customerfollowup.client.assign

import kotlin.jvm.internal.Ref

class ClickFlagReset(private val canClick: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        canClick.element = true
    }
}
