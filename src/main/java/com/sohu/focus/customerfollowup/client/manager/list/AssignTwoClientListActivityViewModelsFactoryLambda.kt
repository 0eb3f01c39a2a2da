/*
 * Supplies the activity's default ViewModelProvider factory each time it is invoked, so view
 * models are built with that factory.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AssignTwoClientListActivityViewModelsFactoryLambda(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
