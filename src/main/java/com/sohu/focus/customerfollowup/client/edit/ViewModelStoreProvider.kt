/*
 * Returns the activity's ViewModelStore on each call, so view models live as long as that
 * activity.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
