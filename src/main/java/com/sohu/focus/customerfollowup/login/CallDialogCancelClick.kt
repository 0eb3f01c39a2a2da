package com.sohu.focus.customerfollowup.login

import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Wraps the cancel callback so it can be remembered and passed as a stable click handler.
 */
internal class CallDialogCancelClick(private val onCancel: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onCancel()
    }
}
