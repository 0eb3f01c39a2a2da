/*
 * Wraps a ComponentActivity as a function that returns the activity's ViewModelStore each time it
 * is invoked.
 */
package com.sohu.focus.customerfollowup.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
