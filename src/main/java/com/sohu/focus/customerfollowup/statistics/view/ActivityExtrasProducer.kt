/*
 * Supplies ViewModel creation extras as a function object, preferring the caller-given producer
 * and falling back to the activity's defaults when it is null.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
