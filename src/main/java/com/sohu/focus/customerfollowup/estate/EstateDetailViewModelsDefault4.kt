/*
 * Hands back the activity's default view-model factory each time it is called, as a no-argument
 * producer.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class EstateDetailViewModelsDefault4(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
