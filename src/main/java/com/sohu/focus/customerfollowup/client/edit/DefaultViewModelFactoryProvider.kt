/*
 * Returns the activity's default ViewModel factory, read each time it is called rather than when
 * the object is built.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
