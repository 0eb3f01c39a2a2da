/*
 * Supplies view model creation extras. It takes them from the given producer when there is one,
 * and otherwise falls back to the activity's default extras.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AssignTwoClientListActivityViewModelsExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
