/*
 * Returns the activity's view model store, which is read fresh on each call rather than captured
 * once.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider8(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
