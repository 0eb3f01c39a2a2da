/*
 * Returns the activity's default view-model factory, read only when invoked, as a zero-argument
 * function for view-model lookup.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class EstateDetailViewModelsDefault1(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {

    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
