/*
 * Returns the activity's ViewModelStore when invoked, so ViewModels are held in that activity's
 * store.
 */
package com.sohu.focus.customerfollowup.me

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 提供 ViewModelStore
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
