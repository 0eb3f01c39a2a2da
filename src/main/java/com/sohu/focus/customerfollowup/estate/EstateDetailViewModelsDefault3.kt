/*
 * Produces view-model creation extras. The supplied producer's result wins, and the activity's
 * default extras are used when the producer is null or yields null.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class EstateDetailViewModelsDefault3(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {

    override operator fun invoke(): CreationExtras {
        return (extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras)
    }

}
