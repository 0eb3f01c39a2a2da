package com.sohu.focus.customerfollowup.message

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * View models live in the activity's store and survive configuration changes with it.
 */
class MessageListActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
