/*
 * Produces creation extras for a view model. It prefers the caller's producer and falls back to
 * the activity's default extras when that producer is null.
 */
package com.sohu.focus.customerfollowup.plan.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
