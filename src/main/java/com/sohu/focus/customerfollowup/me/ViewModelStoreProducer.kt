/*
 * Returns the view-model store of whatever ownerProducer yields. A result that is not a
 * ViewModelStoreOwner makes the cast throw ClassCastException.
 */
package com.sohu.focus.customerfollowup.me

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> Any) : kotlin.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
