/*
 * Returns the activity's view-model store on demand, so created view models share that activity's
 * lifetime.
 */
package com.sohu.focus.customerfollowup.plan.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
