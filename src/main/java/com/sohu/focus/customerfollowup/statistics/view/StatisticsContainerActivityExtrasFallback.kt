/*
 * Lazily supplies ViewModel creation extras, preferring the caller's producer over the activity's
 * defaults.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class StatisticsContainerActivityExtrasFallback(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Activity defaults are read only when the producer is null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
