/*
 * Named function object whose invoke only forwards to the wrapped onClick lambda.
 */
package com.sohu.focus.customerfollowup.work

import kotlin.Unit

internal class ButtonClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
