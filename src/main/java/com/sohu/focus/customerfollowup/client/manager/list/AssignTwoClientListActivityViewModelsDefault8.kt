/*
 * Exposes the activity's ViewModelStore as a no-argument function.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AssignTwoClientListActivityViewModelsDefault8(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        // Fetched at every invocation instead of being stored at construction.
        return activity.viewModelStore
    }
}
