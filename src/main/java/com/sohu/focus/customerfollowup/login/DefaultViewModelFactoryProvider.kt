/*
 * Adapts a ComponentActivity into a no-argument function that returns the activity's default
 * ViewModel factory on each call.
 */
package com.sohu.focus.customerfollowup.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
