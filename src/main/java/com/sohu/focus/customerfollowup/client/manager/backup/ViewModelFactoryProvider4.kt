/*
 * Returns the activity's default view model provider factory each time it is called, for use
 * wherever a factory supplier is expected.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider4(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
