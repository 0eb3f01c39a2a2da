/*
 * Looks up the owner on each call and returns its view model store, so the owner is resolved only
 * when the store is needed.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class EstateViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
