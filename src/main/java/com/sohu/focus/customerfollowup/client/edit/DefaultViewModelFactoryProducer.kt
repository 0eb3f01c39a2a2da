/*
 * Wraps an activity as a function that returns the activity's default ViewModel provider factory
 * each time it is invoked.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
