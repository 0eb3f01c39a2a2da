/*
 * Supplies ViewModel creation extras for an activity, preferring the given producer and falling
 * back to the activity's defaults.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

internal class ViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A null producer means no override.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
