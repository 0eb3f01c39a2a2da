/*
 * Returns the activity's ViewModelStore when invoked, usable wherever a store-producing function
 * is expected.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StatisticsContainerActivityStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
