/*
 * Produces creation extras on demand: the given producer's result when present, else the
 * activity's default extras.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class StatisticsContainerActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Each invocation re-evaluates; nothing is cached.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
