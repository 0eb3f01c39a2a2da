/*
 * Yields the activity's ViewModelStore on each call, tying stored view models to that activity's
 * lifetime.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EstateDetailViewModelsDefault5(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {

    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
