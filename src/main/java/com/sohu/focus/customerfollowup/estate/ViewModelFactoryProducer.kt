/*
 * Lazily supplies the activity's default ViewModelProvider.Factory. Each call reads the activity's
 * property at call time, not at construction.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

internal class ViewModelFactoryProducer(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
