/*
 * Returns the activity's default ViewModel factory when invoked, so the factory is read at call
 * time rather than at construction.
 */
package com.sohu.focus.customerfollowup.me

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 提供默认的 ViewModel 工厂
 */
class DefaultViewModelProviderFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
