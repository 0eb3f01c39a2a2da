/*
 * Supplies ViewModel creation extras: it uses the given producer's result when that producer
 * exists and returns non-null, and otherwise falls back to the activity's default extras.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
