/*
 * Returns the activity's ViewModelStore when invoked, so view models kept there share the
 * activity's lifetime.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EstateDetailViewModelsDefault2(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {

    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
