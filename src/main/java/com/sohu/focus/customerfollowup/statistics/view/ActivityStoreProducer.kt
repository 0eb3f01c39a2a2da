/*
 * Function object that returns the activity's ViewModelStore, so ViewModels obtained through it
 * share the activity's scope.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ActivityStoreProducer(private val activity: ComponentActivity): (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
