/*
 * Wraps a ComponentActivity as a zero-argument function that returns that activity's
 * ViewModelStore each time it is invoked.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class WifiConfigDetailActivityViewModelStoreLambda(
    private val activity: ComponentActivity
) :
    Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The store is read on each call, not captured when this object is constructed.
        return this.activity.viewModelStore
    }
}
