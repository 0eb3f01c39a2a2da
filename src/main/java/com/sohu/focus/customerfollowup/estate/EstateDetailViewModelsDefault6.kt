/*
 * Gives creation extras for a view model, preferring the optional producer's output. If the
 * producer is absent or returns null, the activity's defaults are used.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class EstateDetailViewModelsDefault6(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {

    override operator fun invoke(): CreationExtras {
        return (extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras)
    }

}
