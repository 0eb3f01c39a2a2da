/*
 * Supplies the activity's default view-model factory as a lambda, reading it only when the lambda
 * is invoked.
 */
package com.sohu.focus.customerfollowup.plan.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
