/*
 * Function object that, on each call, reads the activity's default ViewModel factory at that
 * moment instead of storing one at construction.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelProviderFactoryGetter(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
