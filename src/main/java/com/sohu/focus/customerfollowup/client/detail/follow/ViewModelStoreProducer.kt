/*
 * Returns the activity's own ViewModelStore, so ViewModels obtained through it live and are
 * cleared with that activity.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 跟进ViewModel存储
 *
 */
class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
