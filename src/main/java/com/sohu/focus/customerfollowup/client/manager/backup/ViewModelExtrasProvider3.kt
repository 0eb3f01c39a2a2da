/*
 * Supplies creation extras: the producer's result when a producer is given, and the activity's
 * default extras otherwise, checked on each call.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
