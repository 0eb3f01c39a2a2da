/*
 * Sets the shared flag that lets SelectAllAction respond to clicks.
 */
package com.sohu.focus.customerfollowup.client.assign

import kotlin.jvm.internal.Ref

internal class ClickEnabler(private val canClick: Ref.BooleanRef) : () -> Unit {

    override fun invoke() {
        canClick.element = true
    }
}
