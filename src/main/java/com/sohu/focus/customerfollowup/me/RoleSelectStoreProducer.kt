/*
 * Supplies the activity's view-model store on each call, so resulting view models are scoped to
 * that activity.
 */
package com.sohu.focus.customerfollowup.me

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class RoleSelectStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
