/*
 * Returns the activity's ViewModelStore, which holds the view models obtained through these
 * callbacks.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AssignTwoClientListActivityViewModelsStoreLambda(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
