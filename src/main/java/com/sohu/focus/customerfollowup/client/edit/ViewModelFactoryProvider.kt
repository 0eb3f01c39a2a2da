/*
 * Returns the activity's default ViewModel factory from a no-argument function call, so callers
 * can fetch it on demand.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
