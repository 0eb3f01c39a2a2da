/*
 * Supplies CreationExtras from the optional producer, otherwise from the activity's defaults.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AssignTwoClientListActivityViewModelsDefault6(private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        // Fallback applies only to a null extrasProducer; its result is non-null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
