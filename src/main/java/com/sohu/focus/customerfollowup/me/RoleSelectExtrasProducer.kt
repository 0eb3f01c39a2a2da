/*
 * Supplies view-model creation extras, using the optional producer's result and falling back to
 * the activity's defaults when either the producer or its result is null.
 */
package com.sohu.focus.customerfollowup.me

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class RoleSelectExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
            val extrasProducer = this.extrasProducer
            return extrasProducer?.invoke()
                ?: this.activity.defaultViewModelCreationExtras
    }
}
