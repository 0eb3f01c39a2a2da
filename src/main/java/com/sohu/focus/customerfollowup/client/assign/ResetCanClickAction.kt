/*
 * Callback that sets the shared canClick flag back to true.
 */
package com.sohu.focus.customerfollowup.client.assign

import kotlin.jvm.internal.Ref

class ResetCanClickAction(
    private val canClick: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        canClick.element = true
    }
}
