/*
 * Always hands back the activity's own default ViewModelProvider.Factory, so ViewModels built
 * through it use the same factory as the activity.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 跟进ViewModel工厂
 *
 */
class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
