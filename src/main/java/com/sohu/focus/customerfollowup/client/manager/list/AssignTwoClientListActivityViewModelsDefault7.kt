/*
 * Exposes the activity's default ViewModel factory as a no-argument function.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AssignTwoClientListActivityViewModelsDefault7(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory {
        // Fetched at every invocation, not stored at construction.
        return activity.defaultViewModelProviderFactory
    }
}
